/*
 * Asks for the SMS code sent to a phone number passed in the intent, and runs a per-second
 * countdown that keeps the resend button disabled until it reaches zero. Clicks on the resend and
 * next buttons go to LoginVerifyClickListener instances given this activity and index 0 or 1, and
 * the next button is enabled only while the code field is non-empty. The countdown state, seconds
 * left and whether it has finished, comes in through the intent and goes out as a CountdownEvent
 * on Back. The activity finishes on an AuthGuideEvent, or after launching MainActivity on a
 * NewGuideFinishedEvent.
 */
package com.galnovo.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.event.AuthGuideEvent;
import com.galnovo.common.event.CountdownEvent;
import com.galnovo.common.event.NewGuideFinishedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import app.util2.StringResolver;

import app.callback.MultiPurposeCallback;
import app.callback.LoginVerifyClickListener;

import res.R;

import app.event2.ActivityEvent;
import app.report.EventTracker;
import app.dynamic.TextViewUtil;
import app.api.ServerApi;
import app.beauty3.CallbackDispatcher;

public class LoginVerifyPhoneActivity extends AbsActivity {

    public TextView tipView;
    public TextView getCodeButton;
    public Button nextButton;
    public EditText codeInput;
    public String phoneNumber;
    /**
     * Seconds left before a new code can be requested; 60 is both the starting value and the value
     * restored when a countdown ends.
     */
    public int countdownSeconds = 60;
    public String countryCode = "";
    /**
     * True once a countdown has run out, which lets the resend button start enabled.
     */
    public boolean isReset = false;
    public String pendingCode;
    public boolean guideFlag;
    /**
     * Created in main with the no-argument Handler constructor, so it uses the main thread's
     * looper; onDestroy clears its messages and nulls it.
     */
    public Handler countdownHandler;
    public String phonePrefix = "+91";
    public Dialog loadingDialog;
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    public int videoType;
    public String pushToken;

    @Override
    public void main() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        String getAgainText = StringResolver.resolve(R.string.verify_phone_get_again);

        Intent intent = getIntent();
        // These extras replace the field initializers; a caller that omits countdown gets 60 and
        // one that omits isReseted gets false.
        phoneNumber = intent.getStringExtra("phone_num");
        countryCode = intent.getStringExtra("countryCode");
        phonePrefix = intent.getStringExtra("mPhonePrefix");
        countdownSeconds = intent.getIntExtra("countdown", 60);
        isReset = intent.getBooleanExtra("isReseted", false);
        videoType = intent.getIntExtra("isVideo", 0);

        // videoType 1 or 2 selects the host title; any other value, including the default 0,
        // selects the verify title.
        setTitle((videoType == 1 || videoType == 2)
                ? getResources().getString(R.string.host_title)
                : getResources().getString(R.string.verify_phone_title));

        getCodeButton = (TextView) findViewById(R.id.tv_get_code);
        getCodeButton.setOnClickListener(new LoginVerifyClickListener(this, 0));

        tipView = (TextView) findViewById(R.id.tv_tip);
        // The phone line starts with a newline; for example prefix "+91" and number "12345" give
        // "\n+91 12345" inside the tip text.
        String str = new StringBuilder("\n").append(phonePrefix).append(" ").append(phoneNumber).toString();
        tipView.setText(getString(R.string.enter_sms_phone_tip, str));

        codeInput = (EditText) findViewById(R.id.et_verify_code);
        codeInput.requestFocus();
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = s.toString();
                // Re-evaluated after every edit, so clearing the field disables the next button
                // again.
                nextButton.setEnabled(!TextUtils.isEmpty(contents));
            }
        });

        // Each message decrements once: from 60 the button shows the get-again text with "(59"
        // handed to TextViewUtil and reschedules itself 1000 ms later; when the count reaches 0 it
        // restores the plain text, resets to 60, re-enables the button and sets isReset.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    getCodeButton.setEnabled(false);
                    TextViewUtil.appendAndSet(new StringBuilder().append(getAgainText).append("("), countdownSeconds, "", getCodeButton);
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    getCodeButton.setText(getAgainText);
                    countdownSeconds = 60;
                    getCodeButton.setEnabled(true);
                    isReset = true;
                }
            }
        };

        // At 60 with isReset true a previous countdown has finished, so resend is allowed at once;
        // at 60 with isReset false a fresh countdown starts; any other value, for example 42,
        // resumes ticking from 41.
        if (countdownSeconds == 60) {
            if (isReset) {
                getCodeButton.setEnabled(true);
            } else {
                if (getCodeButton != null)
                    getCodeButton.setEnabled(false);
                if (countdownHandler != null)
                    countdownHandler.sendEmptyMessage(0);
            }
        } else {
            countdownHandler.sendEmptyMessage(0);
        }

        /*Fetch remote config*/
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder settingsBuilder = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L); //缓存60分钟
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = remoteConfig;
        config.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Values are cached for 3600 seconds with XML defaults, and the completion listener is
        // scoped to this activity.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, (com.google.android.gms.tasks.OnCompleteListener) MultiPurposeCallback.loginCallback);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new CallbackDispatcher(this));

        // Login
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new LoginVerifyClickListener(this, 1));
    }

    /**
     * Takes the activity as a parameter; does nothing when no dialog has been assigned.
     */
    public static void dismissLoadingDialog(LoginVerifyPhoneActivity thizz) {
        if (thizz.loadingDialog != null) {
            thizz.loadingDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_verify_phone_v2;
    }

    @Override
    public boolean isStatusBarWhite() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthGuideEvent(AuthGuideEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The remaining seconds and isReset are posted before the activity closes, so a subscriber
        // receives the countdown state.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CountdownEvent(countdownSeconds, isReset));
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // Removing all messages stops the countdown from updating views after the activity is
            // destroyed.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        // Cancel pending requests
        ServerApi.cancelRequest("getLoginCode");
        ServerApi.cancelRequest("setLoginInfo");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewGuideEvent(NewGuideFinishedEvent event) {
        ActivityEvent iUBAEvent = new ActivityEvent("", 23);
        EventTracker.recordEvent(iUBAEvent);

        // guideFlag is passed to MainActivity, then this screen finishes.
        MainActivity.launchMainActivity(mContext, guideFlag);
        finish();
    }
}
