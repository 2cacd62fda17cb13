/*
 * Turns the videos returned by a video chooser into MediaBean entries in a list shared with
 * ChooseMediaResultCallback. It then starts an image scan whose callback receives that same list,
 * so the chosen videos are already in it when scan results arrive.
 */
package app.callback;

import app.base.ResultCallback;
import app.call.ImageScanner;

import com.galnovo.main.activity.ChooseMediaActivity;
import com.galnovo.main.bean.MediaBean;
import com.galnovo.video.bean.VideoChooseBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MediaChooseCallback extends ResultCallback
{
    public final ArrayList<MediaBean> mediaList;
    public final ChooseMediaActivity activity;

    @Override
    public void onResult(Object data)
    {
        List videoChooseBeans = (List) data;
        // A null or empty result adds nothing, but the scan below still runs.
        if ((videoChooseBeans != null) && (!videoChooseBeans.isEmpty()))
        {
            // Items are added in reverse order: a result of A, B, C appends C, B, A after whatever
            // the list already holds.
            Iterator iterator = CollectionsKt.reversed(videoChooseBeans).iterator();
            while (iterator.hasNext())
            {
                VideoChooseBean bean = (VideoChooseBean) iterator.next();
                MediaBean mediaBean = new MediaBean();
                // Each entry gets media type 1 and copies path, name, cover, duration, its text
                // form and add time from the chosen video.
                mediaBean.setMediaType(1);
                mediaBean.setVideoPath(bean.getVideoPath());
                mediaBean.setVideoName(bean.getVideoName());
                mediaBean.setCoverPath(bean.getCoverPath());
                mediaBean.setDuration(bean.getDuration());
                mediaBean.setDurationString(bean.getDurationString());
                mediaBean.setAddTime(bean.getAddTime());
                this.mediaList.add(mediaBean);
            }
        }
        // A fresh ImageScanner replaces any presenter the activity held before each scan.
        this.activity.mediaPresenter = new ImageScanner();
        if (this.activity.mediaPresenter != null)
        {
            this.activity.mediaPresenter.scan((ResultCallback) new ChooseMediaResultCallback(this.mediaList, this.activity));
        }
    }

    public MediaChooseCallback(ArrayList<MediaBean> mediaList, ChooseMediaActivity activity)
    {
        this.mediaList = mediaList;
        this.activity = activity;
    }
}
