package app.util2;

import android.view.View;
import android.view.WindowInsets;

/**
 * Consumes the window insets once the registered insets consumer has applied them.
 */
public class InsetsListener implements View.OnApplyWindowInsetsListener {

  public final WindowInsetsHandler owner;

  public InsetsListener(WindowInsetsHandler owner) {
    this.owner = owner;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
    // When the consumer is gone or declines, insets are returned untouched so children still
    // receive them.
    if (this.owner.insetsListenerRef.get() == null || !this.owner.insetsListenerRef.get().applySystemWindowInsets21(insets)) {
      return insets;
    }

    // By consuming all insets, the insets will no longer be passed to any child views.
    WindowInsets result = insets.consumeSystemWindowInsets();
    if (result.getDisplayCutout() != null) {
      result = result.consumeDisplayCutout();
    }
    // Stable insets are consumed only if something is left.
    return result.isConsumed() ? result : result.consumeStableInsets();
  }
}
