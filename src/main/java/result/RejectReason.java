package result;

/**
 * Why the picker refuses an item: the form to show it in and the message.
 */
public class RejectReason {
    public final int form;
    public final String message;

    public RejectReason(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
