/*
 * The audience-side match success screen. main() shows the user's own avatar, reads the matched
 * anchor's MatchV2InfoBean and an offline flag from the intent, and requests the anchor's home
 * data. It also sets the banner and tip texts with the anchor's name and decides which action
 * button to show. Button handling sits in listener classes that receive this activity. The page
 * registers on EventBus in main(), unregisters in onDestroy, and closes when the chat page for
 * this anchor opens on the audience side.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.event.MatchV2ChatActivityOpenEvent;
import com.galnovo.main.bean.MatchV2InfoBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ServerApi;
import app.callback.MatchMessagePushClickListener;
import app.callback.MatchSuccessBlurListener;
import app.callback.MatchSuccessCloseListener;
import callback.MatchSuccessVideoCallListener;
import app.callback.MatchUserInfoCallback;
import org.greenrobot.eventbus.EventBus;
import faq.FaqStore;
import mainres.ViewIds;
import mainres.LayoutRes;
import app.res3.StringIds;
import app.res5.UserSession;
import image.glide.ImageLoader2;

/**
 * 匹配成功页面
 */
public class MatchV2SuccessActivity extends AbsActivity {

    public ImageView  backgroundImage;
    public TextView   bannerText;
    public TextView   matchTipsText;
    public ImageView  ownAvatar;
    public ImageView  anchorAvatar;
    public LinearLayout videoCallButton;
    public LinearLayout sayHiButton;
    public LinearLayout matchContinueButton;
    public FaqStore     loadingDialog;
    public UserBean     currentUser;
    public MatchV2InfoBean  matchInfo;
    public boolean offlineMatch;
    public static final int defaultFlag = 0x00000000;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_match_v2_success;
    }

    @Override
    public void main() {
        super.main();
        EventBus.getDefault().register(this);
        loadingDialog = new FaqStore(this);
        backgroundImage = findViewById(ViewIds.match_v2_success_activity_bg_imageView);
        bannerText = findViewById(ViewIds.match_v2_success_activity_top_banner_content);
        matchTipsText = findViewById(ViewIds.match_v2_success_activity_match_tips);
        ownAvatar = findViewById(ViewIds.match_v2_success_activity_own_avatar);
        anchorAvatar = findViewById(ViewIds.match_v2_success_activity_anchor_avatar);
        videoCallButton = findViewById(ViewIds.match_v2_success_activity_video_call_button);
        sayHiButton = findViewById(ViewIds.match_v2_success_activity_say_hi_button);
        matchContinueButton = findViewById(ViewIds.match_v2_success_activity_match_continue_button);

        UserBean userBean = UserSession.getInstance().getUserBean();
        // With no session user, both the own avatar and the drawable passed to
        // MatchSuccessBlurListener are skipped.
        if (userBean != null) {
            ImageLoader2.loadDrawable(this, userBean.getAvatar(), new MatchSuccessBlurListener(this));
            ImageLoader2.loadWithDefaultPlaceholder(this, userBean.getAvatar(), ownAvatar);
        }


        // 读取匹配信息并刷新界面
        Intent intent = getIntent();
        if (intent != null) {
            matchInfo = intent.getParcelableExtra("matchV2ParamAudMatchSuccessInfo");
            // A missing flag defaults to false, which selects the video-call layout below.
            boolean isOfflineMatch = intent.getBooleanExtra("matchV2ParamIsOfflineMatch", false);
            if(matchInfo != null){
                // 请求主播的信息
                ServerApi.getUserHome(matchInfo.getAnchorId(), new MatchUserInfoCallback(this));

                // Formatting failures are caught and printed, so the avatar and buttons below are
                // still set up.
                try {
                    bannerText.setText(getString(StringIds.match_v2_match_loading_tips, matchInfo.getName()));
                    matchTipsText.setText(getString(StringIds.match_v2_match_success_tips, matchInfo.getName()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                ImageLoader2.loadWithDefaultPlaceholder(this, matchInfo.getResource(), anchorAvatar);
                // In offline mode the video-call button is hidden and the continue button is shown
                // and wired to MatchSuccessCloseListener; otherwise it is the reverse, with
                // MatchSuccessVideoCallListener on the call button.
                if(isOfflineMatch){
                    videoCallButton.setVisibility(View.GONE);
                    matchContinueButton.setVisibility(View.VISIBLE);
                    matchContinueButton.setOnClickListener(new MatchSuccessCloseListener(this));
                }else{
                    videoCallButton.setVisibility(View.VISIBLE);
                    matchContinueButton.setVisibility(View.GONE);
                    videoCallButton.setOnClickListener(new MatchSuccessVideoCallListener(this));
                }
                // The say-hi button is wired in both modes.
                sayHiButton.setOnClickListener(new MatchMessagePushClickListener(this));
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() stops events from reaching a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     *
     * 该主播的聊天页面已打开时关闭本页面
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchV2ImEvent(MatchV2ChatActivityOpenEvent event) {
        // Only audience-side events whose user id equals this anchor's id close the page.
        if(!event.isAnchor() && event.getUserId().equals(matchInfo.getAnchorId())){
            finish();
        }
    }
}
