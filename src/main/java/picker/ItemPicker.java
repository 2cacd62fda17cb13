package picker;

/**
 * Picking one text out of a list (DialogUitl.showStringArrayDialog shows the list).
 */
public class ItemPicker {

    /** Hears the picked item: its index in the list and its text. */
    public abstract static class OnItemPickedListener {
        public abstract void onItemPicked(int index, String item);
    }
}
