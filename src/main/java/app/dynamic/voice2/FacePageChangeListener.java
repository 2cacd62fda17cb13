/*
 * Keeps a FacePreviewDialog's current index and its one-based "position/total" label in step with
 * the selected pager page.
 */
package app.dynamic.voice2;

import androidx.viewpager.widget.ViewPager;

public class FacePageChangeListener implements ViewPager.OnPageChangeListener{
    public final FacePreviewDialog host;

    public FacePageChangeListener(FacePreviewDialog dialog) {
        this.host=dialog;
    }//更新页数
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, position 2 with total 5 shows "3/5"; the deletion listener reads this
        // index.
        host.currentIndex = position;
        host.indexText.setText((host.currentIndex + 1) + "/" + host.total);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
