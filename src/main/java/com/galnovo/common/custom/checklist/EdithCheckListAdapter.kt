package com.galnovo.common.custom.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A single-choice list laid out as plain child views of a host ViewGroup (no recycling): one row per
 * item of mData, inflated and bound by the item view binder; a tap selects that row.
 */
class EdithCheckListAdapter<T>(val context: Context) {

    abstract class CheckItemViewBinder<T>(val layoutId: Int) {
        abstract fun onBindView(itemView: View, position: Int, bean: T)
        open fun onSelectedStateChanged(itemView: View?, selected: Boolean) {}
    }

    private var binder: CheckItemViewBinder<T>? = null
    private var hostView: ViewGroup? = null
    private var selectedPosition = -1

    var mData: List<T>? = null
        set(value) {
            field = value
            selectedPosition = -1
            refresh()
        }

    /** The selected items, at most one. */
    val selectedOptions: List<T>
        get() = mData?.getOrNull(selectedPosition)?.let { listOf(it) } ?: emptyList()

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
        val b = binder ?: return
        host.removeAllViews()
        mData?.forEachIndexed { position, bean ->
            val itemView = LayoutInflater.from(context).inflate(b.layoutId, host, false)
            b.onBindView(itemView, position, bean)
            itemView.setOnClickListener { select(position) }
            host.addView(itemView)
        }
    }

    private fun select(position: Int) {
        val host = hostView ?: return
        val old = selectedPosition
        if (old == position) return
        selectedPosition = position
        if (old >= 0) {
            host.getChildAt(old)?.isSelected = false
            binder?.onSelectedStateChanged(host.getChildAt(old), false)
        }
        host.getChildAt(position)?.isSelected = true
        binder?.onSelectedStateChanged(host.getChildAt(position), true)
    }
}
