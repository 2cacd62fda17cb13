package upload;

import com.galnovo.common.upload.UploadQnImpl;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/**
 * Every callback acts on uploader.items at uploader.currentIndex. That index must not move between
 * starting compression and these calls.
 */
public class UploadCallbackAdapter implements OnCompressListener {
    public final UploadQnImpl uploader;

    public UploadCallbackAdapter(UploadQnImpl uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onStart() {

    }

    // Replace the current item's file with the compressed one, then upload it
    @Override
    public void onSuccess(File file) {
        UploadItem item = uploader.items.get(uploader.currentIndex);
        item.file = file;
        uploader.uploadFile(item);
    }

    // Compression failed: upload the current item unchanged
    @Override
    public void onError(Throwable exception) {
        // Failure still calls uploadFile, with the item's original file.
        uploader.uploadFile(uploader.items.get(uploader.currentIndex));
    }
}
