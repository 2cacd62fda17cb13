/*
 * A Function1 for dialog buttons whose only job is to close the dialog. invoke casts its argument
 * to AppDialogFragment and calls dismissAllowingStateLoss. All eight cases plus the default do
 * exactly that, so type has no effect on the outcome.
 */
package app.util2;

import app.fragment.AppDialogFragment;

import kotlin.jvm.functions.Function1;

/**
 * Dismisses the dialog it is invoked with.
 */
public final class DismissAction implements Function1 {
    /**
     * Nine shared, stateless instances that dialogs can pass as their cancel action. PhotoPicker's
     * camera dialog uses DISMISS_0 and its video dialog uses DISMISS_1.
     */
    public static final DismissAction DISMISS_0 = new DismissAction(0);
    public static final DismissAction DISMISS_1 = new DismissAction(1);
    public static final DismissAction DISMISS_2 = new DismissAction(2);
    public static final DismissAction DISMISS_3 = new DismissAction(3);
    public static final DismissAction DISMISS_4 = new DismissAction(4);
    public static final DismissAction DISMISS_5 = new DismissAction(5);
    public static final DismissAction DISMISS_6 = new DismissAction(6);
    public static final DismissAction DISMISS_7 = new DismissAction(7);
    public static final DismissAction DISMISS_8 = new DismissAction(8);
    public final int type;

    public DismissAction(int type) {
        this.type = type;
    }

    /**
     * The argument must be an AppDialogFragment or the cast throws ClassCastException; the result
     * is always null.
     */
    @Override
    public Object invoke(Object o) {
        switch (type) {
            case 0: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            case 1: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            case 2: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            case 3: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            case 4: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            case 5: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            case 6: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            case 7: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            default: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
        }
    }
}
