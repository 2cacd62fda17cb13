/*
 * Handles the owner's menu on a video item, matching entries by string resource id as
 * VideoItemView builds the list. Delete calls the delete API with a DeleteVideoCallback bound to
 * the play activity and video; set-public first asks for confirmation, then
 * SetPublicConfirmListener sends the request.
 */
package app.video.player;

import com.galnovo.common.bean.VideoBean;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.video.activity.AbsVideoPlayActivity;

import video.VideoApi;
import app.util2.StringResolver;
import app.video2.DeleteVideoCallback;

public class DeleteOrPublicItemListener implements DialogUitl.ItemClickListener {
    public final VideoItemView item;

    public DeleteOrPublicItemListener(VideoItemView videoItemView) {
        this.item = videoItemView;
    }

    @Override
    public void onItemClick(String item, int resId) {
        if (resId == app.drawable.StringRes.delete) {
            // The item's context is cast to AbsVideoPlayActivity for the delete callback.
            AbsVideoPlayActivity activity = (AbsVideoPlayActivity) this.item.context;
            VideoBean video = this.item.video;
            VideoApi.deleteVideo(video.getId(), new DeleteVideoCallback(activity, video));
        } else if (resId == app.drawable.StringRes.video_set_public) {
            if (this.item.video != null) {
                DialogUitl.showConfirmDialog(this.item.context, StringResolver.getString(app.drawable.StringRes.video_public_tip), new SetPublicConfirmListener(this.item));
            }
        }
    }
}
