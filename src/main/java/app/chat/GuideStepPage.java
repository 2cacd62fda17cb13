/*
 * Base for every numbered signup guide page. It binds the step number, title and continue button,
 * and holds the answers map that subclasses fill as the user chooses. Pressing continue logs a
 * per-step analytics event. It then either moves the host activity's pager on or, from step 5
 * onward, shows a loading dialog and sends the activity's user info with the session uid and token
 * as one query string. Subclasses must supply getStepIndex and getTitleRes, which initView reads
 * right away.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.NewGuideActivity;

import app.base.BasePage;
import app.callback.NewGuideHttpCallback;
import app.res3.ViewIds;
import app.res5.UserSession;
import app.util2.StringResolver;
import app.util2.UrlUtils;

import java.util.Map;

/**
 * 新引导的基页
 */
public abstract class GuideStepPage extends BasePage {
    public TextView stepText;
    public TextView titleText;
    public Button nextButton;
    public GuideFlowListener flowListener;
    /**
     * Maps answer names to values. Subclasses write into it when a choice is made, and a later
     * write to the same key replaces the earlier one.
     */
    public Map<String, String> answers;

    public GuideStepPage(Context context, ViewGroup parent, GuideFlowListener flowListener, Map<String, String> answers) {
        super(context, parent);
        this.flowListener = flowListener;
        this.answers = answers;
    }

    @Override
    public void initView() {
        nextButton = (Button) findView(ViewIds.btn_continue);
        stepText = (TextView) findView(ViewIds.tv_step);
        titleText = (TextView) findView(ViewIds.tv_title_content);
        stepText.setText(String.valueOf(getStepIndex()));
        titleText.setText(StringResolver.resolve(getTitleRes()));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int stepIndex = getStepIndex();
                // Requires flowListener to be a NewGuideActivity.StepListener; any other
                // implementation fails this cast when continue is pressed.
                NewGuideActivity activity = ((NewGuideActivity.StepListener) flowListener).activity;
                // report which signup step was finished
                switch (stepIndex) {
                    case 1:
                        FirebaseAnalytics.getInstance(activity).logEvent("fire_signup_step1", null);
                        break;
                    case 2:
                        FirebaseAnalytics.getInstance(activity).logEvent("fire_signup_step2", null);
                        break;
                    case 3:
                        FirebaseAnalytics.getInstance(activity).logEvent("fire_signup_step3", null);
                        break;
                    case 4:
                        FirebaseAnalytics.getInstance(activity).logEvent("fire_signup_step4", null);
                        break;
                    case 5:
                        FirebaseAnalytics.getInstance(activity).logEvent("fire_signup_step5", null);
                        break;
                }
                if (stepIndex < 5) {
                    // The 1-based step number is used directly as the 0-based pager index, so step
                    // 2 calls setCurrentItem(2), the item after position 1.
                    activity.viewPager.setCurrentItem(stepIndex, true);
                } else {
                    // last step: submit all collected answers
                    if (activity.dialog == null) {
                        activity.dialog = DialogUitl.createLoadingDialog(activity.mContext);
                    }
                    activity.dialog.show();
                    StringBuilder builder = new StringBuilder();
                    // The submit reads activity.userInfo, the map every page was given. Every pair
                    // gets a leading "&", e.g. "&relationship_kind=3&uid=…&token=…".
                    for (Map.Entry<String, String> entry : activity.userInfo.entrySet()) {
                        builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                    }
                    // uid and token are read from the current session at the moment of the press
                    // and always end the query string.
                    String params = builder.append("&uid=").append(UserSession.getInstance().getUid())
                            .append("&token=").append(UserSession.getInstance().getToken())
                            .toString();
                    NewGuideHttpCallback callback = new NewGuideHttpCallback(activity);
                    HttpClient.getInstance().get(UrlUtils.build("User.SetUserRegExtra", params), "setUserRegExtra").execute(callback);
                }
            }
        });
    }

    public abstract int getTitleRes();

    public abstract int getStepIndex();

    public interface GuideFlowListener {
    }
}
