/*
 * Lets the user add a withdrawal account of one of three kinds, each with its own group of input
 * fields, and sends it to the server. initView fills the type table, binds the views and builds
 * the request callback. onClick handles the chooser, confirm and background taps. The chooser
 * opens a popup whose CashTypeClickListener writes back accountType and swaps the visible input
 * group. Confirm reads the fields for the current accountType, hides the page and sends the
 * request. The callback appends the returned account to the list held by the hosting CashActivity.
 */
package app.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.activity.CashActivity;
import com.galnovo.main.bean.CashAccountBean;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.DimenUtils;
import app.util2.ToastUtil;
import app.base.BasePage;
import app.feed.ui.CashAccountAdapter;
import app.dynamic.TextInputUtil;
import app.res5.UserSession;

@Deprecated
public class AddCashAccountPage extends BasePage implements View.OnClickListener {
    /**
     * Set true by onShow and false by onHide, so it tracks whether the page is on screen.
     */
    public boolean active;
    public LayoutInflater inflater;
    public View aliGroup, wxGroup, bankGroup;
    public EditText aliAccountInput, aliNameInput, wxAccountInput, bankNameInput, bankAccountInput, bankUserNameInput;
    /**
     * Maps each account type key (1, 2, 3) to the string resource of its label; the popup and
     * CashTypeClickListener both read it.
     */
    public SparseIntArray typeNames;
    public TextView chooseTypeView;
    public HttpCallback addAccountCallback;
    /**
     * Current type, 1, 2 or 3: it picks which inputs confirm reads and which two types the popup
     * offers.
     */
    public int accountType;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the root view, outside the form, closes the page without sending anything.
        if (id == ViewIds.root) {
            onHide();
        } else if (id == ViewIds.btn_choose_type) {
            View view = inflater.inflate(LayoutRes.view_cash_type_pop, null);
            // The popup is 60dp wide and focusable, so it takes touches; with setOutsideTouchable,
            // a tap outside it closes it.
            final PopupWindow popup = new PopupWindow(view, DimenUtils.dp(60), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setOutsideTouchable(true);
            popup.setBackgroundDrawable(context.getDrawable(DrawableIds.bg_pop_cash));
            TextView btn1 = (TextView) view.findViewById(ViewIds.btn_1);
            TextView btn2 = (TextView) view.findViewById(ViewIds.btn_2);
            // SparseIntArray keeps keys sorted, so indexes 0, 1 and 2 hold types 1, 2 and 3, and
            // the popup lists the two types that are not current. For example, accountType 2 skips
            // index 1 and offers types 1 and 3. Each button's tag holds the key so the listener
            // can read the type back.
            if (accountType == 1) {
                btn1.setTag(typeNames.keyAt(1));
                btn1.setText(typeNames.valueAt(1));
                btn2.setTag(typeNames.keyAt(2));
                btn2.setText(typeNames.valueAt(2));
            } else if (accountType == 2) {
                btn1.setTag(typeNames.keyAt(0));
                btn1.setText(typeNames.valueAt(0));
                btn2.setTag(typeNames.keyAt(2));
                btn2.setText(typeNames.valueAt(2));
            } else {
                btn1.setTag(typeNames.keyAt(0));
                btn1.setText(typeNames.valueAt(0));
                btn2.setTag(typeNames.keyAt(1));
                btn2.setText(typeNames.valueAt(1));
            }
            // One listener serves both buttons; it reads the chosen type from the tag and closes
            // this popup.
            CashTypeClickListener listener = new CashTypeClickListener(this, popup);
            btn1.setOnClickListener(listener);
            btn2.setOnClickListener(listener);
            popup.showAsDropDown(chooseTypeView);
        } else if (id == ViewIds.btn_confirm) {
            // Fields the chosen type does not use stay null. Type 2 sends only account, type 1
            // adds name, and the bank type also sends bankName.
            String account = null;
            String name = null;
            String bankName = null;
            if (accountType == 1) {
                account = TextInputUtil.getTrimmedText(aliAccountInput);
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.show(StringIds.cash_input_ali_account);
                    return;
                }
                // Each field is cleared as soon as it passes its empty check. An empty field shows
                // its own prompt and returns before the page is hidden or any request is sent.
                aliAccountInput.setText("");
                name = TextInputUtil.getTrimmedText(aliNameInput);
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(StringIds.cash_input_ali_name);
                    return;
                }
                aliNameInput.setText("");
            } else if (accountType == 2) {
                account = TextInputUtil.getTrimmedText(wxAccountInput);
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.show(StringIds.cash_input_wx_account);
                    return;
                }
                wxAccountInput.setText("");
            } else {
                account = TextInputUtil.getTrimmedText(bankAccountInput);
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.show(StringIds.cash_input_bank_account);
                    return;
                }
                bankAccountInput.setText("");
                name = TextInputUtil.getTrimmedText(bankUserNameInput);
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(StringIds.cash_input_bank_user_name);
                    return;
                }
                bankUserNameInput.setText("");
                bankName = TextInputUtil.getTrimmedText(bankNameInput);
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtil.show(StringIds.cash_input_bank_name);
                    return;
                }
                bankNameInput.setText("");
            }
            // The page closes before the request goes out; the result comes back only through
            // addAccountCallback.
            onHide();
            final int type = accountType;
            // Sent with the user's uid and token from UserSession along with the account fields
            // and type.
            HttpClient.getInstance().get("Cash.SetUserAccount", "addCashAccount")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .params("account", account)
                    .params("name", name)
                    .params("account_bank", bankName)
                    .params("type", type)
                    .execute(addAccountCallback);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.view_add_cash_account;
    }

    public AddCashAccountPage(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onShow() {
        super.onShow();
        active = true;
    }

    @Override
    public void onHide() {
        super.onHide();
        active = false;
    }

    @Override
    public void initView() {
        typeNames = new SparseIntArray();
        typeNames.put(1, StringIds.cash_type_ali);
        typeNames.put(2, StringIds.cash_type_wx);
        typeNames.put(3, StringIds.cash_type_bank);
        // Starts on type 1, the first entry of typeNames.
        accountType = 1;
        inflater = LayoutInflater.from(context);
        findView(ViewIds.root).setOnClickListener(this);
        findView(ViewIds.btn_confirm).setOnClickListener(this);
        chooseTypeView = (TextView) findView(ViewIds.btn_choose_type);
        chooseTypeView.setOnClickListener(this);
        aliGroup = findView(ViewIds.input_group_1);
        wxGroup = findView(ViewIds.input_group_2);
        bankGroup = findView(ViewIds.input_group_3);
        aliAccountInput = (EditText) findView(ViewIds.input_ali_account);
        aliNameInput = (EditText) findView(ViewIds.input_ali_name);
        wxAccountInput = (EditText) findView(ViewIds.input_wx_account);
        bankNameInput = (EditText) findView(ViewIds.input_bank_name);
        bankAccountInput = (EditText) findView(ViewIds.input_bank_account);
        bankUserNameInput = (EditText) findView(ViewIds.input_bank_user_name);

        // Built once here and reused by every confirm.
        addAccountCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A row is added only for a zero code with at least one info entry. The server
                // message is shown as a toast either way.
                if (code == 0 && info != null && info.length > 0) {
                    CashAccountBean newAccount = JSON.parseObject(info[0], CashAccountBean.class);
                    // The page's context must be a CashActivity or this cast throws. The row is
                    // added only when that activity already has its adapter.
                    CashActivity activity = (CashActivity) AddCashAccountPage.this.context;
                    if (activity.accountAdapter != null) {
                        // The empty-list placeholder is hidden because the list now has an entry.
                        if (activity.noAccountView.getVisibility() == View.VISIBLE) {
                            activity.noAccountView.setVisibility(View.INVISIBLE);
                        }
                        CashAccountAdapter adapter = activity.accountAdapter;
                        // The old size is the index of the new last item: with 3 accounts the new
                        // one lands at 3, and notifyItemInserted updates just that row.
                        int position = adapter.accounts.size();
                        adapter.accounts.add(newAccount);
                        adapter.notifyItemInserted(position);
                    }
                }
                ToastUtil.show(msg);
            }
        };
    }
}
