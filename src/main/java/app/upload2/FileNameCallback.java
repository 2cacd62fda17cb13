/*
 * Names compressed output after the uploader's current item: the name passed in is ignored and
 * uploadList's entry at uploadIndex supplies fileName.
 */
package app.upload2;

import com.galnovo.dynamic.upload.UploadQnImpl;

import top.zibin.luban.OnRenameListener;

public class FileNameCallback implements OnRenameListener {
    public final UploadQnImpl uploader;

    public FileNameCallback(UploadQnImpl uploader) {
        this.uploader = uploader;
    }

    @Override
    public String rename(String s) {
        return this.uploader.uploadList.get(this.uploader.uploadIndex).fileName;
    }
}
