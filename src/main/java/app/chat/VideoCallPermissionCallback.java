/*
 * Continues a feed video call once permissions are answered. onResult, given true, takes the
 * author of the owner's current feed item and rejects calls to oneself. It sends non-VIP users to
 * the VIP page when the owner's unusedFlag, set by VipStatusCallback2 from the server's needVip,
 * is on. Otherwise it marks a new LiveCallManager busy and requests the call for the stored
 * position. onDetails shows a dialog pointing to settings when permissions were refused.
 */
package app.chat;

import android.text.TextUtils;

import app.base.ResultCallback;
import app.chat4.AudienceCheckRetryCallback;
import app.chat4.LiveCallManager;
import app.chatroom.VipChecker;
import config.RemoteConfig;
import app.dialog.CommonConfirmDialog;
import app.http.CallRequestUtil;
import app.res.StringRes;
import app.res3.StringIds;
import app.res5.UserSession;
import app.util2.ActionDispatcher;
import app.util2.DismissAction;
import app.util2.PermissionMessages;
import app.util2.RouteNavigator;
import app.util2.StringResolver;
import app.util2.ToastUtil;

import com.galnovo.common.bean.UserBean;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;

import java.util.List;

public class VideoCallPermissionCallback extends ResultCallback {
   public final DynamicFeed owner;
   public final int position;
   public VideoCallPermissionCallback(DynamicFeed owner, int position) {

      this.owner = owner;

      this.position = position;
   }


   /**
    * 处理权限成功返回
    */
   @Override
   public void onResult(Object obj) {
      // obj must be a Boolean: false does nothing here, and null would throw when unboxed.
      if ((Boolean) obj) {
         DynamicBean bean = owner.currentDynamic;

         UserBean userBean = null;
         if (bean != null) {
            userBean = bean.getUserinfo();
         }

         if (userBean == null) return;

         String userId = UserSession.getInstance().getUid();

         // A call to your own feed is rejected with a toast before any call manager is created.
         if (userId.equals(userBean.getId())) {
            ToastUtil.show(StringResolver.getString(StringIds.feed_call_video));

            return;
         }

         LiveCallManager callManager = new LiveCallManager(owner.context, "screen_feeds_video_call", "");

         if (!VipChecker.isVip2() && owner.unusedFlag) {
            RouteNavigator.openVip("feed_Call", 6);
            return;
         }

         String feedId = userBean.getId();
         // An empty author id skips the request without any message.
         if (!TextUtils.isEmpty(feedId)) {
            if (callManager.busy) {
               ToastUtil.show(StringResolver.getString(StringRes.please_dont_repeat_your_action));
               return;
            }
            // busy is set before the asynchronous request, so a repeated attempt on this manager
            // gets the repeat-action toast.
            callManager.busy = true;
            RemoteConfig.getInstance().getLong("fire_popup_vip_for_call");
            CallRequestUtil.requestCall(feedId, position, new AudienceCheckRetryCallback(callManager, userBean, feedId));
         }

      }
   }

   /**
    * 处理权限失败返回
    */
   @Override
   public void onDetails(Object obj, List list) {
      // The dialog appears only when permission was refused and the first element of list is
      // itself a non-empty list. owner.context must be an AbsDynamicActivity for the fragment
      // manager cast.
      if (!(Boolean) obj && ((List) list.get(0)).size() > 0) {
         CommonConfirmDialog commonConfirmDialog = CommonConfirmDialog.newInstance(owner.context.getString(StringRes.permission_setting_tip), PermissionMessages.buildPermissionMessage(list),
                 owner.context.getString(StringRes.cancel),
                 owner.context.getString(StringRes.main_me_v2_item_title_setting),
                 DismissAction.DISMISS_8,
                 new ActionDispatcher(this));
         commonConfirmDialog.show(((AbsDynamicActivity) owner.context).getSupportFragmentManager(), "ShowPhoto");

      }
   }
}
