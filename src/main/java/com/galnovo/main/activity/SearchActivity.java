/*
 * Searches users by a typed key and lists the matches. main wires the back button, a linear list
 * backed by SearchAdapter whose row clicks open that user's home page, and an editor listener that
 * runs search on the keyboard's search action. search sends User.Search with the session uid,
 * token and key, and on code 0 replaces the adapter's rows with the parsed users.
 */
package com.galnovo.main.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.R;
import com.galnovo.main.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import app.base.SelectionListener;
import app.res5.UserSession;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

/**
 * User search (by id or nickname) opened from the main page's search button.
 */
public class SearchActivity extends AbsActivity {
    public EditText editText;
    public SearchAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void main() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchAdapter(mContext);
        adapter.setOnItemClickListener(new SelectionListener<UserBean>() {
            @Override
            public void onSelected(UserBean u, int pos) {
                RouteNavigator.openUserHome(u.getId(), false, "search");
            }
        });
        recyclerView.setAdapter(adapter);
        editText = findViewById(R.id.edit);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false lets other editor actions
                // fall through to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    public void search(String key) {
        // The key arrives trimmed, so a blank entry sends nothing and keeps the current results.
        if (key.isEmpty()) return;
        // Earlier searches are not cancelled, so whichever response comes back last fills the
        // list.
        HttpClient.getInstance().get("User.Search", "search")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("key", key)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Drops a response that arrives after the screen began finishing.
                        if (isFinishing()) return;
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // info holds one JSON object per user, and Arrays.toString joins them as
                        // "[a, b]", which is a JSON array. Two entries give two UserBeans, and an
                        // empty info gives "[]", which clears the list.
                        adapter.refreshData(new ArrayList<>(JSON.parseArray(Arrays.toString(info), UserBean.class)));
                    }
                });
    }
}
