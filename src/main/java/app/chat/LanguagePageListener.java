/*
 * Records a tracking event whenever the language pager selects a page; the scroll callbacks do
 * nothing.
 */
package app.chat;

import androidx.viewpager.widget.ViewPager;

import com.galnovo.common.bean.ConfigBean;

import java.util.List;

import app.event2.CallEvent;
import app.report.EventTracker;

public class LanguagePageListener implements ViewPager.OnPageChangeListener {


    public final List languages;

    public LanguagePageListener(MainHomePage mainHomePage, List list) {

        this.languages = list;

    }

    @Override
    public void onPageScrolled(int i, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        try {
            String name = ((ConfigBean.LanguagesBean) this.languages.get(position)).getName();
            // The position is offset by 20 and zero-padded to two digits, so position 3 gives
            // "01010012301"; a bad index or element type is caught below and only printed.
            EventTracker.recordEvent(new CallEvent(String.format("0101001%02d01", Integer.valueOf(position + 20)), name, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
