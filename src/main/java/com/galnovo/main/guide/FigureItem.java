/*
 * Builds one step of a guide flow where the user picks figure labels. The labels appear as
 * wrapping chips, taken from the male or female figure list of the config data according to the
 * sex held in the GuideUploadData singleton. bindViewHolder sets up the step's progress bar, its
 * title and a flexbox-laid-out FigureAdapter. Each chip's InnerViewholder toggles its checked
 * state, up to five, and records it in the shared position-to-checked map. The next button turns
 * that map into a comma-separated id string on GuideUploadData and, when anything was chosen,
 * posts an event that moves the guide to the following position.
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

import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.CommonUtils;
import app.util2.DimenUtils;
import app.util2.StringResolver;
import app.util2.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FigureItem extends ItemManager<GuideConfigData, FigureItem.FigureViewHolder> {

    private int sex = 0;
    private Map<Integer, Boolean> map = new LinkedHashMap<>();

    public FigureItem(Context context, GuideConfigData guideConfigData, Class<FigureViewHolder> figureViewHolderClass) {
        super(context, guideConfigData, figureViewHolderClass);
    }

    @Override
    public void bindViewHolder(FigureViewHolder viewHolder, int position, int itemCount) {
        // Progress is the step position plus six, divided by the item count, as a percentage
        // truncated to int; for position 2 of 10 items this gives (8 / 10) * 100 = 80.
        viewHolder.progressBar.setProgress((int) (((float) position + 6) / (float) itemCount * 100));
        viewHolder.figureTv.setText(mContext.getString(StringIds.guide_figures));

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        // These are FlexboxLayoutManager's integer codes for a row direction, wrapping onto new
        // lines, packed from the start, so the chips flow like words in a paragraph.
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setJustifyContent(0);
        FigureAdapter figureAdapter = new FigureAdapter();
        viewHolder.recyclerView.setLayoutManager(flexboxLayoutManager);
        viewHolder.recyclerView.setAdapter(figureAdapter);

        viewHolder.nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect the ids of all checked figures as a comma-separated list
                StringBuilder builder = new StringBuilder();
                // Walks the map in insertion order, which is the order chips were first bound, and
                // appends only checked entries; each id gets a trailing comma, so picking
                // positions 0 and 3 yields "id0,id3,".
                for (Integer position : map.keySet()) {
                    if (map.get(position)) {
                        // The key indexes the same list the adapter showed, chosen by the same sex
                        // test, so each id matches its chip's label.
                        if (GuideUploadData.getInstance().sex == 1) {
                            builder.append(model.getMaleFigures().get(position).getId());
                        } else {
                            builder.append(model.getFemaleFigures().get(position).getId());
                        }
                        builder.append(",");
                    }
                }
                GuideUploadData.getInstance().labelid = builder.toString();

                String labelid = GuideUploadData.getInstance().labelid;
                // With nothing checked the string is empty and no event is posted, so the guide
                // stays on this step.
                if (!TextUtils.isEmpty(GuideUploadData.getInstance().labelid)) {
                    // Here position is the step's own adapter position from bindViewHolder, not
                    // the loop variable, so the event names the next step.
                    EventBus.getDefault().post(new GuideWrapPosition(position + 1));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Reuses the language step's layout, and the holder looks up its views by that layout's
        // ids.
        return LayoutRes.guide_language_layout;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Holds the step's views, found once per inflated layout; the next button gets a 23dp rounded
     * colored background.
     */
    public static class FigureViewHolder extends GuideAdapter.BaseViewHolder {
        private ProgressBar progressBar;
        private TextView figureTv;
        private RecyclerView recyclerView;
        private TextView nextTv;

        public FigureViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.language_progressbar);
            figureTv = itemView.findViewById(ViewIds.language_tv);
            recyclerView = itemView.findViewById(ViewIds.language_recyclerview);
            nextTv = itemView.findViewById(ViewIds.language_next_tv);
            int radius = DimenUtils.dpToPx(23);
            CommonUtils.setRoundedBackground(nextTv, radius, nextTv.getContext().getColor(ColorRes.color_FE3052));
        }
    }

    /**
     * Shows one chip per figure in the list picked by GuideUploadData's sex, where 1 selects male
     * and any other value female.
     */
    public class FigureAdapter extends RecyclerView.Adapter<InnerViewholder> {
        private FigureAdapter() {}

        @Override
        public int getItemCount() {
            List<?> list;
            if (GuideUploadData.getInstance().sex == 1) {
                list = model.getMaleFigures();
            } else {
                list = model.getFemaleFigures();
            }
            return list.size();
        }

        @Override
        public void onBindViewHolder(@NonNull InnerViewholder holder, final int position) {
            // Views are recycled, so checked state lives in the map keyed by position; the first
            // bind of a position records it as unchecked and later binds restore the stored state.
            if (!map.containsKey(position)) {
                map.put(position, false);
                holder.checkTv.setChecked(false);
            } else {
                Boolean aBoolean = map.get(position);
                holder.checkTv.setChecked(aBoolean);
            }

            if (GuideUploadData.getInstance().sex == 1) {
                GuideConfigData.MaleFiguresBean maleFiguresBean = model.getMaleFigures().get(position);
                holder.checkTv.setText(maleFiguresBean.getName());
            } else {
                GuideConfigData.FemaleFiguresBean femaleFiguresBean = model.getFemaleFigures().get(position);
                holder.checkTv.setText(femaleFiguresBean.getName());
            }
        }

        @NonNull
        @Override
        public InnerViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.language_recyclerview_item, parent, false);
            InnerViewholder innerViewholder = new InnerViewholder(itemView);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) innerViewholder.checkTv.getLayoutParams();
            // Right and bottom margins of 14dp keep the chips apart in the wrapping flex layout.
            layoutParams.rightMargin = DimenUtils.dpToPx(14);
            layoutParams.bottomMargin = DimenUtils.dpToPx(14);
            innerViewholder.checkTv.setLayoutParams(layoutParams);
            return innerViewholder;
        }
    }

    /**
     * Chip holder whose click applies the selection limit and writes the result back into the
     * outer map.
     */
    public class InnerViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckedTextView checkTv;

        public InnerViewholder(@NonNull View itemView) {
            super(itemView);
            checkTv = itemView.findViewById(ViewIds.language_check_tv);
            checkTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            CheckedTextView checkedTextView = (CheckedTextView) view;

            // Counts the checked entries across all positions, including those scrolled off
            // screen, not only the visible chips.
            Set<Integer> integers = map.keySet();
            int count = 0;
            for (Integer position : integers) {
                if (map.get(position)) {
                    count += 1;
                }
            }

            // At most five figures may be selected at once
            if (count < 5) {
                checkedTextView.toggle();
            } else if (count == 5) {
                if (!checkedTextView.isChecked()) {
                    ToastUtil.show(StringResolver.getString(StringIds.select_up_to_five));
                }
                checkedTextView.setChecked(false);
            }

            // Stores the chip's resulting state under its adapter position, which is the key
            // onBindViewHolder reads back.
            map.put(getAdapterPosition(), checkedTextView.isChecked());
        }
    }
}
