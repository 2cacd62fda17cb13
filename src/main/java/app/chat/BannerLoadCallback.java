/*
 * Handles the reply to a banner request for a StoryTabFragment. It reads bannerStatus and the
 * banner list from the JSON reply and either sets up and starts the fragment's banner or stops and
 * hides it. A failed request also stops and hides it.
 */
package app.chat;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.MainActivity;
import com.galnovo.main.bean.BannerBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import app.callback.CallbackDispatcher;
import app.feed.ui.BannerImageAdapter;

import java.util.List;

public class BannerLoadCallback extends NoArrayDataHttpCallback {
    public final StoryTabFragment host;

    @Override
    public void onError() {
        super.onError();
        //在加载失败的时候  也停止轮播并隐藏  和下面一样
        host.banner.stop();
        host.banner.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int code, String msg, String info) {
        // A non-zero code leaves the banner as it was.
        if (code == 0) {
            //解析JSON数据啊
            JSONObject obj = JSON.parseObject(info);
            int status = obj.getIntValue("bannerStatus");
            if (status == 1) {//显示
                List<BannerBean> banners = JSON.parseArray(obj.getString("banner"), BannerBean.class);
                // With status 1 but an empty or missing list nothing changes, so the banner keeps
                // its prior state.
                if (banners != null && banners.size() > 0) {
                    BannerImageAdapter adapter = new BannerImageAdapter(host.context, banners);
                    Banner banner = host.banner;
                    banner.setIndicator(new RectangleIndicator(host.context));
                    banner.setAdapter(adapter);
                    // Clicks go to CallbackDispatcher with the same list, so a position maps to
                    // the bean the adapter shows there.
                    banner.setOnBannerListener(new CallbackDispatcher(host, banners));
                    // host.context must be a MainActivity; registering it ties the banner to that
                    // activity's lifecycle.
                    banner.addBannerLifecycleObserver((MainActivity) host.context);

                    host.banner.setVisibility(View.VISIBLE);
                    host.banner.start();
                }
            } else {//不为1时隐藏banner不显示
                host.banner.stop();
                host.banner.setVisibility(View.GONE);
            }
        }
    }

    public BannerLoadCallback(StoryTabFragment host) {
        this.host = host;
    }
}
