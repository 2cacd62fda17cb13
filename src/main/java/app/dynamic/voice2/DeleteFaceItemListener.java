/*
 * Handles the delete item chosen in a FacePreviewDialog: it removes the current item from the
 * preview pager and the same index from the hosting DynamicPublishActivity's mediaList. The
 * preview either shows the new "position/total" text or closes when nothing is left. The activity
 * then either resets to its empty state or, if the last item was deleted, reloads its cover from
 * the new last item.
 */
package app.dynamic.voice2;

import android.view.View;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

import image.glide.ImageLoader2;

public class DeleteFaceItemListener implements DialogUitl.ItemCallback {
    public final FacePreviewDialog host;

    public DeleteFaceItemListener(FacePreviewDialog dialog) {
        this.host=dialog;
    }

    @Override
    public void onItemClick(String text, int tag) {
        // The index is read before delItem runs; delItem returns the new item count, stored in
        // host.total.
        int index = host.currentIndex;
        if (host.pagerAdapter != null) {
            host.total = host.pagerAdapter.delItem(index, host.groupIndex);
        }
        if (host. total > 0) {
            // A one-based position, for example "1/3" when currentIndex is 0 and three items
            // remain.
            host.indexText.setText((host.currentIndex + 1) + "/" + host.total);
        } else {
            host.dismiss();
        }

        // The preview dialog's context must be a DynamicPublishActivity.
        DynamicPublishActivity activity=(DynamicPublishActivity)host.mContext;
        int current = host.currentIndex;
        // True when the deleted item was the last in mediaList; for example, removing index 2 of
        // three items, the cover then loads from the item now at index 1.
        boolean deleteNew=current == activity. mediaList.size() - 1;
        //从File列表删除
        activity. mediaList.remove(current);

        // With no media left, mediaType returns to 0 and the empty layout replaces the preview.
        if (activity. mediaList.size() == 0) {
            activity.mediaType = 0;
            if (activity.previewLayout != null) {
                activity.previewLayout.setVisibility(View.GONE);
            }
            if (activity.emptyLayout != null) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            activity. updateMediaState(false);
        } else {
            //更新新封面图
            if (deleteNew) {
                ImageLoader2.loadFile(activity.mContext, activity. mediaList.get(activity.mediaList.size() - 1).path, activity.coverView);
            }
        }
    }
}
