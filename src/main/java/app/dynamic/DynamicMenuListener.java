/*
 * Acts on the item picked from a post's menu. The report item opens DynamicReportActivity with the
 * post id. The delete item asks for confirmation, then sends Dynamic.delDynamic, with
 * DeleteDynamicCallback handling the reply. The share item builds a share bean from the post's
 * type and opens ShareDialog. Any other index does nothing.
 */
package app.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import app.res5.UserSession;
import app.util2.StringResolver;
import app.res2.StringResources;
import sharecontent.ImageShareBean;
import sharecontent.LinkShareBean;
import sharecontent.TextShareBean;
import sharedialog.ShareDialog;
import sharemodel.ShareBean;

import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.activity.DynamicReportActivity;
import com.galnovo.dynamic.bean.DynamicBean;

public class DynamicMenuListener implements DialogUitl.ItemClickCallback {
    public final AbsDynamicActivity activity;
    public final DynamicBean dynamic;

    public DynamicMenuListener(AbsDynamicActivity activity, DynamicBean dynamic) {
        this.activity = activity;
        this.dynamic = dynamic;
    }

    @Override
    public void onItemClick(String tag, int index) {
        // Each branch compares index with a StringResources id, so index is expected to carry that
        // id.
        if (index == StringResources.report) {
            Context context = activity.mContext;
            Intent intent = new Intent(context, DynamicReportActivity.class);
            intent.putExtra("dynamicId", dynamic.getId());
            context.startActivity(intent);

        } else if (index == StringResources.del_dynamic_tip) {
            DialogUitl.showConfirmDialog(activity.mContext, StringResolver.resolve(StringResources.del_dynamic_tip2), "", StringResolver.resolve(StringResources.delete), new DialogUitl.ConfirmCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    String id = dynamic.getId();
                    DeleteDynamicCallback callback = new DeleteDynamicCallback(activity, dynamic);
                    ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance()
                            .get("Dynamic.delDynamic", "Dynamic.delDynamic").params("dynamicid", id, new boolean[0]))
                            .params("uid", UserSession.getInstance().getUid(), new boolean[0]))
                            .params("token", UserSession.getInstance().getToken(), new boolean[0])).execute(callback);
                }
            });

        } else if (index == StringResources.share) {
            // Type 1 shares the thumbnails as images, type 2 shares the href as a link, and type 0
            // shares text. All three carry the post title.
            int type = dynamic.getType();
            String title = dynamic.getTitle();
            ShareBean shareBean;
            if (type == 1) {
                ImageShareBean imageShareBean = new ImageShareBean();
                shareBean = imageShareBean;
                imageShareBean.images = dynamic.getThumbs();
                shareBean.title = title;
            } else if (type == 2) {
                LinkShareBean linkShareBean = new LinkShareBean();
                shareBean = linkShareBean;
                linkShareBean.url = dynamic.getHref();
                shareBean.title = title;
            } else if (type != 0) {
                shareBean = null;
            } else {
                shareBean = new TextShareBean();
                shareBean.title = title;
            }
            // The dialog is added to the activity's support fragment manager under the tag
            // CommonShareDialog.
            new ShareDialog(shareBean).show(activity.getSupportFragmentManager(), "CommonShareDialog");
        }
    }
}
