/*
 * Handles a debounced click on a feed post by recording a CallEvent with type 14 and asking the
 * feed's presenter for storage, camera and microphone permissions. The post is read from the
 * view's tag and stored as the feed's currentDynamic before the request. The
 * VideoCallPermissionCallback receives the outcome. Nothing happens when the adapter has no
 * actionListener.
 */
package app.adapter;

import android.view.View;

import com.galnovo.dynamic.bean.DynamicBean;

import app.chat.DynamicFeed;
import app.chat.VideoCallPermissionCallback;
import app.event2.CallEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;

public class MediaPermissionClickListener extends DebouncedClickListener {
    public final String source;
    public final DynamicFeedAdapter host;

    public MediaPermissionClickListener(DynamicFeedAdapter host, String source) {
        this.host = host;
        this.source = source;
    }

    @Override
    public void onNoDoubleClick(final View view) {
        final DynamicBean feedData = (DynamicBean)view.getTag();
        if (host.actionListener != null) {
            // A failure while recording the event is printed and does not stop the permission
            // request.
            try {
                String eventSource = source != null ? source : "";
                EventTracker.recordEvent(new CallEvent("", eventSource, 14));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final DynamicFeed feed = (DynamicFeed)host.actionListener;
            feed.currentDynamic = feedData;
            feed.presenter.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, new VideoCallPermissionCallback(feed, 1));
        }

    }

}
