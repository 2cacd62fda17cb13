/*
 * Drives a report screen as a RecyclerView list with a header row, one row per report reason, and
 * a footer holding a text box and a submit button. Reason rows are single-choice. A click flips
 * the bean's checked flag, stores the adapter position and bean, and requests a "payload" rebind
 * so only the icon is redrawn. Submitting combines the selected reason with the footer text and
 * sends a signed Dynamic.setReport request, using the dynamic id and callback read from the
 * listener after casting it to DynamicReportActivity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.dynamic.activity.DynamicReportActivity;
import com.galnovo.dynamic.bean.DynamicReportBean;

import java.util.List;

import app.dynamic.TextInputUtil;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.drawable.StringRes;
import app.res5.UserSession;
import app.util2.Md5Util;
import app.util2.StringUtils;
import app.util2.ToastUtil;

/**
 * 动态举报
 */

public class DynamicReportAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes; HEAD and FOOT are negative so they never collide with the row types NORMAL
     * and ALL_REPORT.
     */
    private static final int HEAD = -1;
    private static final int FOOT = -2;
    // 最后一项使用单独的布局
    private static final int ALL_REPORT = 1;
    private static final int NORMAL = 0;

    /**
     * 上一次选中的position
     */
    public int selectedPosition;

    public LayoutInflater inflater;

    /**
     * Reason beans; bean i is shown at adapter position i + 1 because the header occupies position
     * 0.
     */
    public List<DynamicReportBean> beans;

    /**
     * Bean of the selected row, or null when nothing is selected; submit shows a tip instead of
     * sending while it is null.
     */
    public DynamicReportBean selectedBean;
    /**
     * Kept so the submit listener can read the footer's EditText.
     */
    public ReportFooterHolder footerHolder;

    /**
     * Swapped on each bind according to the bean's checked flag.
     */
    public Drawable checkedIcon;
    public Drawable uncheckedIcon;

    public DynamicReportAdapter(Context context, List<DynamicReportBean> list) {
        this.beans = list;
        inflater = LayoutInflater.from(context);
        checkedIcon = context.getDrawable(DrawableResources.dynamic_s);
        uncheckedIcon = context.getDrawable(DrawableResources.dynamic_un);
        // -1 means no row is selected; a selection is an adapter position from 1 to beans.size().
        selectedPosition = -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT) {
            // The footer is cached, so a later FOOT request returns the same holder instead of
            // inflating a new one.
            if (footerHolder == null)
                footerHolder = new ReportFooterHolder(inflater.inflate(LayoutRes.item_dynamic_report_foot, parent, false));
            return footerHolder;
        } else if (viewType == HEAD) {
            return new ReportHeadHolder(inflater.inflate(LayoutRes.item_dynamic_report_head, parent, false));
        } else if (viewType == ALL_REPORT) {
            // The last reason row gets its own layout but the same holder and click handling as
            // the other reason rows.
            return new ReportItemHolder(inflater.inflate(LayoutRes.item_dynamic_report_2, parent, false));
        }
        return new ReportItemHolder(inflater.inflate(LayoutRes.item_dynamic_report, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is looked at; an empty list means a full bind.
        Object payload = null;
        if (payloads.size() > 0)
            payload = payloads.get(0);

        if (holder instanceof ReportItemHolder) {
            ReportItemHolder itemHolder = (ReportItemHolder) holder;
            // Shift by one to skip the header; header and footer never reach here because they are
            // not ReportItemHolder instances.
            DynamicReportBean bean = beans.get(position - 1);

            // A full bind sets the title and stores the position as the tag the click listener
            // reads; a "payload" bind after a selection change skips this and refreshes only the
            // icon.
            if (payload == null) {
                itemHolder.itemView.setTag(position);
                itemHolder.titleText.setText(bean.getName());
            }

            itemHolder.icon.setImageDrawable(bean.isChecked() ? checkedIcon : uncheckedIcon);
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for header and footer, so three beans give a count of 5.
        return beans.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With three beans: 0 is HEAD, 1 and 2 NORMAL, 3 ALL_REPORT, 4 FOOT. With no beans the
        // count is 2 and position 1 passes the FOOT test first, so no reason row appears.
        if (position == 0) {
            return HEAD;
        } else if (position == beans.size() + 1) {
            return FOOT;
        } else if (position == beans.size()) {
            return ALL_REPORT;
        }
        return NORMAL;
    }

    public class ReportItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleText;

        public ReportItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(ViewIds.img);
            titleText = (TextView) itemView.findViewById(ViewIds.text);

            // One shared listener serves every row; the row is identified by the tag set in a full
            // bind.
            itemView.setOnClickListener(itemClickListener);
        }
    }

    public class ReportFooterHolder extends RecyclerView.ViewHolder {
        public EditText editText;

        private ReportFooterHolder(View itemView) {
            super(itemView);
            editText = (EditText) itemView.findViewById(ViewIds.edit);
            itemView.findViewById(ViewIds.btn_report).setOnClickListener(submitClickListener);
        }
    }

    public class ReportHeadHolder extends RecyclerView.ViewHolder {
        private ReportHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Clicking the selected row unchecks it and clears the selection; clicking another row first
     * unchecks and refreshes the old one, then checks the new one. With row 2 selected, a click on
     * row 3 refreshes positions 2 and 3 and leaves selectedPosition at 3.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object o = v.getTag();
            // A row without a tag has not had a full bind yet and is ignored.
            if (o == null)
                return;

            int position = (int) o;
            DynamicReportBean bean = beans.get(position - 1);

            if (selectedPosition == position) {
                bean.setChecked(false);
                notifyItemChanged(position, "payload");
                selectedPosition = -1;
                selectedBean = null;
            } else {
                if (selectedPosition >= 0) {
                    beans.get(selectedPosition - 1).setChecked(false);
                    notifyItemChanged(selectedPosition, "payload");
                }
                bean.setChecked(true);
                notifyItemChanged(position, "payload");
                selectedPosition = position;
                selectedBean = bean;
            }
        }
    };

    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (footerHolder == null)
                return;

            String about = TextInputUtil.getTrimmedText(footerHolder.editText);
            if (listener == null)
                return;

            DynamicReportBean bean = selectedBean;
            // The cast needs listener to be a DynamicReportActivity instance, or it throws
            // ClassCastException.
            DynamicReportActivity activity = (DynamicReportActivity) listener;
            // A missing dynamic id returns silently, before the no-selection tip below is reached.
            if (TextUtils.isEmpty(activity.dynamicId))
                return;

            if (bean == null) {
                ToastUtil.show(StringRes.video_report_tip_3);
                return;
            }

            // Content is the reason name, and when the note is non-empty, the name, a space and
            // the note passed to StringUtils.join.
            String content = bean.getName();
            if (!TextUtils.isEmpty(about))
                content = StringUtils.join(content, " ", about);

            String dynamicId = activity.dynamicId;
            HttpCallback callback = activity.submitCallback;
            // 请求签名
            String sign = Md5Util.md5(StringUtils.concat("content=", content, "&dynamicid=", dynamicId,
                    "&uid=", UserSession.getInstance().getUid(), "&", "YOUR_SIGN_KEY"));
            // The signed values content, dynamicid and uid are sent unchanged as parameters; token
            // is sent but is not part of the signature.
            HttpClient.getInstance().get("Dynamic.setReport", "Dynamic.setReport")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .params("dynamicid", dynamicId)
                    .params("content", content)
                    .params("sign", sign)
                    .execute(callback);
        }
    };

    /**
     * Submit does nothing while this is null.
     */
    public ReportListener listener;

    /**
     * Declares no methods; submit uses it only through the cast to DynamicReportActivity.
     */
    public interface ReportListener {
    }
}
