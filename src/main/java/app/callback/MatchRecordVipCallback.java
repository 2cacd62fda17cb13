/*
 * Stores the needVip flag from the first data entry of a code-0 reply into the activity's
 * hasLoaded field. MatchRecordCallback reads that field to choose between starting a call and
 * opening the VIP page; other replies leave it unchanged.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MatchRecordActivity;

public class MatchRecordVipCallback extends HttpCallback
{
    public final MatchRecordActivity activity;

    @Override
    public void onSuccess(int paramInt, String paramString, String[] paramArrayOfString)
    {
        if ((paramInt == 0) && (paramArrayOfString != null) && (paramArrayOfString.length > 0)) {
            activity.hasLoaded = JSON.parseObject(paramArrayOfString[0]).getBooleanValue("needVip");
        }
    }

    public MatchRecordVipCallback(MatchRecordActivity paramMatchRecordActivity)
    {
        this.activity = paramMatchRecordActivity;
    }
}
