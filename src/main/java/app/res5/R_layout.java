package app.res5;

import com.galnovo.fliptalk.R;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class R_layout {
    public static final int dialog_appointment = R.layout.dialog_appointment;
    public static final int dialog_bad_quality = R.layout.dialog_bad_quality;
    public static final int dialog_gold = R.layout.dialog_gold;
    public static final int dialog_pay_guide = R.layout.dialog_pay_guide;
}
