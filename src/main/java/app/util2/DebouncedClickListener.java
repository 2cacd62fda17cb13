/*
 * Subclasses implement onNoDoubleClick instead of onClick. Repeated clicks on the same view id are
 * dropped until more than 500 ms have passed since the last accepted click.
 */
package app.util2;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    //两次点击按钮之间的点击间隔不能少于500毫秒
    private static final int INTERVAL = 500;
    private long mMillis;
    private int mViewID;


    public abstract void onNoDoubleClick(View view);

    @Override
    public final void onClick(View view) {

        // Only the last accepted view id and time are kept, so a click on a different view always
        // goes through.
        if (view.getId() == mViewID) {
            if ((System.currentTimeMillis() - mMillis) > INTERVAL) {
                onNoDoubleClick(view);
                mMillis = System.currentTimeMillis();
                mViewID = view.getId();
            }

        } else {
            mMillis = System.currentTimeMillis();
            mViewID = view.getId();
            onNoDoubleClick(view);
        }
    }
}
