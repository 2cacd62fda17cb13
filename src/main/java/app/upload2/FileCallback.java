/*
 * Receives compression results for the uploader's current item, read from uploadList at
 * uploadIndex: on success the compressed file replaces the item's file before it goes to
 * uploadFile.
 */
package app.upload2;

import com.galnovo.dynamic.upload.UploadQnImpl;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public class FileCallback implements OnCompressListener {
    public final UploadQnImpl uploader;

    public FileCallback(UploadQnImpl uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(File f) {
        UploadItem item = this.uploader.uploadList.get(this.uploader.uploadIndex);
        item.file = f;
        this.uploader.uploadFile(item);
    }

    @Override
    public void onError(Throwable e) {
        // A compression error still uploads the item, with the file it already held.
        this.uploader.uploadFile(this.uploader.uploadList.get(this.uploader.uploadIndex));
    }

    @Override
    public void onStart() {
    }
}
