/*
 * Hosts a group of preloaded WebView pages, chosen by the intent's type, inside one FrameLayout
 * and runs a page stack over them. main takes the WebViews from WebViewPreloader's cache, makes
 * the first one the visible root and gives each one a JsBridge exposed to scripts as "android".
 * Bridge calls and back presses change pages by posting numbered messages to handler, which shows,
 * hides or animates the WebViews on the main thread. pageStack holds the open page names in order,
 * webViews maps names to views, and all pages share dataStore.
 */
package com.galnovo.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.MainIndexBean;
import com.galnovo.common.bean.PreloadBean;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.dynamic.activity.DynamicPublishActivity;
import com.galnovo.im.activity.ChatRoomActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import app.api.ServerApi;
import app.res5.StringResources;
import app.res5.UserSession;
import app.callback.CrmPreloadValueCallback;
import app.callback.CrmPreloadStringValueCallback;
import app.callback.MultiActionListener;
import app.beauty3.CallbackDispatcher;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import webview.WebViewPreloader;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

public class CrmPreloadActivity extends AbsActivity {

    public static final int NONE = 0;
    /**
     * Keeps the insertion order from main; a page missing from the preloader cache is stored as
     * null, which navigateTo then treats as unknown.
     */
    public final LinkedHashMap<String, WebView> webViews = new LinkedHashMap<>();
    /**
     * Open page names, with the root first and the current page last; navigateTo refuses names
     * already here.
     */
    public final LinkedBlockingDeque<String> pageStack = new LinkedBlockingDeque<>();

    public FrameLayout container;
    public String rootPage = "";
    public String currentPage = "";
    /** The page handler; the slide-in end callback reaches the activity through it. */
    public class PreloadHandler extends Handler {
        public final CrmPreloadActivity activity = CrmPreloadActivity.this;
    }

    public Handler handler = new PreloadHandler(){

        private static final int ZERO = 0;

        // Message codes: 0 pushes a page and slides it in, 1 shows a page and calls its onShow, 2
        // calls onHide and hides the page, 3 finishes, and 4 calls onShow on currentPage.
        @Override
        public void handleMessage(Message msg) {
            try{
                WebView webView;
                // Every message must carry a page name in obj; a null obj throws here and, like
                // any failure in the switch, is only logged by the catch below.
                String pageName = msg.obj.toString();
                switch (msg.what) {
                    case ZERO:
                        pageStack.addLast(pageName);
                        webView = webViews.get(pageName);
                        webView.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.SlideInUp)
                                .duration(300)
                                .onStart(new CallbackDispatcher(webView))
                                .onEnd(new app.callback.CallbackDispatcher(CrmPreloadActivity.this, pageName))
                                .playOn(webView);
                        break;
                    case 1:
                        // Sent by popPage for the page left on top, so that page is visible and
                        // notified before the page above it slides away.
                        webView = webViews.get(pageName);
                        webView.setVisibility(View.VISIBLE);
                        webView.evaluateJavascript("javascript:onShow()", CrmPreloadValueCallback.DEFAULT_INSTANCE);
                        break;
                    case 2:
                        webView = webViews.get(pageName);
                        webView.evaluateJavascript("javascript:onHide()", CrmPreloadStringValueCallback.DEFAULT_INSTANCE);
                        webView.setVisibility(View.GONE);
                        break;
                    // Sent by popPage when only the root is left, so pressing back on the root
                    // closes the screen.
                    case 3: finish(); break;
                    case 4:
                        // Sent from onRestart, so the current page can refresh when the user
                        // returns from another screen.
                        webView=webViews.get(currentPage);
                        webView.evaluateJavascript("javascript:onShow()", CrmPreloadValueCallback.SECOND_INSTANCE);
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    public final HashMap<String, String> dataStore = new HashMap<>();

    @Override
    public int getLayoutId () {
        return LayoutRes.activity_crm_proxy;
    }

    @Override
    public void main () {
        super.main();
        //加载预加载的关键代码：
        HashMap<String, WebView> webViewCache = WebViewPreloader.webViewCache;
        Map<String, List<PreloadBean>> preloadBeans = WebViewPreloader.preloadBeans;
        // If the preloader has no cache yet, or nothing for this type, the screen stays empty and
        // container stays unset.
        if (webViewCache == null || preloadBeans == null) {
            return;
        }
        container = findViewById(ViewIds.crm_proxy_container);
        String type = getIntent().getStringExtra("type");
        List<PreloadBean> list = preloadBeans.get(type);
        if (list == null || list.isEmpty()) {
            return;
        }
        PreloadBean bean;
        for (int i = 0, len = list.size(); i < len; i++) {
            bean = list.get(i);
            boolean visible = false;
            String pageName = bean.getPageName();
            // The first bean is the root: the only page made visible here, the bottom of the stack
            // and the current page.
            if (i == 0) {
                visible = true;
                rootPage = pageName;
                pageStack.add(pageName);
                currentPage = pageName;
            }
            WebView webView = webViewCache.get(pageName);
            if (webView != null) {
                webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // Each WebView gets its own bridge object, but every bridge acts on this
                // activity's stack, map and data store.
                JsBridge bridge = new JsBridge();
                webView.addJavascriptInterface(bridge, "android");
                webView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                webView.reload();
                // addView throws for a view that already has a parent, so only detached views are
                // added; onDestroy detaches them again for the next launch.
                if (webView.getParent() == null) {
                    container.addView(webView);
                }
            }
            webViews.put(pageName, webView);
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        Handler handler = this.handler;
        // The field is cleared first so that popPage, navigateTo and onRestart, which all check it
        // for null, stop posting; then pending messages of all five codes are dropped.
        this.handler = null;
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        try {
            for (Map.Entry<String, WebView> entry : webViews.entrySet()) {
                if (entry.getValue() != null) {
                    // Every view is reloaded and then all are removed from the container, leaving
                    // the cached WebViews without a parent so a later main can add them again.
                    entry.getValue().reload();
                }
            }
            container.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed () {
        popPage();
    }

    public final void popPage () {
        try {
            // Three cases: with only the root left the screen finishes through message 3, an empty
            // stack finishes at once, and otherwise the top page is popped. Example: the stack
            // [home, detail] pops detail, message 1 shows home, and detail slides down over 300
            // ms.
            if (pageStack.size() == 1 && rootPage.equals(pageStack.peekFirst())) {
                String peekLast = pageStack.peekLast();
                if (handler != null) {
                    handler.obtainMessage(3, peekLast).sendToTarget();
                }
            } else if (pageStack.isEmpty()) {
                finish();
            } else {
                String page = pageStack.pollLast();
                WebView webView = webViews.get(page);
                String peekLast = pageStack.peekLast();
                if (handler != null) {
                    handler.obtainMessage(1, peekLast).sendToTarget();
                }
                YoYo.with(Techniques.SlideOutDown).duration(300)
                        .onEnd(new MultiActionListener(this, page))
                        .playOn(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public boolean navigateTo (String pageName) {
            // Refusing open pages keeps a page from being pushed twice; navigating to the root,
            // which stays at the bottom, returns false.
            if (pageStack.contains(pageName)) {
                return false;
            }
            // True only means the name was not refused: a null name, a name with no WebView, or a
            // cleared handler still return true without any page change.
            if (pageName != null) {
                WebView webView = webViews.get(pageName);
                if (webView != null) {
                    if (handler != null) {
                        handler.obtainMessage(0, pageName).sendToTarget();
                    }
                }
            }
            return true;
        }

        @JavascriptInterface
        public void navigateBack () {
            // 桥接方法在 WebView 的线程上调用，页面栈和动画回到主线程处理
            runOnUiThread(() -> popPage());
        }

        @JavascriptInterface
        public void setData (String key, String data) {
            // One store serves every page, so a value set by one page can be read by another;
            // getData returns null for a key never set.
            dataStore.put(key, data);
        }

        @JavascriptInterface
        public String getData (String key) {
            return dataStore.get(key);
        }

        @JavascriptInterface
        public String getToken () {
            // A missing token reaches the page as an empty string, never null; getUserId follows
            // the same rule.
            String token = UserSession.getInstance().getToken();
            if (token == null) {
                token = "";
            }
            return token;
        }

        @JavascriptInterface
        public String getUserId () {
            String userId = UserSession.getInstance().getUid();
            if (userId == null) {
                userId = "";
            }
            return userId;
        }

        @JavascriptInterface
        public void copy (String content) {
            // Replaces the clipboard with a plain-text clip labelled "text", then confirms with a
            // toast.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
            ToastUtil.show(getString(StringResources.copy_success));
        }

        /**
         * 完成路由跳转
         *
         * @param userId 用户id
         */
        @JavascriptInterface
        public void navigateToPersonalPage (String userId) {
            RouteNavigator.openUserHome(userId, false, "CrmPreloadActivity");
        }

        /**
         * 结束页面
         */
        @JavascriptInterface
        public void finishPage () {
            finish();
        }

        @JavascriptInterface
        public void navigateToMatch () {
            // 发送事件给首页，切换Tab到Match
            MainIndexBean indexBean = new MainIndexBean();
            indexBean.setIndexMenu(2);
            org.greenrobot.eventbus.EventBus.getDefault().post(indexBean);
            // 结束H5页面
            finish();
        }

        @JavascriptInterface
        public String getSystemLanguage () {
            String language = UserSession.getInstance().getLanguage();
            if (TextUtils.isEmpty(language)) {
                language = "";
            }
            return language;
        }

        @JavascriptInterface
        public void showToast (String message) {
            if (message != null) {
                Toast.makeText(CrmPreloadActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        @JavascriptInterface
        public void navigateToChatRoom (String userId) {
            try {
                // The page passes only a user id, so the full profile is fetched first; the chat
                // opens only when code is 0 and the first info entry parses to a JSON object.
                ServerApi.getUserHome(userId, new HttpCallback() {
                    @Override
                    public void onSuccess (int code, String msg, String[] info) {
                        if (code == 0 && info != null && info.length > 0) {
                            if (JSON.parseObject(info[0]) == null) {
                                return;
                            }
                            JSONObject e = JSON.parseObject(info[0]);
                            UserBean userBean = JSON.toJavaObject(e, UserBean.class);
                            // Follow and block states come from the parsed bean; the auth flag is
                            // true only when the raw isauth field equals 1.
                            ChatRoomActivity.startWithUser(
                                    CrmPreloadActivity.this, userBean,
                                    userBean.isFollowing(), userBean.isBlacking(),
                                    1 == e.getIntValue("isauth"), false);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void navigateToPostFeed () {
            // These open native screens on top of this one; when the user comes back, onRestart
            // re-notifies the current page.
            startActivity(new Intent(mContext, DynamicPublishActivity.class));
        }

        @JavascriptInterface
        public void navigateToPrivateMedia () {
            startActivity(new Intent(mContext, PrivateAlbumActivity.class));
        }

        @JavascriptInterface
        public String getCountry () {
            UserBean userBean = UserSession.getInstance().getUserBean();
            // A missing user, country info or country code yields an empty string.
            if (userBean != null && userBean.getCountryInfo() != null &&
                    userBean.getCountryInfo().getCountry_code() != null) {
                return userBean.getCountryInfo().getCountry_code();
            }
            return "";
        }

    }

    @Override
    public void onRestart () {
        super.onRestart();
        if (handler != null) {
            handler.obtainMessage(4, currentPage).sendToTarget();
        }
    }
}
