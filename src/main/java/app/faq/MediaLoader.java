/*
 * load stores the callback, runs queryVideos on a new thread named MediaLoader, and posts the
 * resulting list to a main-looper Handler. The posted task checks released and the callback
 * current at delivery time, so calling release() before delivery drops the result.
 */
package app.faq;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.galnovo.common.CommonAppContext;
import com.galnovo.video.bean.VideoChooseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.base.ResultCallback;

/**
 * Lists the device's local videos (newest first) off the main thread and hands the
 * List<VideoChooseBean> to the callback on the main thread. After release() no result is
 * delivered.
 */
public class MediaLoader {

    public ResultCallback callback;
    /**
     * Volatile because release() may run on a different thread from the posted task that reads it.
     */
    public volatile boolean released;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void load(ResultCallback callback) {
        this.callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<VideoChooseBean> list = queryVideos();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field rather than load's argument, so when two loads overlap,
                        // both lists go to the latest callback.
                        ResultCallback cb = MediaLoader.this.callback;
                        if (!released && cb != null) {
                            cb.onResult(list);
                        }
                    }
                });
            }
        }, "MediaLoader").start();
    }

    /** Same as load (the name some callers use). */
    public void setResultCallback(ResultCallback callback) {
        load(callback);
    }

    public void release() {
        released = true;
        callback = null;
    }

    public List<VideoChooseBean> queryVideos() {
        List<VideoChooseBean> list = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
        // Try-with-resources closes the cursor, and a null cursor yields an empty list.
        try (Cursor cursor = CommonAppContext.instance.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows with no path, or whose file no longer exists, are skipped.
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    long duration = cursor.getLong(2);
                    VideoChooseBean bean = new VideoChooseBean();
                    bean.setVideoPath(path);
                    // The cover is drawn from the video file itself.
                    bean.setCoverPath(path);
                    bean.setVideoName(cursor.getString(1));
                    bean.setDuration(duration);
                    // Durations are milliseconds truncated to whole seconds, so 125500 ms gives
                    // 125 s and "02:05". Minutes are not capped, so 3725 s gives "62:05".
                    long seconds = duration / 1000;
                    bean.setDurationString(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                    bean.setAddTime(cursor.getLong(3));
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
