package dynamicres;

import com.galnovo.fliptalk.R;

/** View id resource ids, taken from R so that they match the linked resources. */
public final class ViewIds {
    public static final int btn_to_publish = R.id.btn_to_publish;
    public static final int container = R.id.container;
}
