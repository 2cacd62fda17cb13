/*
 * Maps a fixed set of route paths to activity class names and launches the matching activity.
 * build looks the path up and returns a Postcard, whose with-methods fill one Intent and record an
 * optional transition; navigation then starts the activity through RouteNavigator and applies the
 * transition on the activity it came from. The static SCREENS table is filled once when the class
 * loads and only read afterwards.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.galnovo.common.CommonAppContext;

import java.util.HashMap;
import java.util.Map;

import app.util2.RouteNavigator;

/**
 * Opens a screen by its route path (the path in the screen's @Route) with an explicit Intent,
 * through RouteNavigator. Only the paths the app navigates by are listed.
 */
public class ArouterNavigator {

    private static final ArouterNavigator INSTANCE = new ArouterNavigator();
    /**
     * Keys are route paths and values are fully qualified activity class names; a path missing
     * here makes build throw.
     */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        SCREENS.put("/main/MainActivity", "com.galnovo.main.activity.MainActivity");
        SCREENS.put("/main/SignInActivity", "com.galnovo.main.activity.SignInActivity");
        SCREENS.put("/main/VipDialogActivityV2", "com.galnovo.main.activity.VipDialogActivityV2");
        SCREENS.put("/main/TransparentDialogActivity", "com.galnovo.main.activity.TransparentDialogActivity");
        SCREENS.put("/main/MatchV2AnchorActivity", "com.galnovo.main.activity.MatchV2AnchorActivity");
        SCREENS.put("/oneonone/ChatV2AnchorActivity", "com.galnovo.one.activity.ChatV2AnchorActivity");
        SCREENS.put("/dynamic/DynamicVideoPlayActivity", "com.galnovo.dynamic.activity.DynamicVideoPlayActivity");
    }

    /**
     * getInstance and get return the same single instance.
     */
    public static ArouterNavigator getInstance() {
        return INSTANCE;
    }

    public static ArouterNavigator get() {
        return INSTANCE;
    }

    /**
     * Fails fast with IllegalArgumentException for an unknown path, e.g. "/main/Unknown", before
     * any Intent is built.
     */
    public Postcard build(String path) {
        String activity = SCREENS.get(path);
        if (activity == null) {
            throw new IllegalArgumentException("No screen for route " + path);
        }
        return new Postcard(activity);
    }

    /** The extras, flags and transition of one navigation. */
    public static class Postcard {
        private final String activity;
        /**
         * Extras collect in this one Intent; putting the same key twice keeps the last value.
         */
        private final Intent intent = new Intent();
        /**
         * -1 marks no transition; navigation skips overridePendingTransition while enterAnim stays
         * -1.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        Postcard(String activity) {
            this.activity = activity;
        }

        public Postcard withString(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public Postcard withInt(String key, int value) {
            intent.putExtra(key, value);
            return this;
        }

        public Postcard withBoolean(String key, boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        public Postcard withParcelable(String key, Parcelable value) {
            intent.putExtra(key, value);
            return this;
        }

        /**
         * addFlags ORs into the flags already set, so repeated calls accumulate.
         */
        public Postcard withFlags(int flags) {
            intent.addFlags(flags);
            return this;
        }

        public Postcard withTransition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        public void navigation() {
            navigation(null);
        }

        /** Started from the current activity (else the app, in a new task); context gets the transition. */
        public void navigation(Context context) {
            RouteNavigator.start(activity, intent);
            // A non-Activity context falls back to the app's current activity for the transition;
            // if that is null too, the transition is dropped.
            Activity from = context instanceof Activity ? (Activity) context : CommonAppContext.instance.getCurrentActivity();
            // overridePendingTransition runs after the start call because Android applies it to
            // the activity start just requested.
            if (from != null && enterAnim != -1) {
                from.overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }
}
