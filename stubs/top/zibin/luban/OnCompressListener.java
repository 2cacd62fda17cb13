// Stand-in for Luban's image compressor (top.zibin.luban.OnCompressListener; Luban is not on Maven
// Central): told when a compression starts, with the compressed file, or with the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
