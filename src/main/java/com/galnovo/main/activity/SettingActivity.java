/*
 * Builds the settings screen: main() binds views, loads the chat-music and dark-mode switch states
 * from shared preferences, and shows the version and image cache size. When the launching intent's
 * isApplyAgentShow extra is not 1, it also shows the agent-apply entry and preloads that web page.
 * settingClick(View) is the shared click handler and picks an action by view id: update check,
 * cache clearing, logout, blacklist, the two toggles, the contact dialog or the agent page. Cache
 * clearing uses a lazily created handler. onDestroy drops that handler's pending tasks and hands
 * each preloaded web view back to the pool after pointing its context at the application.
 */
package com.galnovo.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.LoginManager;
import com.galnovo.common.CommonAppContext;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.PreloadBean;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.utils.DialogUitl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.call.CallRecordCache;
import app.call.ImMessageHandler;
import app.call.TimChatManager;
import app.callback.ActionClickListener;
import app.callback.ClearCacheTask;
import app.callback.VersionCheckCallback;
import app.dialog2.ContactUsDialog;
import app.prefs.BoolPrefsUtil;
import app.res3.DrawableRes;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.res5.UserSession;
import theme.ThemeManager;
import app.util2.AppPrefs;
import app.util2.DensityUtils;
import util.DiskCacheClearTask;
import app.util2.StringResolver;
import app.util2.StringUtils;
import app.util2.VersionHelper;
import webview.WebViewPool;
import webview.WebViewPreloader;

/**
 * 设置界面
 */
public class SettingActivity extends AbsActivity {

    /**
     * Switch images shared by both toggles. Chat music shows iconOn when it is not closed, and
     * dark mode shows iconOn when it is on, so the two flags map to the icons in opposite senses.
     */
    public Drawable iconOn;
    public Drawable iconOff;
    public ImageView chatMusicButton;
    public ImageView darkModeButton;
    public TextView versionText;
    public TextView cacheSizeText;
    /**
     * Mirrors the chatMusicClose preference; true means chat sounds are off.
     */
    public boolean chatMusicClosed;
    public boolean darkModeOn;
    public ConstraintLayout applyAgentButton;

    @Override
    public boolean isStatusBarWhite() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_setting;
    }

    @Override
    public void main() {
        setTitle(StringResolver.resolve(StringIds.setting));

        versionText = findViewById(ViewIds.version);
        cacheSizeText = findViewById(ViewIds.cache_size);
        chatMusicButton = findViewById(ViewIds.btn_radio_chat_music);
        iconOn = mContext.getDrawable(DrawableRes.icon_btn_radio_1);
        iconOff = mContext.getDrawable(DrawableRes.icon_btn_radio_0);
        // Defaults to false, so a fresh install shows chat music as on.
        chatMusicClosed = AppPrefs.get().sp.getBoolean("chatMusicClose", false);
        applyAgentButton = findViewById(ViewIds.btn_apply_agent);
        chatMusicButton.setImageDrawable(chatMusicClosed ? iconOff : iconOn);
        versionText.setText(VersionHelper.getVersionName());
        cacheSizeText.setText(getCacheSize());
        // The extra defaults to 1, so a caller that passes nothing gets the button hidden and no
        // preload. Any other value, for example 0, shows the button and preloads the page.
        int isApplyAgentShow = getIntent().getIntExtra("isApplyAgentShow",1);
        if (isApplyAgentShow!=1){
            applyAgentButton.setVisibility(View.VISIBLE);
            pagePreloads = new HashMap<>();
            List<PreloadBean> beanList = new ArrayList<PreloadBean>();
            PreloadBean agreementBean = new PreloadBean();
            agreementBean.setPageName("crm_agent_apply");
            // The dark-mode query flag is read once here, so the preloaded page keeps the theme
            // that was active when this screen opened.
            agreementBean.setPageUrl("http://h5.host.example/app-host/agent-center/apply_agent.html?is_dark_mode="
                    + (DensityUtils.isDarkMode(this) ? "true" : "false"));
            beanList.add(agreementBean);
            // The map key crm_proxy_apply is the type extra later sent to CrmPreloadActivity. The
            // page name crm_agent_apply is the key onDestroy looks up in the preloader's web view
            // cache.
            pagePreloads.put("crm_proxy_apply", beanList);
            WebViewPreloader.preloadPages(pagePreloads);
        }else {
            applyAgentButton.setVisibility(View.GONE);
        }

        darkModeOn = AppPrefs.get().sp.getBoolean("isDarkModeOn", false);
        darkModeButton = findViewById(ViewIds.btn_set_dark_mode);
        darkModeButton.setImageDrawable(darkModeOn ? iconOn : iconOff);


        // The key view gets a listener only while UserSession.backDoorHidden is false; the button
        // is handed to that listener rather than set up here.
        if (!UserSession.backDoorHidden) {
            TextView backDoorButton = findViewById(ViewIds.back_door_button);

            View backDoorKey = findViewById(ViewIds.back_door_key);
            backDoorKey.setOnClickListener(new ActionClickListener(SettingActivity.this, backDoorButton));
        }
    }

    @Override
    public void onDestroy() {
        // Dropping queued callbacks keeps a pending ClearCacheTask from running against this
        // finished activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // pagePreloads is only built in main() when the agent entry is shown, so otherwise this
        // whole block is skipped.
        if (pagePreloads != null && WebViewPreloader.webViewCache != null) {
            for (Map.Entry<String, List<PreloadBean>> keyVal : pagePreloads.entrySet()) {

                if (keyVal.getValue() != null && !keyVal.getValue().isEmpty()) {
                    for (int i = 0; i < keyVal.getValue().size(); i++) {
                        String tempKey = keyVal.getValue().get(i).getPageName();
                        if (tempKey != null) {
                            WebView destroyWebView = WebViewPreloader.webViewCache.get(tempKey);
                            if (destroyWebView != null) {
                                WebViewPool webViewPool = WebViewPool.getInstance();

                                try {
                                    if (destroyWebView.getContext() instanceof MutableContextWrapper) {

                                        MutableContextWrapper preContext = (MutableContextWrapper) destroyWebView.getContext();
                                        // Re-pointing the wrapper at the application context
                                        // detaches the cached web view from this activity before
                                        // it goes back to the pool. Only web views wrapped this
                                        // way are offered back.
                                        preContext.setBaseContext(preContext.getApplicationContext());

                                        // 回池
                                        webViewPool.pool.offer(destroyWebView);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A web view whose context is the activity itself cannot be
                                // rebased, so this check fails loudly instead of letting it
                                // outlive the screen.
                                if (destroyWebView.getContext() instanceof Activity) {
                                    throw new RuntimeException("activity leaked");
                                }
                            }
                        }
                    }
                }

            }
        }
        pagePreloads = null;
        super.onDestroy();
    }

    /**
     * Measures the image_manager_disk_cache folder under the app's internal cache dir and formats
     * the size. Any exception leaves the empty string as the label.
     */
    public final String getCacheSize() {
        if (StringUtils.instance == null) {
            StringUtils.instance = new StringUtils();
        }
        StringUtils util = StringUtils.instance;
        String result = "";
        try {
            result = StringUtils.formatSize(util.getFolderSize(new File(CommonAppContext.sInstance.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public Handler handler;
    public long[] mHits = new long[5];
    public Map<String, List<PreloadBean>> pagePreloads;

    public void settingClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_check_update) {
            // 检测更新
            CommonHttpUtil.checkUpdateV2(1,new VersionCheckCallback(this));

        } else if (id == ViewIds.btn_clear_cache) {
            // 清理缓存
            final Dialog waitingDialog = DialogUitl.createDialog(mContext, getString(StringIds.setting_clear_cache_ing));
            waitingDialog.show();

            if (StringUtils.instance == null) {
                StringUtils.instance = new StringUtils();
            }
            StringUtils util = StringUtils.instance;
            try {
                // On the main thread the disk clear runs on a new worker thread. Off the main
                // thread, Glide's clearDiskCache is called directly, because Glide requires disk
                // clearing away from the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    new Thread(new DiskCacheClearTask(util)).start();
                } else {
                    com.bumptech.glide.Glide.get(CommonAppContext.sInstance).clearDiskCache();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 清除 glide cache
            try {
                // Glide's memory cache may only be cleared on the main thread, so when called from
                // a worker thread this step is skipped.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(CommonAppContext.sInstance);
                    glide.clearMemory();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Also removes the same-named folder under the external cache dir, synchronously on
            // the calling thread.
            util.deleteDir(CommonAppContext.sInstance.getExternalCacheDir() + "/image_manager_disk_cache", true);

            File file = new File(UserSession.tempFilePath);
            // The temp file is deleted only when it exists and is non-empty; an empty file is left
            // in place.
            if (file.exists()){
                if (file.length() > 0){
                    file.delete();
                }
            }

            if (handler == null) {
                handler = new Handler();
            }
            // ClearCacheTask gets the waiting dialog and this activity and runs two seconds later
            // on this thread's looper. That timing is fixed and does not wait for the worker
            // thread to finish.
            handler.postDelayed(new ClearCacheTask(this, waitingDialog), 2000);

        } else if (id == ViewIds.btn_logout) {
            // 登出
            UserSession.get().clear();
            CallRecordCache.Holder.INSTANCE.clear();
            // 首次分享视频
            SharedPreferences.Editor isFirstVideoEditor = AppPrefs.get().sp.edit();
            isFirstVideoEditor.putString("isFirstUploadVideo", "video");
            isFirstVideoEditor.apply();
            // 首次分享照片
            SharedPreferences.Editor isFirstPhotoEditor = AppPrefs.get().sp.edit();
            isFirstPhotoEditor.putString("isFirstUploadPhoto", "photo");
            isFirstPhotoEditor.apply();
            //登出
            TimChatManager.getInstance().logout();
            // facebook 登出
            LoginManager.getInstance().logOut();
            // loggedIn is set to false only after both logouts, just before the login screen
            // opens.
            UserSession.get().loggedIn = false;

            LoginActivityV2.launch();
        } else if (id == ViewIds.btn_black_list) {
            mContext.startActivity(new Intent(mContext, BlackListActivity.class));
        } else if (id == ViewIds.btn_radio_chat_music) {
            chatMusicClosed = !chatMusicClosed;
            chatMusicButton.setImageDrawable(chatMusicClosed ? iconOff : iconOn);
            // The chat manager's target is cast to ImMessageHandler, so anything registered there
            // must be one. A null target skips the live update, and only the preference is saved.
            Object messageListener = TimChatManager.getInstance().target;
            if (messageListener != null) {
                ((ImMessageHandler) messageListener).setChatMusicClosed(chatMusicClosed);
            }
            BoolPrefsUtil.putBoolean(AppPrefs.get().sp, "chatMusicClose", chatMusicClosed);
        } else if (id == ViewIds.btn_about_us) {
            ContactUsDialog contactUsDialog = new ContactUsDialog();
            contactUsDialog.show(getSupportFragmentManager(), "ContactUsDialogFragment");
        } else if (id == ViewIds.btn_apply_agent) { //点击申请代理
            // The type extra matches the pagePreloads key used in main(), which links this launch
            // to the preloaded page.
            Intent intent = new Intent(mContext,CrmPreloadActivity.class);
            intent.putExtra("type", "crm_proxy_apply");
            mContext.startActivity(intent);
        } else if (id == ViewIds.btn_set_dark_mode){
            // The preference and the theme mode change together: turning on passes 1 to
            // ThemeManager.setMode, and turning off passes 2.
            darkModeOn = !darkModeOn;
            // 设置图标切换
            darkModeButton.setImageDrawable(darkModeOn ? iconOn : iconOff);
            // 设置深色模式开关
            BoolPrefsUtil.putBoolean(AppPrefs.get().sp, "isDarkModeOn", darkModeOn);
            // 设置全局样式
            if (darkModeOn){
                ThemeManager.setMode(1);
            } else {
                ThemeManager.setMode(2);
            }
        }
    }
}
