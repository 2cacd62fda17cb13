/*
 * Lets the user pick up to five spoken languages from the model's list, shown as checkable chips
 * that wrap in rows inside a nested RecyclerView. The map field keeps each chip's checked state by
 * adapter position. The adapter reads that map to restore states on bind, and the inner holders
 * update it on click. The next button joins the ids of checked languages into
 * GuideUploadData.language and advances only when that string is not empty.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.res3.ColorRes;
import app.res3.ViewIds;
import app.res3.LayoutRes;
import app.res3.StringIds;

import app.util2.CommonUtils;
import app.util2.DimenUtils;
import app.util2.ToastUtil;
import app.util2.StringResolver;

public class LanguageItem extends ItemManager<GuideConfigData, LanguageItem.LanguageViewHolder> {

    /**
     * Maps adapter position to a checked flag; it outlives each new adapter, so choices survive
     * rebinding, and its insertion order is the order in which positions were first bound.
     */
    private Map<Integer, Boolean> map = new LinkedHashMap<>();

    public LanguageItem(Context context, GuideConfigData model, Class<LanguageViewHolder> hClass) {
        super(context, model, hClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_language_layout;
    }

    @Override
    public void bindViewHolder(LanguageViewHolder holder, final int position, int totalSize) {
        holder.progressBar.setProgress((int) ((float) position / totalSize * 100));

        FlexboxLayoutManager flex = new FlexboxLayoutManager(mContext);
        // Row direction, wrapping onto new lines, items packed at the start.
        flex.setFlexDirection(0);
        flex.setFlexWrap(1);
        flex.setJustifyContent(0);
        holder.languageRecyclerView.setLayoutManager(flex);
        LanguageAdapter languageAdapter = new LanguageAdapter();
        holder.languageRecyclerView.setAdapter(languageAdapter);

        holder.nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();
                for (Integer i : map.keySet()) {
                    // Ids come out in map order with a trailing comma, for example "2,5,".
                    if (map.get(i)) {
                        stringBuilder.append(model.getLanguages().get(i).getId());
                        stringBuilder.append(",");
                    }
                }
                GuideUploadData.getInstance().language = stringBuilder.toString();
                String language = GuideUploadData.getInstance().language;
                // With nothing checked the field is set to an empty string and the page stays.
                if (!TextUtils.isEmpty(GuideUploadData.getInstance().language)) {
                    EventBus.getDefault().post(new GuideWrapPosition(position + 1));
                }
            }
        });
    }

    public static class LanguageViewHolder extends GuideAdapter.BaseViewHolder {
        private ProgressBar progressBar;
        private TextView nextTv;
        private RecyclerView languageRecyclerView;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.language_progressbar);
            nextTv = itemView.findViewById(ViewIds.language_next_tv);
            languageRecyclerView = itemView.findViewById(ViewIds.language_recyclerview);
            CommonUtils.setRoundedBackground(nextTv, DimenUtils.dpToPx(23), nextTv.getContext().getColor(ColorRes.color_FE3052));
        }
    }

    /**
     * An inner class, so it reads the page's model and map directly.
     */
    public class LanguageAdapter extends RecyclerView.Adapter<InnerViewholder> {

        private LanguageAdapter() {}

        @Override
        public int getItemCount() {
            // Chip count follows the model's language list; map keys are indices into it.
            return model.getLanguages().size();
        }

        @Override
        public void onBindViewHolder(InnerViewholder holder, int position) {
            // A recycled chip keeps its old checked state, so every bind sets it: false on first
            // sight, the stored flag after that.
            if (!map.containsKey(position)) {
                map.put(position, false);
                holder.checkTv.setChecked(false);
            } else {
                Boolean aBoolean = map.get(position);
                holder.checkTv.setChecked(aBoolean);
            }

            GuideConfigData.LanguagesBean languagesBean = model.getLanguages().get(position);
            holder.checkTv.setText(languagesBean.getName());
        }

        @Override
        public InnerViewholder onCreateViewHolder( ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.language_recyclerview_item, parent, false);
            InnerViewholder innerViewholder = new InnerViewholder(inflate);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) innerViewholder.checkTv.getLayoutParams();
            // 14 dp right and bottom margins space the chips apart.
            layoutParams.rightMargin = DimenUtils.dpToPx(14);
            layoutParams.bottomMargin = DimenUtils.dpToPx(14);
            innerViewholder.checkTv.setLayoutParams(layoutParams);
            return innerViewholder;
        }
    }

    public class InnerViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckedTextView checkTv;
        public InnerViewholder( View itemView) {
            super(itemView);
            checkTv = itemView.findViewById(ViewIds.language_check_tv);
            checkTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CheckedTextView checkedTextView = (CheckedTextView) v;
            // Counts checked entries in the map, which only holds positions already bound.
            int sum = 0;
            Set<Integer> integers = map.keySet();
            for (Integer position : integers) {
                if (map.get(position)) {
                    sum++;
                }
            }

            // Under five, the tap toggles; at five, a checked chip is cleared and an unchecked one
            // stays unchecked with a toast.
            if (sum < 5) {
                checkedTextView.toggle();
            }else if(sum ==5){
                if (!checkedTextView.isChecked()) {
                    ToastUtil.show(StringResolver.getString(StringIds.select_up_to_five));
                }
                checkedTextView.setChecked(false);
            }
            // Saves the chip's resulting state under this holder's current adapter position.
            map.put(this.getAdapterPosition(), checkedTextView.isChecked());
        }
    }
}
