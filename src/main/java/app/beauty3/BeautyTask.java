/*
 * Holds a beauty control view and a kind code, and on run() calls one of two static
 * LiveBeautyControlView methods on that view.
 */
package app.beauty3;

import com.galnovo.beauty.widget.LiveBeautyControlView;

// Runs one of two view actions, chosen by kind.
public final class BeautyTask implements Runnable {

    public final LiveBeautyControlView view;
    public final int kind;

    public BeautyTask(LiveBeautyControlView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Only kind 0 selects refreshBeautyPanel; every other value, negatives included, falls to
        // applyBeautyParams.
        switch (kind) {
            case 0:
                LiveBeautyControlView.refreshBeautyPanel(view);
                break;
            default:
                LiveBeautyControlView.applyBeautyParams(view);
                break;
        }
    }
}
