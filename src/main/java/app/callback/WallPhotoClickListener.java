/*
 * Opens the full-screen photo pager for the user's wall. Every wall photo's thumb address is
 * collected in list order and passed along with the tapped position.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;

import com.galnovo.main.activity.PhotoPagersActivity;
import com.galnovo.main.activity.UserHomeActivityV3;
import com.galnovo.main.bean.WallBean;
import app.feed.ui.WallPhotoAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class WallPhotoClickListener implements WallPhotoAdapter.OnWallPhotoClickListener {
	public final UserHomeActivityV3 activity;

	public WallPhotoClickListener(UserHomeActivityV3 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPhotoClick(@Nullable WallBean bean, int position) {
		ArrayList<WallBean> wallBeans = activity.wallPhotos;
		Intent intent = new Intent(activity, PhotoPagersActivity.class);
		Bundle bundle = new Bundle();
		ArrayList<String> list = new ArrayList<>();
		for (WallBean bean2 : wallBeans) {
			list.add(bean2.getThumb());
		}
		bundle.putStringArrayList("BUNDLE_PHOTO_URLS", list);
		// The position indexes the list built above, so it follows the order of
		// activity.wallPhotos; for example, position 2 opens the third thumb.
		bundle.putInt("BUNDLE_CURRENT_POSITION", position);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
