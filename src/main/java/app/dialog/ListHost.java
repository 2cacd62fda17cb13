package app.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Where ChatPriceCallback puts the chat price tips: the context and the list that shows them.
 */
public class ListHost {
    public Context mContext;
    public RecyclerView priceListView;
}
