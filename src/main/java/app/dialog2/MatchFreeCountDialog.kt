/*
 * Shows a centered, cancelable dialog that lists the strings passed in the "info_data" argument,
 * one row per string, in a RecyclerView. onActivityCreated reads the argument and connects
 * FreeCountInfoAdapter and InfoViewHolder, which bind each string to one TextView. It also hooks
 * the tv_got view to a ClickListener built with the dialog. setWindowAttributes fixes the window
 * at 291 by 349 dp with a bottom-to-top animation.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import app.dialog.BaseDialog
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DimenUtils

class MatchFreeCountDialog : BaseDialog() {

    override fun canCancel(): Boolean = true

    override fun getDialogStyle(): Int = StyleRes.dialog

    override fun getLayoutId(): Int = LayoutRes.dialog_match_free_count_info

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val data = arguments?.getStringArrayList("info_data")

        val rvInfo = findViewById(ViewIds.rv_info) as RecyclerView
        val context = context
        // Without a context or the argument list, the RecyclerView gets no layout manager or
        // adapter and stays empty, but the click handler below is still set.
        if (context != null && data != null) {
            rvInfo.layoutManager = LinearLayoutManager(context)
            rvInfo.adapter = FreeCountInfoAdapter(context, data)
        }

        findViewById(ViewIds.tv_got).setOnClickListener(ClickListener(this))
    }

    override fun setWindowAttributes(window: Window?) {
        window?.let {
            it.setWindowAnimations(StyleRes.bottomToTopAnim)

            // The attributes are read, changed and then assigned back, and the new size and
            // gravity take effect on that assignment.
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = DimenUtils.dpToPx(291)
            layoutParams.height = DimenUtils.dpToPx(349)
            it.attributes = layoutParams
        }
    }

    class FreeCountInfoAdapter(
        private val context: Context,
        private val dataList: ArrayList<String>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The item is inflated with a null parent, so its root view is not attached here, and
            // RecyclerView adds it later.
            val root = LayoutInflater.from(context).inflate(LayoutRes.item_free_count_info, null, false)

            return InfoViewHolder(root)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder only returns InfoViewHolder.
            val infoHolder = holder as InfoViewHolder
            val info = dataList[position]

            infoHolder.text.text = info
        }

        override fun getItemCount(): Int = dataList.size
    }

    class InfoViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val text: TextView = root.findViewById(ViewIds.tv_info)
    }
}
