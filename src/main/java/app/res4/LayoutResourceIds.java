/*
 * Names layout ids for this package, each equal to the R.layout field of the same name and sorted
 * alphabetically. A renamed or removed layout must be changed here too, or this class will not
 * compile.
 */
package app.res4;

/** Layout resource ids, taken from R so that they match the linked resources. */
public final class LayoutResourceIds {
    public static final int dialog_award_after_eva = R.layout.dialog_award_after_eva;
    public static final int dialog_in_chatting_top_up_success = R.layout.dialog_in_chatting_top_up_success;
    public static final int dialog_start_time_charge = R.layout.dialog_start_time_charge;
    public static final int item_choose_impress = R.layout.item_choose_impress;
    public static final int item_choose_interest = R.layout.item_choose_interest;
    public static final int view_chat_face = R.layout.view_chat_face;
    public static final int view_chat_indicator = R.layout.view_chat_indicator;
}
