/*
 * Click handler that buildTabs attaches to each tab view. It reads the tab index from the view's
 * tag, records it as the current tab, updates the chat state and moves the pager.
 */
package garrimex.ui;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

    public final ClassifyFragment tabs;

    public TabClickListener(ClassifyFragment tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag();
        tabs.currentTab = tag;
        tabs.setActiveTab(tag);
        tabs.viewPager.setCurrentItem(tag);
    }
}
