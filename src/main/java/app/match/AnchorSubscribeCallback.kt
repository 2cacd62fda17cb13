/*
 * Handles the reply to a call request for a subscribed audience member. On code 0 with a non-empty
 * info array it builds call parameters from the bean and the reply and opens the anchor chat page.
 * Code 0 with no info does nothing, and any other code shows the server message as a toast.
 */
package app.match

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.bean.SubcribeAncBean
import app.util2.RouteNavigator
import app.util2.ToastUtil

class AnchorSubscribeCallback(val subscribeBean: SubcribeAncBean) :
    HttpCallback() {

    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        if (code == 0) {
            if (info != null && info.isNotEmpty()) {  //call价格返回
                // Only info[0] is parsed; its "showid", "zego_stream_id" and "total" fields become
                // the room id, push stream id and price.
                val data = JSON.parseObject(info[0])
                val param = ChatV2AnchorParam()
                param.audienceId = subscribeBean.uid
                param.audienceName = subscribeBean.userNiceName
                param.audienceAvatar = subscribeBean.avatar
                param.isActive = true
                param.mustTimeCharge = true
                param.roomId = data.getString("showid")
                param.pushStreamId = data.getString("zego_stream_id")
                param.price = data.getString("total")
                RouteNavigator.launchAnchorChat(param)
            }
        } else {
            ToastUtil.show(msg)
        }

    }


}
