/*
 * Starts app screens by class name with the extras each screen reads, always through start, which
 * uses the current activity or else the application context. The extra keys are the only link to
 * each screen, so a key renamed on one side alone goes unread. Many public methods are aliases
 * that forward unchanged. The end of the class holds fragment, permission, decimal division and
 * cache-file helpers.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galnovo.common.CommonAppContext;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Opens the app's screens with the extras each one reads. The screens are named, not referenced,
 * so this class does not depend on them being built.
 */
public class RouteNavigator {

    /**
     * With no current activity, the application context starts the screen, which Android allows
     * only with FLAG_ACTIVITY_NEW_TASK; an activity context keeps the screen in its task.
     */
    public static void start(String activity, Intent intent) {
        Context context = CommonAppContext.instance.getCurrentActivity();
        if (context == null) {
            context = CommonAppContext.instance;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // setClassName(Context, String) takes the package from context, so activity must name an
        // activity declared in this app.
        intent.setClassName(context, activity);
        context.startActivity(intent);
    }

    // ---- profile ----

    public static void openUserHome(String uid, boolean isPreview, String prePage) {
        start("com.galnovo.main.activity.UserHomeActivityV3", new Intent()
                .putExtra("toUid", uid)
                .putExtra("isPreview", isPreview)
                .putExtra("prePage", prePage));
    }

    public static void openUserPage(String uid, boolean isPreview, String prePage) {
        openUserHome(uid, isPreview, prePage);
    }

    public static void jumpToHomePage(String uid, boolean isPreview, String prePage) {
        openUserHome(uid, isPreview, prePage);
    }

    /** Session lost (server code 700): the screen that logs out and shows tips. */
    public static void openLoginInvalid(String tips) {
        // These flags join any that start adds; CLEAR_TOP closes the screens above an existing
        // LoginInvalidActivity in the task instead of stacking a second one.
        start("com.galnovo.main.activity.LoginInvalidActivity", new Intent()
                .putExtra("tips", tips)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // ---- VIP ----

    public static void openVip(String prePageType, int dialogUi) {
        // dialogUi travels under the key vip_dialog_ui.
        start("com.galnovo.main.activity.VipNewActivity", new Intent()
                .putExtra("prePageType", prePageType)
                .putExtra("vip_dialog_ui", dialogUi));
    }

    /**
     * openVipCenter and openVipPage forward unchanged to openVip.
     */
    public static void openVipCenter(String prePageType, int dialogUi) {
        openVip(prePageType, dialogUi);
    }

    public static void openVipPage(String prePageType, int dialogUi) {
        openVip(prePageType, dialogUi);
    }

    /** The VIP purchase dialog; firebaseType names the place for the analytics event. */
    public static void openVipDialog(String firebaseType, String prePageType) {
        start("com.galnovo.main.activity.VipDialogActivityV2", new Intent()
                .putExtra("firebase_type", firebaseType)
                .putExtra("pre_page_type", prePageType));
    }

    // ---- coins ----

    public static void openCoinCharge(String pageName) {
        // Passes successClose false; open and openSourcePage come here too, so
        // openCoinChargeWithClose is the only way to set it true.
        openCoinChargeWithClose(pageName, false);
    }

    public static void openCoinChargeWithClose(String pageName, boolean closeOnSuccess) {
        start("com.galnovo.main.activity.RechargeActivity", new Intent()
                .putExtra("pageName", pageName)
                .putExtra("successClose", closeOnSuccess));
    }

    /** The coin page opened from a page or a push, named by pageName. */
    public static void open(String pageName) {
        openCoinCharge(pageName);
    }

    public static void openSourcePage(String pageName) {
        openCoinCharge(pageName);
    }

    public static void openRechargeDialog(String firebaseType, String from, String prePageType, boolean autoCloseWhenSuccess) {
        // These keys are snake_case (firebase_type, pre_page_type), unlike the camelCase keys of
        // RechargeActivity.
        start("com.galnovo.main.activity.RechargeDialogActivity", new Intent()
                .putExtra("firebase_type", firebaseType)
                .putExtra("from", from)
                .putExtra("pre_page_type", prePageType)
                .putExtra("auto_close_when_success", autoCloseWhenSuccess));
    }

    /** Coins ran low in a match: timeCoin is the price, timeSeconds the time left. */
    public static void openMatchDownTimeRecharge(String timeCoin, int timeSeconds) {
        // timeCoin goes as a String extra and timeSeconds as an int extra, so each must be read
        // with the matching getter.
        start("com.galnovo.main.activity.MatchDownTimeRechargeDialogActivity", new Intent()
                .putExtra("timeCoin", timeCoin)
                .putExtra("timeSeconds", timeSeconds));
    }

    /**
     * Alias of openMatchDownTimeRecharge.
     */
    public static void showCoinNotEnough(String timeCoin, int timeSeconds) {
        openMatchDownTimeRecharge(timeCoin, timeSeconds);
    }

    public static void openPayWeb(String url, String payMethod, String orderId) {
        // url, pay_method and order_id are passed through untouched.
        start("com.galnovo.main.activity.PayWebActivity", new Intent()
                .putExtra("url", url)
                .putExtra("pay_method", payMethod)
                .putExtra("order_id", orderId));
    }

    public static void openThirdPayment() {
        // Opens with no extras.
        start("com.galnovo.main.activity.ThirdPaymentActivity", new Intent());
    }

    // ---- calls ----

    public static void openChatAudience(Parcelable param) {
        // The audience screen takes its param under chatParamAud; the anchor screen below uses
        // chatParamAnc.
        start("com.galnovo.one.activity.ChatV2AudienceActivity", new Intent().putExtra("chatParamAud", param));
    }

    public static void startAudienceChat(Parcelable param) {
        openChatAudience(param);
    }

    public static void openChatAnchor(Parcelable param) {
        start("com.galnovo.one.activity.ChatV2AnchorActivity", new Intent().putExtra("chatParamAnc", param));
    }

    /**
     * startAnchorChat and launchAnchorChat both forward to openChatAnchor.
     */
    public static void startAnchorChat(Parcelable param) {
        openChatAnchor(param);
    }

    public static void launchAnchorChat(Parcelable param) {
        openChatAnchor(param);
    }

    public static void openFastMatch(String toName, String avatarUrl, Parcelable fastMatchConfig) {
        // fastMatchConfig may be any Parcelable and is put in the intent as given.
        start("com.galnovo.main.activity.FastMatchAudienceActivity", new Intent()
                .putExtra("toName", toName)
                .putExtra("avatarUrl", avatarUrl)
                .putExtra("fastMatchConfig", fastMatchConfig));
    }

    // ---- paid private photo and video ----

    public static void openWelsaRioPhoto(boolean canSee, String photoId, String photoUrl, String price,
                                         String toUid, int duration, String from) {
        // The photo and video screens share isContentCanSee, contentPrice, toUid, contentDuration
        // and from; the price travels as a String.
        start("com.galnovo.common.welsario.WelsaRioPhotoActivity", new Intent()
                .putExtra("isContentCanSee", canSee)
                .putExtra("photoId", photoId)
                .putExtra("photoUrl", photoUrl)
                .putExtra("contentPrice", price)
                .putExtra("toUid", toUid)
                .putExtra("contentDuration", duration)
                .putExtra("from", from));
    }

    /**
     * Alias of openWelsaRioPhoto with the same argument order.
     */
    public static void openPhoto(boolean canSee, String photoId, String photoUrl, String price,
                                 String toUid, int duration, String from) {
        openWelsaRioPhoto(canSee, photoId, photoUrl, price, toUid, duration, from);
    }

    public static void openWelsaRioVideo(boolean canSee, String videoId, String thumbUrl, String videoUrl,
                                         String price, String toUid, int duration, String from) {
        // Differs from the photo extras by videoId, thumbUrl and videoUrl in place of photoId and
        // photoUrl.
        start("com.galnovo.common.welsario.WelsaRioVideoActivity", new Intent()
                .putExtra("isContentCanSee", canSee)
                .putExtra("videoId", videoId)
                .putExtra("thumbUrl", thumbUrl)
                .putExtra("videoUrl", videoUrl)
                .putExtra("contentPrice", price)
                .putExtra("toUid", toUid)
                .putExtra("contentDuration", duration)
                .putExtra("from", from));
    }

    /**
     * Alias of openWelsaRioVideo.
     */
    public static void openVideo(boolean canSee, String videoId, String thumbUrl, String videoUrl,
                                 String price, String toUid, int duration, String from) {
        openWelsaRioVideo(canSee, videoId, thumbUrl, videoUrl, price, toUid, duration, from);
    }

    // ---- support chat ----

    public static void openGarriMex(boolean isVip) {
        // The uid comes from the session, and the name falls back to "" when getUserBean returns
        // null.
        app.res5.UserSession session = app.res5.UserSession.getInstance();
        com.galnovo.common.bean.UserBean user = session.getUserBean();
        // the support chat's user: the app's uid and name (PushUserConfig.applyUserInfo reads them)
        start("com.ljoy.chatbot.ChatMainActivity", new Intent()
                .putExtra("showType", 0)
                .putExtra("isVip", isVip)
                .putExtra("userId", session.getUid())
                .putExtra("userName", user == null ? "" : user.getUserNiceName()));
    }

    // ---- child fragments ----

    public static void replaceChildFragment(Fragment parent, Fragment child, int containerId) {
        // commitAllowingStateLoss lets this run after the parent's state is saved, though the
        // change is then lost if the parent is restored from that state. replace drops any
        // fragment already in containerId.
        parent.getChildFragmentManager().beginTransaction().replace(containerId, child).commitAllowingStateLoss();
    }

    /** Callers pass a child that is already added, to drop it (the ring page once answered). */
    public static void addChildFragment(Fragment parent, Fragment child) {
        // A child that is not added makes this do nothing.
        if (child.isAdded()) {
            parent.getChildFragmentManager().beginTransaction().remove(child).commitAllowingStateLoss();
        }
    }

    // ---- permissions, numbers and files ----

    public static boolean hasPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; a denied or undeclared permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** a / b rounded half up to scale decimals. */
    public static double divideDecimal(double a, double b, int scale) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 divides as exactly 0.1;
        // divideDecimal(2, 3, 2) gives 0.67, and b == 0 throws ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double divideDecimal(float a, double b, int scale) {
        // Widening the float keeps its binary error: 0.1f becomes 0.10000000149011612 before the
        // division.
        return divideDecimal((double) a, b, scale);
    }

    public static double divideDecimal(int a, double b, int scale) {
        return divideDecimal((double) a, b, scale);
    }

    /** The path of file name in the app's cache folder dir, made if missing. */
    public static String buildFilePath(Context context, String dir, String name) {
        // dir resolves under the cache folder; the mkdirs result is not checked, so the path comes
        // back even if the folder could not be made.
        File folder = new File(context.getCacheDir(), dir);
        folder.mkdirs();
        return new File(folder, name).getAbsolutePath();
    }

    public static void deleteRecursively(Context context, String path) {
        if (path != null) {
            deleteRecursively(context, new File(path));
        }
    }

    public static void deleteRecursively(Context context, File file) {
        // A null or missing file ends the walk, and nothing reports a failed delete.
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete refuses a non-empty directory; listFiles is null
        // for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(context, child);
            }
        }
        file.delete();
    }
}
