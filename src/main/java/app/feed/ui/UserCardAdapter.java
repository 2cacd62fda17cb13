/*
 * Binds user cards from the MainPageBean rows held by the RefreshAdapter base: cover image, online
 * state, age and gender badge, name, verification icon and country. Each bind also records a
 * tracking event with the user id, the 1-based position and the source given at construction. Row
 * taps read the holder's live adapter position and pass the row to the base's selectionListener.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.main.bean.MainPageBean;

import app.event2.ActivityEvent;
import app.report.EventTracker;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.res3.ColorRes;
import app.res5.UserSession;
import app.util2.CommonUtils;
import app.util2.DimenUtils;
import app.util2.FontUtils;
import image.glide.ImageLoader2;

public class UserCardAdapter extends RefreshAdapter<MainPageBean> {
    /**
     * Passed unchanged into every tracking event.
     */
    public String source;

    public UserCardAdapter(Context context, String source) {
        super(context);
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Position 0 gets its own view type, so RecyclerView keeps its holder in a separate
            // recycle pool. onCreateViewHolder still inflates the same layout for it.
            return 10000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.mInflater.inflate(LayoutRes.item_main_home_page_layout, viewGroup, false);
        return new UserCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserCardViewHolder userViewHolder = (UserCardViewHolder) viewHolder;
        MainPageBean userBean = this.mList.get(position);
        ImageLoader2.loadWithPlaceholder(this.mContext, userBean.getAvatar(), DrawableIds.common_big_portrait_place_holder, userViewHolder.coverImage);
        String sex = userBean.getSex();
        // The online value is parsed as an int, so a null or non-numeric value throws
        // NumberFormatException.
        CommonUtils.setOnlineState(userViewHolder.statusView, userViewHolder.statusCircleView, Integer.parseInt(userBean.getOnline()));
        // A birthday of "0" hides the age badge; any other value is passed to UserSession.getAge.
        if ("0".equals(userBean.getBirthday())) {
            userViewHolder.ageArea.setVisibility(View.GONE);
        } else {
            userViewHolder.ageArea.setVisibility(View.VISIBLE);
            // Sex "1" leaves the age badge and gender logo unselected; every other value,
            // including null, selects them.
            if ("1".equals(sex)) {
                userViewHolder.ageArea.setSelected(false);
                userViewHolder.genderLogo.setSelected(false);
            } else {
                userViewHolder.ageArea.setSelected(true);
                userViewHolder.genderLogo.setSelected(true);
            }
            int age = UserSession.getAge(userBean.getBirthday());
            userViewHolder.ageView.setText(String.valueOf(age));
        }
        userViewHolder.nameView.setText(userBean.getUserNickname());
        // The intro and character views are hidden on every bind.
        userViewHolder.introView.setVisibility(View.GONE);
        userViewHolder.characterView.setVisibility(View.GONE);
        if ("1".equals(userBean.getIsauth())) {
            userViewHolder.certificationIcon.setVisibility(View.VISIBLE);
        } else {
            userViewHolder.certificationIcon.setVisibility(View.GONE);
        }

        userViewHolder.countryView.setText(userBean.getCountryName());

        // Runs on every bind, including rebinds after scrolling. Position 0 is reported as "1".
        EventTracker.recordEvent(new ActivityEvent("01010010001", userBean.getId(), String.valueOf(position + 1), this.source, 18));
    }

    public class UserCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public TextView statusView;
        public LinearLayout statusLayout;
        public TextView ageView;
        public TextView introView;
        public TextView characterView;
        public RoundedImageView coverImage;
        public LinearLayout ageArea;
        public TextView countryView;
        public View statusCircleView;
        public ImageView certificationIcon;
        public ImageView genderLogo;

        public UserCardViewHolder(View itemView) {
            super(itemView);
            statusLayout = itemView.findViewById(ViewIds.user_status_layout);
            // The status background gets a 10dp corner radius, converted to pixels, and a fixed
            // color.
            int radius = DimenUtils.dpToPx(10);
            CommonUtils.setRoundedBackground(statusLayout, radius, statusLayout.getContext().getColor(ColorRes.oye_black_bg_33));
            statusCircleView = itemView.findViewById(ViewIds.user_status_circle_view);
            certificationIcon = itemView.findViewById(ViewIds.certification_icon);
            countryView = itemView.findViewById(ViewIds.country);
            ageArea = itemView.findViewById(ViewIds.age_area);
            genderLogo = itemView.findViewById(ViewIds.age_gender_logo);
            coverImage = itemView.findViewById(ViewIds.user_cover_img);
            nameView = itemView.findViewById(ViewIds.name_tv);
            // The name, intro and character text all use font style 2.
            FontUtils.applyFontStyle(nameView, 2);
            statusView = itemView.findViewById(ViewIds.user_status_tv);
            ageView = itemView.findViewById(ViewIds.age_tv);
            introView = itemView.findViewById(ViewIds.self_introduce_tv);
            FontUtils.applyFontStyle(introView, 2);
            characterView = itemView.findViewById(ViewIds.character_tv);
            FontUtils.applyFontStyle(characterView,2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (UserCardAdapter.this.selectionListener != null) {
                // Read at click time so the row is correct even after items move. A value of -1 is
                // RecyclerView's NO_POSITION, meaning the holder is not bound to a row, so the tap
                // is dropped.
                int position = getAdapterPosition();
                if (position != -1) {
                    // If the list shrank after layout, the IndexOutOfBoundsException from the
                    // lookup is caught and the tap is dropped.
                    try {
                        UserCardAdapter.this.selectionListener.onSelected(UserCardAdapter.this.mList.get(position), position);
                    } catch (IndexOutOfBoundsException e) {
                        e.toString();
                    }
                }
            }
        }
    }
}
