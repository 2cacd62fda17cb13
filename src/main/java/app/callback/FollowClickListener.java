/*
 * On click, through onNoDoubleClick, sends a follow request for the bean's user id;
 * FollowClickCallback gets the same activity and bean to handle the reply.
 */
package app.callback;

import android.view.View;

import app.util2.DebouncedClickListener;

import com.galnovo.common.bean.FollowBean;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.main.activity.FollowActivity;

public class FollowClickListener extends DebouncedClickListener
{
    public final FollowActivity activity;
    public final FollowBean bean;

    @Override
    public void onNoDoubleClick(View view)
    {
        CommonHttpUtil.setAttention(this.bean.getId(), new FollowClickCallback(this.activity, this.bean));
    }

    public FollowClickListener(FollowActivity activity, FollowBean bean)
    {
        this.activity = activity;
        this.bean = bean;
    }
}
