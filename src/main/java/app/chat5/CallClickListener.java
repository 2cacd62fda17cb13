/*
 * Handles a debounced tap on the chat room's call button. When the room has a presenter, it logs a
 * click event with the other user's id and sets the hosting activity's request type to 1. It then
 * asks for storage, camera and microphone permissions through the activity's message loader with a
 * video-chat callback, and hides the keyboard.
 */
package app.chat5;

import android.view.View;

import com.galnovo.im.activity.ChatRoomActivity;

import app.chatroom.RoomPresenterListener;
import app.chatroom.VideoChatPermissionCallback;
import app.event2.AnalyticsEvent;
import app.event2.ReportEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;

public class CallClickListener extends DebouncedClickListener {

    public CallClickListener(ChatRoomView chatRoomView) {
        this.host = chatRoomView;
    }

    @Override
    public void onNoDoubleClick(View view) {
        // Nothing happens, not even hiding the keyboard, until the presenter is set; the cast
        // below assumes it is a RoomPresenterListener.
        if (host.presenter != null) {
            AnalyticsEvent event = new ReportEvent("01010060503", null);
            event.biz_action = "ClickSPM";
            event.data.put("button_name", "call");
            String string = host.targetUid;
            // A null target id is sent as an empty string.
            event.data.put("opposite_id", string == null ? "" : string);
            EventTracker.recordEvent(event);
            ChatRoomActivity context = ((RoomPresenterListener) host.presenter).activity;
            // Set even when messageLoader is null below, in which case no permission request is
            // made.
            context.requestType = 1;
            if (context.messageLoader != null) {
                // All four permissions go in one request, with a VideoChatPermissionCallback bound
                // to the activity.
                String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                context.messageLoader.requestPermissionsIfNeeded(permissions, new VideoChatPermissionCallback(context));
            }

            host.hideKeyboard();
        }
    }

    public final ChatRoomView host;
}
