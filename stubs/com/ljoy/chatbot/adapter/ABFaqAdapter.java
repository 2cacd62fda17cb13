// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.model.ItemDetail;

/** The FAQ suggestions shown under the chat input: one row per FAQ, its name. */
public class ABFaqAdapter extends BaseAdapter {
    /** The text the suggestions were searched for (set by the chat fragment and the chat activity). */
    public static String searchText = "";
    public static String lastQuery = "";

    private final Context context;
    public final List<ItemDetail> items = new ArrayList<>();
    /** The same list as items. */
    public final List<ItemDetail> dataList = items;

    public ABFaqAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ItemDetail item = items.get(position);
        row.setText(item.title != null && !item.title.isEmpty() ? item.title : item.name);
        return row;
    }
}
