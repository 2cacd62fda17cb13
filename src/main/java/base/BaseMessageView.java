package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.chat.util.ResourceUtils;
import app.model2.ChatMessage;

/**
 * One row of the support chat's message list: inflates the named garrimex layout for a message,
 * then lets the subclass find its views and show the message.
 */
public abstract class BaseMessageView {
    public final Context context;
    public final ChatMessage message;
    /** The same message, under the name the click handlers read. */
    public final ChatMessage data;
    public final String layoutName;
    public View rootView;

    public BaseMessageView(Context context, ChatMessage message, String layoutName) {
        this.context = context;
        this.message = message;
        this.data = message;
        this.layoutName = layoutName;
    }

    /** Inflates the row, then bindViews and refresh. */
    public void bind() {
        rootView = LayoutInflater.from(context).inflate(ResourceUtils.getResourceId(context, "layout", layoutName), null);
        bindViews();
        refresh();
    }

    public abstract void bindViews();

    public abstract void refresh();
}
