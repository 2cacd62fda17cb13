package app.ids;

import com.galnovo.fliptalk.R;

/** Dimension resource ids, taken from R so that they match the linked resources. */
public final class DimenIds {
    public static final int album_item_height = R.dimen.album_item_height;
}
