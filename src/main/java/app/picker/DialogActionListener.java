package app.picker;

/**
 * Told when the media picker's "original image" check box is toggled.
 */
public interface DialogActionListener {
    void onCheckChanged(boolean isChecked);
}
