/*
 * HTTP callback for a subscribe request. On code 200 it marks the fragment subscribed and shows a
 * single-button dialog with the subscribed title and content, hosted as a child of that fragment.
 */
package app.match;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bundle.BundleBuilder;
import app.dialog.SingleButtonDialog;
import app.res3.StringIds;
import app.util2.StringResolver;

import com.galnovo.common.http.HttpCallback;

import org.jetbrains.annotations.Nullable;

public final class SubscribeCallback extends HttpCallback {
    public final MatchSubscribeFragment fragment;

    public SubscribeCallback(MatchSubscribeFragment matchSubscribeFragment) {
        this.fragment = matchSubscribeFragment;
    }

    @Override // com.galnovo.common.http.HttpCallback
    public void onSuccess(int code, @Nullable String msg, @Nullable String[] info) {
        Fragment matchSubscribeFragment;
        // Any other code does nothing, so a failed subscribe gives no feedback here.
        if (200 == code) {
            this.fragment.updateSubscribeState(true);
            matchSubscribeFragment = this.fragment;
            String title = StringResolver.getString(StringIds.match_subscribed_title);
            String content = StringResolver.getString(StringIds.match_subscribed_content);
            SingleButtonDialog dialog = new SingleButtonDialog();
            Bundle bundle = BundleBuilder.create("title", title, "content", content);
            // The btnContent key is present but holds null.
            bundle.putString("btnContent", null);
            dialog.setArguments(bundle);
            // Using the child fragment manager ties the dialog to this fragment's lifetime.
            dialog.show(matchSubscribeFragment.getChildFragmentManager(), "CommonSingleButtonDialog");
        }
    }
}
