/*
 * An audience-side waiting screen shown after a match; it holds the matched anchor's profile until
 * the anchor answers or 15 seconds pass. main() reads a MatchV2InfoBean from the
 * matchV2ParamAudMatchSuccessInfo extra, fills the avatar, name, intro, age, flag and labels, and
 * starts the shared MatchCountdownTimer on the progress bar. Through EventBus, an IM event with
 * action 21 from this anchor opens MatchV2SuccessActivity with the same bean and closes this page.
 * An audience-side chat-open event for this anchor also closes it. matchInfo is the state both
 * subscribers compare against.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.EdithProgressBar;
import com.galnovo.common.event.MatchV2ChatActivityOpenEvent;
import com.galnovo.common.views.FlowLayout;
import com.galnovo.im.event.MatchV2ImEvent;
import com.galnovo.main.bean.MatchCountryBean;
import com.galnovo.main.bean.MatchV2InfoBean;

import java.util.List;

import com.galnovo.common.bean.ImpressBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.MatchLoadingBlurListener;
import org.greenrobot.eventbus.EventBus;
import mainres.ViewIds;
import mainres.LayoutRes;
import image.glide.ImageLoader2;

public class MatchV2LoadingActivity extends AbsActivity {

    public ImageView loadingBg;
    public ImageView avatarImage;
    public EdithProgressBar loadingProgressBar;
    public TextView     nicknameText;
    public TextView     introText;
    public TextView     ageText;
    public ImageView    countryFlag;
    public FlowLayout   labelsLayout;
    /**
     * The matched anchor's data; both event handlers compare sender and user ids against its
     * anchor id.
     */
    public MatchV2InfoBean       matchInfo;
    public MatchV2AnchorActivity.MatchCountdownTimer countdownTimer;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_match_v2_loading;
    }

    @Override
    public void main() {
        super.main();
        EventBus.getDefault().register(this);
        loadingBg = findViewById(ViewIds.match_loading_activity_loading_bg_image);
        avatarImage = findViewById(ViewIds.match_loading_activity_loading_avatar);
        loadingProgressBar = findViewById(ViewIds.match_loading_activity_loading_progressbar);
        nicknameText = findViewById(ViewIds.match_loading_activity_user_nickname);
        ageText = findViewById(ViewIds.match_loading_activity_user_age);
        introText = findViewById(ViewIds.match_loading_activity_user_introduce);
        countryFlag = findViewById(ViewIds.match_loading_activity_user_country);
        labelsLayout = findViewById(ViewIds.match_loading_activity_fl);
        // 获得数据
        Intent intent = getIntent();
        // A missing intent or bean finishes the page with no animation, but main() keeps running,
        // so the countdown below is still created and onDestroy has a timer to cancel.
        if (intent != null) {
            matchInfo = intent.getParcelableExtra("matchV2ParamAudMatchSuccessInfo");
            if(matchInfo != null) {
                ImageLoader2.loadWithDefaultPlaceholder(this, matchInfo.getAvatar(), avatarImage);
                nicknameText.setText(matchInfo.getName());
                // A null or empty intro is shown as an empty string.
                introText.setText(TextUtils.isEmpty(matchInfo.getIntr()) ? "" : matchInfo.getIntr());
                ageText.setSelected(2 == matchInfo.getGender());
                ageText.setText(String.valueOf(matchInfo.getAge()));
                // The resource image is passed as a drawable to MatchLoadingBlurListener,
                // separately from the avatar loaded above.
                ImageLoader2.loadDrawable(this, matchInfo.getResource(), new MatchLoadingBlurListener(this));
                MatchCountryBean matchCountryBean = matchInfo.getCountryInfo();
                // TextUtils.isEmpty covers both null and empty URLs, and either one hides the
                // flag.
                if (TextUtils.isEmpty(matchCountryBean.getNationalFlagUrl())) {
                    countryFlag.setVisibility(View.GONE);
                } else {
                    countryFlag.setVisibility(View.VISIBLE);
                    ImageLoader2.loadUrl(this, matchCountryBean.getNationalFlagUrl(), countryFlag);
                }
                // label view
                List<ImpressBean> labels = matchInfo.getLabels();
                List<ImpressBean> interestLabels = matchInfo.getInterestLabels();
                // Old label views are removed first so repeated fills don't stack up. The section
                // is hidden only when both lists are empty; otherwise plain labels are added
                // before interest labels.
                labelsLayout.removeAllViews();
                if (labels.size() <= 0 && interestLabels.size() <= 0) {
                    labelsLayout.setVisibility(View.GONE);
                } else {
                    labelsLayout.setVisibility(View.VISIBLE);
                    labelsLayout.addImpresses(labels);
                    labelsLayout.addImpresses(interestLabels);
                }
            }else{
                finish();
                overridePendingTransition(0,0);
            }

        }else{
            finish();
            overridePendingTransition(0,0);
        }

        // 15000 ms with 20 ms ticks; with 9000 ms left, the bar shows 100 - 100*9000/15000 = 40.
        // When the time runs out, the timer finishes this page.
        countdownTimer = new MatchV2AnchorActivity.MatchCountdownTimer(15 * 1000, 20, this, loadingProgressBar);
        countdownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Stops the ticks and the timer's finish call once the page is destroyed.
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchV2AnchorAnswerEvent(MatchV2ImEvent event) {
        int action = event.getAction();
        // Only action 21 is handled; all other actions are ignored.
        if(action == 21){
            if(!this.isFinishing()){
                // The sender must be the anchor from matchInfo and the page must not already be
                // finishing; since finish() follows, this handler starts at most one success page.
                if(matchInfo.getAnchorId().equals(event.getSenderId())){
                    //  跳转配对成功页面，关闭loading页面
                    Intent intent = new Intent(mContext, MatchV2SuccessActivity.class);
                    // The same bean is forwarded under the key that MatchV2SuccessActivity reads.
                    // No offline flag is added, so that page uses its default.
                    intent.putExtra("matchV2ParamAudMatchSuccessInfo", matchInfo);
                    mContext.startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     *
     * 该主播的聊天页面已打开时关闭本页面
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchV2ChatActivityOpenEvent(MatchV2ChatActivityOpenEvent event) {
        // Only audience-side events for this anchor close the page.
        if(!event.isAnchor() && event.getUserId().equals(matchInfo.getAnchorId())){
            if(!this.isFinishing()){
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }
}
