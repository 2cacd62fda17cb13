package app.drawable;

import com.galnovo.fliptalk.R;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class LayoutIds {
    public static final int activity_video_choose = R.layout.activity_video_choose;
    public static final int view_user_home_choose_call = R.layout.view_user_home_choose_call;
    public static final int view_video_play_wrap = R.layout.view_video_play_wrap;
}
