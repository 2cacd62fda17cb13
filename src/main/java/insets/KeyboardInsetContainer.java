package insets;

/**
 * A layout that takes the keyboard area itself when the window insets report one.
 */
public interface KeyboardInsetContainer {
    void setKeyboardInset(int inset);
}
