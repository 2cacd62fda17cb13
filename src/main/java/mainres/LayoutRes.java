package mainres;

import com.galnovo.fliptalk.R;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class LayoutRes {
    public static final int activity_match_record = R.layout.activity_match_record;
    public static final int activity_match_v2_anchor = R.layout.activity_match_v2_anchor;
    public static final int activity_match_v2_loading = R.layout.activity_match_v2_loading;
    public static final int activity_match_v2_success = R.layout.activity_match_v2_success;
    public static final int activity_my_album = R.layout.activity_my_album;
}
