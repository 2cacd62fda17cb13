/*
 * Handles the chat price response for the publish screen. It parses the first info entry as JSON,
 * shows its tips text, and stores the parsed price list on the activity. When the list has
 * entries, the first entry's coin becomes the default price and the activity is set as the click
 * listener of the price view.
 */
package app.video2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatPriceBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.video.activity.VideoPublishActivity;

public class ChatPriceCallback extends HttpCallback {

    public final VideoPublishActivity activity;

    public ChatPriceCallback(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // Only code 0 with at least one info string is handled; other responses leave the activity
        // unchanged.
        if (code == 0 && info != null && info.length > 0) {
            JSONObject obj = JSON.parseObject(info[0]);
            if (activity.priceTipView != null) {
                activity.priceTipView.setText(obj.getString("tips"));
            }
            // chatPrices is replaced even when parsing yields null or an empty list; coin and the
            // click listener then keep their earlier values.
            activity.chatPrices = JSON.parseArray(obj.getString("list"), ChatPriceBean.class);
            if (activity.chatPrices != null && activity.chatPrices.size() > 0) {
                activity.coin = activity.chatPrices.get(0).getCoin();
                if (activity.coinView != null) {
                    activity.coinView.setText(activity.coin);
                }
                if (activity.priceClickView != null) {
                    // Price selection is wired up only after at least one price has arrived.
                    activity.priceClickView.setOnClickListener(activity);
                }
            }
        }
    }

}
