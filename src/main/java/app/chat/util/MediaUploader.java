/*
 * Sends local media files into the chat and manages video thumbnails. uploadMedia checks the size
 * limit, then either reuses a cached remote URL or starts a background upload, and in both cases
 * sendMediaMessage shows the file in whichever chat screens ChatHolder holds. getVideoFrame takes
 * a frame for a video, saveThumbnail writes it under an aivedio folder keyed by an MD5 of the
 * message, and resolveMediaPath finds it again with the same key rule. The static mediaEnabled and
 * maxSize fields are shared settings that gate uploads.
 */
package app.chat.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.ljoy.chatbot.ChatMainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

import garrimex.ui.ChatFragment;
import history.ChatHistory;
import app.chat6.SdkConfig;
import app.feedback.BackgroundTask;
import app.model2.WelcomeConfig;
import core.ChatHolder;

/**
 * 媒体上传、获取URL
 */
public class MediaUploader {

    public static boolean mediaEnabled;
    /**
     * Limit in bytes: uploadMedia rejects any longer file, and isUploadAllowed also requires it to
     * be above zero.
     */
    public static int maxSize;

    /**
     * Builds a map with the file URL, the type flag and the timestamp, then delivers it to the
     * held activity and the held fragment separately, so both show it when both exist. When
     * connected to an agent, the map only goes to ChatHistory; otherwise it is added as a bot
     * message under the current event id and type.
     */
    public static void sendMediaMessage(Activity activity, File file, String type, String timeStamp) {
        String msg = "file://" + file.getAbsolutePath();
        WelcomeConfig event = SdkConfig.Holder.instance.eventQueue;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("msg", msg);
        map.put("imgFlag", type);
        map.put("timeStamp", timeStamp);
        ActivityUtils.hideKeyboard(activity);
        ChatMainActivity chatActivity = ChatHolder.chatActivity;
        ChatFragment fragment = ChatHolder.chatFragment;
        if(chatActivity != null) {
            if (chatActivity.isConnectedToAgent) {
                ChatHistory.saveMessage(map, activity);
            } else {
                chatActivity.addBotMessage( event.id, event.type, map, 0);
            }
        }
        if(fragment != null){
            if(fragment.isConnectedToAgent){
                ChatHistory.saveMessage(map, activity);
            }else {
                fragment.addBotMessage(event.id, event.type, map, 0);
            }
        }
    }

    public static void uploadMedia(Activity activity, File file) {
        final String type = "2";
        long size = file.length();
        if (size > maxSize) {
            // The limit is shown in whole megabytes by integer division, e.g. 10485760 prints 10.
            ActivityUtils.showToast(activity, "garrimex_media_upload_err_size", maxSize / 1024 / 1024);
            return;
        }

        if (activity != null) {
            String msg = "file://" + file.getAbsolutePath();
            String url = ChatCacheDispatcher.getStringValue(msg);
            String timestamp = String.valueOf(System.currentTimeMillis());
            if (TextUtils.isEmpty(url)) {
                uploadInBackground(activity, file, type, timestamp, "Upload-Vedio");
            } else {
                ChatCacheDispatcher.dispatchMessage(url, type, timestamp);
                sendMediaMessage(activity, file, type, timestamp);
            }
        }
    }

    public static boolean isUploadAllowed() {
        return mediaEnabled && maxSize > 0;
    }

    // 获取视频文件截图
    public static Bitmap getVideoFrame(String uri) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri, new HashMap<String, String>());
            String s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds; times 1000 gives microseconds, and halving
            // picks the middle. E.g. a duration of 8000 asks for 4000000 µs, the nearest sync
            // frame to 4 s. A missing duration makes parseLong throw, so the result stays null.
            bitmap = retriever.getFrameAtTime(1000 * Long.parseLong(s) / 2, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (null != bitmap) {
                bitmap = Bitmap.createBitmap(bitmap);
            }
        } catch (Exception ex) {
            // Ignore: return whatever frame was obtained
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }


    public static String resolveMediaPath(Context context, String msg, String type) {
        String path = msg;
        if ("1".equals(type) && msg != null && msg.startsWith("file://")) {
            return path;
        }

        if ("1".equals(type) || "2".equals(type)) {
            String key = msg.startsWith("/") ? StringUtils.md5Hex("file://" + msg) : StringUtils.md5Hex(msg);
            File file = new File(context.getFilesDir().getAbsolutePath(), "aivedio/" + key + ".jpg");
            if (file.exists()) {
                path = "file://" + file.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * Returns null when the file is absent or reading fails. Because the method is synchronized on
     * the class, concurrent callers read one at a time.
     */
    public synchronized static Object readCachedObject(String filePath, String name) {
        ObjectInputStream in = null;
        FileInputStream fis = null;
        Object data = null;

        try {
            File cache = new File(filePath, name);
            if (cache.exists()) {
                fis = new FileInputStream(cache);
                in = new ObjectInputStream(fis);
                data = in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the object stream also closes the file stream, so fis is closed by itself
            // only when the object stream was never built.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Uses the same key rule as resolveMediaPath, which looks in the app's files directory. The
     * path argument must therefore be that directory for the JPEG to be found again.
     */
    public static void saveThumbnail(Bitmap bitmap, String msg, String path) {
        if (msg != null && path != null && bitmap != null) {
            //生成视频封面
            try {

                String key = msg.startsWith("/") ? StringUtils.md5Hex("file://" + msg) : StringUtils.md5Hex(msg);

                File cachedFile = new File(path, "aivedio/" + key + ".jpg");
                if (!cachedFile.exists()) {
                    cachedFile.getParentFile().mkdirs();
                    cachedFile.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(cachedFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    out.flush();
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The message is shown right after the thread starts, so the chat entry appears while the
     * upload is still running.
     */
    public static void uploadInBackground(Activity activity, File file, final String type, final String timestamp, String name) {
        BackgroundTask task = new BackgroundTask(activity, file, type, timestamp);
        new Thread(task, name).start();
        sendMediaMessage(activity, file, type, timestamp);
    }
}
