package app.common;

import com.galnovo.fliptalk.R;

/** Colour resource ids, taken from R so that they match the linked resources. */
public final class ColorIds {
    public static final int color_999999 = R.color.color_999999;
}
