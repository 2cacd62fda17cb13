package app.drawable;

import com.galnovo.fliptalk.R;

/** Style resource ids, taken from R so that they match the linked resources. */
public final class AnimIds {
    public static final int bottomToTopAnim = R.style.bottomToTopAnim;
}
