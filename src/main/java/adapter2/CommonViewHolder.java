/*
 * Wraps a RecyclerView row so binding code can reach child views by id and set text, selection,
 * visibility or an image through chained calls. Each setter goes through getView, which searches
 * the view tree for a child once and keeps it in a per-holder SparseArray, so repeat binds of a
 * recycled row skip the search.
 */
package adapter2;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.glide.ImageLoader2;

/**
 * RecyclerView.ViewHolder 的原生增强版
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;
    public Context context;
    public View contentView;

    public final static int DEFAULT_TYPE = 0;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        contentView = itemView;
        views = new SparseArray<>();
    }


    /**
     * Returns the cached child, or searches contentView and caches the result; a miss stores null,
     * so the next call searches again. The cast is unchecked, so a wrong target type fails with
     * ClassCastException where the caller assigns the result.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = contentView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }

    public CommonViewHolder setImageUrl(int viewId, String resId) {
        ImageView iv = getView(viewId);
        ImageLoader2.loadUrl(context, resId, iv);
        return this;
    }


    public CommonViewHolder setSelected(int viewId, boolean selected) { return setSelected2(viewId, selected); }

    public CommonViewHolder setSelected2(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }


    public CommonViewHolder setText(int viewId, String text) { return setText2(viewId, text); }

    public CommonViewHolder setText2(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * GONE frees the view's layout space; setInvisible below uses INVISIBLE, which keeps it.
     */
    public CommonViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
    public CommonViewHolder setInvisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        return this;
    }


}
