/*
 * Hides a StoryTabFragment's follow red point on any page selection once its attentionChanged flag
 * is set; the scroll callbacks do nothing.
 */
package app.chat;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HostPageListener implements ViewPager.OnPageChangeListener {
    public final StoryTabFragment host;

    public HostPageListener(StoryTabFragment storyTabFragment) {
        this.host = storyTabFragment;
    }

    @Override
    public void onPageScrolled(int i, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Checking visibility first skips a redundant setVisibility call.
        if (this.host.attentionChanged && this.host.followRedPoint.getVisibility() != View.GONE) {
            this.host.followRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
