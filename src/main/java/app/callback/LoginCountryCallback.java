/*
 * Stores the country list for phone login and then triggers automatic country selection.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.LoginWithPhoneActivity;
import com.galnovo.main.bean.CountryBean;

import java.util.Arrays;

public class LoginCountryCallback extends HttpCallback {

    public final LoginWithPhoneActivity activity;

    public LoginCountryCallback(LoginWithPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // Only code 0 on a live activity is handled, and every other response is ignored silently.
        // isLoginPending is set before autoSelectCountry runs, so that method sees it as true.
        if (code == 0 && !this.activity.isFinishing()) {
            this.activity.countries = JSON.parseArray(Arrays.toString(info), CountryBean.class);
            this.activity.isLoginPending = true;
            this.activity.autoSelectCountry();
        }
    }
}
