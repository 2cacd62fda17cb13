/*
 * After the server confirms a deletion, it posts a VideoDeleteEvent and removes the matching item
 * from the player's adapter. If items remain, it marks the shifted range changed and schedules an
 * AdapterRefreshTask on the adapter's handler. If the list becomes empty, it sends the remove
 * listener's activity back.
 */
package app.video2;

import android.os.Handler;
import android.text.TextUtils;

import com.galnovo.common.bean.VideoBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.video.activity.AbsVideoPlayActivity;
import com.galnovo.video.event.VideoDeleteEvent;

import org.greenrobot.eventbus.EventBus;
import app.video.player.VideoPlayer;
import app.video3.AdapterRefreshTask;
import app.video3.VideoAdapter;

public class DeleteVideoCallback extends HttpCallback {

    public final AbsVideoPlayActivity activity;
    public final VideoBean video;

    public DeleteVideoCallback(AbsVideoPlayActivity activity, VideoBean video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // Nothing happens, the event included, unless code is 0 and the activity still has a
        // player.
        if (code == 0 && activity.player != null) {
            EventBus.getDefault().post(new VideoDeleteEvent(video.getId()));
            VideoPlayer videoPlayer = activity.player;
            VideoBean videoBean = video;
            VideoAdapter adapter = videoPlayer.adapter;
            if (adapter != null && videoBean != null) {
                String videoId = videoBean.getId();
                if (!TextUtils.isEmpty(videoId)) {
                    // size is read once, but the loop breaks right after the removal, so it never
                    // indexes past the shortened list.
                    for (int i = 0, size = adapter.items.size(); i < size; i++) {
                        // Only the first item whose id matches is removed.
                        if (videoId.equals(adapter.items.get(i).getId())) {
                            adapter.items.remove(i);
                            adapter.notifyItemRemoved(i);
                            int count = adapter.items.size();
                            if (count > 0) {
                                // Count is the new total, so count - i items follow i. For
                                // example, removing index 2 of 6 leaves 5, so positions 2 to 4 are
                                // marked changed.
                                adapter.notifyItemRangeChanged(i, count - i);
                                // The handler is created on first need and reused; new Handler()
                                // binds to the calling thread's looper.
                                if (adapter.handler == null) {
                                    adapter.handler = new Handler();
                                }
                                // AdapterRefreshTask runs on that handler 500 ms after the
                                // notifications above.
                                adapter.handler.postDelayed(new AdapterRefreshTask(adapter), 500L);
                            } else {
                                // With no items left, the listener is cast to VideoPlayer and its
                                // activity to AbsVideoPlayActivity, so a listener of any other
                                // type throws ClassCastException.
                                VideoAdapter.RemoveListener removeListener = adapter.listener;
                                if (removeListener != null) {
                                    ((AbsVideoPlayActivity) ((VideoPlayer) removeListener).activity).onBackPressed();
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
