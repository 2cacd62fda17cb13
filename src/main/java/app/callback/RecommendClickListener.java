/*
 * Debounced click on a recommendation. It opens the video profile of the bean given at
 * construction, then records a tracker event under its own event code with an empty id and type
 * 14.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.RecommendDialogActivity;
import com.galnovo.main.bean.MainPageBean;
import app.event2.ChatEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class RecommendClickListener extends DebouncedClickListener {
	public final RecommendDialogActivity activity;
	public final MainPageBean bean;

	public RecommendClickListener(RecommendDialogActivity activity, MainPageBean bean) {
		super();
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onNoDoubleClick(@Nullable View view) {
		activity.openVideoProfile(bean);
		EventTracker.recordEvent(new ChatEvent("01010180101", "", 14));
	}
}
