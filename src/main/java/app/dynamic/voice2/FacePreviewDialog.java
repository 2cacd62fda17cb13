package app.dynamic.voice2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import adapter.PagerViewAdapter;

import java.util.List;

/**
 * Image preview dialog of DynamicPublishActivity: pages through the picked images of one group
 * and shows "current/total" in indexText.
 */
public class FacePreviewDialog extends Dialog {

    public Context mContext;
    public int currentIndex;
    public int total;
    public int groupIndex;
    public TextView indexText;
    public PreviewPagerAdapter pagerAdapter;

    public FacePreviewDialog(Context context) {
        super(context);
        mContext = context;
    }

    public static class PreviewPagerAdapter extends PagerViewAdapter {

        public PreviewPagerAdapter(List<? extends View> views) {
            super(views);
        }

        /** Removes page index of group groupIndex (the pages shown) and returns how many are left. */
        public int delItem(int index, int groupIndex) {
            views.remove(index);
            notifyDataSetChanged();
            return views.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
