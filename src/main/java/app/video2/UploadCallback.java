/*
 * Luban compression listener for one image. On success it deletes the original and passes the
 * compressed file to handleUploadedFile; on error it passes the original, so the flow goes on
 * without compression.
 */
package app.video2;

import com.galnovo.video.activity.VideoPublishActivity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public class UploadCallback implements OnCompressListener {

    public final VideoPublishActivity activity;
    public final File file;

    public UploadCallback(VideoPublishActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Throwable tr) {
        VideoPublishActivity.handleUploadedFile(activity, file);
    }

    @Override
    public void onSuccess(File t) {
        if (file.exists()) {
            file.delete();
        }
        VideoPublishActivity.handleUploadedFile(activity, t);
    }

}
