// Stand-in for Luban's image compressor (top.zibin.luban.OnRenameListener; Luban is not on Maven
// Central): names the compressed file from the source file's path.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
