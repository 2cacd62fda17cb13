/*
 * Builds a two-page intro pager whose pages are inflated views rather than fragments. Each page
 * inflates the same layout and sets its image by position. The view itself is returned as the page
 * key.
 */
package app.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

public class LoginIntroPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // Undoes instantiateItem, which added the view to the container.
        viewGroup.removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.login_introduce_item, viewGroup, false);
        ImageView imageView = constraintLayout.findViewById(ViewIds.login_introduce_item_image);
        if (position == 0) {
            imageView.setImageResource(DrawableIds.icon_login_banner1);
        } else if (position == 1) {
            imageView.setImageResource(DrawableIds.icon_login_banner3);
        }
        // PagerAdapter expects the page to be added to the container here, so it is inflated with
        // attachToRoot false and then added by hand.
        viewGroup.addView(constraintLayout);
        return constraintLayout;
    }
}
