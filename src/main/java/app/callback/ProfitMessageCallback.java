/*
 * Shows the server message as a toast for any reply code, success or failure alike.
 */
package app.callback;

import app.util2.ToastUtil;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MyProfitActivity;

public class ProfitMessageCallback extends HttpCallback
{
    public ProfitMessageCallback(MyProfitActivity activity) {}

    @Override
    public void onSuccess(int code, String msg, String[] info)
    {
        ToastUtil.showText(msg);
    }
}
