package media;

import android.net.Uri;

/**
 * One picked image or video: its content uri, size in bytes and duration in milliseconds.
 */
public class MediaItem {
    public final Uri uri;
    public final long size;
    public final long duration;

    public MediaItem(Uri uri, long size, long duration) {
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }
}
