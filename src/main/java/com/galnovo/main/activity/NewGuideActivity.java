/*
 * Takes a new user through five guide steps in a pager, collecting their answers in one shared
 * map. main() seeds the map from the intent's nickname, sex, birthday and avatar, makes five empty
 * frames as pager pages, and builds only the first step. Each later step's page is created on
 * first selection by showPage, cached in pages, and given the same map and the pageListener. While
 * the pager scrolls, the progress bar moves in steps of 20 per page.
 */
package com.galnovo.main.activity;

import android.app.Dialog;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import app.chat.AgeGuideDialog;
import app.chat.BodyTypeGuidePage;
import app.chat.ExploreGuidePage;
import app.chat.GuideStepPage;
import app.chat.InterestGuidePage;
import app.chat.RelationshipGuidePage;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.PagerViewAdapter;
import app.base.BasePage;

/**
 * 个人引导
 */
public class NewGuideActivity extends AbsActivity {
    /**
     * Index of the step built when the activity starts.
     */
    public static final int DEFAULT_PAGE = 0;

    public ProgressBar progressBar;
    public MyViewPager viewPager;
    public List<FrameLayout> pageLayouts;
    /**
     * One slot per step, filled lazily by showPage; a filled slot is never rebuilt.
     */
    public BasePage[] pages;
    /**
     * Shared by reference with every step page, so a value put there by one step is seen by the
     * others; all values are strings.
     */
    public Map<String, String> userInfo = new HashMap<>();
    public Dialog dialog;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_login_guide;
    }

    @Override
    public void main() {
        String nickName = getIntent().getStringExtra("user_nickname");
        int sex = getIntent().getIntExtra("sex", 1);
        String birthday = getIntent().getStringExtra("birthday");
        String avatar = getIntent().getStringExtra("avatar");
        userInfo.put("user_nickname", nickName);
        // Sex defaults to 1 and is stored as text, e.g. "1"; absent string extras are stored as
        // null.
        userInfo.put("sex", String.valueOf(sex));
        userInfo.put("birthday", birthday);
        userInfo.put("avatar", avatar);
        viewPager = findViewById(ViewIds.viewPager);
        progressBar = findViewById(ViewIds.progress_bar);
        // 20 out of 100 marks step one of five before any scroll event arrives.
        progressBar.setProgress(20);
        // A limit of 5 covers all five frames, so built step views are not torn down when the user
        // moves between steps.
        viewPager.setOffscreenPageLimit(5);
        pageLayouts = new ArrayList<>();
        for (int i = 0; i < 5; i ++) {
            FrameLayout layout = new FrameLayout(mContext);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(layout);
        }
        pages = new BasePage[5];
        viewPager.setAdapter(new PagerViewAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: halfway from page 0 to page 1 (position=0, positionOffset=0.5) gives (0+1+0.5)*20 = 30. The
                // last page (position=4) gives 100.
                int progressInt = (int) ((position + 1 + positionOffset) * 20);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The two-argument form exists from API 24 and is asked here to set the value
                    // without animation.
                    progressBar.setProgress(progressInt, false);
                } else {
                    progressBar.setProgress(progressInt);
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Builds the step on first arrival; returning to an already built step does
                // nothing.
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        showPage(DEFAULT_PAGE);
        viewPager.setCanScroll(false);
        viewPager.setSpeed(300);
    }

    /**
     * Creates, stores, initialises and attaches the step page for index, in that order, only when
     * its slot is empty and a frame exists for it.
     */
    public final void showPage(int index) {
        if (pages == null) return;
        BasePage page = pages[index];
        if (page == null) {
            if (pageLayouts != null && index < pageLayouts.size()) {
                FrameLayout layout = pageLayouts.get(index);
                if (layout == null) return;
                switch (index) {
                    case 0:
                        page = new AgeGuideDialog(mContext, layout, pageListener, userInfo);
                        break;
                    case 1:
                        page = new RelationshipGuidePage(mContext, layout, pageListener, userInfo);
                        break;
                    case 2:
                        page = new BodyTypeGuidePage(mContext, layout, pageListener, userInfo);
                        break;
                    case 3:
                        page = new ExploreGuidePage(mContext, layout, pageListener, userInfo);
                        break;
                    case 4:
                        page = new InterestGuidePage(mContext, layout, pageListener, userInfo);
                        break;
                }
                // An index with no matching case leaves the slot empty and nothing is attached.
                if (page == null) return;
                pages[index] = page;
                page.init();
                page.attach();
            }
        }
    }

    /**
     * Set by a field initialiser, so it exists before main() passes it to the pages.
     */
    public GuideStepPage.GuideFlowListener pageListener = new StepListener(this);

    /** Gives the pages this activity, to page forward and to submit. */
    public static class StepListener implements GuideStepPage.GuideFlowListener {
        public final NewGuideActivity activity;

        public StepListener(NewGuideActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Swallowing back presses keeps the user inside the guide until a step moves on.
     */
    @Override
    public void onBackPressed() {
    }
}
