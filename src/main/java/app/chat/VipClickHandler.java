/*
 * Handles a tap through the onNoDoubleClick hook of its base click listener. It logs a tracking
 * event and a Firebase "fire_mine_vip" event using the holder's context. It then opens the VIP
 * route with source tag "me_BecomeVIP" and 0.
 */
package app.chat;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.Nullable;

import app.adapter.CommentTracker;
import app.util2.DebouncedClickListener;
import app.util2.RouteNavigator;

public final class VipClickHandler extends DebouncedClickListener {
    public final MainMeViewHolder owner;

    public VipClickHandler(MainMeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View param1View) {
        CommentTracker.report("01010050401", 19);
        FirebaseAnalytics.getInstance(this.owner.context).logEvent("fire_mine_vip", null);
        String str = "me_BecomeVIP";
        RouteNavigator.openVip(str, 0);
    }
}
