/*
 * Turns a successful price-tip response into a PriceTipAdapter on the host's priceListView. When
 * ret is non-zero or the list is null or empty, nothing changes.
 */
package app.dialog;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.bean.ChatPriceTipBean;
import com.galnovo.common.http.HttpCallback;

import java.util.Arrays;
import java.util.List;

import adapter.PriceTipAdapter;

public class ChatPriceCallback extends HttpCallback {

    public final ListHost host;

    public ChatPriceCallback(ListHost host) {
        this.host = host;
    }

    @Override
    public void onSuccess(int ret, String msg, String[] info) {
        if (ret == 0) {
            // Arrays.toString joins the JSON strings as "[a, b]", which parses as a JSON array.
            List<ChatPriceTipBean> priceList = JSON.parseArray(Arrays.toString(info),ChatPriceTipBean.class);
            if (host.priceListView != null && priceList != null && priceList.size() > 0) {
                PriceTipAdapter priceTipAdapter = new PriceTipAdapter(host.mContext,priceList);
                host.priceListView.setAdapter(priceTipAdapter);
            }
        }
    }
}
