/*
 * Builds one view per item of mData inside a host ViewGroup and tracks which positions are
 * selected. No row appears until both setItemViewBinder and attachToCheckHostView have been
 * called, in either order. Each of those calls rebuilds every row from scratch, and so does each
 * new mData, which also drops the selection.
 */
package com.galnovo.common.custom.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fills a host view group with one checkable row per item of mData; tapping a row toggles its
 * selection and tells the binder.
 */
class EdithCheckListAdapter<T>(val context: Context) {

    abstract class CheckItemViewBinder<T>(val layoutId: Int) {
        abstract fun onBindView(itemView: View, position: Int, bean: T)

        open fun onSelectedStateChanged(itemView: View?, selected: Boolean) {}
    }

    private var binder: CheckItemViewBinder<T>? = null
    private var hostView: ViewGroup? = null
    /**
     * The set holds positions, not items, which is why assigning mData must clear it.
     */
    private val selected = LinkedHashSet<Int>()

    var mData: List<T> = emptyList()
        set(value) {
            field = value
            selected.clear()
            refresh()
        }

    /** The selected items, in list order. */
    val selectedOptions: List<T>
        get() = mData.filterIndexed { index, _ -> index in selected }

    fun setItemViewBinder(binder: CheckItemViewBinder<T>) {
        this.binder = binder
        refresh()
    }

    fun attachToCheckHostView(host: ViewGroup) {
        hostView = host
        refresh()
    }

    private fun refresh() {
        val host = hostView ?: return
        val binder = binder ?: return
        host.removeAllViews()
        val inflater = LayoutInflater.from(context)
        mData.forEachIndexed { position, bean ->
            val itemView = inflater.inflate(binder.layoutId, host, false)
            binder.onBindView(itemView, position, bean)
            itemView.isSelected = position in selected
            itemView.setOnClickListener {
                // A tap flips only this row's view and its set entry, without rebuilding the
                // others. It then reports the new state to the binder.
                val nowSelected = !selected.contains(position)
                if (nowSelected) selected.add(position) else selected.remove(position)
                it.isSelected = nowSelected
                binder.onSelectedStateChanged(it, nowSelected)
            }
            host.addView(itemView)
        }
    }
}
