/*
 * Turns the country list response into adapter rows, with suggested countries first. The string
 * array is joined by Arrays.toString into one JSON array text, parsed into CountryBean objects and
 * sorted by their natural order.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.CountryActivity;
import com.galnovo.main.bean.CountryBean;

import app.util2.ToastUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CountryListCallback extends HttpCallback {

    public final CountryActivity activity;

    public CountryListCallback(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0 && info != null && info.length > 0 && !this.activity.isFinishing()) {
            List<CountryBean> list = JSON.parseArray(Arrays.toString(info), CountryBean.class);
            if (null != list && list.size() > 0) {
                Collections.sort(list);
                // The returned list becomes the head of the adapter data: each of its entries is
                // flagged as suggested, then the whole sorted list is appended after them.
                List<CountryBean> suggests = this.activity.excludeSuggested(list);
                for (CountryBean suggest : suggests) {
                    suggest.setSuggest(true);
                }
                suggests.addAll(list);
                this.activity.countryAdapter.setList(suggests);
            }
        } else {
            // Any failed condition shows the server message, including code 0 with an empty array
            // or a finishing activity.
            ToastUtil.show(msg);
        }
    }
}
