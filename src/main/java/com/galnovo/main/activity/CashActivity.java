/*
 * Shows the user's bound withdrawal accounts and lets them add one. main wires a vertical
 * RecyclerView to an adapter seeded with the caller's selected account id and registers the
 * activity as the adapter's callback. It then requests the account list with the session uid and
 * token, and CashAccountListCallback handles the reply. The add button lazily builds an
 * add-account page inside the root view, and back closes that page before leaving the screen.
 * onDestroy cancels the pending account requests by name.
 */
package com.galnovo.main.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.http.HttpClient;

import app.feed.ui.CashAccountAdapter;
import app.api.ServerApi;
import app.res5.UserSession;
import app.callback.CashAccountListCallback;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.chat.AddCashAccountPage;

/**
 * 绑定提现账户
 */
@Deprecated
public class CashActivity extends AbsActivity implements View.OnClickListener, CashAccountAdapter.CashAccountCallback {

    public CashAccountAdapter accountAdapter;
    public String cashAccountId;
    public View noAccountView;
    public RecyclerView recyclerView;
    public AddCashAccountPage accountPopup;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_cash;
    }

    @Override
    public void main() {
        // A missing extra becomes an empty string, so the adapter is never handed null as the
        // selected id.
        cashAccountId = getIntent().getStringExtra("cashAccountID");
        if (cashAccountId == null) {
            cashAccountId = "";
        }
        findViewById(ViewIds.btn_add).setOnClickListener(this);
        noAccountView = findViewById(ViewIds.no_account);
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        accountAdapter = new CashAccountAdapter(mContext, cashAccountId);
        accountAdapter.callback = this;
        recyclerView.setAdapter(accountAdapter);
        //获取绑定的账号列表
        CashAccountListCallback callback = new CashAccountListCallback(this);
        // The second argument matches the name that onDestroy passes to cancelRequest for this
        // list request.
        GetRequest req = (GetRequest) HttpClient.getInstance().get("Cash.GetUserAccountList", "GetUserAccountList")
                .params("uid", UserSession.getInstance().getUid(), new boolean[0]);
        req.params("token", UserSession.getInstance().getToken(), new boolean[0]).execute(callback);
    }

    @Override
    public void onBackPressed() {
        if (accountPopup != null && accountPopup.active) {
            accountPopup.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_add) {
            // The page is built on the first click and then kept, so later clicks only show the
            // same page again and onBackPressed can check its active flag.
            if (accountPopup == null) {
                accountPopup = new AddCashAccountPage(mContext, (ViewGroup) findViewById(ViewIds.root));
                accountPopup.init();
            }
            accountPopup.show();
        }
    }

    @Override
    public void onDestroy() {
        ServerApi.cancelRequest("GetUserAccountList");
        ServerApi.cancelRequest("addCashAccount");
        ServerApi.cancelRequest("deleteCashAccount");
        super.onDestroy();
    }

}
