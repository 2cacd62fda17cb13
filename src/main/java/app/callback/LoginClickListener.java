/*
 * Handles every click on LoginActivityV2, with the action chosen by the type given at
 * construction. Type 0 starts phone login, 1 and 2 open agreement pages in a WebView, 3 starts
 * Facebook login, and any other value starts Google login. Each login path records a tracking
 * event and stores the chosen way under "LoginWayToApp" in AppPrefs before starting. The Facebook
 * and Google paths show the activity's loading dialog, which their server callbacks dismiss on
 * error.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.common.webview.WebViewActivity;
import com.galnovo.main.activity.LoginActivityV2;
import com.galnovo.main.activity.LoginWithPhoneActivity;

import java.util.Collections;
import java.util.Objects;

import app.event2.UserBehaviorEvent;
import app.report.EventTracker;
import app.util2.AppPrefs;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final LoginActivityV2 activity;

    public LoginClickListener(LoginActivityV2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Fails fast with a NullPointerException if the listener was built without an
                // activity.
                Objects.requireNonNull(activity);
                EventTracker.recordEvent(new UserBehaviorEvent("01010000000", "phone", 1));
                // apply updates the in-memory prefs at once and writes to disk in the background,
                // so the next screen can already read the stored choice.
                SharedPreferences.Editor edit = AppPrefs.getInstance().prefs.edit();
                edit.putString("LoginWayToApp", "stepByPhone");
                edit.apply();
                Context context = activity.mContext;
                // With no context nothing opens; either way the click ends here.
                if (context != null) {
                    context.startActivity(new Intent(context, LoginWithPhoneActivity.class));
                    return;
                }
                return;
            // Types 1 and 2 differ only in the page they open.
            case 1:
                WebViewActivity.start(activity.mContext, "https://h5.app.example/agreement/agreement1.html", false);
                return;
            case 2:
                WebViewActivity.start(activity.mContext, "https://h5.app.example/agreement/server1.html", false);
                return;
            case 3:
                // The loading dialog is created once on the activity and reused on later clicks.
                if (activity.loadingDialog == null) {
                    activity.loadingDialog = DialogUitl.createLoadingDialog(activity);
                }
                activity.loadingDialog.show();
                EventTracker.recordEvent(new UserBehaviorEvent("01010000000", "Facebook", 1));
                SharedPreferences.Editor edit2 = AppPrefs.getInstance().prefs.edit();
                edit2.putString("LoginWayToApp", "stepByFacebook");
                edit2.apply();
                // Logging out first drops any cached Facebook session, so the read-permission
                // login runs afresh and asks only for public_profile.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
                return;
            default:
                if (activity.loadingDialog == null) {
                    activity.loadingDialog = DialogUitl.createLoadingDialog(activity);
                }
                activity.loadingDialog.show();
                // The sign-in client asks for the account id and email, and it is built once and
                // then kept on the activity.
                if (activity.googleSignInClient == null) {
                    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                    builder.requestId();
                    builder.requestEmail();
                    GoogleSignInOptions options = builder.build();
                    activity.googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, options);
                }
                EventTracker.recordEvent(new UserBehaviorEvent("01010000000", "Google", 1));
                SharedPreferences.Editor edit3 = AppPrefs.getInstance().prefs.edit();
                edit3.putString("LoginWayToApp", "stepByGoogle");
                edit3.apply();
                // signOut clears the last Google account so the chooser shows again; the returned
                // task is not awaited.
                activity.googleSignInClient.signOut();
                GoogleSignInClient client = activity.googleSignInClient;
                Context clientContext = client.getApplicationContext();
                Intent signInIntent;
                // Build the sign-in intent according to the client's implementation mode
                switch (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(clientContext) == 0 ? 2 : 3) {
                    case 1: {
                        GoogleSignInOptions clientOptions = client.getApiOptions();
                        signInIntent = client.getSignInIntent();
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    }
                    case 2:
                        signInIntent = client.getSignInIntent();
                        break;
                    default: {
                        GoogleSignInOptions clientOptions = client.getApiOptions();
                        signInIntent = client.getSignInIntent();
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    }
                }
                // The sign-in result comes back to the activity's onActivityResult under request
                // code 10002.
                activity.startActivityForResult(signInIntent, 10002);
                return;
        }
    }
}
