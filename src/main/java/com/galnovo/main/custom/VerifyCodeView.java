/*
 * Collects a six-character code through one input field whose typed text never stays in it: each
 * entry is moved into a list and shown across six text boxes. Text changes and delete key presses
 * edit the list, and every edit refreshes the boxes. The refresh then reports to the listener,
 * giving the joined code once all six slots are filled and an in-progress signal otherwise.
 * showSoftInput can be called after the view is built to raise the keyboard for the field.
 */
package com.galnovo.main.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class VerifyCodeView extends RelativeLayout {


    private EditText et_code;
    private TextView tv_code1;
    private TextView tv_code2;
    private TextView tv_code3;
    private TextView tv_code4;
    private TextView tv_code5;
    private TextView tv_code6;
    /**
     * One entry per filled box, in entry order; its size stays between zero and six because
     * additions stop at six and removals stop at zero.
     */
    private List<String> codes = new ArrayList<>();
    private Context mContext;
    private InputMethodManager imm;

    public VerifyCodeView(Context context) {
        this(context,null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and wired exactly once whichever one
     * the caller uses.
     */
    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        loadView();
    }

    /**
     * Runs after every refresh; with no listener set nothing is reported. Six entries means
     * complete, so onSuccess gets the joined code; any other count, including zero after deleting
     * everything, calls onInput.
     */
    private void callBack(){
        if(onInputListener == null){
            return;
        }
        if(codes.size() == 6){
            String code = getPhoneCode();
            onInputListener.onSuccess(code);

        }else{
            onInputListener.onInput();
        }
    }

    private void initEvent() {
        et_code.requestFocus();
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                        // Clearing the field below fires this watcher again with empty text, and
                        // this check ends that second pass so it adds nothing.
                        if (s == null || s.length() <= 0)
                            return;
                        else {
                            et_code.setText("");
                            // The whole current text becomes one entry, so pasting "12" fills a
                            // single box with both characters. With six entries already stored,
                            // further input is cleared and dropped.
                            if (codes.size() < 6) {
                                codes.add(s.toString());
                                showCode();
                            }
                        }
            }
        });

        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of a press removes a character, so one press deletes one
                // entry rather than two. The press is consumed when something was removed; on an
                // empty list it is left for default handling.
                if (keyCode == KeyEvent.KEYCODE_DEL &&event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        showCode();
                        return true;
                    } else
                        return false;

                }
                return false;
            }
        });
    }

    private void initView(View view) {
        tv_code1 = view.findViewById(ViewIds.tv_code1);
        tv_code2 = view.findViewById(ViewIds.tv_code2);
        tv_code3 = view.findViewById(ViewIds.tv_code3);
        tv_code4 = view.findViewById(ViewIds.tv_code4);
        tv_code5 = view.findViewById(ViewIds.tv_code5);
        tv_code6 = view.findViewById(ViewIds.tv_code6);
        et_code = view.findViewById(ViewIds.et_code);
    }

    private void loadView() {
        imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this view as root attaches the layout to it; the views must be found
        // before initEvent, which uses the input field.
        View view = LayoutInflater.from(mContext).inflate(LayoutRes.view_verify_code, this);
        initView(view);
        initEvent();
    }

    private void setColor() {
        tv_code1.setFocusable(false);
        tv_code2.setFocusable(false);
        tv_code3.setFocusable(false);
        tv_code4.setFocusable(false);
        tv_code5.setFocusable(false);
        tv_code6.setFocusable(false);
        TextView currentView;
        switch (codes.size()) {
            case 1:
                tv_code1.setFocusable(true);
                currentView = tv_code1;
                break;
            case 2:
                tv_code2.setFocusable(true);
                currentView = tv_code2;
                break;
            case 3:
                tv_code3.setFocusable(true);
                currentView = tv_code3;
                break;
            case 4:
                tv_code4.setFocusable(true);
                currentView = tv_code4;
                break;
            case 5:
                tv_code5.setFocusable(true);
                currentView = tv_code5;
                break;
            case 6:
                tv_code6.setFocusable(true);
                currentView = tv_code6;
                break;
            default:
                return;
        }
        currentView.requestFocus();
    }

    private void showCode() {
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        String code5 = codes.size() >= 5 ? codes.get(4) : "";
        String code6 = codes.size() >= 6 ? codes.get(5) : "";
        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        tv_code5.setText(code5);
        tv_code6.setText(code6);
        callBack();
    }

    /**
     * Joins the entries in order with no separator; an empty list gives an empty string, and fewer
     * than six entries give a partial code.
     */
    public String getPhoneCode() {
        StringBuilder phoneNumber = new StringBuilder();
        for (String code : codes) {
            phoneNumber.append(code);

        }
        return phoneNumber.toString();
    }

    private OnInputListener onInputListener;

    public void setOnInputListener(OnInputListener onInputListener){
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener{
        void onSuccess(String code);
        void onInput();
    }

    /**
     * The keyboard request runs 200 ms later on the field's message queue; without an input
     * manager or field nothing is posted.
     */
    public void showSoftInput() {
        if(imm != null && et_code != null){
            et_code.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(et_code, 0);
                }
            },200);
        }
    }
}
