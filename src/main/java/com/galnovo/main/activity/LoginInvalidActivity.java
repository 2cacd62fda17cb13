/*
 * Shows a blocking notice when the login session is no longer valid: main posts events, displays
 * the tips text from the intent, and tears down the local session, call record cache and chat
 * login. The only way out is the confirm button, whose click relaunches LoginActivityV2 in a
 * cleared task and finishes this screen.
 */
package com.galnovo.main.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.event.AppSwitchToBackground;
import com.galnovo.common.event.LoginInvalidEvent;

import res.R;
import app.res5.UserSession;
import app.call.CallRecordCache;
import app.call.TimChatManager;

@Route(path = "/main/LoginInvalidActivity")
public class LoginInvalidActivity extends AbsActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_invalid;
    }

    /**
     * Ignoring Back forces the user through the confirm button and so back to login.
     */
    @Override
    public void onBackPressed() {
        // disallow onBackPressed
    }

    @Override
    public void onClick(View v) {
        LoginActivityV2.launch();
        finish();
    }

    @Override
    public void main() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppSwitchToBackground());

        TextView tvTips = (TextView) findViewById(R.id.content);
        // A missing tips extra gives null, which leaves the text view empty.
        String tips = getIntent().getStringExtra("tips");
        tvTips.setGravity(Gravity.CENTER_HORIZONTAL);
        tvTips.setText(tips);

        findViewById(R.id.btn_confirm).setOnClickListener(this);

        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInvalidEvent());
        UserSession.getInstance().clear();
        CallRecordCache.Holder.INSTANCE.onReceiveMyOffline();
        TimChatManager.getInstance().logout();
    }
}
