package com.galnovo.dynamic.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.event.DynamicLikeEvent;
import com.galnovo.main.activity.PhotoPagersActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.base.ResultCallback;
import app.res5.UserSession;
import app.util2.ToastUtil;

/**
 * Base of the screens that list moments (the main screen's moments tab, my moments): likes
 * (Dynamic.addLike), voice moments played one at a time, and the image preview.
 */
public abstract class AbsDynamicActivity extends AbsDynamicCommentActivity {
    public MediaPlayer voicePlayer;
    /** Told once the preview opened by previewImages is closed. */
    public ResultCallback previewCallback;

    /** Likes the moment, or takes the like back; the new state is posted as a DynamicLikeEvent. */
    public void onLikeClick(final DynamicBean bean) {
        if (bean == null) {
            return;
        }
        HttpClient.getInstance().get("Dynamic.addLike", "Dynamic.addLike")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("dynamicid", bean.getId())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code != 0 || info == null || info.length == 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        JSONObject obj = JSON.parseObject(info[0]);
                        int isLike = obj.getIntValue("islike");
                        String likes = obj.getString("nums");
                        bean.setIslike(isLike);
                        bean.setLikes(likes);
                        EventBus.getDefault().post(new DynamicLikeEvent(bean.getId(), isLike, likes));
                    }
                });
    }

    /** The comment list of the open sheet was reloaded. */
    public void onCommentsRefreshed() {
    }

    /** Opens the images full screen at index; callback gets true once the preview is closed. */
    public void previewImages(ArrayList<String> images, int index, ResultCallback callback) {
        if (images == null || images.isEmpty()) {
            return;
        }
        previewCallback = callback;
        Intent intent = new Intent(this, PhotoPagersActivity.class);
        intent.putStringArrayListExtra("BUNDLE_PHOTO_URLS", images);
        intent.putExtra("BUNDLE_CURRENT_POSITION", index);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ResultCallback callback = previewCallback;
        if (callback != null) {
            previewCallback = null;
            callback.onResult(Boolean.TRUE);
        }
    }

    /** Plays a voice moment from its link; the one playing before is stopped. */
    public void playVoice(String url) {
        stopVoice();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            voicePlayer = new MediaPlayer();
            voicePlayer.setDataSource(url);
            voicePlayer.setOnPreparedListener(MediaPlayer::start);
            voicePlayer.setOnCompletionListener(mp -> onVoicePlayStopped());
            voicePlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stopVoice();
        }
    }

    public void stopVoice() {
        if (voicePlayer != null) {
            try {
                voicePlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            voicePlayer.release();
            voicePlayer = null;
        }
    }

    /** The voice that was playing ended or was stopped from the list. */
    public void onVoicePlayStopped() {
        stopVoice();
    }

    @Override
    protected void onDestroy() {
        stopVoice();
        super.onDestroy();
    }
}
