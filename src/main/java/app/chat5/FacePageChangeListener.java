package app.chat5;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the emoji panel's page indicator in step with its pager: the indicator of page i has the id
 * 10000 + i and is checked when that page is shown.
 */
public class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object host;
    public final RadioGroup radioGroup;

    public FacePageChangeListener(Object host, RadioGroup radioGroup) {
        this.host = host;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        radioGroup.check(position + 10000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
