/*
 * Handles the price-list response for MyPhotoPubActivity. It parses the first info entry as JSON,
 * shows its "tips" text, and keeps the "list" array as ChatPriceBean objects. The first price
 * becomes the default coin amount and is shown with the currency, and only then is the pay button
 * wired to the activity.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatPriceBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MyPhotoPubActivity;

import app.util2.StringUtils;

public class PriceListCallback3 extends HttpCallback {
    public final MyPhotoPubActivity activity;

    public PriceListCallback3(MyPhotoPubActivity myPhotoPubActivity) {
        this.activity = myPhotoPubActivity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // Any non-zero code, null array or empty array is ignored, and the earlier state stays
        // unchanged.
        if (code == 0 && info != null && info.length > 0) {
            // Only the first info entry is read; other entries are ignored.
            JSONObject parseObject = JSON.parseObject(info[0]);
            if (this.activity.tipsText != null) {
                this.activity.tipsText.setText(parseObject.getString("tips"));
            }
            // priceList is replaced even when the new list is null or empty, and coin then keeps
            // its previous value.
            this.activity.priceList = JSON.parseArray(parseObject.getString("list"), ChatPriceBean.class);
            if (this.activity.priceList != null && this.activity.priceList.size() > 0) {
                // The first entry in the list becomes the default price.
                this.activity.coin = ((ChatPriceBean) this.activity.priceList.get(0)).getCoin();
                if (this.activity.priceText != null) {
                    this.activity.priceText.setText(StringUtils.concat(this.activity.coin, this.activity.currency));
                }
                if (this.activity.payButton != null) {
                    // The activity handles pay-button clicks only after at least one price has
                    // loaded.
                    this.activity.payButton.setOnClickListener(this.activity);
                }
            }
        }
    }
}
