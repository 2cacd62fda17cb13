/*
 * Bundles one edit item with its activity and list position. It implements both the account and
 * height edit dialog callbacks, so either dialog can report back to that specific row.
 */
package app.callback;

import app.dialog2.AccountEditDialog;
import app.dialog2.HeightEditDialog;
import com.galnovo.main.activity.MyInfoEditActivity;
import com.galnovo.main.bean.MyInfoEditItemInfo;

public final class MyInfoEditItemHolder implements AccountEditDialog.AccountEditCallback, HeightEditDialog.HeightEditCallback {

    public final MyInfoEditItemInfo info;
    public final MyInfoEditActivity activity;
    public final int position;

    public MyInfoEditItemHolder(MyInfoEditItemInfo info, MyInfoEditActivity activity, int position, int i) {
        this.info = info;
        this.activity = activity;
        this.position = position;
    }
}
