/*
 * Runs one report flow. main loads the reasons from Video.getReport into reasons and attaches a
 * ReasonAdapter, and a tap on a row sets selected. The footer button calls submit with the note,
 * which posts Video.setReport. The adapter reads reasons and selected straight from the activity,
 * so a change to either needs a list refresh.
 */
package com.galnovo.video.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.dynamic.bean.DynamicReportBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback2.RequestCanceller;
import app.drawable.StringRes;
import app.dynamic.TextInputUtil;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.StringResolver;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import res.LayoutIds;

/**
 * Report screen of a short video (extra "videoId"): the reasons from Video.getReport, one of them
 * checked, an optional note, and Video.setReport on submit.
 */
public class VideoReportActivity extends AbsActivity {
    public String videoId;
    public RecyclerView recyclerView;
    /**
     * Final and refilled in place, so the adapter always reads the latest list through the outer
     * instance.
     */
    public final List<DynamicReportBean> reasons = new ArrayList<>();
    /**
     * Matched by object identity in the adapter, so it must be one of the objects held in reasons.
     */
    public DynamicReportBean selected;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_video_report;
    }

    @Override
    public void main() {
        setTitle(StringResolver.getString(StringRes.report));
        videoId = getIntent().getStringExtra("videoId");
        recyclerView = (RecyclerView) findViewById(app.drawable.ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        HttpClient.getInstance().get("Video.getReport", "Video.getReport").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // onDestroy nulls recyclerView, so a response arriving after the screen closed is
                // dropped here. A non-zero code or null info leaves the list as it was.
                if (code == 0 && info != null && recyclerView != null) {
                    reasons.clear();
                    // Arrays.toString wraps the info strings in brackets joined by ", ", so the
                    // strings {"{…}", "{…}"} become the single array text "[{…}, {…}]". This
                    // parses only when each element is itself a JSON object.
                    reasons.addAll(JSON.parseArray(Arrays.toString(info), DynamicReportBean.class));
                    recyclerView.setAdapter(new ReasonAdapter());
                }
            }
        });
    }

    /** Sends the checked reason, with the note after it when there is one; success closes the screen. */
    public void submit(String note) {
        // Without a video id nothing is sent and no message is shown.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        if (selected == null) {
            ToastUtil.show(StringRes.video_report_tip_3);
            return;
        }
        // Only the reason name is sent when the note is empty; otherwise the name, a space and the
        // note are passed to join in that order.
        String content = TextUtils.isEmpty(note) ? selected.getName() : StringUtils.join(selected.getName(), " ", note);
        HttpClient.getInstance().get("Video.setReport", "Video.setReport")
                .params("videoid", videoId)
                .params("content", content)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // The server message is shown in both cases, after finish on success.
                        if (code == 0) {
                            finish();
                        }
                        ToastUtil.show(msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // These tags match the ones given to the two requests, so neither callback runs after
        // destroy.
        RequestCanceller.cancel("Video.getReport");
        RequestCanceller.cancel("Video.setReport");
        recyclerView = null;
        super.onDestroy();
    }

    /** The reasons, then the footer with the note and the submit button. */
    public class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // One extra slot after the reasons holds the footer. With three reasons, positions 0
            // to 2 are rows of type 0 and position 3 is the footer of type 1.
            return position == reasons.size() ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (viewType == 1) {
                View foot = inflater.inflate(LayoutRes.item_dynamic_report_foot, parent, false);
                final EditText noteEdit = (EditText) foot.findViewById(ViewIds.edit);
                // The note is read and trimmed when the button is tapped, not when the footer is
                // built.
                foot.findViewById(ViewIds.btn_report).setOnClickListener(v -> submit(TextInputUtil.getTrimmedText(noteEdit)));
                return new RecyclerView.ViewHolder(foot) {
                };
            }
            return new RecyclerView.ViewHolder(inflater.inflate(LayoutRes.item_dynamic_report, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            if (position == reasons.size()) {
                return;
            }
            DynamicReportBean bean = reasons.get(position);
            ((TextView) holder.itemView.findViewById(ViewIds.text)).setText(bean.getName());
            ((ImageView) holder.itemView.findViewById(ViewIds.img)).setImageResource(
                    bean == selected ? DrawableResources.dynamic_s : DrawableResources.dynamic_un);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time because the bound position can be stale;
                // NO_POSITION (-1) and the footer index both fail the range check.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < reasons.size()) {
                    selected = reasons.get(pos);
                    // A full refresh redraws every row, so the old choice loses its checked icon
                    // as the new one gains it.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always one more than the reasons, so an empty list still shows the footer.
            return reasons.size() + 1;
        }
    }
}
