/*
 * Opens the system picker for media to send in the chat, but only when the chat already has
 * messages. Otherwise it shows a short toast with the garrimex_break_off_remind string.
 */
package garrimex.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.chat.util.MediaUploader;
import app.chat.util.ResourceUtils;

/**
 * Handles pick image/video button clicks in ChatFragment.
 */
public class PickImageClickListener implements View.OnClickListener {
    public final ChatFragment chat;

    public PickImageClickListener(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        if ((chat.chatMessages != null) && (chat.chatMessages.size() > 0)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            // Videos are offered only when MediaUploader allows uploads. EXTRA_MIME_TYPES repeats
            // the same types given to setType.
            if (MediaUploader.isUploadAllowed()) {
                intent.setType("image/*, video/*");
                String[] mimeTypes = new String[]{"image/*", "video/*"};
                intent.putExtra(android.content.Intent.EXTRA_MIME_TYPES, mimeTypes);
            } else {
                intent.setType("image/*");
                String[] mimeTypes = new String[]{"image/*"};
                intent.putExtra(android.content.Intent.EXTRA_MIME_TYPES, mimeTypes);

            }
            // Started from the chat fragment with request code 1, so the result is delivered to
            // that fragment.
            chat.startActivityForResult(intent, 1);
        } else {
            if (chat.getActivity() != null) {
                Toast.makeText(chat.getActivity(), chat.getActivity().getString(ResourceUtils.getResourceId((chat.getActivity()), "string", "garrimex_break_off_remind")), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
