/*
 * Sets the owner's unusedFlag from the needVip field of the first response element, which
 * VideoCallPermissionCallback reads to send non-VIP callers to the VIP page. A nonzero code or an
 * empty array leaves the flag unchanged.
 */
package app.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;

public class VipStatusCallback2 extends HttpCallback {
   public final DynamicFeed owner;
   public VipStatusCallback2(DynamicFeed owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onSuccess(int code, String msg, String[] array) {
      if (code == 0 && array != null && array.length > 0) {
         JSONObject jn = JSON.parseObject(array[0]);
         owner.unusedFlag = jn.getBooleanValue("needVip");
      }
   }
}
