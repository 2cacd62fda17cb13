/*
 * A Function1 used as a dialog button action that only dismisses the AppDialogFragment passed to
 * invoke. Every type value, through its own case or the default, does the same thing.
 */
package app.util2;

import app.fragment.AppDialogFragment;

import kotlin.jvm.functions.Function1;

/**
 * Dismisses the dialog it is invoked with.
 */
public final class CloseDialogAction implements Function1 {

    /**
     * Shared stateless instances. Which one a dialog gets changes nothing about behaviour;
     * PhotoPicker's album dialog uses CLOSE_0.
     */
    public static final CloseDialogAction CLOSE_0 = new CloseDialogAction(0);
    public static final CloseDialogAction CLOSE_1 = new CloseDialogAction(1);
    public static final CloseDialogAction CLOSE_2 = new CloseDialogAction(2);
    public static final CloseDialogAction CLOSE_3 = new CloseDialogAction(3);
    public final int type;

    public CloseDialogAction(int type) {
        this.type = type;
    }

    @Override
    public Object invoke(Object o) {
        switch (type) {
            case 0: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            case 1: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            case 2: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
            default: ((AppDialogFragment)o).dismissAllowingStateLoss(); return null;
        }
    }
}
