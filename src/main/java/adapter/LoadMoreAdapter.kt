/*
 * Supplies one load-more footer row to a virtual-layout delegate list and fires a callback when
 * that row reaches the window. The row exists only while loadMoreVisible is true, and each time it
 * is attached LoadMoreListener.onLoadMore is called, so showing the footer is what triggers
 * loading.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.res5.LayoutIds

import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class LoadMoreAdapter(val context: Context, val listener: LoadMoreListener) :
    com.alibaba.android.vlayout.DelegateAdapter.Adapter<LoadMoreAdapter.LoadMoreViewHolder>() {
    /**
     * Read only by getItemCount, so changing it takes effect once the list recounts its items.
     */
    var loadMoreVisible = false

    /**
     * Every position reports the same fixed view type, so all footer rows share one view pool.
     */
    override fun getItemViewType(position: Int): Int {
        return 1188
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreViewHolder {
        return LoadMoreViewHolder(
            LayoutInflater.from(context).inflate(LayoutIds.item_common_load_more, parent, false)
        )
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {


    }

    override fun getItemCount(): Int {
        return if (loadMoreVisible) 1 else 0
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onViewAttachedToWindow(holder: LoadMoreViewHolder) {
        super.onViewAttachedToWindow(holder)
        listener.onLoadMore()

    }


    class LoadMoreViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    interface LoadMoreListener {
        fun onLoadMore()
    }
}
