package app.res5;

import com.galnovo.fliptalk.R;

/** Drawable resource ids, taken from R so that they match the linked resources. */
public final class CommonDrawableIds {
    public static final int user_state_offline_bg = R.drawable.user_state_offline_bg;
    public static final int user_state_online_bg = R.drawable.user_state_online_bg;
    public static final int user_state_taliking_bg = R.drawable.user_state_taliking_bg;
}
