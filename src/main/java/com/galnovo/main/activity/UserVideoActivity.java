/*
 * Shows a user's profile video screen built from a MainPageBean passed in the intent: avatar,
 * name, age badge, online state, intro, up to five tags, follow button, video price and a looping
 * video played by AliPlayer on a SurfaceView. main() fills the views, sets up the player's cache
 * and buffering, wires its listener objects to this activity, starts playback when a video URL
 * exists, and asks the server for the user's home data and VIP status. Clicks open the user home,
 * follow, pause or resume the video, start a chat, or request call permissions, and most of them
 * record tracking events. Follow changes arrive as FollowEvents on the EventBus, and lifecycle
 * callbacks pause, resume and release the player.
 */
package com.galnovo.main.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.event.FollowEvent;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.main.bean.MainPageBean;

import app.api.ServerApi;
import app.callback.UserVideoErrorListener;
import app.callback.UserVideoInfoCallback;
import app.callback.UserVideoStateListener;
import app.callback.VideoCallPermissionCallback;
import app.callback.VideoCompletionListener;
import app.callback.VideoInfoListener;
import app.callback.VideoLoadingListener;
import app.callback.VideoRenderStartListener;
import app.callback.VideoVipCallback;
import app.http.CallRequestUtil;
import app.chat4.LiveCallManager;
import app.dialog.TaskRunnable;
import org.greenrobot.eventbus.EventBus;
import app.event2.ActivityEvent;
import app.event2.CallEvent;
import app.event2.ChatEvent;
import app.event2.PlaybackEvent;
import app.event2.UserBehaviorEvent;
import faq.FaqStore;
import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.res5.UserSession;
import app.report.EventTracker;
import app.util2.CommonUtils;
import app.util2.DebouncedClickListener;
import app.util2.DimenUtils;
import app.util2.FontUtils;
import app.util2.RouteNavigator;
import app.base.ResultCallback;
import com.bumptech.glide.Glide;
import image.glide.CircleCropTransformation;
import player.video.PlayerUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVideoActivity extends AbsActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public ImageView portraitView;

    public TextView nameView;

    public TextView ageView;

    public TextView statusView;

    public LinearLayout statusLayout;

    public View statusCircleView;

    public TextView infoView;

    public LinearLayout tagLayout;

    public TextView coinNumView;

    public ImageView startPlayView;

    public ImageView likeView;

    public ImageView coinView;

    public LottieAnimationView likeAnimationView;

    public View messageView;

    public Group videoGroup;

    public View phoneView;

    public TextView unitView;

    public AliPlayer player;

    public FaqStore permissionHelper;

    public LiveCallManager chatHelper;

    public SurfaceView videoView;

    public ImageView thumbView;

    public View controlView;

    /**
     * The profile shown on this screen, read from the "UserVideoActivity_key" intent extra. It
     * must be present for main() to build anything.
     */
    public MainPageBean pageBean;

    /**
     * Base time for the viewing duration reported in onStop, in milliseconds since the epoch.
     */
    public long startTime;

    public ImageView backView;

    /**
     * Both userJson and userBean must be non-null before a message click opens a chat; until then
     * the click is ignored.
     */
    public JSONObject userJson;

    public UserBean userBean;
    /**
     * Public flags left here for other code to read or set.
     */
    public boolean autoLoaded = false;
    public boolean hasPlayed = false;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_user_video;
    }

    @Override
    public void main() {
        // Without the extra, main() returns at once, leaving every view field and the player
        // unset.
        pageBean = (MainPageBean) getIntent().getSerializableExtra("UserVideoActivity_key");

        if (pageBean == null) {
            return;
        }
        // Registered only once pageBean exists, so onFollowEvent can rely on it.
        EventBus.getDefault().register(this);

        backView = findViewById(ViewIds.iv_video_back);
        controlView = findViewById(ViewIds.player_control_view);

        portraitView = findViewById(ViewIds.user_portrait);

        nameView = findViewById(ViewIds.user_name_tv);
        FontUtils.setTextFont(nameView, 2);
        ageView = findViewById(ViewIds.user_age_tv);
        statusView = findViewById(ViewIds.user_status_tv);
        statusLayout = findViewById(ViewIds.user_status_layout);
        CommonUtils.setRoundedBackground(statusLayout, DimenUtils.dp(10), statusLayout.getContext().getColor(ColorRes.oye_black_bg_33));
        statusCircleView = findViewById(ViewIds.user_status_circle_view);

        infoView = findViewById(ViewIds.user_info_tv);
        FontUtils.setTextFont(infoView, 2);
        tagLayout = findViewById(ViewIds.tag_layout);

        coinNumView = findViewById(ViewIds.coin_num_tv);

        startPlayView = findViewById(ViewIds.start_play_img);
        likeView = findViewById(ViewIds.like_img);
        coinView = findViewById(ViewIds.coin_img);

        likeAnimationView = findViewById(ViewIds.like_animation_view);

        messageView = findViewById(ViewIds.user_message_view);

        videoGroup = findViewById(ViewIds.user_video_group);

        findViewById(ViewIds.user_video_phone_animation_view);
        phoneView = findViewById(ViewIds.user_video_phone_view);

        TextView callTv = findViewById(ViewIds.phone_call_tv);
        FontUtils.setTextFont(callTv, 2);

        unitView = findViewById(ViewIds.unit_tv);
        FontUtils.setTextFont(unitView, 1);

        messageView.setOnClickListener(this);
        phoneView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FirebaseAnalytics.getInstance(UserVideoActivity.this).logEvent("fire_profile_click_video", null);
                // Requests storage, camera and microphone access before a video call. The field is
                // read when the click happens, which is after it is assigned further down in
                // main().
                permissionHelper.requestPermissionsIfNeeded(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new VideoCallPermissionCallback(UserVideoActivity.this, 1));

                // Falls back to "" when the bean or its id is missing, so the event always has a
                // target.
                EventTracker.recordEvent(new CallEvent("01010160302", pageBean != null && pageBean.getId() != null ? pageBean.getId() : "", 14));
            }
        });
        likeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        controlView.setOnClickListener(this);
        startPlayView.setOnClickListener(this);

        permissionHelper = new FaqStore(this);

        Glide.with(mContext)
                .load(pageBean.getAvatar())
                .transform(new CircleCropTransformation(DimenUtils.dp(1), Color.WHITE))
                .into(portraitView);
        portraitView.setOnClickListener(this);

        String userNickname = pageBean.getUserNickname();
        nameView.setText(userNickname);

        String birthday = pageBean.getBirthday();
        // A birthday of "0" hides the age badge completely. Otherwise the badge colour follows the
        // sex field: "1" takes the ocean colour and any other value the pink colour.
        if ("0".equals(birthday)) {
            ageView.setVisibility(View.GONE);
        } else {
            ageView.setVisibility(View.VISIBLE);

            if ("1".equals(pageBean.getSex())) {
                //男
                CommonUtils.setRoundedBackground(ageView, DimenUtils.dp(8), getColor(ColorRes.oye_ocean));
            } else {
                //女
                CommonUtils.setRoundedBackground(ageView, DimenUtils.dp(8), getColor(ColorRes.oye_pink));
            }

            int age = UserSession.calculateAge(pageBean.getBirthday());

            ageView.setText(String.valueOf(age));
        }

        // getOnline must hold a decimal integer string; Integer.parseInt throws
        // NumberFormatException for anything else, including null.
        int online = Integer.parseInt(pageBean.getOnline());
        CommonUtils.setOnlineState(statusView, statusCircleView, online);

        if (TextUtils.isEmpty(pageBean.getIntrinfo())) {
            infoView.setVisibility(View.GONE);
        } else {
            infoView.setText(pageBean.getIntrinfo());
        }

        List<MainPageBean.CharacterinfoBean> characterinfo = pageBean.getCharacterinfo();

        if (characterinfo != null && characterinfo.size() != 0) {
            // At most five tags are shown; for example, eight entries produce five TextViews,
            // because the loop stops when i reaches 5.
            int showTagCount = 5;

            for (int i = 0; i < characterinfo.size() && i != showTagCount; i++) {

                TextView tv = new TextView(this);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                tv.setLayoutParams(lp);

                // lp is the same object just given to setLayoutParams, so this margin still
                // applies when the view is laid out.
                lp.topMargin = DimenUtils.dp(10);

                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(Color.WHITE);

                tv.setPadding(DimenUtils.dp(12), DimenUtils.dp(6), DimenUtils.dp(12), DimenUtils.dp(6));
                FontUtils.setTextFont(tv, 1);

                String text = characterinfo.get(i).getName();

                tv.setText(text);

                CommonUtils.setRoundedBackground(tv, DimenUtils.dp(17), getColor(ColorRes.color_4b4c4f_80));

                tagLayout.addView(tv);

            }
        }

        videoView = findViewById(ViewIds.video_view);
        thumbView = findViewById(ViewIds.iv_video_thumb);

        boolean isFollow = "1".equals(pageBean.getIsattent());
        // The initial state comes from the bean without animation; the animated path is used only
        // for later FollowEvents.
        setFollowState(isFollow, false);

        coinNumView.setText(pageBean.getVideoValue());

        Glide.with(this)
                .load(pageBean.getVideoBanner())
                .into(thumbView);

        //createAliPlayer  for Activity
        player = AliPlayerFactory.createAliPlayer(mContext);

        // Playback is not started automatically on prepare; the explicit start() calls in main(),
        // onResume and the play button drive it. Looping replays the video from the start when it
        // ends.
        player.setAutoPlay(false);

        player.setVolume(1.0f);

        player.setLoop(true);

        // Scale mode fills the view while keeping aspect ratio. The cache keeps up to 100 seconds
        // of video, limited to 200 MB, in the app's cache directory.
        CacheConfig cacheConfig = PlayerUtil.createCacheConfig(player, IPlayer.ScaleMode.SCALE_ASPECT_FILL);

        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mDir = mContext.getCacheDir().getAbsolutePath();
        cacheConfig.mMaxSizeMB = 200;

        player.setCacheConfig(cacheConfig);

        PlayerConfig config = player.getConfig();

        // Network operations time out after 5 seconds with up to 2 retries. Playback starts once
        // 500 ms is buffered, and at most 50 seconds is held in the buffer.
        config.mNetworkTimeout = 5000;// ms
        config.mNetworkRetryCount = 2; // 0-n
        config.mMaxDelayTime = 5000;  // ms
        config.mMaxBufferDuration = 50 * 1000;//ms
        config.mHighBufferDuration = 3000; // ms
        config.mStartBufferDuration = 500; // ms

        player.setConfig(config);

        // Each listener is given this activity so that player callbacks can update its views and
        // fields.
        player.setOnLoadingStatusListener(new VideoLoadingListener(this));

        player.setOnStateChangedListener(new UserVideoStateListener(this));
        player.setOnErrorListener(new UserVideoErrorListener(this));

        player.setOnInfoListener(new VideoInfoListener(this));

        player.setOnCompletionListener(new VideoCompletionListener(this));

        player.setOnRenderingStartListener(new VideoRenderStartListener(this));

        EventTracker.recordEvent(new ActivityEvent("01010160000", "", "", "", "", 22));

        // 设置显示时添加回调
        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            // The player can only render once it has a surface; these callbacks attach it, redraw
            // on resize and detach it when the surface goes away.
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // surface创建成功, 设置surface显示
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                //SurfaceView 大小发生改变
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                //surface销毁的时候, 需要清理surface, 对播放器置null
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });

        String videoAuth = pageBean.getVideoAuth();
        // With no video URL nothing is prepared, and the thumbnail loaded above stays on screen.
        // Any exception while setting the source or starting is caught and printed, so the rest of
        // main() still runs.
        if (!TextUtils.isEmpty(videoAuth)) {
            try {
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(videoAuth);
                // 准备成功之后可以开始播放
                player.setDataSource(urlSource);
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Loads the user's home data asynchronously; UserVideoInfoCallback receives the result
        // with this activity.
        ServerApi.getUserHome(pageBean.getId(), new UserVideoInfoCallback(this));

        CommonHttpUtil.checkNeedVip(1, new VideoVipCallback(this));

        EventTracker.recordEvent(new UserBehaviorEvent("01010160000", pageBean.getId(), "", 20));
    }

    @Override
    public void onStop() {
        super.onStop();

        ActivityEvent handle = null;
        try {
            // Reports time on screen as now minus startTime in milliseconds, for example startTime
            // 1000 and now 6000 gives "5000", with the video URL or "". The try block keeps a
            // failure here, such as a null pageBean, from breaking onStop.
            handle = new ActivityEvent("01010160000", String.valueOf(System.currentTimeMillis() - startTime), "", pageBean.getVideoAuth() == null ? "" : pageBean.getVideoAuth(), 29);
            EventTracker.recordEvent(handle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.iv_video_back) {
            finish();
        } else if (v.getId() == ViewIds.user_portrait) {
            //进入用户主页
            RouteNavigator.openUserHome(pageBean.getId(), false, UserVideoActivity.class.getSimpleName());

            EventTracker.recordEvent(new ChatEvent("01010160101", 19));

        } else if (v.getId() == ViewIds.like_img) {

            // Sends the follow request; the callback result is cast to Integer and passed to
            // reportLikeClick, so the request must deliver an Integer.
            CommonHttpUtil.setAttention(pageBean.getId(), new ResultCallback() {
                @Override
                public void onResult(Object event) {
                    CommonUtils.reportLikeClick((Integer) event);
                }
            });

            EventTracker.recordEvent(new ChatEvent("01010160102", pageBean != null && pageBean.getId() != null ? pageBean.getId() : "", 17));

        } else if (v.getId() == ViewIds.player_control_view) {
            //暂停播放
            player.pause();

            setPlayButtonVisible(1);

            EventTracker.recordEvent(new PlaybackEvent("01010160200", "", "", "", "", "", "", "", "", "", "", "", ""));
        } else if (v.getId() == ViewIds.user_message_view) {  //私聊

            if (userJson == null)
                return;

            if (userBean == null)
                return;

            FirebaseAnalytics.getInstance(this).logEvent("fire_profile_click_message", null);

            EventTracker.recordEvent(new ChatEvent("01010160301", 19));

            // The chat opens with follow and block state from userBean, and auth state from
            // userJson, where an "isauth" value of 1 counts as authenticated.
            ChatRoomActivity.startWithUser(this, userBean, userBean.isFollowing(), userBean.isBlacking(), 1 == userJson.getIntValue("isauth"), true);

        } else if (v.getId() == ViewIds.start_play_img) {
            setPlayButtonVisible(2);

            player.start();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // Only an attention value of 1 counts as following. The raw value is also written back to
        // the bean as a string, such as "1" or "0".
        boolean isFollow = event.getIsAttention() == 1;

        setFollowState(isFollow, true);

        pageBean.setIsattent(String.valueOf(event.getIsAttention()));
    }

    /**
     * When following, the like button is hidden and, if hasAnim is set, the Lottie heart plays and
     * then posts a TaskRunnable 100 ms after it ends. When not following, the like button comes
     * back with the attention drawable.
     */
    public final void setFollowState(boolean isFollow, boolean hasAnim) {
        if (isFollow) {
            likeView.setVisibility(View.GONE);

            if (hasAnim) {
                likeAnimationView.setVisibility(View.VISIBLE);
                likeAnimationView.playAnimation();
                likeAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        likeAnimationView.postDelayed(new TaskRunnable(UserVideoActivity.this), 100);
                    }
                });
            }
        } else {
            likeView.setVisibility(View.VISIBLE);
            likeView.setBackground(mContext.getDrawable(DrawableIds.ic_attention));
        }
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player, then nulls it, so that onPause, onResume and
        // surfaceDestroyed skip it afterwards.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        EventBus.getDefault().unregister(this);

        if (chatHelper != null) {
            // Clears both call-request states whenever a chat helper was set.
            CallRequestUtil.clearState("chatAudToAncStart");
            CallRequestUtil.clearState("chatAncToAudStart2");
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing happens before super.onPause so the video stops as the screen leaves, and the
        // play button shows so the paused state is visible.
        if (player != null) {
            player.pause();
            setPlayButtonVisible(1);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts on every resume and the play button is hidden to match.
        if (player != null) {
            player.start();
            setPlayButtonVisible(2);
        }
    }

    // 播放，暂停按钮的显示
    public final void setPlayButtonVisible(int status) {
        // Status 1 shows the play button; any other value makes it INVISIBLE, which keeps its
        // layout space.
        if (status == 1) {
            startPlayView.setVisibility(View.VISIBLE);
        } else {
            startPlayView.setVisibility(View.INVISIBLE);
        }
    }
}
