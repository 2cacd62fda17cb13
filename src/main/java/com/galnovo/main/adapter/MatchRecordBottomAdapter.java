/*
 * Binds the detailed match-record cards: avatar, nickname, country, online state, verification and
 * VIP badges, age with a gender style, and video-call price. Each card also has four actions
 * (report, delete, message, video call) plus an avatar tap. The click handlers are created once
 * per holder and read the current user from the view tag that onBindViewHolder writes on every
 * bind, so the same listeners serve whichever user a recycled holder shows. The handlers only act
 * when host is set, and they cast it to MatchRecordActivity to use its shareHelper, loadingDialog,
 * mContext and fragment manager. Null list entries are bound as an empty card.
 */
package com.galnovo.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.widget.roundwidget.OhRoundConstraintLayout;
import com.galnovo.common.widget.roundwidget.OhRoundLinearLayout;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.main.activity.MatchRecordActivity;
import com.galnovo.main.bean.MatchRecordBean;

import app.dialog.ReportOptionsDialog;
import app.dialog2.MatchDeleteDialog;
import app.callback.MatchRecordCallback;
import app.callback.MatchRecordItemListener;
import app.callback.MatchRecordReportActionListener;
import app.adapter.CommentTracker;
import app.event2.AnalyticsEvent;
import app.event2.ReportEvent;
import app.report.EventTracker;
import com.bumptech.glide.Glide;
import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.res5.UserSession;
import app.util2.CommonUtils;
import app.util2.DebouncedClickListener;
import app.util2.DimenUtils;
import app.util2.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

public class MatchRecordBottomAdapter extends RecyclerView.Adapter {
    public List<MatchRecordBean.MatchUserBean> users = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    /**
     * Must be a MatchRecordActivity when non-null, because every click handler casts it to that
     * class. While it is null, all clicks are ignored.
     */
    public BottomAdapterHost host;

    public MatchRecordBottomAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.item_match_record_bottom, parent, false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
        MatchRecordBean.MatchUserBean item = users.get(position);
        // Tags are refreshed on every bind, including to null for a null entry, which makes the
        // handlers in BottomViewHolder skip the click.
        bottomViewHolder.reportView.setTag(item);
        bottomViewHolder.deleteView.setTag(item);
        bottomViewHolder.messageView.setTag(item);
        bottomViewHolder.avatarView.setTag(item);
        bottomViewHolder.videoCallButton.setTag(item);
        if (item != null) {
            Glide.with(context).load(item.getAvatar()).into(bottomViewHolder.avatarView);
            bottomViewHolder.nameView.setText(item.getUser_nickname());
            bottomViewHolder.countryView.setText(item.getCountryName());
            // CommonUtils.setOnlineState receives the raw online value and sets both the status
            // text and the dot; the null branch passes 0.
            CommonUtils.setOnlineState(bottomViewHolder.userStatusText, bottomViewHolder.userStatusCircle, item.getOnline());
            if (1 == item.getIs_auth()) {
                bottomViewHolder.certificationIcon.setVisibility(View.VISIBLE);
            } else {
                bottomViewHolder.certificationIcon.setVisibility(View.GONE);
            }
            if (1 == item.getIs_vip()) {
                bottomViewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                bottomViewHolder.vipIcon.setVisibility(View.GONE);
            }
            //国家
            bottomViewHolder.countryView.setText(item.getCountryName());

            String sex = item.getSex();
            // An empty birthday or the string "0" hides the age badge entirely. Otherwise its
            // selected state is set from sex, and the age text from UserSession.getAge.
            if (TextUtils.isEmpty(item.getBirthday()) || "0".equals(item.getBirthday())) {
                bottomViewHolder.ageArea.setVisibility(View.GONE);
            } else {
                bottomViewHolder.ageArea.setVisibility(View.VISIBLE);
                // Sex "1" leaves the badge and gender icon unselected; any other value, including
                // null, selects both.
                if ("1".equals(sex)) {
                    bottomViewHolder.ageArea.setSelected(false);
                    bottomViewHolder.genderLogo.setSelected(false);
                } else {
                    bottomViewHolder.ageArea.setSelected(true);
                    bottomViewHolder.genderLogo.setSelected(true);
                }
                int age = UserSession.getAge(item.getBirthday());
                bottomViewHolder.ageText.setText(String.valueOf(age));
            }
            // The price depends on the signed-in user. When that user's info reports isAlAuth, the
            // price is hidden on every card; otherwise each card shows its own video_value.
            boolean isAlAuth = UserSession.getInstance().getUserInfo().isAlAuth();
            // Called on every bind, so each bind enables the call controls and attaches a fresh
            // click listener.
            bottomViewHolder.setCallEnabled(true);
            if (isAlAuth) {
                bottomViewHolder.priceArea.setVisibility(View.GONE);
            } else {
                String video_value = item.getVideo_value();
                // A value of "0" or an empty or null string hides the price; for example, "60" is
                // shown as that text unchanged.
                if ("0".equals(video_value) || (TextUtils.isEmpty(video_value))) {
                    bottomViewHolder.priceArea.setVisibility(View.GONE);
                } else {
                    bottomViewHolder.priceArea.setVisibility(View.VISIBLE);
                    bottomViewHolder.priceView.setText(video_value);
                }
            }
        } else {
            // Cancels any Glide request on the reused avatar view and clears every field, so a
            // null entry never shows the previous user's data.
            Glide.with(context).clear(bottomViewHolder.avatarView);
            bottomViewHolder.nameView.setText(null);
            bottomViewHolder.countryView.setText(null);
            CommonUtils.setOnlineState(bottomViewHolder.userStatusText, bottomViewHolder.userStatusCircle, 0);
            bottomViewHolder.certificationIcon.setVisibility(View.GONE);
            bottomViewHolder.vipIcon.setVisibility(View.GONE);
            bottomViewHolder.ageArea.setVisibility(View.GONE);
            bottomViewHolder.priceArea.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when users has been set to null.
        if (users != null && users.size() > 0) {
            return this.users.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up every view once and wires the click handlers in the constructor, so they exist
     * before any bind and are shared by all users this holder shows.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public ImageView reportView, deleteView;
        public TextView nameView;
        public TextView countryView;
        public ImageView messageView;
        public OhRoundConstraintLayout videoCallButton;
        public ImageView videoCallIcon;
        public TextView videoCallTitle;
        public OhRoundLinearLayout priceArea;
        public TextView priceView;
        public LinearLayout  userStatusLayout;
        public TextView userStatusText;
        public View userStatusCircle;
        public ImageView certificationIcon, vipIcon;
        public LinearLayout ageArea;
        public TextView ageText;
        public ImageView genderLogo;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(ViewIds.riv_mr_head);
            reportView = (ImageView) itemView.findViewById(ViewIds.iv_mr_report);
            deleteView = (ImageView) itemView.findViewById(ViewIds.iv_mr_delete);
            nameView = (TextView) itemView.findViewById(ViewIds.tv_mr_name);
            countryView = (TextView) itemView.findViewById(ViewIds.country);
            messageView = (ImageView) itemView.findViewById(ViewIds.iv_mr_msg);
            userStatusLayout = itemView.findViewById(ViewIds.user_status_layout);
            userStatusText = itemView.findViewById(ViewIds.user_status_tv);
            userStatusCircle = itemView.findViewById(ViewIds.user_status_circle_view);

            videoCallButton = itemView.findViewById(ViewIds.match_record_bottom_item_video_call_button);
            videoCallIcon = itemView.findViewById(ViewIds.match_record_bottom_item_video_call_icon);
            videoCallTitle = itemView.findViewById(ViewIds.match_record_bottom_item_video_call_title);
            priceArea = itemView.findViewById(ViewIds.match_record_bottom_item_price_area);
            priceView = itemView.findViewById(ViewIds.match_record_bottom_item_price);
            certificationIcon = itemView.findViewById(ViewIds.certification_icon);
            vipIcon = itemView.findViewById(ViewIds.vip_icon);
            ageArea = itemView.findViewById(ViewIds.age_area);
            ageText = itemView.findViewById(ViewIds.age_tv);
            genderLogo = itemView.findViewById(ViewIds.age_gender_logo);

            // 将 dp 转换为 px，并设置圆角背景
            CommonUtils.setRoundedBackground(
                    userStatusLayout,
                    DimenUtils.dpToPx(12), // 圆角半径，单位是 dp，转换为 px
                    userStatusLayout.getContext().getColor(ColorRes.oye_black_bg_33)  // 背景颜色
            );

            // The report dialog is kept in the activity's shareHelper field, built only while that
            // field is null, and then reused.
            reportView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        MatchRecordBean.MatchUserBean item = (MatchRecordBean.MatchUserBean) tag;
                        if (host != null) {
                            MatchRecordActivity activity = (MatchRecordActivity) host;
                            if (activity.shareHelper == null) {
                                activity.shareHelper = ReportOptionsDialog.Companion.newInstance(new MatchRecordReportActionListener(activity, item));
                            }
                            // isAdded() prevents showing the same fragment instance again while it
                            // is already attached.
                            if (!activity.shareHelper.isAdded()) {
                                activity.shareHelper.show(activity.getSupportFragmentManager(), "ReportDialog");
                            }
                        }
                    }
                }
            });
            deleteView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        MatchRecordBean.MatchUserBean item = (MatchRecordBean.MatchUserBean) tag;
                        if (host != null) {
                            MatchRecordActivity activity = (MatchRecordActivity) host;
                            // A new MatchDeleteDialog is made per tap with the user's id. Its
                            // listener is a MatchRecordItemListener built from the activity and
                            // the value 1.
                            MatchDeleteDialog dialog = new MatchDeleteDialog(item.getId());
                            dialog.listener = new MatchRecordItemListener(activity, 1);
                            dialog.show(activity.getSupportFragmentManager(), "delDialog");
                        }
                    }
                }
            });
            messageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        MatchRecordBean.MatchUserBean item = (MatchRecordBean.MatchUserBean) tag;
                        if (host != null) {
                            // The message and avatar handlers send the same CommentTracker report
                            // before navigating.
                            CommentTracker.report("01010230101", 19);
                            Context mContext = ((MatchRecordActivity) host).mContext;
                            String id = item.getId();
                            // Opens the chat screen for this user, passing the id as toUid and
                            // imFromLeaderBoard as true. The activity's mContext is used here, not
                            // the adapter's context.
                            Intent intent = new Intent(mContext, ChatRoomActivity.class);
                            intent.putExtra("imFromLeaderBoard", true);
                            intent.putExtra("toUid", id);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

            avatarView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        MatchRecordBean.MatchUserBean item = (MatchRecordBean.MatchUserBean) tag;
                        if (host != null) {
                            CommentTracker.report("01010230101", 19);
                            RouteNavigator.jumpToHomePage(item.getId(), true, "MatchRecordActivity");
                        }
                    }
                }
            });
        }

        /**
         * Turns the call button, icon and title on or off together. When enabled, it attaches the
         * call handler; when disabled, it only disables the views, and a disabled button does not
         * deliver clicks.
         */
        public void setCallEnabled(boolean enabled) {
            if (enabled) {
                videoCallButton.setEnabled(true);
                videoCallIcon.setEnabled(true);
                videoCallTitle.setEnabled(true);
                videoCallButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        Object tag = view.getTag();
                        if (tag != null) {
                            MatchRecordBean.MatchUserBean item = (MatchRecordBean.MatchUserBean) tag;
                            if (host != null) {
                                MatchRecordActivity activity = (MatchRecordActivity) host;
                                // Logs the call click before asking for permissions. The event
                                // carries biz_action ClickSPM, button_name call and opposite_id,
                                // which is the empty string when the user id is null.
                                AnalyticsEvent event = new ReportEvent("01010360204", null);
                                event.biz_action = "ClickSPM";
                                event.data.put("button_name", "call");
                                String id = item.getId();
                                event.data.put("opposite_id", id == null ? "" : id);
                                EventTracker.track(event);
                                // Camera and microphone permissions are requested through the
                                // activity's loadingDialog. MatchRecordCallback receives the
                                // activity and the user and handles the outcome.
                                activity.loadingDialog.requestPermissionsIfNeeded(new String[]{"android.permission.CAMERA",
                                        "android.permission.RECORD_AUDIO"}, new MatchRecordCallback(activity, item));
                            }
                        }
                    }
                });
            } else {
                videoCallButton.setEnabled(false);
                videoCallIcon.setEnabled(false);
                videoCallTitle.setEnabled(false);
            }

        }


    }

    /**
     * Marker type for host that declares no methods; the handlers instead depend on the host being
     * a MatchRecordActivity.
     */
    public interface BottomAdapterHost {

    }
}
