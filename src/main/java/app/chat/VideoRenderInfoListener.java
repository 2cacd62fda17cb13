/*
 * Combines two player callbacks for one feed. Info events report a playback event when a loop
 * restarts, and any reporting failure is caught and printed. When rendering starts, the thumbnail
 * is hidden. Then, once per isReady cycle, a feed of type 1 whose current tab is not "1" may
 * schedule the VIP layout to expand two seconds later.
 */
package app.chat;

import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.bean.VipInfoBean;

import app.event2.PlaybackEvent;
import app.report.EventTracker;

public final class VideoRenderInfoListener implements IPlayer.OnRenderingStartListener, IPlayer.OnInfoListener {
    public final DynamicFeed feed;

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.LoopingStart){
            //当前视频循环播放开始
            try {
                EventTracker.report(new PlaybackEvent("01010020000",
                        String.valueOf(System.currentTimeMillis() - feed.timestamp),
                        feed.currentUid(),
                        feed.currentHref(),
                        2));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (infoBean.getCode() != InfoCode.CacheSuccess && infoBean.getCode() == InfoCode.CacheError) {
            infoBean.getExtraMsg();
        }
    }

    @Override
    public void onRenderingStart() {
        if (feed.thumbView!=null)feed.thumbView.setVisibility(View.GONE);
        // isReady is cleared at once, so the expand logic runs only for the first render after it
        // was set.
        if (feed.isReady){
            feed.isReady = false;
            if (feed.feedType ==1){
                if (!"1".equals(feed.currentTab)){
                    //未开通VIP
                    if (feed.videoCallLayout != null){
                        Object tag = feed.videoCallLayout.getTag();
                        if (tag != null){
                            // The tag must be a DynamicBean; a tag of another type throws here.
                            DynamicBean dynamicBean = (DynamicBean) tag;
                            VipInfoBean vipinfo = dynamicBean.getVipinfo();
                            if (vipinfo != null && 1 == vipinfo.getIs_show()){
                                //展开
                                LinearLayout vipLayout1 = feed.vipLayout;
                                // Any pending expand task is cancelled first, so at most one is
                                // queued on the handler at a time.
                                if (feed.expandTask != null){
                                    feed.handler.removeCallbacks(feed.expandTask);
                                    feed.expandTask = null;
                                }
                                // ExpandTask is an inner class of the feed, so it is created
                                // through the feed instance.
                                feed.expandTask = feed.new ExpandTask(vipLayout1);
                                //延迟两秒
                                feed.handler.postDelayed(feed.expandTask, 2000L);
                            }
                        }
                    }
                }
            }
        }
    }

    public VideoRenderInfoListener(DynamicFeed feed, int type) {
        this.feed = feed;
    }
}
