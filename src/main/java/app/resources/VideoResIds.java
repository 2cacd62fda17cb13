package app.resources;

import com.galnovo.fliptalk.R;

/** String resource ids, taken from R so that they match the linked resources. */
public final class VideoResIds {
    public static final int video_pub_failed = R.string.video_pub_failed;
}
