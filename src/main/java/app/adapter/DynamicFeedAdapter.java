/*
 * Binds DynamicBean posts into feed rows that all come from one layout, each with a pulsing call
 * icon, Lottie like and follow views, a VIP upsell block and the poster's details.
 * onCreateViewHolder inflates the row, and FeedViewHolder looks up its views and attaches click
 * listeners once for the row's life. The payload overload of onBindViewHolder then fills the row
 * for each position and stores the bean in every clickable view's tag, so those listeners can read
 * it back. A first payload of "likeOrFollow" refreshes only like, follow and count views, while
 * any other bind also reloads images and text. getAge turns a parsed birthday into whole years.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.UserBean;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.bean.VipInfoBean;
import com.galnovo.dynamic.views.FeedHeadView;
import app.res5.UserSession;
import image.glide.ImageLoader2;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DynamicFeedAdapter extends RefreshAdapter<DynamicBean> {
  /**
   * Handed to the MediaPermissionClickListener built in the constructor.
   */
  public String type;

  /** The user whose own feed this lists, whose head taps open nothing; null for the public feed. */
  public String currentUid;

  /**
   * One instance shared by all rows' comment icons. Each FeedViewHolder reads it when it is
   * created, so replacing it later does not reach rows that already exist.
   */
  public View.OnClickListener commentClickListener;

  /**
   * Attached to each new row's video-call layout. It is built in the constructor as a
   * MediaPermissionClickListener for this feed's type.
   */
  public View.OnClickListener profileClickListener;

  /**
   * VipDialogClickListener reads this on every VIP button tap. While it is null, those taps do
   * nothing.
   */
  public VipJoinListener vipListener;

  public FeedActionListener actionListener;



  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    View v = mInflater.inflate(LayoutRes.item_feed_dynamic, parent, false);
    // No comment listener is passed in; the holder wires its comment icon from the adapter-wide
    // commentClickListener instead.
    holder = new FeedViewHolder(v, null);
    return holder;
  }

  /**
   * RecyclerView sends every bind through this overload, so all filling happens here, for full
   * binds and partial ones alike.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    final DynamicBean bean = mList.get(position);
    FeedViewHolder feedViewHolder = (FeedViewHolder) holder;
    feedViewHolder.uid = bean.getUid();
    feedViewHolder.dynamicId = bean.getId();
    // Each clickable view carries the current bean, so its listener can recover the row's post
    // from the clicked view alone. Recycled rows are retagged here on every bind.
    feedViewHolder.commentIcon.setTag(bean);
    feedViewHolder.attentionIcon.setTag(bean);
    feedViewHolder.videoCallLayout.setTag(bean);
    feedViewHolder.likeAnimation.setTag(bean);
    feedViewHolder.followAnimation.setTag(bean);

    // The footer carries the adapter position rather than the bean.
    feedViewHolder.footer.setTag(position);

    // The sign-in icon shows only while the session user's isAlAuth() is false. It is read on
    // every bind, so it follows the current account.
    if (!UserSession.getInstance().getUserInfo().isAlAuth()) {
      feedViewHolder.signInIcon.setVisibility(View.VISIBLE);
    } else {
      feedViewHolder.signInIcon.setVisibility(View.GONE);
    }
    // After 500 ms, starts an endless scale pulse on the call flag. This runs on both partial and
    // full binds.
    feedViewHolder.flagCall.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The keyframes 1.0, 1.2, 0.9, 1.2, 1.0 run on both axes together, so the icon swells and
        // shrinks evenly.
        ObjectAnimator scaleAnimatorX =
          ObjectAnimator.ofFloat(((FeedViewHolder) holder).flagCall, "scaleX", 1.0f, 1.2f, 0.9f, 1.2f, 1.0f);
        // -1 is ValueAnimator.INFINITE, so the pulse only stops when it is cancelled.
        scaleAnimatorX.setRepeatCount(-1);//重复次数
        scaleAnimatorX.setRepeatMode(ValueAnimator.RESTART);//重复模式
        ObjectAnimator scaleAnimatorY =
          ObjectAnimator.ofFloat(((FeedViewHolder) holder).flagCall, "scaleY", 1.0f, 1.2f, 0.9f, 1.2f, 1.0f);
        scaleAnimatorY.setRepeatCount(-1);//重复次数
        scaleAnimatorY.setRepeatMode(ValueAnimator.RESTART);//重复模式
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimatorX, scaleAnimatorY);
        // The set's duration applies to each child animator, giving one full pulse cycle per 1000
        // ms.
        animatorSet.setDuration(1000);
        // Every bind posts a new runnable, so cancelling the stored animator is what stops
        // repeated binds from stacking pulses on one view.
        if (((FeedViewHolder) holder).flagAnimator != null) {
          ((FeedViewHolder) holder).flagAnimator.cancel();
        }
        ((FeedViewHolder) holder).flagAnimator = animatorSet;
        animatorSet.start();
      }
    }, 500);

    // Partial bind: only like state, follow visibility and the two counts are updated. Images and
    // text stay as the last full bind left them.
    if (payloads != null && payloads.size() > 0 && "likeOrFollow".equals(payloads.get(0))) {
        // Lottie progress 0 shows the unliked frame and 1 the liked frame, so any nonzero islike
        // counts as liked.
        if (bean.getIslike() == 0) {
          feedViewHolder.likeAnimation.setProgress(0.0f);
        } else {
          feedViewHolder.likeAnimation.setProgress(1f);
        }
        feedViewHolder.likeCount.setText(bean.getLikes());

        // When getAttent2() is 1, the follow icon and the head's small circle image (if the head
        // has one) are hidden; an item without user info keeps the follow icon shown.
        if (bean.getUserinfo() != null && bean.getUserinfo().getAttent2() == 1) {
          ImageView imageView = feedViewHolder.headView.getSmallCircleImageView();
          if (imageView != null) {
            imageView.setVisibility(View.GONE);
          }
          feedViewHolder.attentionIcon.setVisibility(View.GONE);

        } else {
          feedViewHolder.attentionIcon.setVisibility(View.VISIBLE);

        }
        feedViewHolder.commentCount.setText(bean.getComments());
    }else {
      // Full bind. The VIP icon, text and button label are filled only when vipinfo is present.
      VipInfoBean vipinfo = bean.getVipinfo();
      if (vipinfo != null) {
        com.bumptech.glide.Glide.with(activity).load(vipinfo.getVipimg()).into(feedViewHolder.vipIcon);
        feedViewHolder.vipText.setText(vipinfo.getViptitle());
        feedViewHolder.joinVipButton.setText(vipinfo.getBtn());
      }

      // The avatar shows the placeholder drawable while loading, on failure, and when the URL is
      // null because the post has no user info.
      com.bumptech.glide.Glide.with(activity)
        .load(bean.getUserinfo() != null ? bean.getUserinfo().getAvatarThumb() : null)
        .placeholder(DrawableResources.icon_avatar_placeholder)
        .error(DrawableResources.icon_avatar_placeholder)
        .into(feedViewHolder.headView.getBigCircleImageView());

      // A fresh HeadListener on each bind ties the head view to this post's poster, who may be
      // null.
      feedViewHolder.headView.setListener(new HeadListener(this, bean.getUserinfo()));
      // All of the remaining fields need user info, so without it they are not touched on this
      // bind.
      if (bean.getUserinfo() != null) {
        com.bumptech.glide.Glide.with(activity).load(bean.getVideo_thumb()).into(feedViewHolder.thumbImage);
        feedViewHolder.likeCount.setText(bean.getLikes());
        feedViewHolder.commentCount.setText(bean.getComments());
        feedViewHolder.contentText.setText(bean.getTitle());
        feedViewHolder.priceText.setText(bean.getUserinfo().getVideoPrice());
        feedViewHolder.nickText.setText(bean.getUserinfo().getUserNiceName());

        // The birthday must be in yyyy-MM-dd form. A null or unparsable value, or a future date
        // (which getAge rejects), throws, and the catch hides the age label.
        String birthday = bean.getUserinfo().getBirthday();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
          Date date = formatter.parse(birthday);

          if (TextUtils.isEmpty(Integer.toString(getAge(date)))) {
            ((FeedViewHolder) holder).ageText.setVisibility(View.GONE);
          } else {
            ((FeedViewHolder) holder).ageText.setVisibility(View.VISIBLE);
          }
          ((FeedViewHolder) holder).ageText.setText(getAge(date) + "");
        } catch (Exception e) {
          feedViewHolder.ageText.setVisibility(View.GONE);

        }
        // Same like-state and follow-visibility rules as the partial branch above.
        if (bean.getIslike() == 0) {
          feedViewHolder.likeAnimation.setProgress(0.0f);
        } else {
          feedViewHolder.likeAnimation.setProgress(1f);
        }

        if (bean.getUserinfo().getAttent2() == 1) {
          ImageView imageView = feedViewHolder.headView.getSmallCircleImageView();
          if (imageView != null) {
            imageView.setVisibility(View.GONE);
          }
          feedViewHolder.attentionIcon.setVisibility(View.GONE);

        } else {
          feedViewHolder.attentionIcon.setVisibility(View.VISIBLE);

        }

        //国旗
        ImageLoader2.loadUrl(activity, bean.getUserinfo().getCountry_flag(), feedViewHolder.countryFlag);
      }
    }
  }

  /**
   * Left empty because RecyclerView calls the payload overload above, which does all the binding.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
  }


  /**
   * When a row leaves the screen, its thumbnail is shown again and its VIP block hidden, so the
   * row comes back in its default look.
   */
  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    FeedViewHolder viewHolder = (FeedViewHolder) holder;
    if (viewHolder != null) {
      viewHolder.thumbImage.setVisibility(View.VISIBLE);
      viewHolder.vipLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Both shared listeners are built here, before any row exists, because each FeedViewHolder reads
   * them when it is created.
   */
  public DynamicFeedAdapter(Context context, String type) {
    super(context);
    this.type = type;
    commentClickListener = new FeedCommentClickListener(this);
    profileClickListener = new MediaPermissionClickListener(this, type);

  }

  /**
   * Whole years from birthDay to now: the year difference, minus one if this year's birthday has
   * not come yet. Example: born on day 20 of month 5 in year Y. Today, day 19 of month 5 in year
   * Y+24, gives 24, then 23 because 19 < 20. Day 20 keeps 24. A future birthDay throws
   * IllegalArgumentException.
   */
  public static int getAge(Date birthDay) {
    Calendar cal = Calendar.getInstance();

    if (cal.getTime().before(birthDay)) {
      throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
    }

    int yearNow = cal.get(Calendar.YEAR);  //当前年份
    int monthNow = cal.get(Calendar.MONTH);//当前月份
    int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);//当前日期

    // The same calendar is reused for the birthday, which is why today's year, month and day are
    // read first.
    cal.setTime(birthDay);
    int yearBirth = cal.get(Calendar.YEAR);
    int monthBirth = cal.get(Calendar.MONTH);
    int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

    int age = yearNow - yearBirth; //计算整岁数

    // Calendar months are 0-based, but they are only compared here. An earlier month, or the same
    // month with an earlier day, means the birthday is still ahead this year.
    if (monthNow <= monthBirth) {
      if (monthNow == monthBirth) {
        if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
      } else {
        age--;//当前月份在生日之前，年龄减一
      }
    }

    return age;
  }


  /**
   * Looks up every row view once and attaches listeners that last for the holder's life. Per-post
   * data reaches those listeners through view tags and through the uid and dynamicId fields, which
   * are refreshed on each bind.
   */
  public class FeedViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout footer;
    public TextView likeCount;
    public TextView commentCount;
    public TextView contentText;
    public TextView priceText;
    public TextView nickText;
    public TextView ageText;

    public ImageView countryFlag;

    public FeedHeadView headView;

    public ImageView commentIcon;
    public ImageView thumbImage;
    public LottieAnimationView likeAnimation;
    public LottieAnimationView followAnimation;
    public ImageView attentionIcon;

    public ImageView flagCall;
    /**
     * The pulse currently running on flagCall, kept so that a later bind can cancel it before
     * starting another.
     */
    public AnimatorSet flagAnimator;
    public RelativeLayout videoCallLayout;

    public TextView joinVipButton;
    public TextView vipText;
    public ImageView vipIcon;

    public LinearLayout vipLayout;

    public ImageView signInIcon;

    /**
     * The uid and dynamicId fields are copied from the bean on each bind, and LikeClickListener
     * reports them with its tracking events.
     */
    public String dynamicId;
    public String uid;


    public FeedViewHolder(View v, FeedCommentClickListener commentClickListener) {
      super(v);
      footer = v.findViewById(ViewIds.ll_foot);
      likeCount = v.findViewById(ViewIds.tv_feed_zan);
      commentCount = v.findViewById(ViewIds.tv_feed_comment);
      contentText = v.findViewById(ViewIds.tv_feed_content);
      priceText = v.findViewById(ViewIds.tv_feed_video_price);
      nickText = v.findViewById(ViewIds.tv_feed_nick);
      ageText = v.findViewById(ViewIds.tv_feed_age);
      countryFlag = v.findViewById(ViewIds.iv_feed_county);

      LinearLayout characterLayout = v.findViewById(ViewIds.ll_character);

      headView = v.findViewById(ViewIds.feed_head);

      commentIcon = v.findViewById(ViewIds.iv_feed_comment);
      thumbImage = v.findViewById(ViewIds.iv_feed_thumb);
      likeAnimation = v.findViewById(ViewIds.lottie_zan);
      followAnimation = v.findViewById(ViewIds.lot_attention);

      attentionIcon = v.findViewById(ViewIds.iv_attention);

      flagCall = v.findViewById(ViewIds.iv_flag_call);
      videoCallLayout = v.findViewById(ViewIds.rl_video_call);


      joinVipButton = v.findViewById(ViewIds.btn_join_vip);
      vipText = v.findViewById(ViewIds.tv_vip_text);
      vipIcon = v.findViewById(ViewIds.iv_join_vip);

      vipLayout = v.findViewById(ViewIds.ll_feed_vip);
      signInIcon = v.findViewById(ViewIds.feed_sign_in);

      // The sign-in, like, follow and VIP listeners are created per holder and keep it, so they
      // act on this row's views. Comment and video-call taps use the adapter-wide listeners.
      signInIcon.setOnClickListener(new SignInClickListener(this, DynamicFeedAdapter.this));
      likeAnimation.setOnClickListener(new LikeClickListener(this, DynamicFeedAdapter.this));
      attentionIcon.setOnClickListener(new FollowAnimationClickListener(this, DynamicFeedAdapter.this));
      commentIcon.setOnClickListener(DynamicFeedAdapter.this.commentClickListener);
      videoCallLayout.setOnClickListener(profileClickListener);

      joinVipButton.setOnClickListener(new VipDialogClickListener(this, DynamicFeedAdapter.this));

    }
  }

  /** The poster a feed head stands for; FeedHeadUserClickListener opens the poster's page. */
  public static class HeadListener implements FeedHeadView.HeadViewListener {
    public final DynamicFeedAdapter adapter;
    /**
     * Null when the post carries no user info.
     */
    public final UserBean user;

    public HeadListener(DynamicFeedAdapter adapter, UserBean user) {
      this.adapter = adapter;
      this.user = user;
    }
  }

  /**
   * Empty type. VipDialogClickListener casts its instance to DynamicFeed to pause playback and get
   * a context.
   */
  public interface VipJoinListener {

  }

  public interface FeedActionListener {

  }
}
