/*
 * Shows the anchor side of a new match with one audience member, and closes itself after ten
 * seconds. main() reads a MatchV2AnchorParam from the matchV2ParamAnc extra into audienceId,
 * audienceName and audienceAvatar. It then fills the name, age, banner and images, wires the
 * close, like and start-video buttons, and starts a MatchCountdownTimer that fills the progress
 * bar and finishes the page. audienceId is the shared key: pushMatchMessage and sendPairStatus
 * address their requests to it, and the EventBus subscriber closes the page when an anchor-side
 * chat page opens for that same id. onDestroy cancels the timer.
 */
package com.galnovo.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.MatchV2AnchorParam;
import com.galnovo.common.custom.EdithProgressBar;
import com.galnovo.common.event.MatchV2ChatActivityOpenEvent;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.PairHttpCallback;
import app.callback.MatchAnchorClickListener;
import app.callback.MatchAnchorHttpCallback;
import app.callback.MatchLoveClickListener;
import app.callback.MatchV2CloseListener;
import app.callback.BlurCallback;
import org.greenrobot.eventbus.EventBus;
import mainres.ViewIds;
import mainres.LayoutRes;
import app.res3.StringIds;
import app.res5.UserSession;
import image.glide.ImageLoader2;
import state.PageStateHelper;

@Route(path = "/main/MatchV2AnchorActivity")
public class MatchV2AnchorActivity extends AbsActivity {
    public ConstraintLayout rootLayout;
    public ImageView        backgroundImage;
    public TextView         bannerText;
    public ImageView        topImage;
    public TextView         nicknameText;
    public TextView         ageText;
    public ImageView        closeButton;
    public EdithProgressBar timeProgressBar;
    public MatchCountdownTimer  countdownTimer;
    public ImageView            likeButton;
    public ImageView            startVideoButton;
    public PageStateHelper      anchorController;

    public String  audienceId;
    public String  audienceName;
    public String  audienceAvatar;
    public boolean audienceFlag;
    public boolean isProcessing;

    /**
     * A countdown that drives a progress bar from 0 towards 100 and finishes the given activity at
     * the end; the loading page also uses it, with a different duration. Both targets are held
     * through weak references, so a pending timer does not keep the activity or the bar reachable,
     * and each callback checks for a cleared reference.
     */
    public static class MatchCountdownTimer extends CountDownTimer {

        public WeakReference<Activity>       activityRef;
        public WeakReference<EdithProgressBar> barRef;
        /**
         * The total length, kept so the remaining time can be turned into a percentage.
         */
        public long duration;

        public MatchCountdownTimer(long millisInFuture, long countDownInterval, Activity target, EdithProgressBar bar) {
            super(millisInFuture, countDownInterval);
            this.activityRef = new WeakReference<>(target);
            this.barRef = new WeakReference<>(bar);
            this.duration = millisInFuture;
        }

        @Override
        public void onFinish() {
            // Finishes the activity only if it still exists and is not already finishing; passing
            // zero for both animations makes it close without a transition.
            Activity target = activityRef.get();
            if (target != null && !target.isFinishing()) {
                target.finish();
                target.overridePendingTransition(0,0);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            EdithProgressBar bar = barRef.get();
            if (bar != null) {
                // The percentage elapsed, computed in long arithmetic with integer division: with
                // a duration of 10000 and 7500 remaining, the result is 100 - 750000/10000 = 25.
                int progress = (int) (100 - 100 * millisUntilFinished / duration);
                bar.setProgress(progress, false);
            }
        }
    }

    /**
     * 向当前观众发送消息推送
     */
    public static void pushMatchMessage(MatchV2AnchorActivity activity, int type) {
        // Sends a message push of the caller's type, from the current user's nickname and uid to
        // audienceId; audienceId is null if the intent carried no parameter. The reply goes to
        // MatchAnchorHttpCallback.
        CommonHttpUtil.messagePush(type, 1, UserSession.getInstance().getUserBean().getUserNiceName(), "",
                UserSession.getInstance().getUid(), activity.audienceId, new MatchAnchorHttpCallback(activity));
    }


    @Override
    public int getLayoutId() {
        return LayoutRes.activity_match_v2_anchor;
    }

    @Override
    public void main() {
        super.main();
        // Registering lets onMatchV2ImEvent receive MatchV2ChatActivityOpenEvent on the main
        // thread.
        EventBus.getDefault().register(this);
        rootLayout = findViewById(ViewIds.match_v2_anchor_activity_root_view);
        backgroundImage = findViewById(ViewIds.match_v2_anchor_activity_bg_imageView);
        bannerText = findViewById(ViewIds.match_v2_anchor_activity_top_banner_content);
        topImage = findViewById(ViewIds.match_v2_anchor_activity_top_image);
        nicknameText = findViewById(ViewIds.match_v2_anchor_activity_user_nickname);
        ageText = findViewById(ViewIds.match_v2_anchor_activity_user_age);
        closeButton = findViewById(ViewIds.match_v2_anchor_activity_close_button);
        timeProgressBar = findViewById(ViewIds.match_v2_anchor_activity_time_progressbar);
        likeButton = findViewById(ViewIds.match_v2_anchor_activity_like_button);
        startVideoButton = findViewById(ViewIds.match_v2_anchor_activity_start_video_button);
        closeButton.setOnClickListener(new MatchV2CloseListener(this));
        likeButton.setOnClickListener(new MatchLoveClickListener(this));
        startVideoButton.setOnClickListener(new MatchAnchorClickListener(this));

        // 1. 获得参数
        // 2. 根据参数更新 UI
        Intent intent = getIntent();
        // Without an intent or a parameter, the audience fields stay null and the views keep their
        // layout defaults, but the countdown below still starts, so the page still closes after
        // ten seconds.
        if (intent != null) {
            MatchV2AnchorParam param = intent.getParcelableExtra("matchV2ParamAnc");
            if (param != null) {
                audienceId = param.getAudienceId();
                audienceName = param.getAudienceName();
                audienceAvatar = param.getAudienceAvatar();
                // The age view is marked selected only when the gender value equals 2.
                ageText.setSelected(2 == param.getAudienceGender());
                ageText.setText(String.valueOf(param.getAudienceAge()));
                bannerText.setText(getString(StringIds.match_v2_match_loading_tips, audienceName));
                nicknameText.setText(audienceName);
                // The same avatar URL is loaded twice: once as a drawable handed to BlurCallback,
                // and once directly into topImage with the default placeholder.
                ImageLoader2.loadDrawable(this, audienceAvatar, new BlurCallback(this));
                ImageLoader2.loadWithDefaultPlaceholder(this, audienceAvatar, topImage);
            }
        }

        anchorController = new PageStateHelper(this, rootLayout);
        //   10秒后关闭页面
        countdownTimer = new MatchCountdownTimer(10 * 1000, 20, this, timeProgressBar);
        // 10000 ms with 20 ms ticks gives about 500 progress updates before onFinish closes the
        // page.
        countdownTimer.start();

    }


    /**
     * 请求接口 告知服务器 配对状态
     *
     * @param status 配对状态
     */
    public final void sendPairStatus(final int status) {
        // Posts the pair status for the current audience member. audienceId is copied before the
        // request is built, the current uid fills both uid and fromAccount, and the audience
        // member is the toAccount.
        final String to = audienceId;
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if(info != null){
                    int length = info.length;
                }


            }
        };

        // eas/pair/pair
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is printed and the request below is still sent with the
        // fields added before the failure.
        try {
            // 方法调用者的 uid
            jsonObject.put("uid", UserSession.getInstance().getUid());
            // 方法调用者的 token
            jsonObject.put("token", UserSession.getInstance().getToken());
            // 发起者 Id
            jsonObject.put("fromAccount", UserSession.getInstance().getUid());
            // 接受者 Id
            jsonObject.put("toAccount", to);
            // 配对状态压入
            jsonObject.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The anonymous callback is wrapped in PairHttpCallback before it is passed to execute.
        HttpClient.getInstance()
                .postJson("eas/pair/pair", jsonObject)
                .execute(new PairHttpCallback(callback));
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks and the onFinish call, so finish() is not triggered for a
        // destroyed page.
        countdownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 当前观众的聊天页面已由主播端打开时关闭本页面
     *
     * @param imMessage im message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchV2ImEvent(MatchV2ChatActivityOpenEvent imMessage) {
        // Only anchor-side events for this audience member close the page; when audienceId is
        // null, equals returns false and the page stays open.
        if (imMessage.isAnchor() && imMessage.getUserId().equals(audienceId)) {
            finish();
        }
    }

}
