/*
 * Handles two buttons on the phone login screen, chosen by type. Type 0 checks the entered number
 * and requests a login code, and any other type opens CountryActivity with the country list. Both
 * paths first pass the shared click throttle and return silently when it refuses. A code request
 * disables the next button and shows a loading dialog, and SmsCodeCallback undoes both when the
 * request finishes.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.api.ServerApi;
import com.galnovo.common.CommonAppContext;
import com.galnovo.main.activity.CountryActivity;
import com.galnovo.main.activity.LoginWithPhoneActivity;
import app.event2.CallEvent;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import app.report.EventTracker;
import app.res3.StringIds;
import app.res5.LayoutIds;
import app.res5.R_style;
import app.util2.CommonUtils;
import app.util2.ToastUtil;

import java.io.Serializable;

public final  class LoginPhoneClickListener implements View.OnClickListener {
  public final int type;
  public final LoginWithPhoneActivity activity;
  
  public LoginPhoneClickListener(LoginWithPhoneActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    switch (this.type) {
      case 0: {
        LoginWithPhoneActivity activity = this.activity;
        if (CommonUtils.isClickAllowed() != true) return;
        boolean bool;
        try {
          Context context = CommonAppContext.instance;
          // A missing app context throws IllegalArgumentException, which the NumberParseException
          // handler below does not catch.
          if (context == null) {
            throw new IllegalArgumentException("context could not be null.");
          }
          PhoneNumberUtil phoneChecker = PhoneNumberUtil.getInstance();
          // The check uses the phone metadata bundled with libphonenumber, so it runs without a network call.
          bool = phoneChecker.isValidNumber(phoneChecker.parse(activity.phoneNum, activity.countryCode));
        } catch (NumberParseException e) {
          e.printStackTrace();
          // a number that cannot be parsed locally is still sent on
          bool = true;
        }
        if (bool) {
          // The tracker records the number, the country code and the validity verdict, so accepted
          // and rejected attempts are both logged.
          EventTracker.recordEvent(new CallEvent("01010080101", activity.phoneNum, activity.countryCode, true));
          // The dialog is built once and reused on later taps. It cannot be cancelled, so it stays
          // up until SmsCodeCallback dismisses it.
          if (activity.loadingDialog == null) {
            activity.loadingDialog = new Dialog(activity, R_style.dialog);
            activity.loadingDialog.setContentView(LayoutIds.dialog_loading);
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.setCanceledOnTouchOutside(false);
          } 
          activity.loadingDialog.show();
          // Disabling the button blocks a second request while this one is pending.
          activity.nextButton.setEnabled(false);
          ServerApi.getLoginCode(activity.phoneNum, activity.countryCode, new SmsCodeCallback(activity));
        } else {
          EventTracker.recordEvent(new CallEvent("01010080101", activity.phoneNum, activity.countryCode, false));
          ToastUtil.show(activity.getString(StringIds.invalid_phone_number));
        }
        return;
      }
      default: {
        LoginWithPhoneActivity activity = this.activity;
        if (CommonUtils.isClickAllowed() != true) return;
        Intent intent = new Intent(activity, CountryActivity.class);
        intent.putExtra("countryList", (Serializable)activity.countries);
        intent.putExtra("fromService", activity.isLoginPending);
        // The picker's reply comes back through the activity's onActivityResult with request code
        // 273, carrying the "country" extra set by CountryPickCallback.
        activity.startActivityForResult(intent, 273);
        return;
      }
    } 
  }
}
