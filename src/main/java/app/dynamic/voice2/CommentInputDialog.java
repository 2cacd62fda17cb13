/*
 * A bottom-anchored input dialog for writing a comment or a reply on a dynamic, with an emoji
 * panel shown as a popup below the text field and a button that hands off to voice input.
 * onActivityCreated wires the views and reads the launch arguments, then after a 200 ms delay
 * either opens the emoji panel or focuses the field and forces the soft keyboard. While the panel
 * is open, the dialog window is taller: adjustHeight adds the panel height to the 48dp base stored
 * by setWindowAttributes, and onDismissed, which runs when the popup closes, shrinks it back.
 * sendComment sends the Dynamic.setComment request; on success it clears the field, posts a
 * DynamicCommentEvent, refreshes the outer comment list and sends a message push. The send button,
 * the face callbacks and the refresh all reach the owning FeedCommentDialog through the listener
 * field.
 */
package app.dynamic.voice2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.AbsDynamicCommentActivity;
import com.galnovo.dynamic.bean.DynamicCommentBean;
import com.galnovo.dynamic.event.DynamicCommentEvent;

import app.dialog.BaseDialog;
import app.dialog.ContentPopupWindow;
import adapter.FacePagerAdapter;
import org.greenrobot.eventbus.EventBus;
import app.call.EmoticonSpans;
import app.callback.TabPageChangeListener;
import app.util2.CommonUtils;
import app.dynamic.TextInputUtil;
import app.util2.ToastUtil;
import app.util2.StringResolver;
import app.util2.DimenUtils;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.res2.StringResources;
import app.res2.WindowRes;
import app.res5.UserSession;
import app.callback2.RequestCanceller;
import app.dialog2.FeedCommentDialog;

/**
 * Registered as the PopupDismissListener of each ContentPopupWindow it creates, so onDismissed
 * runs whenever the emoji panel closes.
 */
public class CommentInputDialog extends BaseDialog implements View.OnClickListener, ContentPopupWindow.PopupDismissListener {

    public InputMethodManager inputMethodManager;
    /**
     * Set in onActivityCreated; hideKeyboard dereferences it without a null check, so it must not
     * be called before then.
     */
    public EditText inputEditText;
    public Handler handler;
    /**
     * Non-null only while a panel popup exists; showFacePanel creates a new one on each call and
     * onDismissed and onDestroy clear it.
     */
    public ContentPopupWindow faceWindow;
    public CheckBox faceCheckBox;
    /**
     * Inflated once, on the first showFacePanel, and reused by every later popup.
     */
    public View faceView;
    /**
     * Base window height in pixels, written by setWindowAttributes; it stays 0 until then, and
     * adjustHeight builds on it.
     */
    public int dialogHeight;
    public CommentDialogListener listener;
    /**
     * sendComment returns without sending if this or toUid is empty.
     */
    public String dynamicId;
    public String toUid;
    /**
     * When set, the comment is a reply: sendComment takes the target uid, comment id and parent id
     * from it instead of toUid and "0".
     */
    public DynamicCommentBean commentBean;

    public boolean videoOpenFace; //视频详情页，是否自动打开表情词窗口

    public int faceHeight;//表情词组布局的高度

    /**
     * Does nothing unless faceHeight is positive. The window is grown by the current faceHeight
     * before the view is inflated, and the measured height then overwrites faceHeight for later
     * calls. Runs from a delayed Handler post, both from the face checkbox and from
     * onActivityCreated.
     */
    public static void showFacePanel(CommentInputDialog dialog){
        if (dialog.faceHeight>0) {
            dialog.adjustHeight(dialog.faceHeight);
            if (dialog.faceView == null) {
                LayoutInflater inflater = LayoutInflater.from(dialog.mContext);
                dialog.faceView = inflater.inflate(LayoutRes.view_chat_face, null);
                // Measuring with zero, which is an unspecified spec with no size limit, gives the
                // panel's natural height for getMeasuredHeight.
                dialog.faceView.measure(0, 0);
                dialog.faceHeight = dialog.faceView.getMeasuredHeight();
                //发送
                dialog.faceView.findViewById(ViewIds.btn_send).setOnClickListener(new SendClickListener(dialog));
                //表情包
                RadioGroup radioGroup = (RadioGroup) dialog.faceView.findViewById(ViewIds.radio_group);
                ViewPager viewPager = (ViewPager) dialog.faceView.findViewById(ViewIds.viewPager);
                viewPager.setOffscreenPageLimit(10);
                // FaceInsertListener forwards face picks and backspace to the outer dialog's
                // inputFragment.
                FacePagerAdapter facePagerAdapter = new FacePagerAdapter(dialog.mContext, new FaceInsertListener(dialog));
                viewPager.setAdapter(facePagerAdapter);
                viewPager.addOnPageChangeListener(new TabPageChangeListener(radioGroup));
                int total = facePagerAdapter.getCount();
                // Adds one indicator per pager page, so the radio group has exactly getCount
                // buttons, with the first one checked to match page 0.
                for (int i = 0; i < total; i++) {
                    final RadioButton radioButton = (RadioButton) inflater.inflate(LayoutRes.view_chat_indicator, radioGroup, false);
                    // Each indicator gets the id i + 10000; for example, page 2 gets 10002.
                    radioButton.setId(i + 10000);
                    if (i == 0) {
                        radioButton.setChecked(true);
                    }
                    radioGroup.addView(radioButton);
                }
            }
            if(dialog.faceView!=null) {
                // The popup is anchored to the dialog's root view and shown at the bottom of the
                // screen; this dialog is passed as its dismiss listener.
                dialog.faceWindow = new ContentPopupWindow(dialog.mRootView, dialog.faceView, false, dialog);
                dialog.faceWindow.showAtLocation(dialog.faceWindow.anchor, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Requires a non-empty dynamicId and toUid, an input view and CommonUtils.isClickAllowed(). Trimmed empty
     * content shows a toast and sends nothing.
     */
    public void sendComment() {
        if (TextUtils.isEmpty(dynamicId) || TextUtils.isEmpty(toUid) || inputEditText == null || !CommonUtils.isClickAllowed()) {
            return;
        }
        String content = TextInputUtil.getTrimmedText(inputEditText);
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showRes(StringResources.content_empty);
            return;
        }
        // touid is the recipient sent to the server; finalToUid holds the same value so the
        // success callback can address the push message.
        String touid = toUid;
        String commentId = "0";
        String parentId = "0";
        if (commentBean != null) {
            touid = commentBean.getUid();
            commentId = commentBean.getCommentId();
            parentId = commentBean.getId();
        }
        final String finalToUid = touid;

        // Mention and voice fields are always sent empty or 0 from this dialog, so only text
        // comments are posted.
        String atInfo = "";
        int atInfoType = 0;
        String voice = "";
        int voiceLength = 0;
        HttpCallback callback = new HttpCallback() {
            @Override
            public Dialog createLoadingDialog() {
                return DialogUitl.loadingDialog(mContext);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Anything other than code 0 with at least one info entry is ignored: the text
                // stays in the field and no event or refresh happens.
                if (code == 0 && info != null && info.length > 0) {
                    if (inputEditText != null) {
                        inputEditText.setText("");
                    }
                    // info[0] is parsed as JSON, and its "comments" field is carried by the event
                    // posted on the default EventBus to other listeners.
                    JSONObject obj = JSON.parseObject(info[0]);
                    String comments = obj.getString("comments");
                    EventBus.getDefault().post(new DynamicCommentEvent(dynamicId, comments));
                    ToastUtil.show(msg);
                    if (listener != null) {
                        // The listener is cast to FeedCommentDialog.ListenerImpl; any other
                        // implementation throws ClassCastException.
                        CommonRefreshView commonRefreshView=((FeedCommentDialog.ListenerImpl) listener).outer.refreshView;
                        if (commonRefreshView != null) {
                            commonRefreshView.initData();
                        }
                    }
                    //推送消息
                    CommonHttpUtil.messagePush(6, 2, UserSession.getInstance().getUserBean().getUserNiceName(), null,
                            UserSession.getInstance().getUid(),finalToUid, new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                }
                            });
                }
            }

            @Override
            public boolean showLoadingDialog() {
                return true;
            }
        };
        // The request is tagged "Dynamic.setComment", the same name onDestroy passes to
        // RequestCanceller.cancel.
        HttpClient.getInstance().get("Dynamic.setComment", "Dynamic.setComment")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("touid", touid)
                .params("dynamicid", dynamicId)
                .params("commentid", commentId)
                .params("parentid", parentId)
                .params("content", content)
                .params("at_info", atInfo)
                .params("type", atInfoType)
                .params("voice", voice)
                .params("length", voiceLength)
                .execute(callback);
    }

    @Override
    public void onClick(View v) {
        // The same click throttle as sendComment; a throttled click does nothing, including
        // toggling visibility of the panel.
        if (!CommonUtils.isClickAllowed()) {
            return;
        }
        int i = v.getId();
        if (i == ViewIds.btn_face) {
            // The checkbox state has already flipped when onClick runs. Checked means open the
            // panel: the keyboard is hidden first and the panel is shown 200 ms later. Unchecked
            // means close it and bring the keyboard back.
            if (faceCheckBox.isChecked()) {
                hideKeyboard();
                if (handler != null) {
                    handler.postDelayed(new ShowFacePanelRunnable(this), 200);
                }
            } else {
                if (faceWindow != null) {
                    faceWindow.dismiss();
                }
                if (inputEditText != null) {
                    inputEditText.requestFocus();
                }
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                }
            }
        } else if (i == ViewIds.input) {
            // Tapping the text field switches back to keyboard mode: the panel closes and the
            // checkbox is cleared so the next tap on it opens the panel again.
            if (faceWindow != null) {
                faceWindow.dismiss();
            }
            if (faceCheckBox != null) {
                faceCheckBox.setChecked(false);
            }
        } else if (i == ViewIds.btn_voice_input) {
            // The dialog closes before voice input opens; the host context must be an
            // AbsDynamicCommentActivity, and it gets the same dynamic, recipient and reply target.
            hideKeyboard();
            dismiss();
           ( (AbsDynamicCommentActivity) mContext).openVoiceInput(dynamicId, toUid, commentBean);
        }
    }

    /**
     * Inserts at the selection start, so the emoji span goes where the cursor is.
     */
    public void insertFace(String content, int res) {
        if (inputEditText != null) {
            inputEditText.getText().insert(inputEditText.getSelectionStart(), EmoticonSpans.spanWithIcon(content, res));
        }
    }

    /**
     * Acts as backspace, deleting a whole bracketed face token at once. For text "hi[smile]" with
     * the cursor at 9, the character before the cursor is "]", lastIndexOf("[", 8) gives 2, and
     * range 2 to 9 is removed, leaving "hi". Without a "]" before the cursor, or with no "["
     * before it, only one character is removed; at position 0 nothing happens.
     */
    public void deleteFace() {
        if (inputEditText != null) {
            int start = inputEditText.getSelectionStart();
            String text = inputEditText.getText().toString();
            if (start > 0) {
                if ("]".equals(text.substring(start - 1, start))) {
                    int beginIndex = text.lastIndexOf("[", start - 1);
                    if (beginIndex >= 0) {
                        inputEditText.getText().delete(beginIndex, start);
                        return;
                    }
                }
                inputEditText.getText().delete(start - 1, start);
            }
        }
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void onDismissed() {
        adjustHeight(0);
        faceWindow = null;
    }

    @Override
    public int getDialogStyle() {
        return WindowRes.dialog2;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_dynamic_input_light;
    }

    /**
     * Sets the window height to dialogHeight plus extraHeight; for example, a base of 144 px with
     * a 600 px panel gives 744 px, and 0 restores the base. Does nothing if the dialog or its
     * window does not exist yet.
     */
    public final void adjustHeight(int extraHeight) {
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = dialogHeight + extraHeight;
        window.setAttributes(params);
    }

    public void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the input manager and the Handler are created here; the delayed posts below and in
        // onClick depend on the Handler.
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        handler = new Handler();
        inputEditText = (EditText) mRootView.findViewById(ViewIds.input);
        inputEditText.setOnClickListener(this);

        mRootView.findViewById(ViewIds.btn_at).setOnClickListener(this);
        mRootView.findViewById(ViewIds.btn_voice_input).setOnClickListener(this);
        faceCheckBox = (CheckBox) mRootView.findViewById(ViewIds.btn_face);
        faceCheckBox.setOnClickListener(this);
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 4 sends the comment and consumes the event; any other
                // action returns false for the default handling.
                if (actionId == 4) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        // Launch arguments: whether to open the panel at once, the panel height, and an optional
        // comment being replied to, whose author's nickname is appended to the reply hint.
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoOpenFace = bundle.getBoolean("videoOpenFace", false);
            faceHeight=bundle.getInt("videoFaceHeight",0);

            commentBean = bundle.getParcelable("videoCommnetBean");
            if (commentBean != null) {
                UserBean userBean = commentBean.getUserBean();
                if (userBean != null) {
                    inputEditText.setHint(StringResolver.getString(StringResources.video_comment_reply) + userBean.getUserNiceName());
                }
            }
        }

        // When opening with the panel, the checkbox is set first so later taps toggle correctly. A
        // non-positive faceHeight returns early, leaving neither panel nor keyboard open.
        // Otherwise the window grows at once and the panel is shown 200 ms later.
        if (videoOpenFace) {
            if (faceCheckBox != null) {
                faceCheckBox.setChecked(true);
            }
            if(faceHeight<=0){
                return;
            }
            adjustHeight(faceHeight);
            if(handler==null) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFacePanel(CommentInputDialog.this);
                }
            }, 200);
        } else {
            if(handler==null) {
                return;
            }
            // Without the panel, the field is focused and the keyboard forced up after 200 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputEditText != null) {
                        inputEditText.requestFocus();
                    }
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                    }
                }
            }, 200);
        }
    }



    @Override
    public void onDestroy() {
        // The pending comment request is cancelled and queued Handler posts are removed, so a
        // delayed showFacePanel or keyboard call cannot run after destroy; the popup is then
        // dismissed.
        mContext = null;
        RequestCanceller.cancel("Dynamic.setComment");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (faceWindow != null) {
            faceWindow.dismiss();
        }
        faceWindow = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setWindowAttributes(Window window) {
        window.setWindowAnimations(WindowRes.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixes the base height at 48dp, stored in dialogHeight so adjustHeight can add the panel
        // height to it; the window is full width and anchored at the bottom with a bottom-to-top
        // animation.
        dialogHeight = DimenUtils.dp2px(48);
        params.height = dialogHeight;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Has no methods; callers cast it to FeedCommentDialog.ListenerImpl.
     */
    public interface CommentDialogListener {

    }

}
