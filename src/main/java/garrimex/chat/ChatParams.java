/*
 * Pairs a context with the item that a tap acts on. FaqClickListener reads config to choose its
 * action.
 */
package garrimex.chat;

import android.content.Context;

import app.model.BaseItem;

public class ChatParams {

    public static String emptyText = "";

    public Context context;
    public BaseItem config;

    public ChatParams(Context context, BaseItem config) {
        this.context = context;
        this.config = config;
    }
}
