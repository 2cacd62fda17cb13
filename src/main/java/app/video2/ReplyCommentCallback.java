/*
 * On result, closes the comment input panel and prepares the activity's voice comment view for a
 * reply. It creates the view in the root layout if needed and copies the stored ids and replied
 * comment into it. Its idle text becomes a reply prompt with the replied user's nickname, or else
 * its press text.
 */
package app.video2;

import android.view.ViewGroup;

import com.galnovo.common.bean.UserBean;
import com.galnovo.video.activity.AbsVideoCommentActivity;
import com.galnovo.video.bean.VideoCommentBean;

import app.drawable.StringRes;
import app.drawable.ViewIds;
import app.base.ResultCallback;
import app.util2.StringResolver;
import app.video.player.VoiceCommentView;

public class ReplyCommentCallback extends ResultCallback<Boolean> {

    public final AbsVideoCommentActivity activity;
    public final String commentId;
    public final String replyNickname;
    public final VideoCommentBean comment;

    public ReplyCommentCallback(AbsVideoCommentActivity activity, String fromUid, String toUid, VideoCommentBean reply) {
        this.activity = activity;
        this.commentId = fromUid;
        this.replyNickname = toUid;
        this.comment = reply;
    }

    @Override
    public void onResult(Boolean channelId) {

        if (activity.inputPanel != null) {
            activity.inputPanel.close();
        }

        // The view is created once and reused, so the fields set below overwrite those of any
        // earlier reply.
        if (activity.voiceCommentView == null) {
            activity.voiceCommentView = new VoiceCommentView(activity.mContext,
                    (ViewGroup) activity.findViewById(ViewIds.root));
        }

        activity.voiceCommentView.videoId = commentId;
        activity.voiceCommentView.targetUid = replyNickname;
        activity.voiceCommentView.replyTo = comment;
        // The press text is the default; it is replaced only when both the comment and its user
        // are non-null.
        activity.voiceCommentView.idleText = activity.voiceCommentView.pressText;
        if (comment != null) {
            UserBean userBean = comment.getUserBean();
            if (userBean != null) {
                activity.voiceCommentView.idleText = StringResolver.getString
                        (StringRes.video_comment_reply_2) + userBean.getUserNiceName();
            }
        }
        activity.voiceCommentView.reset();
    }
}
