/*
 * Handles the like button on the match screen. When an audience user is set, it pushes match
 * message 13, sends pair status 1 and, if a logged-in user exists, sends that audience an online
 * "matchV2" message with action 21 and the sender's id, nickname, avatar, platform and version. It
 * then flies a heart icon up from the button, using a pooled FloatingLightView from the anchor
 * controller, and closes the activity two seconds later.
 */
package app.callback;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.call.TimChatManager;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.custom.FloatingLightView;
import com.galnovo.main.activity.MatchV2AnchorActivity;
import state.PageStateHelper;
import app.gift.JsonBuilder;
import app.res5.DrawableIds;
import app.res5.UserSession;
import app.util2.DimenUtils;

import java.util.Iterator;

public class MatchLoveClickListener implements View.OnClickListener {
	public final MatchV2AnchorActivity activity;

	public MatchLoveClickListener(MatchV2AnchorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!TextUtils.isEmpty(activity.audienceId)) {
			MatchV2AnchorActivity.pushMatchMessage(activity, 13);
			activity.sendPairStatus(1);
			String audienceId = activity.audienceId;
			UserBean bean2 = UserSession.getInstance().getUserBean();
			// Without a logged-in user bean no online message goes out, though the pair status has
			// already been sent.
			if (bean2 != null) {
				final JSONObject singleJson = JsonBuilder.singleJson("method", "matchV2");
				singleJson.put("action", (byte) 21);
				singleJson.put("id", bean2.getId());
				singleJson.put("user_nickname", bean2.getUserNiceName());
				singleJson.put("avatar", bean2.getAvatar());
				singleJson.put("platform", "Android");
				singleJson.put("version", UserSession.getInstance().getVersion());
				TimChatManager.getInstance().sendOnlineMessage(audienceId, singleJson.toJSONString(), null);
			}
		}
		PathMeasure pathMeasure;
		final int[] array = new int[2];
		activity.likeButton.getLocationOnScreen(array);
		final PageStateHelper controller = activity.anchorController;
		// The start point is the button's top-left on screen, moved 32 dp right and 32 dp down.
		final float startX = array[0] + (float) DimenUtils.dpToPx(32);
		final float startY = array[1] + (float) DimenUtils.dpToPx(32);
		final Iterator iterator = controller.lightViews.iterator();
		FloatingLightView lightView;
		// reuse an idle light view, or create one while fewer than ten exist
		while (true) {
			if (!iterator.hasNext()) {
				// At most ten light views exist. When all ten are busy, this click gets no
				// animation but the delayed finish still runs.
				if (controller.lightViews.size() < 10) {
					lightView = new FloatingLightView(controller.context);
					lightView.setLayoutParams(new ViewGroup.LayoutParams(DimenUtils.dpToPx(26), DimenUtils.dpToPx(26)));
					lightView.setIdle(false);
					lightView.setInterpolator(controller.interpolator);
					controller.lightViews.add(lightView);
					controller.container.addView(lightView);
				} else {
					lightView = null;
				}
				break;
			}
			final FloatingLightView lightView2 = (FloatingLightView) iterator.next();
			if (lightView2.isIdle()) {
				lightView2.setIdle(false);
				lightView = lightView2;
				break;
			}
		}
		if (lightView != null) {
			lightView.setImageResource(DrawableIds.match_v2_show_love_logo);
			final int dpToPx = DimenUtils.dpToPx(50);
			final int dpToPx2 = DimenUtils.dpToPx(100);
			final int dpToPx3 = DimenUtils.dpToPx(150);
			final Path path = new Path();
			path.lineTo(0.0f, 0.0f);
			path.moveTo(startX, startY);
			// This is a relative cubic from the start, with control points (0, -50dp) and (-50dp,
			// -100dp) and an end at (-50dp, -150dp). The icon rises 150 dp while drifting 50 dp
			// left.
			path.rCubicTo(0.0f, (float) (-dpToPx), (float) (-dpToPx), (float) (-dpToPx2), (float) (-dpToPx), (float) (-dpToPx3));
			pathMeasure = new PathMeasure(path, false);
			lightView.play(pathMeasure);
		}
		// The finish is scheduled on every click, with or without an audience. The isFinishing
		// check skips it when the screen is already closing.
		activity.likeButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}, 2000L);
	}
}
