/*
 * Confirmation dialog for toggling online visibility. Type 1 shows the show-online title and text,
 * and confirm calls onShowOnline; type 2 shows the close-online texts and calls onCloseOnline. The
 * type travels in the arguments bundle, which the fragment framework restores after recreation,
 * while the listener lives only in a field. Confirm is debounced against repeated taps.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.callback.ClickListener;
import app.dialog.BaseDialog;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.StyleRes;
import app.res3.ViewIds;
import app.util2.DebouncedClickListener;
import app.util2.DimenUtils;
import app.util2.StringResolver;

public class OnlineStatusDialog extends BaseDialog {

	public static final int DEFAULT_TYPE = 0;

	/**
	 * Any type other than 1 or 2 leaves the layout's own texts in place, and confirm then only
	 * dismisses.
	 */
	public int type = DEFAULT_TYPE;
	public Button cancelButton;
	public Button confirmButton;
	public TextView titleView;
	public TextView contentView;
	public OnlineStatusListener listener;
	
	public OnlineStatusDialog() {
	}

	/**
	 * Stores the type in the arguments so onActivityCreated can read it back.
	 */
	public OnlineStatusDialog(int type, OnlineStatusListener listener) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
		this.listener = listener;
	}

	@Override
	public int getDialogStyle() {
		return StyleRes.dialog;
	}


	@Override
	public int getLayoutId() {
		return LayoutRes.dialog_me_online;
	}
	
	@Override
	public void setWindowAttributes(Window window) {
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Spans the full screen width at a fixed 230 dp height, centered.
		lp.height = DimenUtils.dp(230);
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
	}

	@Override
	public boolean canCancel() {
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		cancelButton = (Button) findViewById(ViewIds.bt_me_cancel);
		confirmButton = (Button) findViewById(ViewIds.bt_me_confirm);
		titleView = (TextView) findViewById(ViewIds.tv_me_title);
		contentView = (TextView) findViewById(ViewIds.tv_me_content);
		// The field is overwritten from the arguments. With the no-argument constructor there are
		// none, so type stays 0.
		if (getArguments() != null) {
			type = getArguments().getInt("type", DEFAULT_TYPE);
		}

		if (1 == type) {
			titleView.setText(StringResolver.get(StringIds.show_online_title));
			contentView.setText(StringResolver.get(StringIds.show_online_content));
		} else if (2 == type) {
			titleView.setText(StringResolver.get(StringIds.close_online_title));
			contentView.setText(StringResolver.get(StringIds.close_online_content));
		}

		cancelButton.setOnClickListener(new ClickListener(this));
		confirmButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Without a listener, confirm returns before dismiss, so the dialog stays open.
				if (null == listener) {
					return;
				}

				if (1 == type) {
					listener.onShowOnline();
				} else if (2 == type) {
					listener.onCloseOnline();
				}
				dismiss();
			}
		});
	}
	
	/**
	 * Exactly one of these is called per confirm, chosen by type.
	 */
	public interface OnlineStatusListener {
		void onShowOnline();
		void onCloseOnline();
	}
}
