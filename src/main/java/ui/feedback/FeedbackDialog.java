/*
 * Shows a title-less feedback dialog with a text field and yes/no buttons, looking up its layout
 * and view ids by name at runtime. FeedbackTextWatcher calls updateSubmitState so the yes button
 * stays enabled only while the text is not blank. Pressing yes starts a new thread running a
 * BackgroundTask with the app key, the text and the reporter message. Pressing no dismisses the
 * dialog held by HelpDialogManager, which need not be this one. The window is sized to a fraction
 * of the display that depends on orientation.
 */
package ui.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.util.MessageUtils;
import app.chat.util.ResourceUtils;
import app.chat6.HelpDialogManager;
import app.util2.ScreenUtils;
import app.feedback.BackgroundTask;
import app.model2.ChatMessage;

public class FeedbackDialog extends Dialog implements View.OnClickListener {
    public EditText feedbackInput;
    public String appKey;
    public TextView noButton;
    public Context context;
    public ChatMessage reporter;
    public TextView yesButton;

    /**
     * context must be an Activity, because it is cast to one for the orientation check, and the
     * layout must contain the three named views.
     */
    public FeedbackDialog(Context context, String appKey, ChatMessage reporter) {
        super(context);
        this.context = context;
        this.appKey = appKey;
        this.reporter = reporter;
        LayoutInflater inflater = LayoutInflater.from(this.context);

        View feedbackView = inflater.inflate(ResourceUtils.getLayoutId(this.context, "garrimex_feedback_view"), null);
        feedbackInput = (EditText) feedbackView.findViewById(ResourceUtils.getIdentifier(this.context, "id", "garrimex_et_feedback_msg"));

        noButton = (TextView) feedbackView.findViewById(ResourceUtils.getIdentifier(this.context, "id", "garrimex_tv_feedback_no"));
        yesButton = (TextView) feedbackView.findViewById(ResourceUtils.getIdentifier(this.context, "id", "garrimex_tv_feedback_yes"));

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));

        // Android requires requestWindowFeature to be called before setContentView; calling it
        // afterwards throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        this.setContentView(feedbackView);

        Window dialogWindow = getWindow();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Landscape uses 80% of the display height and 40% of the width, and portrait the
            // reverse. For example, a 1080x1920 portrait display gives a window 864 wide and 768
            // high.
            if (ScreenUtils.isLandscape((Activity) context)) {
                lp.height = (int) (display.getHeight() * 0.8);
                lp.width = (int) (display.getWidth() * 0.4);
            } else {
                lp.height = (int) (display.getHeight() * 0.4);
                lp.width = (int) (display.getWidth() * 0.8);
            }
            dialogWindow.setAttributes(lp);
        }

        // Applies the no-text state to the yes button before any input arrives.
        updateSubmitState("");
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click and compared with the clicked view's id; a click
        // from any other view does nothing.
        int id = v.getId();
        if (id == ResourceUtils.getIdentifier(context, "id", "garrimex_tv_feedback_yes")) {
            String feedbackMsg = feedbackInput.getText().toString();
            // The button state is refreshed with the current text before the blank check, so a
            // blank submit leaves the button disabled and sends nothing.
            updateSubmitState(feedbackMsg);

            if (!MessageUtils.isBlank(feedbackMsg)) {
                BackgroundTask backgroundTask = new BackgroundTask(appKey, feedbackMsg, reporter);
                // Each tap with non-blank text starts its own thread, and nothing here closes the
                // dialog after sending.
                Thread thread = new Thread(backgroundTask);
                thread.start();
            }
        } else if (id == ResourceUtils.getIdentifier(context, "id", "garrimex_tv_feedback_no")) {
            HelpDialogManager dialogManager = HelpDialogManager.getInstance();
            Dialog helpDialog = dialogManager.dialog;
            if (helpDialog != null && helpDialog.isShowing()) {
                dialogManager.dialog.dismiss();
            }
        }

    }

    /**
     * 当输入有内容的时候，Submit按钮可用
     */
    public final void updateSubmitState(String text) {
        // Enabled shows black text on a fully opaque background; disabled shows gray text with the
        // background alpha at 80 of 255.
        if (!MessageUtils.isBlank(text)) {
            yesButton.setEnabled(true);
            yesButton.setTextColor(Color.BLACK);
            yesButton.getBackground().setAlpha(255);
        } else {
            yesButton.setEnabled(false);
            yesButton.setTextColor(Color.GRAY);
            yesButton.getBackground().setAlpha(80);
        }
    }

}
