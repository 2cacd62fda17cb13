package app.drawable;

import com.galnovo.fliptalk.R;

/** Colour resource ids, taken from R so that they match the linked resources. */
public final class AppColors {
    public static final int global = R.color.global;
}
