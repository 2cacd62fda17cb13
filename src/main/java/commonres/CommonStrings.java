package commonres;

import com.galnovo.fliptalk.R;

/** String resource ids, taken from R so that they match the linked resources. */
public final class CommonStrings {
    public static final int content_empty = R.string.content_empty;
}
