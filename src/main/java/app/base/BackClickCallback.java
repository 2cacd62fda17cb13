package app.base;

/**
 * A page whose back button is handled by the page itself.
 */
public interface BackClickCallback {
    void onBackClick();
}
