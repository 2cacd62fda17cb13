/*
 * Handles the web page retry button: offline it shows a short toast from a string resource looked
 * up by name; online it hides the error view, shows the loading view and reloads the page.
 */
package app.chat.callbacks;

import android.view.View;
import android.widget.Toast;

import app.chat.util.ChatConnectionHelper;
import app.chat.util.ResourceUtils;

import com.ljoy.chatbot.WebViewActivity;

public class WebViewRetryClickListener implements View.OnClickListener {
    private final WebViewActivity activity;

    public WebViewRetryClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity activity = this.activity;
        // The network check comes first, so no reload is attempted while offline.
        if (!ChatConnectionHelper.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(ResourceUtils.getResourceId(activity, "string", "garrimex_net_desc")), Toast.LENGTH_SHORT).show();
        } else {
            activity.errorView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.reloadPage();
        }
    }
}
