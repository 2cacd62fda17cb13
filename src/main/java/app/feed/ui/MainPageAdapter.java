/*
 * Binds home-list user cards from the MainPageBean rows held by the RefreshAdapter base: avatar,
 * flag, name, tag, country, VIP badge, coins and an online-status background. viewMode, fixed at
 * construction, picks between a call-button layout with a profit figure (mode 1) and a layout
 * showing up to two language names. Each bind attaches fresh debounced listeners that forward the
 * bean and its bound position. Call and message taps go to OnMainPageClickListener, and row taps
 * go to the base's selectionListener.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galnovo.common.CommonAppContext;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.main.bean.MainPageBean;

import java.util.List;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.res5.CommonDrawableIds;
import app.util2.DebouncedClickListener;
import app.util2.FontUtils;
import image.glide.ImageLoader2;

public class MainPageAdapter extends RefreshAdapter<MainPageBean> {
    public OnMainPageClickListener clickListener;
    /**
     * A value of 1 selects the call layout and any other value selects the language layout; the
     * constructor always overwrites this default.
     */
    public int viewMode = 1;

    public MainPageAdapter(Context context, int viewMode, OnMainPageClickListener onMainPageClickListener) {
        super(context);
        this.clickListener = onMainPageClickListener;
        this.viewMode = viewMode;
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type inflates the same layout.
        View view = this.mInflater.inflate(LayoutRes.item_main_home_page_anchor, viewGroup, false);
        return new MainPageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MainPageBean userBean = this.mList.get(position);
        MainPageViewHolder mainPageViewHolder = (MainPageViewHolder) viewHolder;
        ImageLoader2.loadWithPlaceholder(this.mContext, userBean.getAvatar(), DrawableIds.image_place_holder_big, mainPageViewHolder.avatarView);
        ImageLoader2.loadUrl(this.mContext, userBean.getCountryFlag(), mainPageViewHolder.countryFlagView);
        mainPageViewHolder.nameView.setText(userBean.getUserNickname());
        mainPageViewHolder.tagView.setText(userBean.getTag());
        mainPageViewHolder.countryNameView.setText(userBean.getCountryName());
        mainPageViewHolder.vipView.setVisibility(userBean.isVip() ? View.VISIBLE : View.GONE);
        mainPageViewHolder.coinsView.setText(userBean.getCoin());

        // Switching on a String throws NullPointerException if getOnline() returns null. Values
        // other than "0" to "3" leave whatever background a recycled view already had.
        switch (userBean.getOnline()) {
            case "0":
            case "1":
                // "0" and "1" share the offline look.
                mainPageViewHolder.statusView.setBackground(CommonAppContext.instance.getDrawable(CommonDrawableIds.user_state_offline_bg));
                break;
            case "2":
                mainPageViewHolder.statusView.setBackground(CommonAppContext.instance.getDrawable(CommonDrawableIds.user_state_taliking_bg));
                break;
            case "3":
                mainPageViewHolder.statusView.setBackground(CommonAppContext.instance.getDrawable(CommonDrawableIds.user_state_online_bg));
                break;
        }
        List<MainPageBean.CharacterinfoBean> characterinfoBeanList = userBean.getLanginfo();
        // Each mode sets only the views it uses. In mode 1 the language groups keep whatever the
        // layout or a previous bind left, and in other modes the profit view does.
        if (1 != viewMode) {
            mainPageViewHolder.callButton.setVisibility(View.GONE);
            // Shows at most the first two entries. With three languages, names 0 and 1 appear;
            // with one, group two is hidden; with none, both groups are hidden. A null list throws
            // here.
            if (characterinfoBeanList.size() > 0) {
                mainPageViewHolder.languageOneGroup.setVisibility(View.VISIBLE);
                mainPageViewHolder.languageOneView.setText(characterinfoBeanList.get(0).getName());

                mainPageViewHolder.languageTwoGroup.setVisibility(characterinfoBeanList.size() > 1 ? View.VISIBLE : View.GONE);
                if (characterinfoBeanList.size() > 1) {
                    mainPageViewHolder.languageTwoView.setText(characterinfoBeanList.get(1).getName());
                }
            } else {
                mainPageViewHolder.languageOneGroup.setVisibility(View.GONE);
                mainPageViewHolder.languageTwoGroup.setVisibility(View.GONE);
            }
        } else {
            mainPageViewHolder.callButton.setVisibility(View.VISIBLE);
            mainPageViewHolder.consumeCoinsView.setVisibility(View.VISIBLE);
            // The anchor profit is turned into text with String.valueOf.
            mainPageViewHolder.consumeCoinsView.setText(String.valueOf(userBean.getAnchorProfit()));

        }
        // Listeners are replaced on every bind and capture this bind's bean and position, so a
        // click reports the row as it was last bound.
        mainPageViewHolder.callButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MainPageAdapter.this.clickListener != null) {
                    MainPageAdapter.this.clickListener.onCallClick(userBean, position);
                }
            }
        });
        mainPageViewHolder.messageButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MainPageAdapter.this.clickListener != null) {
                    MainPageAdapter.this.clickListener.onMessageClick(userBean, position);
                }
            }
        });
        mainPageViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // selectionListener comes from the base adapter; while it is null, row taps are
                // ignored.
                if (MainPageAdapter.this.selectionListener != null) {
                    MainPageAdapter.this.selectionListener.onSelected(userBean, position);
                }
            }
        });
    }

    public static class MainPageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countryNameView;
        public TextView tagView;
        public TextView coinsView;
        public TextView consumeCoinsView;
        public TextView languageOneView;
        public TextView languageTwoView;
        public Group languageOneGroup;
        public Group languageTwoGroup;
        public RoundedImageView avatarView;
        public ImageView vipView;
        public View statusView;
        public ImageView messageButton;
        public ImageView callButton;
        public ImageView countryFlagView;

        public MainPageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.tv_name);
            countryNameView = itemView.findViewById(ViewIds.tv_country_name);
            tagView = itemView.findViewById(ViewIds.tv_tag);
            coinsView = itemView.findViewById(ViewIds.tv_coins);
            consumeCoinsView = itemView.findViewById(ViewIds.tv_consume_coins);
            languageOneView = itemView.findViewById(ViewIds.tv_language_one);
            languageTwoView = itemView.findViewById(ViewIds.tv_language_two);
            Group coinGroup = itemView.findViewById(ViewIds.group_coins);
            languageOneGroup = itemView.findViewById(ViewIds.group_language_one);
            languageTwoGroup = itemView.findViewById(ViewIds.group_language_two);
            avatarView = itemView.findViewById(ViewIds.iv_avatar);
            vipView = itemView.findViewById(ViewIds.iv_vip);
            statusView = itemView.findViewById(ViewIds.view_user_status);
            messageButton = itemView.findViewById(ViewIds.iv_home_message);
            callButton = itemView.findViewById(ViewIds.iv_home_call);
            countryFlagView = itemView.findViewById(ViewIds.iv_user_country);

            // Only the coin count gets the default font.
            FontUtils.applyDefaultFont(coinsView);
        }
    }

    /**
     * Receives call and message taps; row taps go through the base selection listener instead.
     */
    public interface OnMainPageClickListener {
        void onCallClick(MainPageBean userBean, int position);

        void onMessageClick(MainPageBean userBean, int position);
    }

}
