package app.res5;

import com.galnovo.fliptalk.R;

/** Colour resource ids, taken from R so that they match the linked resources. */
public final class R_color {
    public static final int color_80000000 = R.color.color_80000000;
}
