package app.dynamic.voice2;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

/**
 * Forwards a dialog item click to the publishing activity and closes the preview dialog.
 */
public class DialogItemClickListener implements DialogUitl.ItemClickCallback {

    public final ConfigStore host;

    public DialogItemClickListener(ConfigStore host) {
        this.host = host;
    }

    @Override
    public void onItemClick(String item, int position) {
        ((DynamicPublishActivity) host.mContext).handlePreviewItemClick();
        host.dismiss();
    }
}
