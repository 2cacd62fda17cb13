package callback;

import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;

/**
 * Compresses a video cover unless it is a GIF, whose frames re-encoding would lose.
 */
public final class CoverCompressFilter implements CompressionPredicate {
    public static final CoverCompressFilter INSTANCE = new CoverCompressFilter();

    @Override
    public boolean apply(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }
}
