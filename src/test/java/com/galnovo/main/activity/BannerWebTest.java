/*
 * Checks the story tab's banner end to end: a banner configured on the backend is shown, and
 * tapping it opens BannerWebActivity with its title and URL. The banner config is set before the
 * main screen starts and is reset to an empty list in finally, so a failure here does not leave
 * the banner in place for other tests.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.chat.StoryTabFragment;
import testing.AppTest;
import testing.AppTestSupport;

/** The story tab's banner (user.findBanner, place "tweet"): a tap opens its page in BannerWebActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerWebTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        // Resets AppTestSupport's click throttle before each test, so the taps here start from a
        // cleared state.
        AppTestSupport.resetClickThrottle();
    }

    @Test
    public void storyBannerOpensItsPage() throws Exception {
        // The page URL is built from the app.base_url system property, and the same value is later
        // checked as the WebView's last loaded URL.
        String url = System.getProperty("app.base_url") + "files/banner/spring.html";
        AppTestSupport.call("Test.SetConfig", "key", "banners", "value",
                "[{\"place\":\"tweet\",\"bannerImg\":\"\",\"bannerUrl\":\"" + url + "\",\"title\":\"Spring offer\"}]");
        try {
            MainActivity main = MainScreenTest.startMain("15550008101");
            int index = main.getStoryIndex();
            main.getBottomLayout().getChildAt(index).performClick();
            AppTestSupport.idleUntil(() -> main.getFragmentList()[index] != null, 5000);
            StoryTabFragment story = (StoryTabFragment) main.getFragmentList()[index];
            Banner<?, ?> banner = story.banner;
            AppTestSupport.idleUntil(() -> banner.getVisibility() == View.VISIBLE && banner.getAdapter() != null, 10000);
            ViewPager2 pager = banner.getViewPager2();
            // ViewPager2's first child is its internal RecyclerView, and the page holder for the
            // current item is clicked from it.
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            AppTestSupport.idleUntil(() -> pages.findViewHolderForAdapterPosition(pager.getCurrentItem()) != null, 5000);
            // Activities started during main screen startup are drained here, so the
            // nextStartedActivity below returns the one opened by the banner tap.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // what the start opened
            }
            pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
            Intent next = AppTestSupport.nextStartedActivity(5000);
            assertEquals(BannerWebActivity.class.getName(), next.getComponent().getClassName());
            BannerWebActivity web = Robolectric.buildActivity(BannerWebActivity.class, next).setup().get();
            assertEquals("Spring offer", ((TextView) web.findViewById(app.res3.ViewIds.tv_title)).getText().toString());
            assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(app.res3.ViewIds.banner_wv)).getLastLoadedUrl());
            web.findViewById(app.res3.ViewIds.iv_back).performClick();
            assertEquals(true, web.isFinishing());
        } finally {
            // An empty list removes the banner config again.
            AppTestSupport.call("Test.SetConfig", "key", "banners", "value", "[]");
        }
    }
}
