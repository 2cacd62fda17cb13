/*
 * Download callback for voice comments: it hands each successfully saved file to
 * FeedCommentDialog.playVoice, and ignores progress and errors.
 */
package app.dialog2;

import java.io.File;

import app.util2.FileDownloader;

public class VoiceDownloadCallback implements FileDownloader.Callback {

    public final FeedCommentDialog feedDialog;

    public VoiceDownloadCallback(FeedCommentDialog dialog) {
        this.feedDialog = dialog;
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onSuccess(File file) {
        feedDialog.playVoice(file);
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
