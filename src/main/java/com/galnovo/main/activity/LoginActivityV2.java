/*
 * Runs the login screen: a looping background video drawn on a SurfaceView, an auto-scrolling
 * pager, and buttons whose clicks go to LoginClickListener objects given this activity and an
 * index. loginWithThirdParty and onActivityResult send third-party credentials to the server, and
 * handleLoginResult takes a server reply's code, message and data to save the session, log
 * analytics and request the user's base info. The activity closes when a LoginSuccessEvent arrives
 * over EventBus, or launches MainActivity when a NewGuideFinishedEvent arrives, so main registers
 * before those events can be posted and onDestroy unregisters. The MediaPlayer is created and
 * prepared in main, started in onResume and paused in onPause.
 */
package com.galnovo.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.galnovo.common.CommonAppContext;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.ultraviewpager.UltraViewPager;
import com.galnovo.common.event.LoginSuccessEvent;
import com.galnovo.common.event.NewGuideFinishedEvent;
import com.galnovo.common.http.CommonHttpUtil;

import app.dialog.TaskRunnable;

import java.io.IOException;
import java.util.HashMap;

import app.chat.util.SharedPrefsWriter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.AppPrefs;
import app.util2.ToastUtil;

import app.callback.MediaPrepareListener;
import app.callback.LoginClickListener;
import app.callback.FacebookLoginCallback;
import app.callback.GoogleLoginCallback;
import app.callback.LoginSuccessCallback;

import res.R;

import app.api.ServerApi;
import app.event2.AnalyticsEvent;
import app.event2.UserBehaviorEvent;
import app.event2.ActivityEvent;
import app.event2.ReportEvent;
import app.report.EventTracker;
import app.res5.UserSession;
import app.beauty3.CallbackDispatcher;
import app.welsario.MultiCallback;
import ads.AdConfigLoader;
import analytics.AnalyticsBundles;
import params.EventParams;
import core.ChatHolder;

public class LoginActivityV2 extends AbsActivity implements SurfaceHolder.Callback {
    /**
     * Dismissed by dismissLoadingDialog, by the failure paths and in onDestroy; it may be null.
     */
    public Dialog loadingDialog;
    public MediaPlayer mediaPlayer;
    public CallbackManager callbackManager;
    public String phoneNumber;
    /**
     * Set from the server's isreg flag in handleLoginResult and passed to MainActivity when the
     * new-user guide finishes.
     */
    public boolean isNewUser;
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    public com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;
    public SurfaceHolder surfaceHolder;

    public static int startMode;

    public interface LoginCallback {
        void finishLogin();
    }

    /**
     * Starts from the application context, which requires FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also
     * removes every activity already in that task, so Back from login cannot return to a screen of
     * the old session.
     */
    public static void launch() {
        Intent intent = new Intent(CommonAppContext.instance, LoginActivityV2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CommonAppContext.instance.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_v2;
    }

    @Override
    public void main() {
        // Registered first so the subscriber methods below receive events; the matching unregister
        // is in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // Marks the session as logged out while this screen is shown, then records a report event
        // with empty fields.
        UserSession.getInstance().loggedIn = false;
        AnalyticsEvent e = new ReportEvent("", null);
        e.biz_action = "";
        EventTracker.recordEvent(e);

        //添加监听
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        // This activity gets surfaceCreated, where the player is bound to the surface;
        // keep-screen-on stops the display from sleeping while the video loops.
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPrepareListener(this));

        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = getResources().openRawResourceFd(R.raw.login);
            // Raw resources are stored inside the APK, so the player needs the descriptor's start
            // offset and length, not just the descriptor; the descriptor can be closed once
            // setDataSource returns.
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setLooping(true);
            // prepare is synchronous, so the player is ready by the time onResume calls start; an
            // IOException here only prints its trace.
            mediaPlayer.prepare();
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        // Handle Viewpager
        UltraViewPager viewPager = (UltraViewPager) findViewById(R.id.login_activity_v2_viewPager);
        // The pager loops endlessly and advances every 2500 ms; a TaskRunnable holding the pager
        // is posted to run 150 ms later.
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        viewPager.setInfiniteLoop(true);
        viewPager.setAutoScroll(2500);
        viewPager.postDelayed(new TaskRunnable(viewPager), 150);

        // This CallbackManager only delivers results to the callback registered with LoginManager
        // because onActivityResult forwards every result to it.
        callbackManager = CallbackManager.Factory.create();
        LinearLayout mFbBtn = (LinearLayout) findViewById(R.id.login_activity_v2_facebook_login_button);
        // Each LoginClickListener gets this activity and an index: the Facebook button uses 3, the
        // Google button 4, and the phone, tip and service buttons 0, 1 and 2.
        mFbBtn.setOnClickListener(new LoginClickListener(this, 3));
        LoginManager.getInstance().registerCallback(callbackManager, new FbLoginCallback(this));

        findViewById(R.id.ll_login_google).setOnClickListener(new LoginClickListener(this, 4));

        // Phone login
        findViewById(R.id.login_activity_v2_phone_login_button).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.btn_tip).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.btn_service).setOnClickListener(new LoginClickListener(this, 2));

        /*Fetch remote config*/
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder settingsBuilder = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder();
        // Fetched values are reused for at least 3600 seconds before another network fetch; the
        // XML defaults apply until a fetch is activated.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L); //缓存60分钟
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = remoteConfig;
        config.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Passing the activity scopes the listener to it, so the callback is dropped when the
        // activity stops; the instance id result is handed to a CallbackDispatcher holding this
        // activity.
        remoteConfig.fetchAndActivate().addOnCompleteListener(LoginActivityV2.this, (com.google.android.gms.tasks.OnCompleteListener) MultiCallback.KIND_6_);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new CallbackDispatcher(this));
    }

    /**
     * Does nothing when no dialog has been assigned.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static void loginWithThirdParty(final LoginActivityV2 thizz, String openId, String accessToken, String loginChannel) {
        // Sends the open id and access token with the given channel name and type 4; the app
        // channel comes from ChatHolder with "google-pro" as its second argument, and the reply
        // goes to a FacebookLoginCallback bound to the activity.
        ServerApi.loginByThird(openId, accessToken, loginChannel, 4, ChatHolder.getChannel(thizz.getApplicationContext(), "google-pro"),
                new FacebookLoginCallback(thizz));
    }

    public static void handleLoginResult(LoginActivityV2 thizz, int resultCode, String resultMsg, String[] data, String loginMethod) {
        // Success needs resultCode 0 and at least one element in data; data[0] must be a JSON
        // object with id, token, isreg and usersig. For example, a reply with "id":"7" and
        // "isreg":1 saves user 7, marks a new user and logs sign-up events, while isreg 0 or
        // absent (getIntValue gives 0) logs login events instead.
        if (resultCode == 0 && data != null && data.length > 0) {
            JSONObject jobj = JSON.parseObject(data[0]);
            String userId = jobj.getString("id");
            String ticket = jobj.getString("token");
            thizz.isNewUser = jobj.getIntValue("isreg") == 1 ? true : false;
            Bundle bundle = AnalyticsBundles.of("method", loginMethod);
            // Saves the session before the ad, push-token and profile requests below are made.
            UserSession.getInstance().save(userId, ticket, true);

            AdConfigLoader.fetchAds(thizz);

            if (thizz.isNewUser) {
                HashMap parameters = EventParams
                        .of("af_registration_method", loginMethod);
                AppsFlyerLib.getInstance().logEvent(thizz.getApplicationContext(),
                        "af_complete_registration", parameters);
                FirebaseAnalytics.getInstance(thizz).logEvent("sign_up", bundle);

                // The third argument is "1" for a new registration and "0" for a returning login.
                EventTracker.recordEvent(new UserBehaviorEvent("", loginMethod, "1", 2));
            } else {
                AppsFlyerLib.getInstance().logEvent(thizz.getApplicationContext(), "af_login",
                        null);
                FirebaseAnalytics.getInstance(thizz).logEvent("login", bundle);
                EventTracker.recordEvent(new UserBehaviorEvent("", loginMethod, "0", 2));
            }

            AppPrefs appPrefs = AppPrefs.getInstance();
            String usersig = jobj.getString("usersig");
            // The IM user signature from the reply is stored under txImUserSign in the app
            // preferences.
            SharedPrefsWriter.put(appPrefs.preferences, "txImUserSign", usersig);

            ServerApi.setPushToken(thizz.phoneNumber);
            // The tag "LoginActivityV2" matches the ending of the request name
            // getBaseInfoLoginActivityV2 that onDestroy cancels.
            ServerApi.fetchCurrentUserBaseInfo(new LoginSuccessCallback(thizz), "LoginActivityV2");
        } else {
            // On failure the event is recorded, the loading dialog is closed and the server's
            // message is shown as a toast.
            EventTracker.recordEvent(new ActivityEvent("", loginMethod, 0));

            thizz.dismissLoadingDialog();
            ToastUtil.show(resultMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to the Facebook CallbackManager first; request code 10002 is then
        // handled as a Google sign-in result built from the intent's googleSignInStatus and
        // googleSignInAccount extras.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 10002) {
            com.google.android.gms.auth.api.signin.GoogleSignInApi signInApi = com.google.android.gms.auth.api.Auth.GoogleSignInApi;
            com.google.android.gms.auth.api.signin.GoogleSignInResult result;
            // A missing intent or account becomes a failed result with the given status if
            // present, otherwise RESULT_INTERNAL_ERROR; only a present account yields
            // RESULT_SUCCESS.
            if (data == null) {
                result = new com.google.android.gms.auth.api.signin.GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (signInAccount == null) {
                    result = new com.google.android.gms.auth.api.signin.GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    result = new com.google.android.gms.auth.api.signin.GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS);
                }
            }
            GoogleSignInAccount account = result.getSignInAccount();
            // Success needs both a success status and an account; otherwise the task holds an
            // ApiException built from the status, which getResult rethrows.
            com.google.android.gms.tasks.Task<GoogleSignInAccount> task = result.getStatus().isSuccess() && account != null
                    ? com.google.android.gms.tasks.Tasks.forResult(account)
                    : com.google.android.gms.tasks.Tasks.forException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(result.getStatus()));
            try {
                // makes the checked exception catchable
                if (false) {
                    throw (com.google.android.gms.common.api.ApiException) null;
                }
                GoogleSignInAccount signedInAccount = task.getResult(com.google.android.gms.common.api.ApiException.class);
                // The Google account id and server auth code are sent with an empty channel and
                // type 6; GoogleLoginCallback receives the reply.
                ServerApi.loginByThird(signedInAccount.getId(), signedInAccount.getServerAuthCode(), "", 6, ChatHolder.getChannel(getApplicationContext(), "google-pro"),
                        new GoogleLoginCallback(this));

            } catch (com.google.android.gms.common.api.ApiException e) {
                // Any sign-in failure closes the loading dialog, shows the generic failure text
                // and records a Google failure event.
                dismissLoadingDialog();
                ToastUtil.show(getString(R.string.login_failed_tip));
                EventTracker.recordEvent(new ActivityEvent("", "Google", 0));

                int statusCode = e.getStatusCode();
            }
        }
        // The superclass still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isStatusBarWhite() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown so no event reaches a destroyed activity, then cancels
        // pending requests by name so their callbacks do not run against it.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        // Cancel Requests
        CommonHttpUtil.cancel("getQQLoginUnionID");
        ServerApi.cancelRequest("loginByThird");
        ServerApi.cancelRequest("getBaseInfoLoginActivityV2");

        if (mediaPlayer != null) {
            // Playback is stopped only while running, then the native player is released; this
            // MediaPlayer cannot be used after release.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

        // Dismiss Dialogs
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(final LoginSuccessEvent event) {
        // Runs on the main thread and closes the login screen once a sign-in success is posted.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewGuideEvent(NewGuideFinishedEvent event) {
        ActivityEvent iUBAEvent = new ActivityEvent("", 23);
        EventTracker.recordEvent(iUBAEvent);
        // Records the guide-finished event, then passes isNewUser from handleLoginResult through
        // to MainActivity before finishing.
        MainActivity.launchMainActivity(mContext, isNewUser);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the looping video whenever the screen leaves the foreground; onResume restarts
        // it.
        mediaPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked so a running player is not started twice; on first resume this begins the video
        // prepared in main.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Binds video output to the surface once it exists.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

}
