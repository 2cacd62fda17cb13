/*
 * Shows one video in the player feed. It binds the cover, author, like, follow, gift, chat and
 * more buttons, and routes their clicks to HTTP requests or dialogs. The callback classes in this
 * package, such as FollowResponseCallback, LikeResponseCallback, CoverImageListener and the menu
 * listeners, read and write this view's public fields directly, so these fields are shared state.
 * Like and follow requests carry requestTag, which releaseResources uses to cancel them and stop
 * running animations.
 */
package app.video.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovo.common.bean.UserBean;
import com.galnovo.common.bean.VideoBean;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.video.activity.AbsVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import app.bundle.BundleBuilder;
import app.drawable.AnimIds;
import app.drawable.DrawableIds2;
import app.drawable.LayoutIds;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import app.gift.GiftDialog;
import app.http.HttpRequestManager;
import app.base.BasePage;
import app.res5.UserSession;
import app.util2.CommonUtils;
import app.util2.DebouncedClickListener;
import app.util2.Md5Util;
import app.util2.StringResolver;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.video2.VideoVoiceClickListener;

public class VideoItemView extends BasePage implements View.OnClickListener {
    /**
     * The follow scale animation, created lazily by FollowResponseCallback and reused for every
     * later follow on this item.
     */
    public Animation scaleAnimation;
    public Drawable followedIcon;
    public Drawable unfollowedIcon;
    /**
     * The like animator, created lazily by LikeResponseCallback; frameIndex is the last frame
     * shown, and -1 forces the next frame to be drawn.
     */
    public ValueAnimator likeAnimator;
    public int frameIndex;
    /**
     * The frames for the like animation; when this is null or empty, no animator is built and a
     * like shows no animation.
     */
    public Drawable[] likeFrames;
    public ViewGroup videoContainer;
    public ImageView coverView;
    public ImageView avatarView;
    public TextView nameView;
    public TextView titleView;
    public ImageView likeButton;
    public TextView likeCountView;
    public TextView watchCountView;
    public TextView shareCountView;
    public ImageView followButton;
    public View moreButton;
    public ImageView onlineView;
    public ImageView chatButton;
    public View group;
    public View otherGroup;
    /**
     * The tag on like and follow requests, so releaseResources can cancel exactly this item's
     * pending calls.
     */
    public String requestTag;
    public VideoBean video;
    /**
     * When true, a follow result is shown through the scale animation; otherwise the icon is set
     * directly.
     */
    public boolean animateFollow;

    public VideoItemView(Context context, ViewGroup parent) {
        super(context, parent);
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.view_video_play_wrap;
    }

    @Override
    public void initView() {
        requestTag = toString();
        videoContainer = (ViewGroup) findView(ViewIds.video_container);
        coverView = (ImageView) findView(ViewIds.cover);
        avatarView = (ImageView) findView(ViewIds.avatar);
        nameView = (TextView) findView(ViewIds.name);
        titleView = (TextView) findView(ViewIds.title);
        likeButton = (ImageView) findView(ViewIds.btn_like);
        likeCountView = (TextView) findView(ViewIds.like_num);
        watchCountView = (TextView) findView(ViewIds.watch_num);
        shareCountView = (TextView) findView(ViewIds.share_num);
        followButton = (ImageView) findView(ViewIds.btn_follow);
        onlineView = (ImageView) findView(ViewIds.on_line);
        chatButton = (ImageView) findView(ViewIds.btn_chat);
        otherGroup = findView(ViewIds.other_group);
        group = findView(ViewIds.group);
        // Both follow icons are loaded once here, so the follow callbacks can swap between them.
        followedIcon = context.getDrawable(DrawableIds2.icon_video_follow_2_1);
        unfollowedIcon = context.getDrawable(DrawableIds2.icon_video_follow_2_0);
        avatarView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        moreButton = findView(ViewIds.btn_more);
        moreButton.setOnClickListener(this);
        findView(ViewIds.btn_gift).setOnClickListener(this);
        // The chat button uses a debounced listener of its own rather than this class's onClick
        // and its click gate.
        chatButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                AbsVideoPlayActivity abs = (AbsVideoPlayActivity) context;
                UserBean userBean = video.getUserBean();
                if (userBean != null) {
                    boolean openVideo = userBean.openVideo();
                    boolean openVoice = userBean.openVoice();
                    // With both call types open, a chooser shows both prices. With only one open,
                    // that call starts directly, as type 1 for video or 2 for voice. With neither
                    // open, a toast explains.
                    if (openVideo && openVoice) {
                        // 视频和语音都开启时，弹出选择框
                        String coinName = UserSession.getInstance().getCoinName();
                        String videoPrice = StringUtils.concat(userBean.getVideoPrice(), coinName);
                        String voicePrice = StringUtils.concat(userBean.getVoicePrice(), coinName);
                        // The chooser layout is inflated once and cached on the activity. Every
                        // click prices and binds it for the current video's user.
                        if (abs.chooseCallView == null) {
                            abs.chooseCallView = LayoutInflater.from(abs.mContext)
                                    .inflate(LayoutIds.view_user_home_choose_call, null, false);
                        }
                        View chooseView = abs.chooseCallView;
                        TextView priceVideo = (TextView) chooseView.findViewById(ViewIds.price_video);
                        TextView priceVoice = (TextView) chooseView.findViewById(ViewIds.price_voice);
                        priceVideo.setText(String.format(StringResolver.getString(StringRes.user_home_price_video), videoPrice));
                        priceVoice.setText(String.format(StringResolver.getString(StringRes.user_home_price_voice), voicePrice));
                        VideoVoiceClickListener callClickListener = new VideoVoiceClickListener(abs, userBean);
                        chooseView.findViewById(ViewIds.btn_video).setOnClickListener(callClickListener);
                        chooseView.findViewById(ViewIds.btn_voice).setOnClickListener(callClickListener);
                        chooseView.findViewById(ViewIds.btn_cancel).setOnClickListener(callClickListener);
                        // A new popup is created on each click around the cached view and stored
                        // on the activity.
                        abs.chooseCallPopup = new PopupWindow(abs.chooseCallView,
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // A background drawable is set so that touches outside the popup can
                        // dismiss it.
                        abs.chooseCallPopup.setBackgroundDrawable(new ColorDrawable());
                        abs.chooseCallPopup.setOutsideTouchable(true);
                        abs.chooseCallPopup.setAnimationStyle(AnimIds.bottomToTopAnim);
                        abs.chooseCallPopup.showAtLocation(abs.rootView, Gravity.BOTTOM, 0, 0);
                    } else if (openVideo) {
                        abs.startVideoCall(userBean, 1);
                    } else if (openVoice) {
                        abs.startVideoCall(userBean, 2);
                    } else {
                        ToastUtil.showToast(StringRes.user_home_close_all);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The shared click gate drops rapid repeat clicks for every button routed through this
        // method.
        if (!CommonUtils.isClickAllowed()) {
            return;
        }
        int id = v.getId();
        //关注
        if (id == ViewIds.btn_follow) {
            if (video != null) {
                UserBean u = video.getUserBean();
                if (u != null) {
                    // The result comes back through FollowResponseCallback, which updates this
                    // item's video and follow button.
                    CommonHttpUtil.setAttention(requestTag, u.getId(), new FollowResponseCallback(this));
                }
            }
            //点赞
        } else if (id == ViewIds.btn_like) {
            if (video != null) {
                String videoId = video.getId();
                // The sign is the MD5 of the uid and videoid query text followed by a fixed
                // suffix, and it is sent alongside the same values.
                String sign = Md5Util.md5(StringUtils.concat("uid=", UserSession.getInstance().getUid(),
                        "&videoid=", videoId, "&", "YOUR_SIGN_SALT"));
                HttpClient.getInstance().get("Video.AddLike", requestTag)
                        .params("uid", UserSession.getInstance().getUid(), new boolean[0])
                        .params("token", UserSession.getInstance().getToken(), new boolean[0])
                        .params("videoid", videoId, new boolean[0])
                        .params("sign", sign, new boolean[0])
                        .execute(new LikeResponseCallback(this));
            }
            //头像点击不做处理
        } else if (id == ViewIds.avatar) {
            //更多：自己的视频可删除/公开，他人的视频可举报
        } else if (id == ViewIds.btn_more) {
            if (video != null) {
                UserBean u = video.getUserBean();
                if (u != null) {
                    String targetUid = u.getId();
                    if (!TextUtils.isEmpty(targetUid)) {
                        if (UserSession.getInstance().getUid().equals(targetUid)) {
                            // Set-public comes first, and only for private videos, so the owner
                            // sees either set-public and delete, or delete alone.
                            List<Integer> list = new ArrayList<>();
                            if (video.isPrivate()) {
                                list.add(app.drawable.StringRes.video_set_public);
                            }
                            list.add(app.drawable.StringRes.delete);
                            DialogUitl.showItemsDialog(context, list.toArray(new Integer[list.size()]), false, new DeleteOrPublicItemListener(this));
                        } else {
                            DialogUitl.showItemsDialog(context, new Integer[]{app.drawable.StringRes.report}, false, new ReportItemListener(this));
                        }
                    }
                }
            }
            //赠送礼物
        } else if (id == ViewIds.btn_gift) {
            AbsVideoPlayActivity abs = (AbsVideoPlayActivity) context;
            // The gift goes to the video's uploader; the chat session id is fixed at "0" because
            // no chat is involved.
            String uid = video.getUid();
            GiftDialog giftDialog = new GiftDialog();
            Bundle bundle = BundleBuilder.create("liveUid", uid, "chatSessionId", "0");
            bundle.putString("chatParamType", "unknown");
            giftDialog.setArguments(bundle);
            // The activity receives the gift dialog's callbacks.
            giftDialog.listener = abs;
            giftDialog.show(abs.getSupportFragmentManager(), "ChatGiftDialogFragment");
        }
    }

    public void releaseResources() {
        // Only requests carrying requestTag are cancelled; the set-public request uses its own
        // tag, so it is not cancelled here.
        HttpRequestManager.cancel(requestTag);
        if (likeAnimator != null) {
            likeAnimator.cancel();
        }
        // The animation is cleared only when one was ever created for this item.
        if (followButton != null && scaleAnimation != null) {
            followButton.clearAnimation();
        }
    }
}
