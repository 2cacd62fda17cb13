/*
 * Gives a grid RecyclerView even gaps by setting each item's offsets from its column, optionally
 * adding spacing around the outer edges as well.
 */
package matisse.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        // With edges, each column's left and right offsets sum to spacing + spacing/spanCount. For
        // example, spanCount 3 and spacing 30 give left/right of 30/10, 20/20 and 10/30, so inner
        // gaps are 30 and only the first row gets a top offset.
        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount;

            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * spacing / spanCount;

            // spacing - (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges, the same numbers give 0/20, 10/10 and 20/0, so the outer sides stay
            // flush and every row after the first gets the top spacing. Integer division truncates
            // when spacing is not a multiple of spanCount.
            if (position >= spanCount) {
                // item top
                outRect.top = spacing;
            }
        }
    }
}
