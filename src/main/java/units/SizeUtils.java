package units;

/**
 * Byte counts for messages.
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    /** Whole megabytes in the given number of bytes. */
    public static long toMegabytes(long bytes) {
        return bytes / (1024 * 1024);
    }
}
