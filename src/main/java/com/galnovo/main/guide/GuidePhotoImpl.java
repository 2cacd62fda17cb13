/*
 * Wraps the app's Qiniu-backed uploader so a screen can show upload progress without tracking the
 * batch itself. upload() reports 0 to the listener, hands the items to UploadQnImpl, and on finish
 * reports 100 only if the batch succeeded. It then signals the end of the batch and passes the
 * result on to the caller's own callback.
 */
package com.galnovo.main.guide;

import android.content.Context;

import com.galnovo.common.upload.UploadQnImpl;

import java.util.List;

import upload.UploadCallback;
import upload.UploadItem;
import upload.Uploader;

/**
 * Uploads the guide's and the certification's photos through the app's uploader, telling a
 * listener the progress (0 at the start, 100 when all went up) and when the batch is over.
 */
public class GuidePhotoImpl implements Uploader {

    public interface OnUploadPhotoListener {
        void uploadPhotoFinish();

        void handle(int progress);
    }

    private final UploadQnImpl uploader;
    private OnUploadPhotoListener onUploadPhotoListener;

    public GuidePhotoImpl(Context context) {
        uploader = new UploadQnImpl(context);
    }

    public void setOnUploadPhotoListener(OnUploadPhotoListener onUploadPhotoListener) {
        this.onUploadPhotoListener = onUploadPhotoListener;
    }

    @Override
    public void upload(List<UploadItem> items, boolean autoCompression, UploadCallback uploadCallback) {
        // The listener is optional; with none set, only the caller's callback hears the result.
        if (onUploadPhotoListener != null) {
            onUploadPhotoListener.handle(0);
        }
        uploader.upload(items, autoCompression, new UploadCallback() {
            @Override
            public void onFinish(List<UploadItem> result, boolean success) {
                // The listener is read when the batch ends, so one set during the upload is the
                // one notified.
                if (onUploadPhotoListener != null) {
                    // A failed batch never reports 100, but uploadPhotoFinish still runs so the
                    // screen can close its progress view.
                    if (success) {
                        onUploadPhotoListener.handle(100);
                    }
                    onUploadPhotoListener.uploadPhotoFinish();
                }
                // The caller's callback runs after the listener and gets the uploader's result
                // list and flag unchanged.
                if (uploadCallback != null) {
                    uploadCallback.onFinish(result, success);
                }
            }
        });
    }
}
