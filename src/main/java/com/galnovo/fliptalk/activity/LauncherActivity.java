/*
 * Launch screen that runs two separate startup steps, loading the server config and checking the
 * stored login, and leaves only once both flags are true. Each step is started from onResume and
 * again from launchHandler when the network returns. Whichever callback finishes second calls
 * navigateNext, which opens the login or main screen according to launchTarget. Network errors
 * lead to a network-lost dialog, a retry dialog or an immediate re-request. While paused, the
 * network listener is removed and pending retries are dropped, so dialogs appear only while the
 * activity is resumed.
 */
package com.galnovo.fliptalk.activity;

import app.chatroom.LogBuilder;

import ads.AdConfigLoader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.adapter.CommentTracker;
import app.api.ServerApi;
import app.base.NetworkListener;
import app.base.ResultCallback;
import app.dialog2.NetworkLostDialog;
import app.dialog2.RetryNetworkDialog;
import org.greenrobot.eventbus.EventBus;
import app.event2.ChatEvent;
import app.event2.CallEvent;
import core.ChatHolder;
import app.listener.NetworkLostListener;
import app.listener2.RetryNetworkListener;
import app.logconfig.LogConfig;
import app.report.EventTracker;
import app.res5.UserSession;
import app.prefs.SpUtils;
import app.util2.AppPrefs;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.CommonAppContext;
import com.galnovo.common.bean.ConfigBean;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.event.BackStageFireBaseEvent;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.fliptalk.R;
import com.galnovo.main.activity.LoginActivityV2;
import com.galnovo.main.activity.MainActivity;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Map;
import java.util.Objects;

@Route(path = "/app/LauncherActivity")
public class LauncherActivity extends AppCompatActivity {
    public NetworkLostDialog networkDialog;
    public static final int NO_VALUE = 0;
    // 明确状态
    public volatile boolean configLoaded = false;
    /**
     * Set once autoLogin has decided launchTarget, either from a fetched user or because no
     * complete stored login exists; a null user leaves it false for a later retry.
     */
    public volatile boolean userChecked = false;
    /**
     * Set when showNetworkLostDialog shows the dialog; while it stays true and the dialog object
     * still exists, later calls do nothing.
     */
    public boolean networkDialogShown = false;
    /**
     * Plays the same role as networkDialogShown, for the retry dialog.
     */
    public boolean retryDialogShown = false;
    public RetryNetworkDialog retryDialog;
    /**
     * Assigned in onCreate and used by navigateNext to start the main screen.
     */
    public Context context;
    // 明确状态
    public volatile boolean configLoading = false;
    // 跳转目标，navigateNext() 使用
    public int launchTarget = 0;

    /**
     * Added to CommonAppContext.instance.listeners in onResume and removed in onPause, so these
     * callbacks act only while the screen is in front.
     */
    public final NetworkListener networkCallback = new NetworkListener() {
        @Override
        public void onAvailable(Network network) {
            // When a network returns, the lost dialog is closed and any queued retry is replaced
            // by one fresh what-0 message, so several quick callbacks cause a single retry of the
            // unfinished steps.
            dismissNetworkDialog();
            launchHandler.removeMessages(0);
            launchHandler.obtainMessage(0).sendToTarget();
        }

        @Override
        public void onLost(Network network) {
            // showNetworkLostDialog also returns without showing anything unless the activity is
            // resumed.
            if (!isFinishing()) {
                showNetworkLostDialog(LauncherActivity.this);
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every return path from onCreate must close this trace section, which is why the early
        // finish below calls endSection before returning.
        Trace.beginSection("LauncherActivity.onCreate");

        // 处理后台事件
        if (UserSession.launcherStarted && !"".equals(EventTracker.userId) &&                        UserSession.getInstance().inCall == false && UserSession.getInstance().inMatch == false) {

            // Runs only when UserSession.launcherStarted was already true from an earlier creation
            // in this process, a user id is known and no call or match is in progress.
            Intent openIntent = getIntent();
            if (openIntent != null) {
                Bundle tmpBundle = openIntent.getExtras();

                if (tmpBundle != null) {
                    // A text, video or photo type with a uid is posted as a type 0 event carrying
                    // that uid; coins_recharge without a uid becomes a type 1 event; any other
                    // combination posts nothing.
                    String type = tmpBundle.getString("type");
                    if (type != null) {
                        String tmpUid = tmpBundle.getString("uid");
                        if (tmpUid != null) {
                            if ("text".equals(type)
                                    || "video".equals(type)
                                    || "photo".equals(type)) {
                                // 上报 fcm
                                BackStageFireBaseEvent backStageFireBaseEvent = new BackStageFireBaseEvent();
                                backStageFireBaseEvent.setType(0);
                                backStageFireBaseEvent.setNotifyUid(tmpUid);
                                EventBus.getDefault().post(backStageFireBaseEvent);
                            }
                        } else {
                            if ("coins_recharge".equals(type)) {
                                // 上报 pay
                                BackStageFireBaseEvent backStageFireBaseEvent = new BackStageFireBaseEvent();
                                backStageFireBaseEvent.setType(1);
                                EventBus.getDefault().post(backStageFireBaseEvent);
                            }
                        }
                    }
                }
            }
        }
        // Set after the check above, so only a later creation in this process is treated as a
        // return from the background.
        UserSession.launcherStarted = true;

        Intent intent = getIntent();
        // A launcher tap that starts this activity on top of an existing task finishes at once,
        // leaving the task's current screen in front instead of rerunning the startup flow.
        if (!isTaskRoot()
                && intent != null
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.getAction() != null
                && intent.getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            Trace.endSection();
            return;
        }
        LogConfig.setLevel(Log.VERBOSE);
        context = this;
        // An empty value means the marker was never written; the first-launch event is then
        // recorded and app_active is set to 1.
        String is_first = (String) SpUtils.get(LauncherActivity.this, "app_active", "");
        if (Objects.equals(is_first, "")) {
            EventTracker.recordEvent(new ChatEvent("", 4));
            AppPrefs.getInstance().prefs.edit().putString("app_active", "1").apply();
        }
        // Recorded on every creation that gets past the duplicate-launcher check.
        EventTracker.recordEvent(new CallEvent("", 3));
        Trace.endSection();
    }
    @Override
    public void onPause() {
        // With onResume this brackets the active period: the dialog is closed, a pending retry
        // message is dropped and the network listener is removed, so nothing pops up in the
        // background.
        super.onPause();
        // 保证退后台不再弹窗
        dismissNetworkDialog();
        launchHandler.removeMessages(0);
        CommonAppContext.instance.listeners.remove(networkCallback);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered before work restarts, so a network change during these
        // requests still triggers a retry.
        CommonAppContext.instance.listeners.add(networkCallback);

        // 先清掉之前可能残留的跳转消息
        launchHandler.removeMessages(0);
        // 未完成的请求在这里重新发起
        if (configLoaded == false) {
            // Either step may have failed or been skipped while paused. Repeating loadConfig is
            // harmless because it returns while a request is in flight or already done.
            loadConfig();
        }
        if (userChecked == false) {
            autoLogin();
        }
    }
    /**
     * Built during construction with the constructing thread's looper, which for an activity is
     * the main thread, so handleMessage and the calls it makes run on the UI thread.
     */
    public final Handler launchHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is used: it reruns whichever of the two startup steps has not finished.
            if (msg.what == 0) {
                if (!configLoaded) {
                    loadConfig();
                }
                if (!userChecked) {
                    autoLogin();
                }
            }
        }
    };
    /**
     * 关闭网络断开弹窗
     */
    public final synchronized void dismissNetworkDialog() {
        // Skipped while finishing; clearing the field lets showNetworkLostDialog create a new
        // dialog next time.
        if (!isFinishing() && networkDialog != null) {
            networkDialog.dismiss();
            networkDialog = null;
        }
    }
    /**
     * Synchronized on the activity, the same lock showNetworkLostDialog takes. The configLoading
     * guard means overlapping triggers from onResume, launchHandler and error retries start at
     * most one request at a time.
     */
    public final synchronized void loadConfig() {
        // 防止重复请求
        if (configLoading || configLoaded) {
            return;
        }
        // Cleared in onFinish, or just before the immediate re-request after a SocketException.
        configLoading = true;
        final String[] channel = {ChatHolder.getChannel(CommonAppContext.instance, "google-pro")};
        // The request is tagged getConfig, the same name onDestroy passes to
        // CommonHttpUtil.cancel.
        HttpClient.getInstance()
                .get("Home.getConfig", "getConfig")
                .params("channel", channel[0])
                .params("packageName", CommonAppContext.instance.getPackageName())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Success needs code 0 and at least one entry in info, with info[0]
                        // holding the config JSON; any other outcome shows the retry dialog.
                        if (code == 0 && info != null && info.length > 0) {
                            try {
                                // If the activity is already finishing, the response is dropped
                                // and configLoaded stays false.
                                if (!isFinishing()) {
                                    // 核心业务逻辑
                                    JSONObject configObj = JSON.parseObject(info[0]);
                                    ConfigBean configBean = JSON.toJavaObject(configObj, ConfigBean.class);

                                    // 设置配置数据
                                    UserSession userSession = UserSession.getInstance();
                                    // The bean, both level lists and the raw JSON saved under the
                                    // config key are all stored before the flag is set, so the
                                    // next screen can rely on them.
                                    userSession.config = configBean;
                                    userSession.setLevelList(configObj.getString("levellist"));
                                    userSession.setAnchorLevelList(configObj.getString("levelanchorlist"));
                                    AppPrefs preferences = AppPrefs.getInstance();
                                    SharedPreferences.Editor editor = preferences.prefs.edit();
                                    editor.putString("config", info[0]);
                                    editor.apply();

                                    // 配置加载完成，尝试跳转
                                    configLoaded = true;
                                    // Navigates only if autoLogin has already set userChecked;
                                    // otherwise autoLogin's own call to navigateNext completes the
                                    // launch.
                                    navigateNext();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse or storage failure is handled the same way as a bad
                                // response.
                                showRetryDialog(LauncherActivity.this);
                            }
                        } else {
                            showRetryDialog(LauncherActivity.this);
                        }
                    }

                    @Override
                    public void onError(String url , Throwable e) {
                        // An unresolved host or service or malformed JSON counts as a lost
                        // network, a timeout asks the user to retry, other socket errors
                        // re-request at once and anything else shows the retry dialog.
                        // SocketTimeoutException is not a subclass of SocketException, so the
                        // order of those two checks does not change the result.
                        super.onError(url , e);
                        // 处理错误
                        if ((e instanceof UnknownHostException) ||
                                (e instanceof UnknownServiceException) ||
                                (e instanceof JSONException)) {
                            if (!isFinishing()) {
                                showNetworkLostDialog(LauncherActivity.this);
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            showRetryDialog(LauncherActivity.this);
                        } else if (e instanceof SocketException) {
                            // 重新请求
                            configLoading = false;
                            // configLoading is cleared first because the guard at the top of
                            // loadConfig would otherwise reject this call; the new request is sent
                            // without any delay.
                            loadConfig();
                        } else {
                            showRetryDialog(LauncherActivity.this);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clearing the in-flight flag lets onResume or launchHandler start a new
                        // request after a failure.
                        configLoading = false;
                    }
                });
    }
    /**
     * Decides launchTarget from the stored uid, token and guide flag, fetching the user from the
     * server when all three are present, then sets userChecked and calls navigateNext.
     */
    public final void autoLogin() {
        String[] userInfo = AppPrefs.getInstance().getStrings("uid", "token");
        boolean isFinishGuide = AppPrefs.getInstance().prefs.getBoolean("is_finish_guide", false);

        String uid = userInfo[0];
        String token = userInfo[1];

        // A missing uid, a missing token or an unfinished guide skips the server call and sends
        // the user to the login screen.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token) && isFinishGuide) {
            String eventName = "af_re_engage";
            Map<String, Object> eventValues = null;
            // A re-engagement event goes to AppsFlyer and an app_open event to Firebase, neither
            // with parameters, before the user request is sent.
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), eventName, eventValues);

            Bundle params = null;
            FirebaseAnalytics.getInstance(this).logEvent("app_open", params);

            ServerApi.fetchUserBaseInfo(uid ,token, new ResultCallback() {
                @Override
                public void onResult(Object object) {
                    UserBean model = (UserBean) object;
                    // A null user returns without setting userChecked, so the launch waits for the
                    // next retry from onResume or launchHandler.
                    if (model == null) {
                        return;
                    }
                    // 页面不再停留时不再初始化各种sdk 或者调用跳转逻辑
                    if (!isFinishing()) {
                        // Login info, ad loading and the background event are set up only while
                        // the activity is still alive.
                        UserSession.getInstance().setLoginInfo(uid, token, false);
                        AdConfigLoader.fetchAds(LauncherActivity.this);
                        // 后台事件
                        Intent openIntent = getIntent();
                        // Uses the same extras rules as onCreate, but the event is stored in
                        // CommonAppContext.instance.backStageEvent instead of being posted on the
                        // event bus.
                        Bundle tmpBundle = openIntent == null ? null : openIntent.getExtras();
                        String type = tmpBundle == null ? null : tmpBundle.getString("type");
                        if (type != null) {
                            String tmpUid = tmpBundle == null ? null : tmpBundle.getString("uid");
                            if (tmpUid != null) {
                                if ("text".equals(type)
                                        || "video".equals(type)
                                        || "photo".equals(type)) {
                                    // 上报 fcm
                                    BackStageFireBaseEvent backStageFireBaseEvent = new BackStageFireBaseEvent();
                                    backStageFireBaseEvent.setType(0);
                                    backStageFireBaseEvent.setNotifyUid(tmpUid);
                                    CommonAppContext.instance.backStageEvent = backStageFireBaseEvent;
                                }
                            } else {
                                if ("coins_recharge".equals(type)) {
                                    // 上报 pay
                                    BackStageFireBaseEvent backStageFireBaseEvent = new BackStageFireBaseEvent();
                                    backStageFireBaseEvent.setType(1);
                                    CommonAppContext.instance.backStageEvent = backStageFireBaseEvent;
                                }
                            }
                        }
                        userChecked = true;
                        // 设置跳转目标
                        int sex = model.getSex();
                        String contain_auth_info = model.getContain_auth_info();
                        String auth_status = model.getAuth_status();

                        // Sex 1 goes to the main screen. Sex 2 goes there only when
                        // contain_auth_info and auth_status are both 1 and the per-user isClick
                        // preference equals clickAuthButton. Every other case goes to login; for
                        // example, sex 2 with contain_auth_info 1 and auth_status 0 gives
                        // launchTarget 0.
                        if (2 == sex) {
                            if ("1".equals(contain_auth_info)) {
                                // The preference key is the session uid, read after setLoginInfo,
                                // followed by isClick.
                                String isClick = AppPrefs.getInstance().getString(UserSession.getInstance().getUid() + "isClick");
                                if("1".equals(auth_status) && "clickAuthButton".equals(isClick)) {
                                    // 跳主页
                                    launchTarget = 1;
                                } else {
                                    // 跳转 登陆选择登陆页面
                                    launchTarget = 0;
                                }
                            } else {
                                launchTarget = 0;
                            }
                        } else if (1 == sex) {
                            // 跳转主页
                            launchTarget = 1;
                        } else {
                            // 跳转 登陆选择登陆页面
                            launchTarget = 0;
                        }
                        // Moves on only if the config is loaded too; otherwise the config callback
                        // does the navigation.
                        navigateNext();
                    }
                }

                @Override
                public void onError(String url , Throwable e) {
                    // 关键信息
                    LogBuilder.newBuilder("").append(e.getClass());
                    e.getMessage();
                    // Error handling matches loadConfig's, except that a plain SocketException
                    // runs autoLogin again straight away.
                    boolean socketException = e instanceof SocketException;

                    if ((e instanceof UnknownHostException )
                            || (e instanceof UnknownServiceException)
                            || (e instanceof JSONException)) {
                        if (!isFinishing()) {
                            showNetworkLostDialog(LauncherActivity.this);
                        }
                    } else if (e instanceof SocketTimeoutException) {
                        showRetryDialog(LauncherActivity.this);
                    } else if (socketException) {
                        // 重新请求
                        autoLogin();
                    } else {
                        showRetryDialog(LauncherActivity.this);
                    }
                }
            }, "LauncherActivity");
        } else {
            // 无登录信息时直接登录
            if (!isFinishing()) {
                // Without stored login data the check completes at once, with the login screen as
                // the target.
                userChecked = true;
                launchTarget = 0;
                navigateNext();
            }

        }
    }
    /**
     * Does the real navigation only once both startup flags are true; both callbacks call it, so
     * whichever finishes second triggers it.
     */
    public final void navigateNext() {
        if (userChecked && configLoaded) {
            // 这里做真正的跳转（可跳主页/登录页，根据 launchTarget）
            CommentTracker.report("", 5);
            // Both branches finish this activity, so pressing back does not return to the launch
            // screen.
            if (launchTarget == 0) {
                // 登录界面
                LoginActivityV2.launch();
                this.finish();
                // The fade transition is applied only on the login path.
                this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (launchTarget == 1) {
                // 进入主页面
                MainActivity.launchMainActivity(context,false);
                this.finish();
            }
        }
    }

    /**
     * Static helper that locks on the activity, sharing that monitor with the synchronized
     * instance methods, and shows the dialog only while resumed; if it returns early, onResume
     * restarts the requests instead.
     */
    public static void showNetworkLostDialog(LauncherActivity activity) {
        synchronized (activity) {
            if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                // 退后台不弹窗，onResume 会重新请求
                return;
            }
            // With no dialog yet, one is created and shown. An existing dialog that is already
            // added is shown again only if hidden, and one that is not added is shown through the
            // fragment manager. Once networkDialogShown is true and the dialog object remains,
            // nothing more happens.
            if (activity.networkDialog == null) {
                // special case 1: dialog is null
                activity.networkDialogShown = true;
                activity.networkDialog = new NetworkLostDialog();
                activity.networkDialog.listener = new NetworkLostListener(activity);
                activity.networkDialog.show(activity.getSupportFragmentManager(), "networkLostDialog");
            } else if (!activity.networkDialogShown) {
                activity.networkDialogShown = true;
                if (activity.networkDialog.isAdded()) {
                    // special case 2: dialog is added? But only show when hide state.
                    if (activity.networkDialog.isHidden()) {
                        final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                        ft.show(activity.networkDialog);
                        // commitAllowingStateLoss avoids an exception if the activity state has
                        // already been saved.
                        ft.commitAllowingStateLoss();
                    }
                } else {
                    // special case 3: dialog is created but not added
                    activity.networkDialog.show(activity.getSupportFragmentManager(), "networkLostDialog");
                }
            }
        }
    }
    /**
     * Follows the same three cases as showNetworkLostDialog, without the lock, and also returns
     * when the activity is finishing.
     */
    public static void showRetryDialog(LauncherActivity activity) {
        if (activity.isFinishing() || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        if (activity.retryDialog == null) {
            // special case 1: dialog is null
            activity.retryDialogShown = true;
            activity.retryDialog = new RetryNetworkDialog();
            activity.retryDialog.listener = new RetryNetworkListener(activity);
            activity.retryDialog.show(activity.getSupportFragmentManager(), "retryNetworkDialog");
        } else if (!activity.retryDialogShown) {
            activity.retryDialogShown = true;
            if (activity.retryDialog.isAdded()) {
                // special case 2: dialog is added? But only show when hide state.
                if (activity.retryDialog.isHidden()) {
                    final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ft.show(activity.retryDialog);
                    ft.commitAllowingStateLoss();
                }
            } else {
                // special case 3: dialog is created but not added
                activity.retryDialog.show(activity.getSupportFragmentManager(), "retryNetworkDialog");
            }
        }
    }
    @Override
    public void onDestroy() {
        // Both startup requests are cancelled by tag as the activity is destroyed.
        ServerApi.cancelRequest("getBaseInfoLauncherActivity");
        CommonHttpUtil.cancel("getConfig");
        super.onDestroy();
    }
}
