package app.res5;

import com.galnovo.fliptalk.R;

/** View id resource ids, taken from R so that they match the linked resources. */
public final class R_id {
    public static final int bt_bad_quality_exit = R.id.bt_bad_quality_exit;
    public static final int bt_bad_quality_wait = R.id.bt_bad_quality_wait;
    public static final int iv_close = R.id.iv_close;
    public static final int tv_button_confirm = R.id.tv_button_confirm;
    public static final int tv_subtitle = R.id.tv_subtitle;
}
