/*
 * Builds one onboarding page whose body is a nested vertical RecyclerView with seven rows: six
 * chip sections filled from the GuideConfigData lists, then a height picker. Each time the page is
 * bound, bindViewHolder resets the page counters and installs a fresh DesciteAdapter and
 * GuideLayoutManager. A chip click records the chosen id in the GuideUploadData singleton,
 * smooth-scrolls the inner list to the next row and advances the page's progress bar. The height
 * row's button stores the entered height and posts a GuideWrapPosition, so the outer guide moves
 * on. The page fields below are shared state that the adapter's click listeners read at click
 * time, not at bind time.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.main.custom.SettingHeightLayout;

import org.greenrobot.eventbus.EventBus;

import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.res3.LayoutRes;
import app.res3.StringIds;

import app.util2.CommonUtils;
import app.util2.DimenUtils;

/**
 * One guide page holding an inner vertical list: six single-choice sections (indices 0..5)
 * followed by a height row (index 6). Picks are written to GuideUploadData, and the page's
 * progress bar advances once per answered section.
 */
public class DescriteItem extends ItemManager<GuideConfigData, DescriteItem.DescriteViewHolder> {

    /**
     * Progress numerator: starts at the page position on each bind and grows by one per section
     * answered.
     */
    private int startPos;
    /**
     * Page count, kept so chip clicks can recompute the percentage long after bindViewHolder has
     * returned.
     */
    private int mTotalSize;
    private int nextPos;
    /**
     * Replaced on every bind. Listeners read this field when clicked, so they always drive the
     * manager of the most recently bound inner list.
     */
    private GuideLayoutManager layoutManager;
    /**
     * One scroller is reused for every chip click and retargeted before each start. Field
     * initializers run after the super constructor returns, so it receives whatever mContext that
     * constructor set.
     */
    private LinearScroller scroller = new LinearScroller(mContext);

    public DescriteItem(Context context, GuideConfigData model, Class<DescriteViewHolder> viewHolder) {
        super(context, model, viewHolder);
    }

    @Override
    public void bindViewHolder(DescriteViewHolder holder, int pos, int total) {
        // startPos advances once per answered section and drives the progress bar. nextPos stays at
        // the page's own position, so the height row's button always posts the page after this
        // one.
        startPos = pos;
        nextPos = pos;
        mTotalSize = total;
        // Integer percent, truncated: page 3 of 8 gives 3 / 8 = 0.375, then 37.5, cast to 37.
        holder.progressBar.setProgress((int)((pos / (float)total) * 100f));
        // A new adapter per bind also brings a fresh answered array, which matches the startPos
        // reset above, so counting restarts cleanly.
        DesciteAdapter desciteAdapter = new DesciteAdapter();
        layoutManager = new GuideLayoutManager(mContext, RecyclerView.VERTICAL, false);
        holder.descriteRecyclerView.setLayoutManager(layoutManager);
        holder.descriteRecyclerView.setAdapter(desciteAdapter);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_relation_layout;
    }

    /**
     * Holder for the outer page; rows of the inner list use the two holder classes below.
     */
    public static class DescriteViewHolder extends GuideAdapter.BaseViewHolder {
        private ProgressBar progressBar;
        private RecyclerView descriteRecyclerView;
        public DescriteViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.descripte_progressbar);
            descriteRecyclerView = itemView.findViewById(ViewIds.descrite_recycle);
        }
    }

    /**
     * Holder for one chip section: icon, title and the LinearLayout that the chips are added to.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView titleImg;
        private TextView titleTv;
        private LinearLayout contentLayout;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            titleImg = (ImageView) itemView.findViewById(ViewIds.descrite_title_img);
            titleTv = (TextView) itemView.findViewById(ViewIds.looking_for_title_tv);
            contentLayout = (LinearLayout) itemView.findViewById(ViewIds.content_layout);
        }
    }

    /**
     * Holder for the last inner row: the slider layout, the editable value and the button that
     * leaves the page.
     */
    public class HeigthViewholder extends RecyclerView.ViewHolder {
        private ImageView titleImg;
        private EditText heightEdit;
        private SettingHeightLayout settingHeightLayout;
        private TextView nextTv;

        public HeigthViewholder(@NonNull View itemView) {
            super(itemView);
            titleImg = itemView.findViewById(ViewIds.height_title_img);
            heightEdit = itemView.findViewById(ViewIds.height_edittext);
            settingHeightLayout = itemView.findViewById(ViewIds.set_height_layout);
            nextTv = itemView.findViewById(ViewIds.height_next_tv);
            // The rounded 23dp background is applied once, when the holder is created, not on each
            // bind.
            CommonUtils.setRoundedBackground(nextTv, DimenUtils.dp(23), nextTv.getContext().getColor(ColorRes.color_FE3052));
        }
    }

    /**
     * Fixed seven-row adapter. The row index doubles as the section index, so binding, chip text
     * and stored field all branch on it.
     */
    public class DesciteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type of the height row. It is chosen outside 0..5 so it cannot collide with a
         * section's own type.
         */
        private int lastFlag = 100;
        /**
         * One flag per chip section, indices 0..5, so progress counts each section only once
         * however often it is re-picked.
         */
        private boolean[] answered = new boolean[6];

        @Override
        public int getItemCount() {
            // Six chip sections plus the height row.
            return 6 + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Sections 0..5 each get their own type, so RecyclerView only recycles a section
            // holder back into the same section. Row 6 gets lastFlag.
            return position == 6 ? lastFlag : position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than lastFlag is a chip section; all six sections share one layout.
            if (viewType != lastFlag) {
                View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.descibe_inner_recycler_item, parent, false);
                return new InnerViewHolder(v);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.guide_height_layout, parent, false);
            return new HeigthViewholder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position == 6) {
                HeigthViewholder heigthViewholder = (HeigthViewholder) holder;
                heigthViewholder.titleImg.setImageResource(DrawableIds.white_person);
                // The layout is configured with 100 and 200 and set to 160. The same 160 goes into
                // the EditText so both start out showing the same value.
                heigthViewholder.settingHeightLayout.setMaxValue(100,200);
                heigthViewholder.settingHeightLayout.setCurValue(160);
                heigthViewholder.heightEdit.setText(String.valueOf(160));
                // Each slider move is mirrored into the EditText as a plain integer string.
                heigthViewholder.settingHeightLayout.setProgressCallback(new SettingHeightLayout.ProgressCallback() {
                    @Override
                    public void getRealValue(int realValue) {
                        heigthViewholder.heightEdit.setText(String.valueOf(realValue));
                    }
                });
                heigthViewholder.nextTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores whatever text the EditText holds, typed or mirrored from the
                        // slider, as a string, not a number.
                        GuideUploadData.getInstance().height = heigthViewholder.heightEdit.getText().toString();
                        // Example: this page bound at outer position 4 posts 5.
                        EventBus.getDefault().post(new GuideWrapPosition(nextPos + 1));
                    }
                });
            } else {
                InnerViewHolder innerViewHolder = (InnerViewHolder) holder;
                // Cleared first because a recycled holder still carries chips from its previous
                // bind; without this the chips would pile up.
                innerViewHolder.contentLayout.removeAllViews();
                int contentSize = 0;
                if (position == 0) {
                    innerViewHolder.titleTv.setText(mContext.getString(StringIds.my_info_edit_item_title_relationship));
                    innerViewHolder.titleImg.setImageResource(DrawableIds.white_sexway);
                    contentSize = model.getRelationships().size();
                } else if (position == 1) {
                    innerViewHolder.titleTv.setText(mContext.getString(StringIds.my_info_edit_item_title_religion));
                    innerViewHolder.titleImg.setImageResource(DrawableIds.white_religon);
                    contentSize = model.getReligions().size();
                } else if (position == 2) {
                    innerViewHolder.titleTv.setText(mContext.getString(StringIds.my_info_edit_item_title_occupation));
                    innerViewHolder.titleImg.setImageResource(DrawableIds.white_occup);
                    contentSize = model.getOccupations().size();
                } else if (position == 3) {
                    innerViewHolder.titleTv.setText(mContext.getString(StringIds.my_info_edit_item_title_smoking));
                    innerViewHolder.titleImg.setImageResource(DrawableIds.white_smoke);
                    contentSize = model.getSmokings().size();
                } else if (position == 4) {
                    innerViewHolder.titleTv.setText(mContext.getString(StringIds.my_info_edit_item_title_drinking));
                    innerViewHolder.titleImg.setImageResource(DrawableIds.white_drink);
                    contentSize = model.getDrinkings().size();
                } else if (position == 5) {
                    innerViewHolder.titleTv.setText(mContext.getString(StringIds.my_info_edit_item_title_education));
                    innerViewHolder.titleImg.setImageResource(DrawableIds.white_education);
                    contentSize = model.getEducations().size();
                } else {
                    return;
                }
                // contentSize is the size of the list that matches this position, so chip i maps
                // to element i of that list.
                addContent(position, innerViewHolder, contentSize);
            }
        }

        /**
         * Builds one CheckedTextView pill per list entry and wires its click. Here position is the
         * inner row (0..5), not the page position, and it is captured by the listener.
         */
        private void addContent(final int position, final InnerViewHolder innerViewHolder, int size) {
            for (int i = 0; i < size; i++) {
                CheckedTextView checkedTextView = new CheckedTextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = DimenUtils.dp(14);
                checkedTextView.setLayoutParams(layoutParams);
                checkedTextView.setTextSize(16);
                checkedTextView.setTextColor(mContext.getColor(ColorRes.color_FEFFFF));
                checkedTextView.setMaxLines(1);
                checkedTextView.setPadding(DimenUtils.dp(30), DimenUtils.dp(14), DimenUtils.dp(30), DimenUtils.dp(14));
                // Each branch reads the same list that onBindViewHolder measured for this
                // position, so index i stays in range.
                final String name;
                if (position == 0) {
                    name = model.getRelationships().get(i).getName();
                    checkedTextView.setText(name);
                } else if (position == 1) {
                    name = model.getReligions().get(i).getName();
                    checkedTextView.setText(name);
                } else if (position == 2) {
                    name = model.getOccupations().get(i).getName();
                    checkedTextView.setText(name);
                } else if (position == 3) {
                    name = model.getSmokings().get(i).getName();
                    checkedTextView.setText(name);
                } else if (position == 4) {
                    name = model.getDrinkings().get(i).getName();
                    checkedTextView.setText(name);
                } else if (position == 5) {
                    name = model.getEducations().get(i).getName();
                    checkedTextView.setText(name);
                }
                checkedTextView.setGravity(Gravity.CENTER);
                GradientDrawable stateNormal = new GradientDrawable();
                stateNormal.setColor(mContext.getColor(ColorRes.color_4B4C4F));
                stateNormal.setCornerRadius(DimenUtils.dp(23));

                GradientDrawable stateSelected = new GradientDrawable();
                stateSelected.setColor(mContext.getColor(ColorRes.color_FE3052));
                stateSelected.setCornerRadius(DimenUtils.dp(23));

                // The state list picks by state_checked: unchecked chips show the grey pill and
                // checked chips the red one.
                StateListDrawable check = new StateListDrawable();
                check.addState(new int[]{ -android.R.attr.state_checked }, stateNormal);
                check.addState(new int[]{ android.R.attr.state_checked }, stateSelected);

                checkedTextView.setBackground(check);

                checkedTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the clicked chip stays checked in its section.
                        checkedTextView.setChecked(true);
                        if (position < getItemCount()) {
                            // Child index i equals the list index, because the layout was cleared
                            // and the chips were added in list order.
                            int childCount = innerViewHolder.contentLayout.getChildCount();
                            // Siblings are unchecked and only the clicked chip writes its value.
                            for(int i = 0; i < childCount; i++) {
                                CheckedTextView innerTv = (CheckedTextView) innerViewHolder.contentLayout.getChildAt(i);
                                if (innerTv != checkedTextView) {
                                    innerTv.setChecked(false);
                                } else {
                                    // Writes the chosen entry's id, not its display name, into the
                                    // GuideUploadData field that belongs to this section.
                                    if (position == 0) {
                                       GuideUploadData.getInstance().relationship_kind = model.getRelationships().get(i).getId();
                                    } else if (position == 1) {
                                        GuideUploadData.getInstance().religion = model.getReligions().get(i).getId();
                                    } else if (position == 2) {
                                        GuideUploadData.getInstance().occupation = model.getOccupations().get(i).getId();
                                    } else if (position == 3) {
                                       GuideUploadData.getInstance().smoking_situation = model.getSmokings().get(i).getId();
                                    } else if (position == 4) {
                                        GuideUploadData.getInstance().drinking_situation = model.getDrinkings().get(i).getId();
                                    } else if (position == 5) {
                                        GuideUploadData.getInstance().education = model.getEducations().get(i).getId();
                                    }
                                }
                            }
                            // Turned on on the layout manager before each scroll request.
                            layoutManager.setCanVerticalScoll(true);
                            // Targets the next row: answering section 5 scrolls to the height row
                            // at index 6.
                            scroller.setTargetPosition(position + 1);
                            layoutManager.startSmoothScroll(scroller);
                            // This increments once per section, on its first answer. Example: page
                            // pos 2 of 10 with two answered sections gives startPos 4, which is 40%.
                            if (!answered[position]) {
                                answered[position] = true;
                                startPos++;
                            }
                            // Goes through mHolder from ItemManager, since this listener holds no
                            // reference to the holder passed to bindViewHolder.
                            mHolder.progressBar.setProgress((int)((startPos / (float)mTotalSize) * 100f));
                        }
                    }
                });
                innerViewHolder.contentLayout.addView(checkedTextView);
            }
        }
    }
}
