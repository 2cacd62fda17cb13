// Stand-in for Luban's image compressor (top.zibin.luban.CompressionPredicate; Luban is not on Maven
// Central): says whether the file at a path is to be compressed; one that is not is passed on as it is.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
