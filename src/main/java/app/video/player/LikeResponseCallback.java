/*
 * Handles the reply to a like request. On code 0 with info present, it reads the new count and
 * like state from the first info entry and updates the video. It then broadcasts a VideoLikeEvent
 * on the default EventBus, updates the count label, and either plays the frame animation or shows
 * the unliked icon. Any other reply, including code 0 with empty info, shows the server message as
 * a toast.
 */
package app.video.player;

import android.animation.ValueAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.video.event.VideoLikeEvent;

import app.drawable.DrawableIds2;
import app.util2.ToastUtil;

public class LikeResponseCallback extends HttpCallback {
    public final VideoItemView item;

    public LikeResponseCallback( VideoItemView videoItemView) {
        this.item = videoItemView;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0 && info != null && info.length > 0) {
            JSONObject obj = JSON.parseObject(info[0]);
            String nums = obj.getString("nums");
            int iszan = obj.getIntValue("islike");
            if (this.item.video != null) {
                this.item.video.setLikeNum(nums);
                this.item.video.setLike(iszan);
                org.greenrobot.eventbus.EventBus.getDefault().post(new VideoLikeEvent(this.item.video.getId(), iszan, nums));
            }
            if (this.item.likeCountView != null) {
                this.item.likeCountView.setText(nums);
            }
            if (this.item.likeButton != null) {
                if (iszan == 1) {
                    // The animator is built lazily, once per item, and only when frames exist; it
                    // spans 0 to the frame count over 800 ms.
                    if (this.item.likeAnimator == null && item.likeFrames != null && item.likeFrames.length > 0) {
                        this.item.likeAnimator = ValueAnimator.ofFloat(0, item.likeFrames.length);
                        this.item.likeAnimator.setDuration(800);
                        this.item.likeAnimator.addUpdateListener(new LikeAnimatorUpdateListener(this.item));
                    }
                    // Resetting to -1 makes the first update, at value 0, count as a change, so
                    // frame 0 is drawn on every replay.
                    this.item.frameIndex = -1;
                    if (this.item.likeAnimator != null) {
                        this.item.likeAnimator.start();
                    }
                } else {
                    this.item.likeButton.setImageResource(DrawableIds2.icon_video_zan_01);
                }
            }
        } else {
            ToastUtil.showToast(msg);
        }
    }
}
