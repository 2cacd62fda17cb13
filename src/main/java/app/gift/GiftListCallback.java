/*
 * Fills a GiftDialog from the gift-list response. When the request ends it hides the loading view;
 * on success it builds the pager adapter, one radio indicator per page and the coin balance.
 */
package app.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatGiftBean;
import com.galnovo.common.http.HttpCallback;

import app.chat3.GiftPagerAdapter;
import app.res.ImLayouts;

import java.util.List;

public class GiftListCallback extends HttpCallback {

    public final GiftDialog dialog;

    public GiftListCallback(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        if (dialog.loadingView != null) {
            dialog.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            // Skips responses that arrive after the dialog was detached or destroyed; onDestroy
            // nulls mContext.
            if (info != null && info.length > 0 && dialog.isAdded() && dialog.mContext != null) {
                // info[0] is a JSON object whose list field holds the gifts and whose coin field
                // holds the balance.
                JSONObject obj = JSON.parseObject(info[0]);
                List<ChatGiftBean> list = JSON.parseArray(obj.getString("list"), ChatGiftBean
                        .class);
                dialog.giftAdapter = new GiftPagerAdapter(dialog.mContext, list);
                dialog.giftAdapter.pageListener = dialog;
                dialog.viewPager.setAdapter(dialog.giftAdapter);
                LayoutInflater inflater = LayoutInflater.from(dialog.mContext);
                for (int i = 0, count = dialog.giftAdapter.getCount(); i < count; i++) {
                    RadioButton radio =
                            (RadioButton) inflater.inflate(ImLayouts.view_chat_indicator,
                                    dialog.radioGroup, false);
                    // Indicator ids start at 10000, so three pages get 10000, 10001 and 10002; the
                    // first one is checked to match page 0.
                    radio.setId(i + 10000);
                    if (i == 0) {
                        radio.setChecked(true);
                    }
                    dialog.radioGroup.addView(radio);
                }

                dialog.coinView.setText(obj.getString("coin"));
            }
        }
    }
}
