// Stand-in for YCPagerLib (com.yc.pagerlib, JitPack only, not served): told when a
// PagerLayoutManager settles on another page.
package com.yc.pagerlib.inter;

public interface OnPagerListener {
    /** isBottom: the page is the last item. */
    void onPageChanged(boolean isBottom, int position);
}
