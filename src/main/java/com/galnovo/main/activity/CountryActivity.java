/*
 * Country picker that shows the caller's country list, sorted, with a block of suggested countries
 * on top. A letter side bar follows the scrolling, and a search box swaps in a filtered result
 * list. main builds both lists and their adapters, each with a CountryPickCallback whose flag
 * tells the main list (0) from the search list (1). Searching always filters the caller's sorted
 * list, not the displayed one, so the suggested copies never show up twice in the results. Unless
 * the caller marks the list as coming from the service, a fresh list is requested through
 * CountryListCallback.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.main.adapter.CountryAdapter;
import com.galnovo.main.adapter.PhoneSearchAdapter;
import com.galnovo.main.bean.CountryBean;
import com.galnovo.main.views.SideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ServerApi;
import app.callback.CountryListCallback;
import app.callback.CountryPickCallback;
import click.ActionClickListener;
import app.beauty3.CallbackDispatcher;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.StringResolver;

/**
 * 国家选择界面
 */
public class CountryActivity extends AbsActivity {

    public static final int DEFAULT_FLAG = 0;
    public RecyclerView countryRecyclerView;
    public RecyclerView searchRecyclerView;
    public SideBarView sideBarView;
    public EditText phoneEditText;
    public ImageView clearSearchIcon;
    public CountryAdapter countryAdapter;
    public PhoneSearchAdapter phoneSearchAdapter;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_country;
    }

    /**
     * 取出推荐的国家，返回它们的副本
     *
     * @param originList 原始集合
     * @return 推荐国家的副本
     */
    public final List<CountryBean> excludeSuggested(List<CountryBean> originList) {
        List<CountryBean> resultList = new ArrayList<>();
        for (CountryBean bean : originList) {
            String name = bean.getName();
            // Only the five names below pass, matched ignoring case, and all other entries are
            // skipped; duplicates in the input are each copied.
            boolean suggested = "India".equalsIgnoreCase(name) || "Australia".equalsIgnoreCase(name)
                    || "Indonesia".equalsIgnoreCase(name) || "Malaysia".equalsIgnoreCase(name)
                    || "United States".equalsIgnoreCase(name);
            if (!suggested) continue;
            // A new bean is made so that main can set the suggest flag on it without changing the
            // entry that also stays in the full list.
            CountryBean item = new CountryBean();
            item.isSuggest = bean.isSuggest;
            item.icon = bean.icon;
            item.phone_prefix = bean.phone_prefix;
            item.name = bean.name;
            item.country_code = bean.country_code;
            item.pay_prefix = bean.pay_prefix;
            resultList.add(item);
        }
        return resultList;
    }

    @Override
    public void main() {
        setTitle(StringResolver.getString(StringIds.country_list));
        //初始化组件
        countryRecyclerView = findViewById(ViewIds.recyclerView);
        searchRecyclerView = findViewById(ViewIds.rv_search);
        phoneEditText = findViewById(ViewIds.et_search_phone);
        clearSearchIcon = findViewById(ViewIds.iv_phone_close);
        sideBarView = findViewById(ViewIds.sbv_view);
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //Adapter
        countryAdapter = new CountryAdapter(this);
        phoneSearchAdapter = new PhoneSearchAdapter(this);
        countryRecyclerView.setAdapter(countryAdapter);
        searchRecyclerView.setAdapter(phoneSearchAdapter);
        countryAdapter.setOnItemClickListener(new CountryPickCallback(this, DEFAULT_FLAG));
        phoneSearchAdapter.setOnItemClickListener(new CountryPickCallback(this, DEFAULT_FLAG + 1));
        Intent caller = getIntent();
        // The extra must be present, because the list is sorted in place right away and is later
        // captured by the search watcher.
        List<CountryBean> countryList = (List<CountryBean>) caller.getSerializableExtra("countryList");
        boolean fromService = caller.getBooleanExtra("fromService", false);
        Collections.sort(countryList);
        // Example: sorted [Australia, Brazil, India] gives the display list [Australia*, India*,
        // Australia, Brazil, India], where * marks a suggested copy, so each suggested country
        // appears twice in the main list.
        List<CountryBean> distinctList = excludeSuggested(countryList);
        for (CountryBean bean : distinctList) {
            bean.setSuggest(true);
        }
        distinctList.addAll(countryList);
        countryAdapter.setList(distinctList);
        if (!fromService) {
            ServerApi.getCountryList(1, new CountryListCallback(this));
        }
        countryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    // The initial letter of the first visible row is highlighted on the side bar,
                    // so the bar tracks the list as it scrolls.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    CountryBean countryBean = countryAdapter.mList.get(position);
                    String initialLetter = countryAdapter.firstLetterOf(countryBean);
                    sideBarView.setCurrCharacter(initialLetter);
                }
            }
        });
        sideBarView.setOnTouchingLetterChangedListener(new CallbackDispatcher(this));
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including deletions, so deleting the text down to empty
                // brings the full list back.
                changeSearchCountry(s.toString(), countryList);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearSearchIcon.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * 搜索国家
     *
     * @param keyword 关键字
     * @param source  原始国家数据
     */
    private void changeSearchCountry(String keyword, List<CountryBean> source) {
        // With no source data nothing changes, not even which list is visible.
        if (source == null || source.size() == 0) {
            return;
        }//数据为空，不需要刷新和搜索
        // An empty keyword returns to the full list and side bar; the last search results stay in
        // their adapter but are hidden.
        if (TextUtils.isEmpty(keyword)) {
            searchRecyclerView.setVisibility(View.GONE);
            countryRecyclerView.setVisibility(View.VISIBLE);
            sideBarView.setVisibility(View.VISIBLE);
        } else {
            searchRecyclerView.setVisibility(View.VISIBLE);
            countryRecyclerView.setVisibility(View.GONE);
            sideBarView.setVisibility(View.GONE);
            ArrayList<CountryBean> results = new ArrayList<>();
            CountryBean countryBean;
            for (int i = 0; i < source.size(); i++) {
                countryBean = source.get(i);
                // Entries missing a name or a phone prefix cannot match, so they are skipped.
                if (countryBean == null || countryBean.getName() == null || countryBean.getPhonePrefix() == null) {
                    continue;
                }
                // A match on either field is enough: the keyword "ind" keeps India and Indonesia
                // by name, and a digit string keeps every country whose prefix contains it.
                if (containsIgnoreCase(countryBean.getName(), keyword) ||
                        containsIgnoreCase(countryBean.getPhonePrefix(), keyword)) {
                    results.add(countryBean);
                }
            }
            phoneSearchAdapter.setList(results);
        }
    }

    /**
     * Case-insensitive substring test on the upper-cased forms; it returns false when either
     * string is null or empty, so an empty keyword matches nothing.
     */
    public final boolean containsIgnoreCase(String source, String keyword) {
        return !TextUtils.isEmpty(source) && !TextUtils.isEmpty(keyword) &&
                source.toUpperCase().contains(keyword.toUpperCase());
    }

}
