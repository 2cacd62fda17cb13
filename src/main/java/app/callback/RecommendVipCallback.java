/*
 * Reads the needVip field from the first data entry of a code-0 reply and stores it in the
 * recommend dialog activity's needVip field.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.RecommendDialogActivity;

import org.jetbrains.annotations.Nullable;

public final class RecommendVipCallback extends HttpCallback
{
    public final RecommendDialogActivity activity;

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String[] data)
    {
        // Non-zero codes and null or empty data leave needVip unchanged.
        if ((code != 0) || (!(data != null && (data.length != 0))))
        {
            return;
        }
        // fastjson's getBooleanValue returns false when needVip is missing, so an entry without it
        // clears the flag.
        activity.needVip = JSON.parseObject(data[0]).getBooleanValue("needVip");
    }

    public RecommendVipCallback(RecommendDialogActivity activity)
    {
        super();
        this.activity = activity;
    }
}
