/*
 * Guide step 5 lets the user pick interest tags fetched from the server and laid out in a flow
 * layout. Tags load in initView and again on each pull-to-refresh; a successful response replaces
 * the tag list and rebuilds all the tag views. Every tag view shares one click listener and one
 * enabled flag. Each click recomputes the selected set, stores it under "tags_of_interest",
 * toggles the continue button and updates the five-tag limit.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.bean.ImpressBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.views.FlowLayout;
import com.galnovo.one.custom.InterestTextView;

import app.drawable.AppColors;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 5 Tags of interest
 */
public class InterestGuidePage extends GuideStepPage {
    public FlowLayout flowLayout;
    public List<ImpressBean> impressions;
    /**
     * A one-element array, so every tag view holds the same object; writing index 0 changes the
     * limit for all tags at once.
     */
    public Boolean[] tagEnabled = new Boolean[]{true};
    public SwipeRefreshLayout refreshLayout;

    public InterestGuidePage(Context context, ViewGroup parent, GuideFlowListener flowListener, Map<String, String> answers) {
        super(context, parent, flowListener, answers);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.view_login_guide_interest;
    }

    @Override
    public void initView() {
        super.initView();
        flowLayout = (FlowLayout) findView(ViewIds.flow_layout);
        refreshLayout = (SwipeRefreshLayout) findView(ViewIds.refreshLayout);
        refreshLayout.setColorSchemeResources(AppColors.global);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInterestTags();
            }
        });
        loadInterestTags();
    }

    @Override
    public int getStepIndex() {
        return 5;
    }

    @Override
    public int getTitleRes() {
        return StringIds.guide_gender_title;
    }

    public final void loadInterestTags() {
        // Clearing here empties the old list while the request runs, so a tag click in that window
        // finds nothing checked and disables continue.
        if (impressions !=null){
            impressions.clear();
        }
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the swipe spinner after the request; the check skips the call when no swipe
                // started it.
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with a non-empty info array rebuilds the tags; otherwise the
                // existing tag views stay on screen.
                if (code == 0 && info != null && info.length > 0) {
                    // Arrays.toString joins the info strings as "[a, b]", which parses as a JSON
                    // array when each element is a JSON object.
                    impressions = JSON.parseArray(Arrays.toString(info), ImpressBean.class);
                    if (impressions != null) {
                        flowLayout.removeAllViews();
                        int size = impressions.size();
                        for (int i = 0; i < size; i++) {
                            ImpressBean bean = impressions.get(i);
                            // Fresh tags start unchecked, so a reload drops earlier picks in the
                            // views, though answers keeps the last stored list until the next
                            // click.
                            bean.setChecked(false);
                            View view = View.inflate(context, LayoutRes.item_guide_interest, null);
                            InterestTextView tv = view.findViewById(ViewIds.interest);
                            tv.setOtherOnClickListener(tagClickListener);
                            tv.setBean(bean);
                            tv.setEnable(tagEnabled);
                            flowLayout.addView(view);
                        }
                    }
                }
            }
        };
        HttpClient.getInstance().get("Label.GetInterestTagsList", "interestList").execute(callback);
    }

    public View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<ImpressBean> selectedTags = new ArrayList<ImpressBean>();
            for (int i = 0; i < impressions.size(); i++) {
                ImpressBean bean = impressions.get(i);
                if (bean.isChecked()) {
                    selectedTags.add(bean);
                }
            }
            if (!selectedTags.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                int size = selectedTags.size();
                for (int i = 0; i < size; i++) {
                    // Ids are joined with commas and no trailing comma, e.g. selected ids 3, 7 and
                    // 12 give "3,7,12".
                    builder.append(selectedTags.get(i).getId());
                    if (i < size - 1) {
                        builder.append(",");
                    }
                }
                answers.put("tags_of_interest", builder.toString());
                nextButton.setEnabled(true);
            } else {
                // With nothing selected the button is disabled, but the previous
                // "tags_of_interest" value stays in answers.
                nextButton.setEnabled(false);
            }
            // at most five tags can be selected
            tagEnabled[0] = selectedTags.size() < 5;
        }
    };
}
