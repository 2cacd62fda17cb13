package upload;

import com.galnovo.common.upload.UploadQnImpl;

import top.zibin.luban.OnRenameListener;

public class RenameFilter implements OnRenameListener {
    public final UploadQnImpl uploader;

    public RenameFilter(UploadQnImpl uploader) {
        this.uploader = uploader;
    }

    // Output file takes the remote name of the item being processed
    @Override
    public String rename(String fileName) {
        // The incoming name is ignored. A null remoteName is returned as is.
        return uploader.items.get(uploader.currentIndex).remoteName;
    }
}
