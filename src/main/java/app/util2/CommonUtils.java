/*
 * Static UI and analytics helpers: a click debounce, fragment transactions that tolerate a saved
 * state, GradientDrawable backgrounds, an online-state badge, and spend or checkout events sent to
 * both AppsFlyer and Firebase. The debounce keeps its last time in one static field shared by
 * every caller, and the analytics methods use CommonAppContext.instance as their context.
 */
package app.util2;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.galnovo.common.CommonAppContext;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import app.res3.StringIds;
import app.res5.DrawableIds;

/** Fragments, click debounce, rounded backgrounds, online badges and spend reports. */
public class CommonUtils {

    /**
     * Minimum gap, in milliseconds, between two allowed clicks, measured on elapsedRealtime.
     */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Shared by all screens, so an allowed click on one view blocks a click on any other view
     * within the interval; it starts at 0.
     */
    private static long lastClickTime;

    /** False for a second click within 500 ms of the last allowed one. */
    public static synchronized boolean isClickAllowed() {
        // elapsedRealtime does not follow the wall clock, so changing the device time cannot
        // unblock or freeze clicks. For example, if a click is allowed at 1000, a click at 1400
        // gives 400 < 500 and is refused without moving lastClickTime, and a click at 1500 is
        // allowed.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** True when activity is the one in front. */
    public static boolean isCurrentActivity(Activity activity) {
        // Compares by reference with the activity that CommonAppContext reports as current; null
        // never matches.
        return activity != null && activity == CommonAppContext.instance.getCurrentActivity();
    }

    // ---- fragments ----

    public static void replaceFragment(FragmentActivity activity, Fragment fragment, int containerId) {
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing, but
        // the change may be lost if the activity is later restored.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        // isAdded prevents removing a fragment that was never added or is already gone.
        if (fragment != null && fragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /** Callers pass a fragment that is already added, to drop it (the call page on hang-up). */
    public static void addFragment(FragmentActivity activity, Fragment fragment) {
        // Only removes; a fragment that is not yet added is left as it is.
        removeFragment(activity, fragment);
    }

    public static void removeChildFragment(Fragment parent, Fragment child) {
        if (child != null && child.isAdded()) {
            parent.getChildFragmentManager().beginTransaction().remove(child).commitAllowingStateLoss();
        }
    }

    // ---- backgrounds ----

    public static void setRoundedBackground(View view, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // radius is in pixels and applies to all four corners.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    public static void setRoundBackground(View view, int radius, int color) {
        setRoundedBackground(view, radius, color);
    }

    public static void setRoundedStrokeBackground(View view, int radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        // strokeWidth is in pixels, and setBackground replaces any earlier background of view.
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    // ---- online state: 2 talking, 3 online, else offline ----

    public static void setOnlineState(TextView text, View badge, int online) {
        if (online == 2) {
            text.setText(StringIds.user_home_online_state_talking);
            badge.setBackgroundResource(DrawableIds.user_state_taliking_bg);
            badge.setVisibility(View.VISIBLE);
        } else if (online == 3) {
            text.setText(StringIds.user_home_online_state_online);
            badge.setBackgroundResource(DrawableIds.user_state_online_bg);
            badge.setVisibility(View.VISIBLE);
        } else {
            // Any value other than 2 or 3, including 0 or a negative value, shows offline and
            // hides the badge with GONE, so it takes no layout space.
            text.setText(StringIds.user_home_online_state_offline);
            badge.setVisibility(View.GONE);
        }
    }

    public static void setOnlineStatus(View badge, TextView text, int online) {
        // Same as setOnlineState, with the two view arguments in swapped order.
        setOnlineState(text, badge, online);
    }

    // ---- reports to AppsFlyer and Firebase ----

    /** Coins spent on content or a gift. */
    public static void reportSpendCoin(String contentType, Object coins) {
        // String.valueOf turns a null coins into "null", and the same string goes into both
        // reports.
        String value = String.valueOf(coins);
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_type", contentType);
        values.put("af_price", value);
        AppsFlyerLib.getInstance().logEvent(CommonAppContext.instance, "af_spent_credits", values);
        Bundle bundle = new Bundle();
        bundle.putString("item_name", contentType);
        bundle.putString("value", value);
        bundle.putString("virtual_currency_name", "coin");
        FirebaseAnalytics.getInstance(CommonAppContext.instance).logEvent("spend_virtual_currency", bundle);
    }

    /** A follow from the video page; result is the follow state the server gave. */
    public static void reportLikeClick(Integer result) {
        Bundle bundle = new Bundle();
        // A null result is sent as 0.
        bundle.putInt("attention", result == null ? 0 : result);
        FirebaseAnalytics.getInstance(CommonAppContext.instance).logEvent("like_click", bundle);
    }

    /** The start of a VIP purchase. */
    public static void reportVipPurchase(Object price, Object productId, String currency, String payWay) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_price", String.valueOf(price));
        values.put("af_content_id", String.valueOf(productId));
        values.put("af_currency", currency);
        values.put("pay_way", payWay);
        AppsFlyerLib.getInstance().logEvent(CommonAppContext.instance, "af_initiated_checkout", values);
        Bundle bundle = new Bundle();
        bundle.putString("value", String.valueOf(price));
        bundle.putString("item_id", String.valueOf(productId));
        bundle.putString("currency", currency);
        bundle.putString("payment_type", payWay);
        FirebaseAnalytics.getInstance(CommonAppContext.instance).logEvent("begin_checkout", bundle);
    }
}
