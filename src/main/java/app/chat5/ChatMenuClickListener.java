/*
 * Acts on a choice from the chat room's item menu by matching the chosen position against string
 * resource ids. Opening the peer's home page, following or unfollowing, and blocking each log a
 * tracking event before acting. Reporting shows a dialog that is built only when first needed. The
 * dialog and its options live on the shared ChatRoomView: the dialog fetches its options once
 * through ReportOptionsCallback, and a chosen option is submitted with ReportSubmitCallback.
 */
package app.chat5;

import android.content.Context;

import com.galnovo.common.bean.ReportOptionsBeanV2;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.im.activity.ChatRoomActivity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base.ResultCallback;
import app.dialog.ReportOptionsDialog;
import app.event2.ChatEvent;
import app.event2.UserBehaviorEvent;
import app.report.EventTracker;
import app.res.StringRes;
import app.util2.RouteNavigator;

public class ChatMenuClickListener implements DialogUitl.OnItemClickListener {
    public ChatMenuClickListener(ChatRoomView chatRoomView) {
        this.host = chatRoomView;
    }

    @Override
    public void onItemClick(String value, int pos) {
        ChatEvent event;
        // pos is matched against StringRes ids, not list indexes.
        if (pos == StringRes.im_forward_ta_home) {
            // The user id falls back to an empty string when userBean or its id is null.
            event = new ChatEvent("01010060102", this.host.userBean != null && this.host.userBean.getId() != null ? this.host.userBean.getId() : "", 14);
            EventTracker.recordEvent(event);
            Context context = this.host.context;
            if (context instanceof ChatRoomActivity) {
                ChatRoomActivity activity = (ChatRoomActivity) context;
                Objects.requireNonNull(activity);
            }

            // Home navigation is skipped for the two system accounts "administrator" and "admin".
            if (!"administrator".equals(this.host.targetUid) && !"admin".equals(this.host.targetUid)) {
                RouteNavigator.openUserHome(this.host.targetUid, false, "ChatRoomViewHolder");
            }
        } else if (pos != StringRes.following && pos != StringRes.follow) {
            if (pos == StringRes.black_ing || pos == StringRes.black) {
                UserBehaviorEvent event1 = new UserBehaviorEvent("01010060104", this.host.targetUid != null ? this.host.targetUid : "", 19);
                EventTracker.recordEvent(event1);
                // Blocks targetUid; no result callback is passed.
                CommonHttpUtil.setBlack(this.host.targetUid);
            } else if (StringRes.report == pos) {
                // The dialog is built once and kept in reportDialog for later reports.
                if (this.host.reportDialog == null) {
                    this.host.reportDialog = ReportOptionsDialog.newInstance(new ReportOptionsDialog.ReportActionListener() {
                        @Override
                        public void onOptionSelected(@NotNull ReportOptionsBeanV2.ReportOption option) {
                            // The report is filed against userBean's id with type 4, the same type
                            // used to fetch the options, an empty text and the chosen option id.
                            CommonHttpUtil.reportSubmitV2(host.userBean.getId(), 4, "", option.getId(), new ReportSubmitCallback(host));
                        }

                        @Nullable
                        @Override
                        public ReportOptionsBeanV2 getReportOptions() {
                            // reportEnabled marks a fetch in flight. It is set here and cleared by
                            // ReportOptionsCallback.onFinish, so repeated calls during a fetch
                            // start no second request. Until options arrive this returns null; the
                            // callback then calls loadOptions on the dialog.
                            if (host.reportOptions == null && !host.reportEnabled) {
                                CommonHttpUtil.getReportOptionsV2(4, new ReportOptionsCallback(host));
                                host.reportEnabled = true;
                            }

                            return host.reportOptions;
                        }
                    });
                }

                // Keeps the same fragment from being shown twice while it is already attached.
                if (!this.host.reportDialog.isAdded()) {
                    // Assumes host.context is a ChatRoomActivity so its fragment manager can be
                    // reached.
                    this.host.reportDialog.show(((ChatRoomActivity) this.host.context).getSupportFragmentManager(), "CommonReportDialogV2");
                }
            }
        } else {
            ChatEvent followEvent;
            String string;
            // Both branches log the same event code with the peer id; only the action value
            // differs, 11 for following and 17 for follow.
            if (pos == StringRes.following) {
                string = this.host.userBean != null && this.host.userBean.getId() != null ? this.host.userBean.getId() : "";
                followEvent = new ChatEvent("01010060103", string, 11);
            } else {
                string = this.host.userBean != null && this.host.userBean.getId() != null ? this.host.userBean.getId() : "";
                followEvent = new ChatEvent("01010060103", string, 17);
            }
            EventTracker.recordEvent(followEvent);
            // The same call is made for both menu items, and its result is ignored.
            CommonHttpUtil.setAttention(this.host.targetUid, new ResultCallback<Integer>() {
                @Override
                public void onResult(Integer info) {
                }
            });
        }

    }

    public final ChatRoomView host;
}
