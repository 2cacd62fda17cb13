/*
 * Records a finished video download so later taps can play the cached copy. On success it adds the
 * file name to the "down_video_names" preference set. It also stores the reported size under that
 * name in a serialized map, kept in a "videoinfo" file inside the video cache directory.
 * VideoPlayClickListener reads both and treats a cached file as complete only when its length
 * equals this stored size. Nothing is recorded when the cache root is blank, and onFailure ignores
 * a failed download.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;

import app.chat6.SdkConfig;
import app.model2.DownloadVideoInfo;
import proxy.ProxyUrlBuilder;
import app.chat.util.ChatPrefs;
import app.chat.util.MediaUploader;
import app.chat.util.MessageUtils;

import org.fusesource.mqtt.client.Callback;

public class DownloadSuccessCallback implements Callback<Long> {
    public final VideoPlayClickListener owner;
    public final String videoName;

    @Override // org.fusesource.mqtt.client.Callback
    public void onFailure(Throwable e) {
    }

    public DownloadSuccessCallback(VideoPlayClickListener videoPlayClickListener, String name) {
        this.owner = videoPlayClickListener;
        this.videoName = name;
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onSuccess(Long size) {
        String name = this.videoName;
        // Unboxing throws if the reported size is null.
        long longValue = size.longValue();
        String cacheRoot = SdkConfig.Holder.instance.requestCache.initMethodName;
        // A blank cache root leaves no directory to record into, so neither the preference nor the
        // map is touched.
        if (!MessageUtils.isBlank(cacheRoot)) {
            // The name is saved before the map is written, so if storage is not mounted or the
            // write fails the name stays listed with no size entry, and VideoPlayClickListener
            // then compares the file against 0.
            if (ChatPrefs.prefs != null) {
                // Copied into a new set before adding because Android requires that the set
                // returned by getStringSet not be modified; a duplicate name leaves the set
                // unchanged.
                HashSet hashSet = new HashSet(ChatPrefs.prefs.getStringSet("down_video_names", new HashSet()));
                hashSet.add(name);
                SharedPreferences.Editor edit = ChatPrefs.prefs.edit();
                edit.putStringSet("down_video_names", hashSet);
                edit.apply();
            }
            String build = ProxyUrlBuilder.build(cacheRoot, "video");
            HashMap videoInfos = (HashMap) MediaUploader.readCachedObject(build, "videoinfo");
            // Both branches put a fresh entry keyed by name, replacing any earlier size for the
            // same file name; an absent or empty map is started anew.
            if (videoInfos == null || videoInfos.size() <= 0) {
                videoInfos = new HashMap();
                DownloadVideoInfo downloadVideoInfo = new DownloadVideoInfo();
                downloadVideoInfo.setDownloadVideoSize(longValue);
                videoInfos.put(name, downloadVideoInfo);
            } else {
                DownloadVideoInfo downloadVideoInfo = new DownloadVideoInfo();
                downloadVideoInfo.setDownloadVideoSize(longValue);
                videoInfos.put(name, downloadVideoInfo);
            }
            // Locked on MediaUploader.class so writers of the info file do not interleave; the
            // write happens only while external storage reports the mounted state.
            synchronized (MediaUploader.class) {
                if (Environment.getExternalStorageState().equals("mounted")) {
                    File file = new File(build);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File infoFile = new File(file, "videoinfo");
                    FileOutputStream fileOutputStream = null;
                    ObjectOutputStream objectOutputStream = null;
                    try {
                        // Deleting first makes the file hold only the newly written map.
                        infoFile.delete();
                        infoFile.createNewFile();
                        fileOutputStream = new FileOutputStream(infoFile);
                        objectOutputStream = new ObjectOutputStream(fileOutputStream);
                        objectOutputStream.writeObject(videoInfos);
                        objectOutputStream.close();
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (objectOutputStream != null) {
                            try {
                                objectOutputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
