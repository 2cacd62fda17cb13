/*
 * Shows interest tags in a RecyclerView and caps the checked ones at three, with the same flow as
 * the impression adapter but its own layout, view id and limit message. A single listener shared
 * by all rows maps a click to a position through the view tag. It flips the bean's checked flag
 * and calls notifyItemChanged with a payload. The bind then only refreshes the checked look and
 * does not rebind the bean.
 */
package app.impress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.bean.ImpressBean;
import com.galnovo.common.custom.ImpressTextView;

import java.util.List;

import app.res4.LayoutResourceIds;
import app.res4.ResourceIds;
import app.res4.StringResourceIds;

import app.util2.ToastUtil;

public class InterestChooseAdapter extends RecyclerView.Adapter {

    public List<ImpressBean> items;
    public LayoutInflater inflater;
    public View.OnClickListener clickListener;

    public InterestChooseAdapter(Context context, List<ImpressBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows that have never been bound carry no tag, and their clicks are ignored.
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                // Drops clicks whose stored position no longer fits the list.
                if (position < 0 || position >= items.size()) {
                    return;
                }
                ImpressBean bean = items.get(position);
                // Only a check is limited; a checked bean can always be cleared.
                if (!bean.isChecked()) {
                    int count = 0;
                    for (ImpressBean impressBean : items) {
                        if (impressBean.isChecked()) {
                            count += 1;
                        }
                        // The loop exits as soon as three checked beans are seen. With one
                        // checked, the count is 1 and the new check goes through. With three
                        // checked, interest_add_max is shown and the bean stays unchecked.
                        if (count >= 3) {
                            count = 3;
                            break;
                        }
                    }
                    if (count >= 3) {
                        ToastUtil.showRes(StringResourceIds.interest_add_max);
                        return;
                    }
                }
                bean.setChecked(!bean.isChecked());
                // Passing a payload routes the update through the partial path of the bind below.
                notifyItemChanged(position, "payload");
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterestViewHolder(inflater.inflate(LayoutResourceIds.item_choose_interest, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InterestViewHolder viewHolder = (InterestViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        InterestViewHolder viewHolder = (InterestViewHolder) holder;
        // With any payload present, payload becomes the adapter's first item. A non-null first
        // item means the tag and bean are not reset and only refreshChecked runs. A full bind,
        // with an empty payload list, stores the tag and sets the bean.
        Object payload = payloads.size() > 0 ? items.get(0) : null;
        ImpressBean bean = items.get(position);
        if (null == payload) {
            // The shared click listener reads this tag to find which bean to toggle.
            viewHolder.itemView.setTag(Integer.valueOf(position));
            viewHolder.interestView.setBean(bean);
        }
        viewHolder.interestView.refreshChecked();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind or click reads from it.
        return items == null ? 0 : items.size();
    }

    /**
     * Non-static, so the constructor can reach the adapter's clickListener and give every row the
     * same instance.
     */
    public class InterestViewHolder extends RecyclerView.ViewHolder {

        public ImpressTextView interestView;

        public InterestViewHolder(View itemView) {
            super(itemView);
            interestView = itemView.findViewById(ResourceIds.interest);
            itemView.setOnClickListener(clickListener);
        }
    }
}
