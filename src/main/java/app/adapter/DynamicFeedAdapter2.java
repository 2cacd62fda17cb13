/*
 * Feeds a RecyclerView of posts, choosing one of four row layouts from the bean's type: 1 image, 2
 * video, 3 voice, anything else text. Every row builds on a base holder that attaches the
 * adapter's shared click listeners and fills in the author, text, like and comment data. Each bind
 * tags the clickable views with the row's bean. A single VideoPlayView is inflated once and shared
 * by all video rows. Binding with a non-null payload refreshes only likes, comments and the voice
 * animation, and the voice stop methods request exactly that partial refresh.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.VoicePlayCallback;

import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.custom.ItemDecoration;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.adapter.DynamicImgAdapter;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.custorm.DynamicVideoViewContainer;
import com.galnovo.dynamic.custorm.VideoPlayView;

import app.res2.R;
import app.util2.ScreenUtils;
import app.dynamic.CurrentUserUtil;
import image.glide.ImageLoader2;
import image.glide.SizeCallback;
import router.ArouterNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicFeedAdapter2 extends RefreshAdapter<DynamicBean> {

    /**
     * Each of these listeners is created once in the constructor and attached to the matching
     * views of every holder, and bind then sets those views' tags to the current bean.
     */
    public View.OnClickListener commentClickListener;
    public View.OnClickListener likeClickListener;
    public View.OnClickListener sayHiClickListener;
    public View.OnClickListener moreClickListener;
    public View.OnClickListener followClickListener;
    public View.OnClickListener headClickListener;
    public View.OnClickListener voiceClickListener;
    /**
     * These two drawables are loaded once and reused by every row's like button, chosen by the
     * bean's islike value.
     */
    public Drawable unlikeIcon;
    public Drawable likeIcon;
    /**
     * This is the one player for the whole list, inflated without a parent, so its root layout
     * params are not applied. Because it moves between rows, it has to be taken out of its current
     * parent before it can go anywhere else, as setData does.
     */
    public VideoPlayView videoPlayView;
    /**
     * This is the screen width in pixels. Single images and video covers use it as their width,
     * and their heights are derived from it.
     */
    public int imageWidth;
    /**
     * These flags are read only during a full bind (null payload), so rows already on screen
     * change only after a full rebind.
     */
    public boolean showFollowButton = true;
    public boolean showSayHiButton = true;
    /**
     * This is the bean whose voice state stopVoicePlaying and clearVoicePlaying inspect. setData
     * nulls it.
     */
    public DynamicBean playingBean;
    /**
     * The interface declares nothing. The code casts this field to VoicePlayCallback, and
     * stopVoicePlaying also casts its context to AbsDynamicActivity, so the object assigned here
     * has to satisfy both casts.
     */
    public PlayStateListener playStateListener;
    /**
     * This maps an adapter position to the video container last bound there. Each full video bind
     * overwrites the entry for its position, and nothing here removes entries.
     */
    public SparseArray<DynamicVideoViewContainer> videoContainers;
    HashMap<Integer, Float> imageRatioMap = new HashMap<>();


    public interface PlayStateListener {
    }

    /**
     * currentUid goes only to the profile click listener.
     */
    public DynamicFeedAdapter2(Context context, String currentUid) {
        super(context);
        commentClickListener = new ItemClickListener(this);
        likeClickListener = new DetailClickListener(this);
        this.sayHiClickListener = new SayHiClickListener(this);
        this.moreClickListener = new MoreClickListener(this);
        this.followClickListener = new FollowClickListener(this);
        this.headClickListener = new ProfileClickListener(this, currentUid);
        this.voiceClickListener = new VoicePlayClickListener(this);
        this.unlikeIcon = context.getDrawable(R.drawable.icon_dynamic_unlike);
        this.likeIcon = context.getDrawable(R.drawable.icon_dynamic_like);

        // Passing a null root means the view starts out detached and can later be added to
        // whichever row's container needs it.
        videoPlayView = (VideoPlayView) LayoutInflater.from(context).inflate(R.layout.dynamic_videoplay_view, null);
        videoContainers = new SparseArray<>();
        this.imageWidth = ScreenUtils.getInstance().screenWidth;

    }


    @Override
    public void setData(List<DynamicBean> datas) {
        //在setData中 停止之前的播放资源
        if (videoPlayView != null) {
            // Playback is stopped first, and the shared view is then pulled out of whatever row
            // holds it. Without this, the view would stay inside a row that is about to be
            // rebound.
            videoPlayView.stopPlay();
            ViewParent parent = videoPlayView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(videoPlayView);
            }
            videoPlayView.onDetchWindow();
        }
        // This has to run before playingBean is cleared, because stopVoicePlaying returns at once
        // when playingBean is null.
        stopVoicePlaying();
        if (playingBean != null) {
            playingBean = null;
        }
        // The stopping and clearing happen before the list is replaced, so no row is notified
        // about a stale bean after the swap.
        super.setData(datas);
    }

    /**
     * Only the parent is released here. The shared video view is not stopped by this method.
     */
    @Override
    public void release() {
        super.release();
    }

    /**
     * pauseVideo and resumeVideo act only on the shared player, so they affect whichever row
     * currently holds it.
     */
    public void pauseVideo() {
        if (videoPlayView != null) {
            videoPlayView.pausePlay();
        }
    }

    public void resumeVideo() {
        if (videoPlayView != null) {
            videoPlayView.resumePlay();
        }
    }


    /**
     * When isStop is true this calls voicePlayPause, and when it is false it calls
     * voicePauseResume. Both calls go to the shared video view.
     */
    public void toggleVoicePause(boolean isStop) {
        if (isStop) {
            if (videoPlayView != null) {
                videoPlayView.voicePlayPause();
            }
        } else {
            if (videoPlayView != null) {
                videoPlayView.voicePauseResume();
            }
        }
    }

    /**
     * This works from the position recorded on the bean during its last voice bind. The activity
     * is told playback stopped, then that row is re-bound partially so its animation resets.
     * playingBean itself stays set.
     */
    public void stopVoicePlaying() {
        if (playingBean == null) {
            return;
        }


        // Because the flag is checked and cleared first, a second call does nothing, and so does a
        // call after clearVoicePlaying.
        if (playingBean.isVoicePlaying()) {
            playingBean.setVoicePlaying(false);
            if (playStateListener != null) {
                ((AbsDynamicActivity) ((VoicePlayCallback) playStateListener).getContext()).onVoicePlayStopped();
            }
            // The non-null payload makes the row skip its full bind, so only the like, comment and
            // animation state is refreshed.
            notifyItemChanged(playingBean.getPosition(), "payload");
        }


    }

    /**
     * Types 1, 2 and 3 pass through unchanged. Any other value, for example 0 or 5, takes the
     * parent's view type, and onCreateViewHolder turns that into a text row unless it is 1, 2 or
     * 3.
     */
    @Override
    public int getItemViewType(int position) {
        //1=图片 2=视频 3=语音 其余=文本
        DynamicBean bean = mList.get(position);
        int type = bean.getType();
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 2;
        } else if (type == 3) {
            return 3;
        }
        return super.getItemViewType(position);
    }

    /**
     * All binding happens in the three-argument override below, so this two-argument version does
     * nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the first payload is read. An empty list means a full bind, and any non-null
        // payload, whatever its value, means a partial one.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        // The subclasses are checked before the fallback because they all extend BaseViewHolder,
        // and the cast in the final branch would match any of them.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind(mList.get(position), position, payload);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bind(mList.get(position), position, payload);
        } else if (holder instanceof VoiceViewHolder) {
            ((VoiceViewHolder) holder).bind(mList.get(position), position, payload);
        } else {
            ((BaseViewHolder) holder).bind(mList.get(position), position, payload);
        }

    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These branches mirror getItemViewType. The null passed to each holder constructor is
        // ignored, since holders take their listeners from the enclosing adapter.
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.item_dynamic_img, parent, false);
            ImageViewHolder holder = new ImageViewHolder(view, null);
            return holder;
        } else if (viewType == 2) {
            View view = mInflater.inflate(R.layout.item_dynamic_video, parent, false);
            VideoViewHolder holder = new VideoViewHolder(view, null);
            return holder;
        } else if (viewType == 3) {
            View view = mInflater.inflate(R.layout.item_dynamic_voice, parent, false);
            VoiceViewHolder holder = new VoiceViewHolder(view, null);
            return holder;
        } else {
            View view = mInflater.inflate(R.layout.item_dynamic_text, parent, false);
            BaseViewHolder holder = new BaseViewHolder(view, null);
            return holder;
        }
    }

    /**
     * Static twin of stopVoicePlaying that reports to the callback's onPlayStopped with the bean
     * instead of to the activity. playingBean stays set, so a later stopVoicePlaying finds the
     * flag already false and does nothing.
     */
    public static void clearVoicePlaying(DynamicFeedAdapter2 dynamicFeedAdapter) {
        // Unlike stopVoicePlaying, this calls onPlayStopped on the listener cast to
        // VoicePlayCallback and passes it the bean.
        if (dynamicFeedAdapter.playingBean != null) {
            DynamicBean old = dynamicFeedAdapter.playingBean;
            if (old.isVoicePlaying()) {
                old.setVoicePlaying(false);
                if (dynamicFeedAdapter.playStateListener != null) {
                    ((VoicePlayCallback) dynamicFeedAdapter.playStateListener).onPlayStopped(dynamicFeedAdapter.playingBean);
                }
                // This is the same partial refresh as in stopVoicePlaying, at the position
                // recorded on the bean.
                dynamicFeedAdapter.notifyItemChanged(dynamicFeedAdapter.playingBean.getPosition(), "payload");
            }

        }
    }

    /**
     * Being an inner class, it reaches the adapter's shared listeners, flags, icons and context
     * directly. Every row type extends it.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public View headView;
        public ImageView avatar;
        public TextView nicknameText;
        public TextView dateText;
        public TextView contentText;
        public View moreButton;
        public TextView likeCountText;
        public ImageView likeButton;
        public TextView followText;
        public TextView commentCountText;
        public ImageView commentIcon;
        public ImageView sayHiIcon;

        public BaseViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView);


            headView = itemView.findViewById(R.id.rl_dynamic_head);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            dateText = itemView.findViewById(R.id.tv_date);
            contentText = itemView.findViewById(R.id.tv_dynamic_text);//文本内容
            moreButton = itemView.findViewById(R.id.iv_more);//更多

            likeCountText = itemView.findViewById(R.id.tv_like);
            likeButton = itemView.findViewById(R.id.iv_like);
            followText = itemView.findViewById(R.id.tv_follow);
            commentCountText = itemView.findViewById(R.id.tv_comment);
            commentIcon = itemView.findViewById(R.id.iv_comment);
            sayHiIcon = itemView.findViewById(R.id.iv_say_hi);

            // The like count and like icon share one listener, and so do the comment count and
            // comment icon.
            likeCountText.setOnClickListener(likeClickListener);
            likeButton.setOnClickListener(likeClickListener);
            sayHiIcon.setOnClickListener(sayHiClickListener);
            moreButton.setOnClickListener(moreClickListener);
            headView.setOnClickListener(headClickListener);
            followText.setOnClickListener(followClickListener);
            commentCountText.setOnClickListener(commentClickListener);
            commentIcon.setOnClickListener(commentClickListener);


        }


        public void bind(DynamicBean bean, int position, Object payload) {

            // Tags are reset on every bind, partial ones included, because recycled views must
            // point the shared listeners at the current bean.
            itemView.setTag(bean);
            likeCountText.setTag(bean);
            moreButton.setTag(bean);
            headView.setTag(bean);
            followText.setTag(bean);
            likeButton.setTag(bean);
            commentCountText.setTag(bean);
            commentIcon.setTag(bean);
            sayHiIcon.setTag(bean);


            // A null payload means a full bind. The author, text, follow and say-hi state are only
            // touched in this branch.
            if (payload == null) {

                String uid = bean.getUid();


                dateText.setText(bean.getDatetime());


                // The text view is hidden when the title is null or empty, so a recycled row shows
                // no stale text.
                if (TextUtils.isEmpty(bean.getTitle())) {
                    contentText.setVisibility(View.GONE);
                } else {
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(bean.getTitle());
                }

                UserBean userBean = bean.getUserinfo();

                // When the user info is missing, the avatar and nickname are left as they are.
                if (userBean != null) {
                    ImageLoader2.loadWithDefaultPlaceholder(mContext, userBean.getAvatarThumb(), avatar);
                    nicknameText.setText(userBean.getUserNiceName());
                }
                if (showFollowButton && userBean != null) {
                    // An attent value of 1 hides the follow button, and any other value shows it.
                    followText.setVisibility(userBean.getAttent() == 1 ? View.GONE : View.VISIBLE);
                }
                if (showSayHiButton) {
                    // A sayHi value above 0 shows the used icon and disables the button. For
                    // example, 0 gives the active icon and leaves the button enabled.
                    sayHiIcon.setImageResource(bean.getSayHi() > 0 ? R.drawable.icon_dynamic_hied : R.drawable.icon_dynamic_hi);
                    sayHiIcon.setEnabled(!(bean.getSayHi() > 0));
                    sayHiIcon.setVisibility(View.VISIBLE);
                } else {
                    sayHiIcon.setVisibility(View.GONE);
                }

                // This runs after the flag checks so that it wins. Posts by the current user never
                // show say-hi or follow.
                if (!TextUtils.isEmpty(uid) && CurrentUserUtil.isCurrentUser(uid)) {
                    sayHiIcon.setVisibility(View.GONE);
                    followText.setVisibility(View.GONE);
                }
            }

            // Likes and comments are refreshed on every bind, which lets a partial payload update
            // the counts alone. islike 0 selects the unliked icon, and any other value the liked
            // one.
            if (bean.getIslike() == 0) {
                likeButton.setImageDrawable(unlikeIcon);
            } else {
                likeButton.setImageDrawable(likeIcon);
            }
            likeCountText.setText(bean.getLikes());
            commentCountText.setText(bean.getComments());


        }


    }


    /**
     * The voice row adds a tap target for the adapter's voice listener, a duration label and a
     * frame animation that follows the bean's playing flag.
     */
    public class VoiceViewHolder extends BaseViewHolder {
        public View voiceView;
        public ImageView voicePlayIcon;
        public TextView voiceTimeText;
        public AnimationDrawable voiceAnimation;


        public VoiceViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {

            super(itemView, null);

            voiceView = itemView.findViewById(R.id.voice_view);
            voicePlayIcon = itemView.findViewById(R.id.voice_play);
            voiceTimeText = itemView.findViewById(R.id.voice_time);
            // This cast requires the icon's drawable to be an AnimationDrawable. If the drawable
            // is null the cast yields null, and the null checks in bind allow for that.
            voiceAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();

            voiceView.setOnClickListener(voiceClickListener);

        }

        @Override
        public void bind(DynamicBean b, int position, Object payload) {
            super.bind(b, position, payload);

            voiceView.setTag(b);
            // The position is stored on the bean so that stopVoicePlaying and clearVoicePlaying
            // can refresh this row later.
            b.setPosition(position);

            if (payload == null) {

                // The length is shown in seconds, so a length of 12 reads "12s".
                voiceTimeText.setText(b.getLength() + "s");
            }


            // The animation follows the playing flag on every bind. When stopping, frame 0 is
            // selected first so the icon rests on its first frame.
            if (b.isVoicePlaying()) {
                if (voiceAnimation != null) {
                    voiceAnimation.start();
                }
            } else {
                if (voiceAnimation != null) {
                    voiceAnimation.selectDrawable(0);
                    voiceAnimation.stop();
                }

            }


        }
    }

    /**
     * The image row shows one image, a pair of images, or a three-column grid, depending on the
     * number of thumbnails.
     */
    public class ImageViewHolder extends BaseViewHolder {
        public RecyclerView imageGrid;
        public ImageView oneImage;
        public LinearLayout twoImageLayout;
        public ImageView twoLeftImage;
        public ImageView twoRightImage;
        public DynamicImgAdapter imageAdapter;

        /**
         * This is set on every bind, partial ones included, so it always holds the bean this
         * holder last showed.
         */
        public DynamicBean currentBean;
        public ImageViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {

            super(itemView, null);


            imageGrid = itemView.findViewById(R.id.recyclerView);//多图
            oneImage = itemView.findViewById(R.id.iv_one);//一张图
            twoImageLayout = itemView.findViewById(R.id.ll_two);//二张图
            twoLeftImage = itemView.findViewById(R.id.iv_two_left);
            twoRightImage = itemView.findViewById(R.id.iv_two_right);

            // Each image view gets its own listener object, built with this holder and the
            // adapter.
            oneImage.setOnClickListener(new ThumbsClickListener(this, DynamicFeedAdapter2.this));
            twoLeftImage.setOnClickListener(new ThumbsRefreshClickListener(this, DynamicFeedAdapter2.this));
            twoRightImage.setOnClickListener(new ThumbsIndexOneClickListener(this, DynamicFeedAdapter2.this));

            // The grid is three columns wide and is only shown when there are zero thumbnails or
            // more than two.
            imageGrid.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            ItemDecoration decoration = new ItemDecoration(mContext, 0, 3, 3);
            // The decoration only adds spacing around items and draws nothing.
            decoration.setOnlySetItemOffsetsButNoDraw(true);
            imageGrid.addItemDecoration(decoration);
            imageGrid.setOnTouchListener(new TouchPerformClickListener(this, DynamicFeedAdapter2.this, itemView));
            // Nested scrolling is turned off so the inner grid does not take scroll gestures from
            // the feed.
            imageGrid.setNestedScrollingEnabled(false);

            imageAdapter = new DynamicImgAdapter(mContext);
            imageAdapter.clickListener = new ThumbsDialogCallback(this, DynamicFeedAdapter2.this);
            imageGrid.setAdapter(imageAdapter);

        }


        public void bind(DynamicBean bean, int position, Object payload) {
            super.bind(bean, position, payload);

            currentBean = bean;
            if (payload == null) {

                ArrayList<String> thumbs = bean.getThumbs();
                // A count of 0 falls through to the grid branch, which then shows an empty grid.
                int size = thumbs.size();

                if (size == 1) {
                    oneImage.setVisibility(View.VISIBLE);
                    imageGrid.setVisibility(View.GONE);
                    twoImageLayout.setVisibility(View.GONE);
                    ImageLoader2.loadBitmap(mContext, thumbs.get(0), oneImage, R.drawable.image_place_holder_middle, new SizeCallback() {
                        @Override
                        public void onSizeReady(int width, int height) {
                            // For a 1080x720 image the ratio is 1.5, so with imageWidth 1080 the
                            // height becomes 720. For a 600x1000 image the ratio of 0.6 is not
                            // above 0.8, so the height is capped at 1080/0.8 = 1350.
                            float ratio = width / (height * 1.0f);

                            if (ratio > 0.8) {
                                ViewGroup.LayoutParams layoutParams = oneImage.getLayoutParams();
                                layoutParams.width = imageWidth;
                                layoutParams.height = (int) (imageWidth / ratio);
                                oneImage.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = oneImage.getLayoutParams();
                                layoutParams.width = imageWidth;
                                // A height of 0 gives an infinite ratio and a height of 0, while
                                // 0x0 gives NaN, which fails the comparison and lands here.
                                layoutParams.height = (int) (imageWidth / 0.8);
                                oneImage.setLayoutParams(layoutParams);
                            }
                        }
                    });

                } else if (size == 2) {
                    oneImage.setVisibility(View.GONE);
                    imageGrid.setVisibility(View.GONE);
                    twoImageLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadWithErrorPlaceholder(mContext, thumbs.get(0), twoLeftImage, R.drawable.image_place_holder_middle);
                    ImageLoader2.loadWithErrorPlaceholder(mContext, thumbs.get(1), twoRightImage, R.drawable.image_place_holder_middle);
                } else {
                    oneImage.setVisibility(View.GONE);
                    imageGrid.setVisibility(View.VISIBLE);
                    twoImageLayout.setVisibility(View.GONE);

                    if (imageAdapter != null) {
                        // The existing list is cleared and refilled rather than replaced, so the
                        // inner adapter keeps the same list object. A new list is created only
                        // when none exists yet.
                        List<String> dataList = imageAdapter.items;
                        if (dataList == null) {
                            imageAdapter.items = new ArrayList<>();
                        } else {
                            dataList.clear();
                        }
                        imageAdapter.items.addAll(thumbs);
                        // The whole grid is refreshed because its contents may have changed
                        // completely from the previous bean.
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }


        }

        /** The outer adapter, as the thumbnail listeners read it. */
        final DynamicFeedAdapter2 adapter = DynamicFeedAdapter2.this;

        /**
         * Returns the enclosing adapter, the same object as the adapter field.
         */
        final DynamicFeedAdapter2 outer() {
            return DynamicFeedAdapter2.this;
        }

    }

    /**
     * The video row shows a cover image until the shared player starts, and VideoPlayEventListener
     * switches between cover and playback state.
     */
    public class VideoViewHolder extends BaseViewHolder {


        public DynamicVideoViewContainer videoContainer;
        public ImageView coverImage;
        public ImageView quietIcon;
        public ImageView playIcon;

        /**
         * Each holder starts muted. MuteClickListener toggles this flag, and binding never resets
         * it, so a recycled holder keeps its last choice.
         */
        public boolean muted = true;


        public VideoViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {

            super(itemView, null);

            FrameLayout container = itemView.findViewById(R.id.container);
            itemView.findViewById(R.id.video_group);
            videoContainer = itemView.findViewById(R.id.playViewContainer);
            coverImage = itemView.findViewById(R.id.iv_video_cover);
            quietIcon = itemView.findViewById(R.id.iv_quiet);
            playIcon = itemView.findViewById(R.id.iv_play);

            // Both listeners receive this holder and the enclosing adapter.
            quietIcon.setOnClickListener(new MuteClickListener(this, DynamicFeedAdapter2.this));
            videoContainer.setPlayEventListener(new VideoPlayEventListener(this, DynamicFeedAdapter2.this));
        }


        public void bind(DynamicBean video, int position, Object payload) {
            super.bind(video, position, payload);

            if (payload == null) {


                String thumb = video.getVideo_thumb();

                // A new listener is attached on every full bind, capturing this bean, so tapping
                // the play icon opens the video route with the bean's href as "url".
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArouterNavigator.getInstance().build("/dynamic/DynamicVideoPlayActivity").withString("url", video.getHref()).navigation();

                    }
                });

                videoContainer.setDynamicBean(video);
                // Any player view left over from a previous bean is removed so the row starts out
                // showing its cover.
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                }
                // The entry is keyed by position. If this holder is later bound at another
                // position, the old key still points to this same container.
                videoContainers.put(position, videoContainer);
                // The cover is shown again in case an earlier playback hid it on this recycled
                // holder.
                if (coverImage != null && coverImage.getVisibility() == View.GONE) {
                    coverImage.setVisibility(View.VISIBLE);
                }
                ImageLoader2.loadBitmap(mContext, thumb, coverImage, R.drawable.image_place_holder_middle, new SizeCallback() {
                    @Override
                    public void onSizeReady(int width, int height) {

                        // The same sizing rule as a single image applies: wider than 0.8 keeps the
                        // real ratio, and anything narrower is capped at a height of
                        // imageWidth/0.8.
                        float ratio = width / (height * 1.0f);


                        if (ratio > 0.8) {
                            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
                            layoutParams.width = imageWidth;
                            layoutParams.height = (int) (imageWidth / ratio);
                            coverImage.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
                            layoutParams.width = imageWidth;
                            layoutParams.height = (int) (imageWidth / 0.8);
                            coverImage.setLayoutParams(layoutParams);
                        }

                    }
                });
            }


        }

        /**
         * MuteClickListener uses this to reach the shared player.
         */
        final DynamicFeedAdapter2 outer() {
            return DynamicFeedAdapter2.this;
        }
    }

}
