/*
 * Binds a guide step that lists the characters from GuideConfigData as checkable chips in a
 * flexbox-laid-out list and lets up to five be selected. Selection state lives in a map keyed by
 * adapter position that outlives each adapter. The inner adapter restores that state on every
 * bind, and the chip click handler updates it. The next button turns the selected positions into a
 * comma-separated id string in GuideUploadData and posts a GuideWrapPosition for the following
 * step.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.CommonUtils;
import app.util2.DimenUtils;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class CharacticItem extends ItemManager<GuideConfigData, CharacticItem.CharacticViewHolder> {

    public CharacticItem(Context context, GuideConfigData characticModel, Class<CharacticViewHolder> clazz) {
        super(context, characticModel, clazz);
    }

    /**
     * Adapter position to checked state; a position is added the first time its chip is bound, so
     * iteration follows first-bind order rather than position order.
     */
    private Map<Integer, Boolean> map = new LinkedHashMap<>();


    @Override
    public void bindViewHolder(CharacticViewHolder holder, int position, int itemCount) {
        // The percentage counts six steps ahead of this position: position 3 of 12 gives (9 / 12)
        // * 100 = 75.
        holder.progressBar.setProgress((int) (((float) (position + 6) / itemCount) * 100f));
        holder.characticTv.setText(mContext.getString(StringIds.my_info_edit_item_title_my_special));

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setJustifyContent(0);

        CharacticAdapter adapter = new CharacticAdapter();
        holder.recyclerView.setLayoutManager(flexboxLayoutManager);
        holder.recyclerView.setAdapter(adapter);
        holder.nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected id is followed by a comma, so ids 4 and 9 give "4,9," and no
                // selection gives an empty string. Chips never bound are absent from the map and
                // count as unselected.
                StringBuilder builder = new StringBuilder();
                for (Integer i : map.keySet()) {
                    if (map.get(i)) {
                        builder.append(model.getCharacters().get(i).getId()).append(",");
                    }
                }
                GuideUploadData.getInstance().character = builder.toString();
                EventBus.getDefault().post(new GuideWrapPosition(position + 1));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_language_layout;
    }

    public static class CharacticViewHolder extends GuideAdapter.BaseViewHolder {

        private ProgressBar progressBar;
        private TextView characticTv, nextTv;
        private RecyclerView recyclerView;

        public CharacticViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.language_progressbar);
            characticTv = itemView.findViewById(ViewIds.language_tv);
            recyclerView = itemView.findViewById(ViewIds.language_recyclerview);
            nextTv = itemView.findViewById(ViewIds.language_next_tv);
            CommonUtils.setRoundedBackground(nextTv, DimenUtils.dpToPx(23), nextTv.getContext().getColor(ColorRes.color_FE3052));
        }
    }

    public class CharacticAdapter extends RecyclerView.Adapter<InnerViewholder> {

        private CharacticAdapter() {}

        @Override
        public int getItemCount() {
            return model.getCharacters().size();
        }

        @Override
        public void onBindViewHolder(InnerViewholder holder, int position) {
            // Recycled views carry the previous chip's check mark, so every bind sets it: a new
            // position is registered as unchecked, and a known one gets its stored state.
            if (!map.containsKey(position)) {
                map.put(position, false);
                holder.checkTv.setChecked(false);
            } else {
                boolean isSelected = map.get(position);
                holder.checkTv.setChecked(isSelected);
            }
            holder.checkTv.setText(model.getCharacters().get(position).getName());

        }

        @Override
        public InnerViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.language_recyclerview_item, parent, false);
            InnerViewholder viewholder = new InnerViewholder(itemView);
            // Each chip gets 14 dp of right and bottom margin to space it from its neighbours in
            // the wrapped layout.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewholder.checkTv.getLayoutParams();
            marginLayoutParams.rightMargin = DimenUtils.dpToPx(14);
            marginLayoutParams.bottomMargin = DimenUtils.dpToPx(14);
            viewholder.checkTv.setLayoutParams(marginLayoutParams);
            return viewholder;
        }
    }

    public class InnerViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckedTextView checkTv;

        public InnerViewholder(View itemView) {
            super(itemView);
            checkTv = itemView.findViewById(ViewIds.language_check_tv);
            checkTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            CheckedTextView ctv = (CheckedTextView) v;
            // Counts checked entries in the map rather than on screen, so chips scrolled out of
            // view still count toward the limit.
            int size = 0;
            for (Integer i : map.keySet()) {
                if (map.get(i)) {
                    size++;
                }
            }
            // At most five items can be selected at once
            if (size < 5) {
                ctv.toggle();
            } else if (size == 5 && ctv.isChecked()) {
                ctv.setChecked(false);
            }
            // The chip's resulting state is saved under its current adapter position, which the
            // bind step and the next button read.
            map.put(getAdapterPosition(), ctv.isChecked());
        }
    }


}
