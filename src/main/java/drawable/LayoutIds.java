package drawable;

import com.galnovo.fliptalk.R;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class LayoutIds {
    public static final int activity_video_choose = R.layout.activity_video_choose;
    public static final int activity_video_play = R.layout.activity_video_play;
}
