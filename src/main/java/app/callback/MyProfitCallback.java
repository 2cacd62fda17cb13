/*
 * Fills the profit screen from a code-0 reply. The total votes, tips and votes text are shown, the
 * votes value is kept as a whole number and the cash rate is stored on the activity for later use.
 */
package app.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MyProfitActivity;

public class MyProfitCallback extends HttpCallback
{
    public final MyProfitActivity activity;

    @Override
    public void onSuccess(int code, String msg, String[] info)
    {
        if ((code == 0) && (info != null) && (info.length > 0))
        {
            try
            {
                JSONObject jsonObject1 = JSON.parseObject(info[0]);
                this.activity.totalVotesView.setText(jsonObject1.getString("votestotal"));
                this.activity.tipsView.setText(jsonObject1.getString("tips"));
                String text = jsonObject1.getString("votes");
                this.activity.votesView.setText(text);
                // Drops the fractional part before parsing, so "12.75" becomes 12; text without a
                // dot is parsed as is.
                if (text.contains("."))
                {
                    text = text.substring(0, text.indexOf('.'));
                }
                activity.votesAmount = Long.parseLong(text);
                this.activity.cashRate = jsonObject1.getIntValue("cash_rate");
                return;
            } catch (Exception e)
            {
                // A missing or non-numeric field ends up here and is only logged; views set before
                // the failure keep their new text.
                e.getClass().toString();
                e.getMessage();
                Log.e("MyProfitCallback", "Failed to parse profit data", e);
            }
        }
    }

    public MyProfitCallback(MyProfitActivity activity)
    {
        this.activity = activity;
    }
}
