/*
 * Sends a templated greeting message to a post's author and marks the post as greeted. A
 * DynamicSayHiEvent carrying the post id is first posted on the default EventBus. A JSON request
 * with the session uid, token and language then goes out, and the bean's sayHi flag is set before
 * the whole list is redrawn.
 */
package app.adapter;

import android.view.View;

import app.callback2.EmptyCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.event.DynamicSayHiEvent;
import app.res5.UserSession;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SayHiClickListener implements View.OnClickListener {

  public final DynamicFeedAdapter2 adapter;

  public SayHiClickListener(DynamicFeedAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    DynamicBean bean = (DynamicBean) v.getTag();
// 调用 打招呼 接口 修改本地数据 刷新数据
    AbsDynamicActivity activity = (AbsDynamicActivity) adapter.activity;
    Objects.requireNonNull(activity);

    String dongtaiId = bean.getId();
    org.greenrobot.eventbus.EventBus.getDefault().post(new DynamicSayHiEvent(dongtaiId));

    // The session user's nickname fills the template's userName parameter. acceptId holds the
    // session uid and is sent as fromAccount, while the author's uid is sent as toAccount.
    String sendId = UserSession.getInstance().getUserInfo().getUserNiceName();
    String acceptId = UserSession.getInstance().getUid();
    String userId = bean.getUid();

    JSONObject object = new JSONObject();
    try {
      object.put("uid", UserSession.getInstance().getUid());
      object.put("token", UserSession.getInstance().getToken());
      object.put("syncOtherMachine", 1);
      object.put("msgTemplate", 10);
      object.put("language", UserSession.getInstance().getLanguage());

      // 简单替换
      JSONObject params = new JSONObject();
      params.put("userName", sendId);
      object.put("params", params);

      object.put("fromAccount", acceptId);
      object.put("toAccount", userId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String json = object.toString();
    // EmptyCallback is attached to the request. The sayHi flag below is set right after this call,
    // without waiting for the reply.
    HttpClient.getInstance().postJson("eas/message/send", object).execute(new EmptyCallback());

    bean.setSayHi(1);
    adapter.notifyDataSetChanged();
  }

}
