/*
 * Holds three shared click handlers chosen by a type code. Code 0 does nothing, code 1 opens
 * third-party payment and records an event, and any other code opens coin recharge with the
 * MatchPrepare source.
 */
package app.callback;

import android.view.View;

import app.event2.ChatEvent;
import app.report.EventTracker;
import app.util2.RouteNavigator;

public final class ConstantClickListener implements View.OnClickListener {

    private final int type;

    public ConstantClickListener(int type) {
        this.type = type;
    }

    /**
     * These instances hold only the type, so one instance can be set on many views.
     */
    public static final ConstantClickListener ADD_WORD = new ConstantClickListener(0);
    public static final ConstantClickListener RECHARGE = new ConstantClickListener(1);
    public static final ConstantClickListener MATCH_PREPARE = new ConstantClickListener(2);

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                break;
            case 1:
                RouteNavigator.openThirdPayment();
                EventTracker.recordEvent(new ChatEvent("01010200401", 19));
                break;
            // Covers type 2 and any other value that is not 0 or 1.
            default:
                RouteNavigator.openCoinCharge("MatchPrepare");
                break;
        }
    }
}
