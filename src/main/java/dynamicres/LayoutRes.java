package dynamicres;

import com.galnovo.fliptalk.R;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class LayoutRes {
    public static final int activity_my_dynamic = R.layout.activity_my_dynamic;
}
