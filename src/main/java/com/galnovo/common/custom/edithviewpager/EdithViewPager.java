package com.galnovo.common.custom.edithviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one page per model, each inflated from the same layout and filled by an EdithBannerAdapter. With side
 * margins (setClipChildrenMargins) the neighbouring pages show beside the current one.
 */
public class EdithViewPager extends FrameLayout {

    /** Fills the page view of one model. */
    public interface EdithBannerAdapter {
        void loadBanner(EdithViewPager viewPager, Object data, View view, int position);
    }

    private final ViewPager viewPager;
    private int itemLayoutId;
    private final List<Object> models = new ArrayList<>();
    private Object tips;
    private int startPosition;
    private EdithBannerAdapter bannerAdapter;

    public EdithViewPager(Context context) {
        this(context, null);
    }

    public EdithViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdithViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    /**
     * Narrows the pager by these margins; the pages beside the current one show in them.
     */
    public void setClipChildrenMargins(int left, int right) {
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        viewPager.setLayoutParams(params);
    }

    /**
     * @param layoutResId layout of each page
     * @param models      one page each
     * @param tips        text or model shown with the banner, may be null
     * @param position    page to open on
     */
    public void setData(int layoutResId, List<?> models, Object tips, int position) {
        this.itemLayoutId = layoutResId;
        this.models.clear();
        if (models != null) this.models.addAll(models);
        this.tips = tips;
        this.startPosition = position;
        if (bannerAdapter != null) bind();
    }

    /** The model index a pager position stands for, wrapped into 0..count-1. */
    public int getRealPosition(int position) {
        int count = models.size();
        return count == 0 ? 0 : ((position % count) + count) % count;
    }

    public Object getTips() {
        return tips;
    }

    /**
     * Sets what fills each page and shows the pages.
     */
    public void loadImage(EdithBannerAdapter adapter) {
        this.bannerAdapter = adapter;
        bind();
    }

    private void bind() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(itemLayoutId, container, false);
                if (bannerAdapter != null) {
                    bannerAdapter.loadBanner(EdithViewPager.this, models.get(position), view, position);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (startPosition >= 0 && startPosition < models.size()) {
            viewPager.setCurrentItem(startPosition, false);
        }
    }
}
