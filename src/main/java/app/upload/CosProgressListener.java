/*
 * Turns COS transfer progress into a whole percentage, for example 50 of 200 bytes gives 25.
 */
package app.upload;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

import upload.CloudBatchUploader;

public class CosProgressListener implements CosXmlProgressListener {
    public CosProgressListener(CloudBatchUploader uploader) {
    }

    @Override
    public void onProgress(long progress, long max) {
        long percent = progress * 100L / max;
    }

}
