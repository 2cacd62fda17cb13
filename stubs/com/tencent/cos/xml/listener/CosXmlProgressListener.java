// Stand-in for Tencent COS XML SDK (com.tencent.cos.xml.listener.CosXmlProgressListener, not
// served by any registry): upload/download progress callback.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
