/*
 * Second debounced click target on a recommendation. It opens the same video profile as
 * RecommendClickListener and differs only in the event code it records, so the two taps can be
 * told apart in tracking.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.RecommendDialogActivity;
import com.galnovo.main.bean.MainPageBean;
import app.event2.ChatEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class RecommendSecondaryClickListener extends DebouncedClickListener {
	public final RecommendDialogActivity activity;
	public final MainPageBean bean;

	public RecommendSecondaryClickListener(RecommendDialogActivity activity, MainPageBean bean) {
		super();
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onNoDoubleClick(@Nullable View view) {
		activity.openVideoProfile(bean);
		EventTracker.recordEvent(new ChatEvent("01010180201", "", 14));
	}
}
