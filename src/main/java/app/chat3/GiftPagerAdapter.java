/*
 * Splits the gift list into pages of ten. For each page the constructor builds, once, a
 * five-column grid RecyclerView with its own GiftAdapter and keeps it in pageViews for the
 * ViewPager to attach and detach. Every page adapter gets the same PageSelection, through which it
 * reads and writes currentPage and reaches pageListener, so a selection on one page can clear the
 * one on another.
 */
package app.chat3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.res.ImLayouts;
import app.res5.UserSession;

import com.galnovo.common.bean.ChatGiftBean;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {
    public interface PageListener {
    }

    public PageListener pageListener;
    /**
     * Holds the page of the currently checked gift, or -1 before any gift is chosen.
     */
    public int currentPage = -1;
    public Context context;
    public List<RecyclerView> pageViews;

    public GiftPagerAdapter(Context context, List<ChatGiftBean> gifts) {
        this.context = context;
        this.pageViews = new ArrayList<>();
        int giftCount = gifts.size();
        // Ceiling division: 23 gifts give 2 full pages plus 1 for the remainder, so the pages hold
        // 10, 10 and 3; an empty list gives no pages.
        int pageCount = giftCount / 10;
        if (giftCount % 10 > 0) {
            pageCount++;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        String currencyUnit = UserSession.getInstance().getCurrencyUnit();
        int index = 0;
        GiftAdapter.SelectionListener pageListener = new PageSelection();
        for (int page = 0; page < pageCount; page++) {
            RecyclerView gridView = (RecyclerView) inflater.inflate(ImLayouts.view_gift_page, null, false);
            gridView.setHasFixedSize(true);
            gridView.setLayoutManager(new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
            // The last page is cut short: with 23 gifts, page 2 takes indexes 20 to 22.
            int max = index + 10;
            if (max > giftCount) {
                max = giftCount;
            }
            List<ChatGiftBean> beans = new ArrayList();
            while (true) {
                if (index >= max) {
                    break;
                }
                ChatGiftBean giftBean = gifts.get(index);
                // GiftAdapter copies this into currentPage when the gift is chosen.
                giftBean.setPage(page);
                beans.add(giftBean);
                index++;
            }
            GiftAdapter adapter = new GiftAdapter(context, inflater, beans, currencyUnit);
            adapter.pageListener = pageListener;
            gridView.setAdapter(adapter);
            pageViews.add(gridView);
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key object, since instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in pageViews and is only detached, so instantiateItem can add the same
        // instance again.
        container.removeView(pageViews.get(position));
    }

    // Shared by all page adapters so they can reach this pager.
    public class PageSelection implements GiftAdapter.SelectionListener {
        public GiftPagerAdapter getPagerAdapter() {
            return GiftPagerAdapter.this;
        }
    }
}
