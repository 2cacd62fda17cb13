/*
 * Builds one list row per FAQ item, each from the garrimex_faq_list layout inflated afresh into a
 * new LinearLayout. The row text is the item's config name. When ChatParams.emptyText is not
 * blank, the name is passed with it to MessageUtils.highlightMatches. Taps go to a
 * FaqClickListener on the inner RelativeLayout. Rows report themselves disabled and each position
 * has its own view type, so the list neither handles clicks itself nor reuses a row for another
 * position.
 */
package app.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import garrimex.chat.ChatParams;
import garrimex.chat.FaqClickListener;
import app.model.BaseItem;
import app.chat.util.MessageUtils;
import app.chat.util.ResourceUtils;

public class FaqListAdapter extends BaseAdapter {
    public Context context;
    public List<? extends BaseItem> items;

    public FaqListAdapter(Context context, List<? extends BaseItem> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Rows are never clickable through the list itself; clicks come only from the listener that
     * getView sets on the inner layout.
     */
    @Override // android.widget.Adapter
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override // android.widget.Adapter
    public boolean isEnabled(int i) {
        return false;
    }

    /**
     * Reports non-empty even with zero items, so a list's empty view is not shown.
     */
    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public boolean isEmpty() {
        return false;
    }

    /**
     * Observers are discarded, so notifyDataSetChanged notifies no list.
     */
    @Override // android.widget.Adapter
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override // android.widget.Adapter
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return (long) i;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * One type per position, and at least 1 because a list needs a positive count: with 3 items,
     * positions 0, 1 and 2 get types 0, 1 and 2.
     */
    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        return Math.max(1, this.items.size());
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public boolean hasStableIds() {
        return false;
    }

    /**
     * convertView is ignored; every call inflates a new row and wires a new click listener.
     */
    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        BaseItem baseItem = this.items.get(i);
        ChatParams chatParams = new ChatParams(this.context, baseItem);
        int resourceId = ResourceUtils.getResourceId(this.context, "layout", "garrimex_faq_list");
        LinearLayout linearLayout = new LinearLayout(chatParams.context);
        LayoutInflater layoutInflater = (LayoutInflater) chatParams.context.getSystemService("layout_inflater");
        if (layoutInflater != null) {
            layoutInflater.inflate(resourceId, linearLayout, true);
        }
        RelativeLayout relativeLayout = (RelativeLayout) linearLayout.findViewById(ResourceUtils.getResourceId(chatParams.context, "id", "garrimex_faq_list_rl"));
        TextView textView = (TextView) linearLayout.findViewById(ResourceUtils.getResourceId(chatParams.context, "id", "garrimex_faq_list_tv"));
        textView.setText(!MessageUtils.isBlank(ChatParams.emptyText) ? MessageUtils.highlightMatches(chatParams.config.name, ChatParams.emptyText) : chatParams.config.name);
        // Right-aligns the text for Arabic.
        if ("ar".equals(Locale.getDefault().getLanguage().trim())) {
            textView.setGravity(Gravity.RIGHT);
        }
        relativeLayout.setOnClickListener(new FaqClickListener(chatParams));
        return linearLayout;
    }
}
