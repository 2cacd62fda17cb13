package app.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tab page of the main screen built from its layout: attached to its container when loaded,
 * then told loadOnShow. The extra constructor arguments go to setArgs.
 */
public abstract class BaseTabPage extends PausablePage {
    public Context mContext;

    public BaseTabPage(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
        mContext = context;
    }

    public View findViewById(int id) {
        return findView(id);
    }

    @Override
    public void loadData() {
        attach();
        loadOnShow();
    }

    /** Runs each time the page is loaded into its container. */
    public void loadOnShow() {
    }
}
