/*
 * Implements the Kotlin one-argument function that confirm dialogs run on their positive button.
 * Each constructor overload records which callback type it was given as a number from 0 to 13.
 * invoke switches on that number, casts the stored target back to the same type and casts the
 * argument to AppDialogFragment. Most branches send the user to the system app-details settings
 * screen, either through a helper on PhotoPicker, ChatRoomActivity or MatchRecordActivity or by
 * building the intent inline, and then dismiss the dialog. Branch 7 instead logs an analytics
 * event, dismisses the dialog and posts a free-VIP claim request.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.callback.AuthPermissionCallback;
import app.callback.CameraPermissionCallback;
import app.callback.ClaimFreeVipCallback;
import app.callback.MatchPermissionCallback;
import app.callback.MatchRecordCallback;
import app.callback.NewUserGiftCallback;
import app.callback.VideoCallPermissionCallback;
import app.chat.PermissionCallback;
import app.chatroom.ImagePermissionCallback;
import app.chatroom.PhotoToggleCallback;
import app.chatroom.VideoChatPermissionCallback;
import app.event2.AnalyticsEvent;
import app.event2.ReportEvent;
import app.fragment.AppDialogFragment;
import app.base.BasePage;
import app.report.EventTracker;
import app.res5.UserSession;

import com.lzy.okgo.request.PostRequest;
import com.galnovo.common.http.HttpClient;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.main.activity.MainActivity;
import com.galnovo.main.activity.MatchRecordActivity;

import kotlin.jvm.functions.Function1;

/**
 * Positive-button actions of confirm dialogs; {@link #type} selects the action for the given target.
 */
public final class ActionDispatcher implements Function1 {
    /**
     * Branch selector for invoke, assigned only by the constructors together with target, so the
     * cast in the selected branch matches the stored object's type.
     */
    public final int type;
    /**
     * The callback whose owning screen supplies the Activity, page or PhotoPicker that the branch
     * acts on; kept as Object and cast back in invoke.
     */
    public final Object target;

    /**
     * Overloads are chosen by the argument's static type: a PhotoPicker camera callback gets type
     * 0, an album callback type 1, and so on. The three PhotoPicker nested classes are distinct
     * from the like-named classes imported from app.callback.
     */
    public ActionDispatcher(PhotoPicker.CameraPermissionCallback target) {this.type = 0; this.target = target;}
    public ActionDispatcher(PhotoPicker.AlbumPermissionCallback target) {this.type = 1; this.target = target;}
    public ActionDispatcher(PhotoPicker.VideoPermissionCallback target) {this.type = 2; this.target = target;}
    public ActionDispatcher(PhotoToggleCallback target) {this.type = 3; this.target = target;}
    public ActionDispatcher(ImagePermissionCallback target) {this.type = 4; this.target = target;}
    public ActionDispatcher(VideoChatPermissionCallback target) {this.type = 5; this.target = target;}
    public ActionDispatcher(AuthPermissionCallback target) {this.type = 6; this.target = target;}
    public ActionDispatcher(NewUserGiftCallback target) {this.type = 7; this.target = target;}
    public ActionDispatcher(CameraPermissionCallback target) {this.type = 8; this.target = target;}
    public ActionDispatcher(MatchRecordCallback target) {this.type = 9; this.target = target;}
    public ActionDispatcher(MatchPermissionCallback target) {this.type = 10; this.target = target;}
    public ActionDispatcher(VideoCallPermissionCallback target) {this.type = 11; this.target = target;}
    /**
     * Fully qualified because the short name VideoCallPermissionCallback already refers to the
     * app.callback class used for type 11.
     */
    public ActionDispatcher(app.chat.VideoCallPermissionCallback target) {this.type = 12; this.target = target;}
    public ActionDispatcher(PermissionCallback target) {this.type = 13; this.target = target;}

    /**
     * The argument must be the AppDialogFragment whose button was pressed, or the cast throws;
     * every branch returns null.
     */
    @Override
    public Object invoke(Object o) {
        switch (type) {
            // Types 0 to 2 reach the PhotoPicker through the callback's outer field and let
            // PhotoPicker.openAppSettings open settings before the dialog is dismissed.
            case 0: {
                PhotoPicker.CameraPermissionCallback target = (PhotoPicker.CameraPermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                PhotoPicker.openAppSettings(target.outer);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            case 1: {
                PhotoPicker.AlbumPermissionCallback target = (PhotoPicker.AlbumPermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                PhotoPicker.openAppSettings(target.outer);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            case 2: {
                PhotoPicker.VideoPermissionCallback target = (PhotoPicker.VideoPermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                PhotoPicker.openAppSettings(target.outer);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            // Types 3 to 5 hand an Activity to ChatRoomActivity.openAppSettings; type 3 reaches it
            // one level deeper, through the callback's owner.
            case 3: {
                PhotoToggleCallback target = (PhotoToggleCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                ChatRoomActivity.openAppSettings(target.owner.activity);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            case 4: {
                ImagePermissionCallback target = (ImagePermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                ChatRoomActivity.openAppSettings(target.activity);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            case 5: {
                VideoChatPermissionCallback target = (VideoChatPermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                ChatRoomActivity.openAppSettings(target.activity);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            // Types 6, 10 and 11 build the settings intent inline. The action string is the value
            // of Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the data URI names this app's
            // package, e.g. com.example.app becomes package:com.example.app, so the system opens
            // that app's details page.
            case 6: {
                AuthPermissionCallback target = (AuthPermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                Activity activity = target.activity;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            // The only branch that does not open settings.
            case 7: {
                NewUserGiftCallback target = (NewUserGiftCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                // The tracking event gets a fixed event code and the action ClickFirstVIP before
                // it is handed to EventTracker.
                AnalyticsEvent event = new ReportEvent("01010000000", null);
                event.biz_action = "ClickFirstVIP";
                EventTracker.track(event);
                // Here the dialog closes before the network call rather than after, so it is gone
                // while the claim response is still pending.
                dialogFragment.dismissAllowingStateLoss();
                MainActivity activity = target.activity;
                // The claim response is handled by a ClaimFreeVipCallback built from the
                // callback's MainActivity. The request carries the uid and token read from
                // UserSession at the moment of the click.
                ClaimFreeVipCallback callback = new ClaimFreeVipCallback(activity);
                ((PostRequest) ((PostRequest) HttpClient.getInstance()
                        .noArrayDataPost("Kit.DrawRegisterGift", "receiveFreeVip")
                        .params("uid", UserSession.getInstance().getUid()))
                        .params("token", UserSession.getInstance().getToken())).execute(callback);
                return null;
            }
            // Types 8 and 9 delegate to MatchRecordActivity.openAppSettings with the callback's
            // activity.
            case 8: {
                CameraPermissionCallback target = (CameraPermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                MatchRecordActivity.openAppSettings(target.activity);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            case 9: {
                MatchRecordCallback target = (MatchRecordCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                MatchRecordActivity.openAppSettings(target.activity);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            case 10: {
                MatchPermissionCallback target = (MatchPermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                Activity activity = target.activity;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            case 11: {
                VideoCallPermissionCallback target = (VideoCallPermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                Activity activity = target.activity;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            // Works like the inline branches, but takes its Context from the BasePage in owner, so
            // page.context must be set when the button is pressed.
            case 12: {
                app.chat.VideoCallPermissionCallback target = (app.chat.VideoCallPermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                BasePage page = target.owner;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + page.context.getPackageName()));
                page.context.startActivity(intent);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
            // Reached only by type 13, the one constructor type without its own case; it reads the
            // BasePage from the callback's host field rather than owner.
            default: {
                PermissionCallback target = (PermissionCallback) this.target;
                AppDialogFragment dialogFragment = (AppDialogFragment) o;
                BasePage page = target.host;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + page.context.getPackageName()));
                page.context.startActivity(intent);
                dialogFragment.dismissAllowingStateLoss();
                return null;
            }
        }
    }


}
