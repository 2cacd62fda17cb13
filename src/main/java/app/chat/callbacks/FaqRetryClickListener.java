/*
 * Handles the FAQ retry button: offline it shows a short toast, online it shows the loading dialog
 * and asks SessionHelper to refresh.
 */
package app.chat.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.chat.util.ChatConnectionHelper;
import app.chat.util.ResourceUtils;
import app.chat.util.SessionHelper;

import com.ljoy.chatbot.FAQActivity;

public class FaqRetryClickListener implements View.OnClickListener {
  private final FAQActivity activity;

  public FaqRetryClickListener(FAQActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    if (!ChatConnectionHelper.isNetworkAvailable(activity)) {
      // The toast text comes from a string resource that ResourceUtils looks up by name.
      Toast.makeText(
          activity,
          activity.getString(ResourceUtils.getResourceId(activity, "string", "garrimex_net_desc")),
          Toast.LENGTH_SHORT).show();
    } else {
      Dialog dialog = activity.loadingDialog;
      // The dialog is shown only if it exists and is not already showing, so repeated taps do not
      // call show twice.
      if (dialog != null && !dialog.isShowing()) {
        activity.loadingDialog.show();
      }
      SessionHelper.refresh();
    }
  }
}
