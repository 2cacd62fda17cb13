package app.callback;

import app.base.ResultCallback;
import com.galnovo.common.bean.FollowBean;
import com.galnovo.dynamic.event.DynamicFollowEvent;
import com.galnovo.main.activity.FollowActivity;
import org.greenrobot.eventbus.EventBus;
import app.event2.ChatEvent;
import app.report.EventTracker;

public class FollowClickCallback extends ResultCallback<Integer> {
	public final FollowBean bean;

	public FollowClickCallback(FollowActivity activity, FollowBean bean) {
		super();
		this.bean = bean;
	}


	@Override
	public void onResult(Integer result) {
		// result must be an Integer follow state. It is sent with the bean id in
		// DynamicFollowEvent.
		// Attent 1 records event type 17, and any other value records 11.
		EventTracker.recordEvent(bean.getAttent() == 1 ? new ChatEvent("01010040100", bean.getId(), 17) : new ChatEvent("01010040100", bean.getId(), 11));
		EventBus.getDefault().post(new DynamicFollowEvent(bean.getId(), result.intValue()));
	}
}
