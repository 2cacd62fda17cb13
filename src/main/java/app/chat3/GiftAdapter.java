/*
 * Backs one page of a paged gift picker, listing each gift's icon, name, price with currency unit
 * and a radio button, and keeps a single gift checked across all pages. A radio-button click first
 * clears this page's selection or, if this page has none, the selection on the page the pager
 * records as current. It then checks the gift, starts a pulsing animation on its icon and writes
 * the gift's page back to the pager. Through the pager's page listener it also hands the gift to
 * the dialog, resets the count to "1" and sets the count controls and send background by gift
 * type. selectedPosition, selectedView and the beans' checked flags have to change together.
 */
package app.chat3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gift.GiftDialog;
import app.res.ImLayouts;
import app.res.ViewIds;
import image.glide.ImageLoader2;

import com.galnovo.common.bean.ChatGiftBean;
import com.galnovo.common.custom.MyRadioButton;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {

    /**
     * Has no methods; the click listener casts it to GiftPagerAdapter.PageSelection to reach the
     * pager.
     */
    public interface SelectionListener {
    }

    public Context context;
    public LayoutInflater inflater;
    public android.view.View.OnClickListener itemClickListener;
    /**
     * Holds the icon view that was last set pulsing, so clearSelection can stop its animation.
     */
    public View selectedView;
    public ScaleAnimation pulseAnimation;

    public GiftAdapter(Context context, LayoutInflater inflater, List<ChatGiftBean> gifts, String currencyUnit) {
        this.context = context;
        this.inflater = inflater;
        this.gifts = gifts;
        this.currencyUnit = currencyUnit;
        this.itemClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Object tag = view.getTag();
                if (tag == null) {
                    return;
                }
                int position = (Integer) tag;
                ChatGiftBean giftBean = GiftAdapter.this.gifts.get(position);
                // Clicking the gift that is already checked does nothing, so its animation isn't
                // restarted and the dialog isn't reset.
                if (giftBean.isChecked()) {
                    return;
                }
                // nothing was selected on this page: clear the selection on the page selected before
                if (!clearSelection() && pageListener != null) {
                    GiftPagerAdapter listener = ((GiftPagerAdapter.PageSelection) pageListener).getPagerAdapter();
                    // currentPage is -1 until the first selection, so on the very first click no
                    // other page is cleared.
                    if (listener.currentPage >= 0 && listener.currentPage < listener.pageViews.size()) {
                        RecyclerView currentPageView = listener.pageViews.get(listener.currentPage);
                        GiftAdapter giftAdapter = (GiftAdapter) currentPageView.getAdapter();
                        if (giftAdapter != null) {
                            giftAdapter.clearSelection();
                        }
                    }
                }
                giftBean.setChecked(true);
                // The payload rebind only updates the radio button, leaving icon, name and price
                // as they are.
                notifyItemChanged(position, "payload");
                // The bean holds the icon view stored at its last full bind. This is null if the
                // item was never bound, and then nothing pulses.
                android.view.View giftIconView = giftBean.getView();
                if (giftIconView != null) {
                    giftIconView.startAnimation(pulseAnimation);
                    selectedView = giftIconView;
                }
                selectedPosition = position;
                if (pageListener != null) {
                    GiftPagerAdapter giftPagerAdapter = ((GiftPagerAdapter.PageSelection) pageListener).getPagerAdapter();
                    // Recording this gift's page lets a later click on another page find and clear
                    // this selection.
                    giftPagerAdapter.currentPage = giftBean.getPage();
                    GiftPagerAdapter.PageListener dialogListener = giftPagerAdapter.pageListener;
                    if (dialogListener != null) {
                        GiftDialog giftDialog = (GiftDialog) dialogListener;
                        giftDialog.gift = giftBean;
                        giftDialog.resetState();
                        giftDialog.sendButton.setEnabled(true);
                        // Every newly chosen gift starts at a count of "1"; the chooser text is
                        // rewritten only when it differs.
                        if (!"1".equals(giftDialog.giftCount)) {
                            giftDialog.giftCount = "1";
                            giftDialog.chooseButton.setText("1");
                        }
                        View sendButton;
                        Drawable sendBackground;
                        // Gift type 1 hides the count chooser and arrow and uses the alternate
                        // send background; any other type shows both and uses the default
                        // background. If the chooser is null or already in the wanted state, the
                        // method returns before the background is touched. Example: choosing two
                        // type-1 gifts in a row leaves the background that the first click set.
                        if (giftBean.getType() == 1) {
                            TextView countView = giftDialog.chooseButton;
                            if (countView == null || countView.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            giftDialog.chooseButton.setVisibility(View.INVISIBLE);
                            giftDialog.arrowView.setVisibility(View.INVISIBLE);
                            sendButton = giftDialog.sendButton;
                            sendBackground = giftDialog.bgDrawableAlt;
                        } else {
                            TextView countView = giftDialog.chooseButton;
                            if (countView == null || countView.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            giftDialog.chooseButton.setVisibility(View.VISIBLE);
                            giftDialog.arrowView.setVisibility(View.VISIBLE);
                            sendButton = giftDialog.sendButton;
                            sendBackground = giftDialog.bgDrawable;
                        }
                        sendButton.setBackground(sendBackground);
                    }
                }
            }
        };
        // Scales between 90% and 110% around the view's centre, 400 ms each way, reversing and
        // repeating until clearAnimation is called.
        this.pulseAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        this.pulseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.pulseAnimation.setDuration(400L);
        this.pulseAnimation.setRepeatMode(Animation.REVERSE);
        this.pulseAnimation.setRepeatCount(Animation.INFINITE);
    }
    public List<ChatGiftBean> gifts;
    public String currencyUnit;

    /**
     * -1 means no gift on this page is selected.
     */
    public int selectedPosition = -1;
    public SelectionListener pageListener;

    /**
     * Returns false only when selectedPosition is out of range, meaning this page has no
     * selection; the click listener then clears the pager's current page instead. It returns true
     * whenever the position was valid, even if that bean was no longer checked. It always leaves
     * selectedPosition at -1.
     */
    public boolean clearSelection() {
        if (selectedPosition < 0 || selectedPosition >= gifts.size()) {
            return false;
        }
        ChatGiftBean gift = gifts.get(selectedPosition);
        if (gift.isChecked()) {
            View giftImageView = gift.getView();
            // The stored view and the bean's view can differ after recycling. Each one found
            // gets its animation cleared.
            if (selectedView != null) {
                selectedView.clearAnimation();
            }
            if (giftImageView != null && giftImageView != selectedView) {
                giftImageView.clearAnimation();
            }
            selectedView = null;
            gift.setChecked(false);
            notifyItemChanged(selectedPosition, "payload");
        }
        selectedPosition = -1;
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A full bind stores the icon view in the bean so that clicks and clearSelection can
        // animate it; a payload bind only refreshes the radio button.
        GiftViewHolder profileHolder = (GiftViewHolder) holder;
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ChatGiftBean bean = gifts.get(position);
        if (payload == null) {
            ImageLoader2.loadUrl(context, bean.getIcon(), profileHolder.icon);
            bean.setView(profileHolder.icon);
            profileHolder.name.setText(bean.getName());
            // The price is followed directly by currencyUnit, with no separator.
            profileHolder.price.setText(bean.getPrice() + currencyUnit);
        }
        profileHolder.radioButton.setTag(position);
        profileHolder.radioButton.doChecked(bean.isChecked());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ImLayouts.item_chat_gift, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder profileHolder = (GiftViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView price;
        public MyRadioButton radioButton;

        public GiftViewHolder(android.view.View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(ViewIds.icon);
            this.name = itemView.findViewById(ViewIds.name);
            this.price = itemView.findViewById(ViewIds.price);
            this.radioButton = itemView.findViewById(ViewIds.radioButton);
            // Only the radio button reacts to clicks, not the rest of the item, and it carries the
            // position tag.
            radioButton.setOnClickListener(itemClickListener);
        }
    }
}
