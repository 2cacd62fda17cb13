/*
 * load runs queryImages on a new thread and posts the list as msg.obj to a ScanHandler tied to the
 * main looper, whose handleMessage passes it to callback. The released flag is checked twice:
 * before the message is sent and again when it is handled, so setting it in between still drops
 * the result. Each load overwrites callback, so two overlapping scans both report to the latest
 * one.
 */
package app.call;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.galnovo.common.CommonAppContext;
import com.galnovo.im.bean.ChatChooseImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.ResultCallback;

/**
 * Lists the device's images (MediaStore, newest first, files that exist) on a worker thread and
 * hands the List of ChatChooseImageBean to the callback on the main thread. After released is set
 * (the screen is gone) a late result is dropped.
 */
public class ImageScanner {

    public ResultCallback callback;
    public ScanHandler handler;
    /**
     * volatile so that the worker thread's check in load sees a value set on the main thread.
     */
    public volatile boolean released;

    public static class ScanHandler extends Handler {
        public ImageScanner scanner;

        public ScanHandler(ImageScanner scanner) {
            // Bound to the main looper, so onResult runs on the UI thread whichever thread called
            // load.
            super(Looper.getMainLooper());
            this.scanner = scanner;
        }

        @Override
        public void handleMessage(Message msg) {
            ImageScanner s = scanner;
            if (s != null && !s.released && s.callback != null) {
                s.callback.onResult(msg.obj);
            }
        }
    }

    public void load(ResultCallback callback) {
        this.callback = callback;
        // One handler is reused across loads, and it keeps a reference back to this scanner.
        if (handler == null) {
            handler = new ScanHandler(this);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChatChooseImageBean> list = queryImages();
                if (!released && handler != null) {
                    handler.obtainMessage(0, list).sendToTarget();
                }
            }
        }, "ImageScanner").start();
    }

    /** The same scan under the name the media chooser uses. */
    public void scan(ResultCallback callback) {
        load(callback);
    }

    public List<ChatChooseImageBean> queryImages() {
        List<ChatChooseImageBean> list = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Only JPEG and PNG rows are returned, newest DATE_ADDED first. Column 0 is the path and
        // column 1 the add time, matching getString(0) and getLong(1).
        try (Cursor cursor = CommonAppContext.instance.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path == null) {
                        continue;
                    }
                    File file = new File(path);
                    // Rows whose file is gone from disk are skipped, so the list can be shorter
                    // than the cursor.
                    if (file.exists()) {
                        ChatChooseImageBean bean = new ChatChooseImageBean(file);
                        bean.setAddTime(cursor.getLong(1));
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            // A failed query is only logged; the rows gathered so far are still returned, or an
            // empty list.
            e.printStackTrace();
        }
        return list;
    }
}
