/*
 * Plays received gifts one at a time on a single banner that is built on first use. showGift adds
 * each gift to the queue and starts playNext only when the playing flag is false. playNext takes
 * the next gift, fills the banner and runs a slide-in and then a fade-out. The end listener hides
 * the banner and calls playNext again, which clears playing once the queue is empty. The queue and
 * the flag are the only state the calls share.
 */
package giftanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovo.common.bean.ChatReceiveGiftBean;

import java.util.ArrayDeque;

import image.glide.ImageLoader2;

/**
 * Shows received gifts over a screen, one after another: a banner with the sender, the gift's icon and
 * "name x count" slides in from the left, stays, and fades out; gifts that arrive meanwhile wait in a queue.
 */
public class GiftAnimationController {
    /**
     * Start delay of the fade, so each gift takes about 300 + 2500 + 300 = 3100 ms.
     */
    private static final long SHOW_MS = 2500;

    private final Context context;
    private final ViewGroup container;
    private final ArrayDeque<ChatReceiveGiftBean> queue = new ArrayDeque<>();
    private LinearLayout banner;
    private ImageView avatarView;
    private ImageView iconView;
    private TextView textView;
    /**
     * Set from the first poll until the queue runs dry, so a gift that arrives mid-show only waits
     * in the queue.
     */
    private boolean playing;

    public GiftAnimationController(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /** Builds the banner and adds it, hidden, to the container. */
    public void init() {
        // Builds only once. With a null context or container the banner stays null, and showGift
        // then drops every gift.
        if (banner != null || context == null || container == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // 40 dp, or 80 px at density 2.0. As the corner radius it exceeds half the banner's height
        // of 52 dp, so the ends are fully round.
        int size = (int) (40 * density);
        banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (6 * density);
        banner.setPadding(pad, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB with alpha 0x99, or 153 of 255: black at about 60 percent.
        bg.setColor(0x99000000);
        bg.setCornerRadius(size);
        banner.setBackground(bg);
        avatarView = new ImageView(context);
        banner.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(pad, 0, pad, 0);
        banner.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iconView = new ImageView(context);
        banner.addView(iconView, new LinearLayout.LayoutParams(size, size));
        // Hidden as INVISIBLE rather than GONE, so the banner keeps its layout and getWidth in
        // playNext sees a real width.
        banner.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams lp;
        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.START | Gravity.CENTER_VERTICAL);
            flp.leftMargin = (int) (12 * density);
            lp = flp;
        } else {
            // Containers other than FrameLayout get no gravity or margin, so where the banner sits
            // is up to the container.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        container.addView(banner, lp);
    }

    public void initViews() {
        init();
    }

    public void setup() {
        init();
    }

    /** Queues the gift and plays it when the banner is free. */
    public void showGift(ChatReceiveGiftBean gift) {
        if (gift == null) {
            return;
        }
        init();
        if (banner == null) {
            return;
        }
        queue.add(gift);
        if (!playing) {
            playNext();
        }
    }

    /** Drops the waiting gifts and takes the banner off the container. */
    public void release() {
        queue.clear();
        if (banner != null) {
            container.removeView(banner);
        }
    }

    public void play(ChatReceiveGiftBean gift) {
        showGift(gift);
    }

    public void playGift(ChatReceiveGiftBean gift) {
        showGift(gift);
    }

    private void playNext() {
        final ChatReceiveGiftBean gift = queue.poll();
        if (gift == null) {
            playing = false;
            return;
        }
        playing = true;
        // The space follows the nickname only when there is one: "Ann", "Rose" and a count of 0
        // give "Ann Rose x1".
        String name = gift.getUser_nickname() == null ? "" : gift.getUser_nickname() + " ";
        textView.setText(name + (gift.getGiftname() == null ? "" : gift.getGiftname()) + " x" + Math.max(1, gift.getGiftcount()));
        ImageLoader2.loadWithDefaultPlaceholder(context, gift.getAvatar(), avatarView);
        ImageLoader2.loadWithDefaultPlaceholder(context, gift.getGifticon(), iconView);
        // Resets the alpha that the previous fade left at 0.
        banner.setAlpha(1f);
        banner.setVisibility(View.VISIBLE);
        // This is still the width from the last layout, since setText does not measure at once.
        // For a banner 200 px wide in a container 1080 px wide, the slide starts at -540.
        float from = -Math.max(banner.getWidth(), container.getWidth() / 2f);
        ObjectAnimator in = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, from, 0f).setDuration(300);
        ObjectAnimator out = ObjectAnimator.ofFloat(banner, View.ALPHA, 1f, 0f).setDuration(300);
        out.setStartDelay(SHOW_MS);
        AnimatorSet set = new AnimatorSet();
        // The fade's delay counts from the end of the slide-in.
        set.playSequentially(in, out);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                banner.setVisibility(View.INVISIBLE);
                // Chains to the next gift; on an empty queue playNext only clears playing.
                playNext();
            }
        });
        set.start();
    }
}
