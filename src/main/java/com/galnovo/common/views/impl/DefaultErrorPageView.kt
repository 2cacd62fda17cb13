/*
 * Full-page error view built from a fixed layout inflated into itself. Tapping anywhere on it
 * fires the refresh listener, and setTips changes the message text.
 */
package com.galnovo.common.views.impl

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res5.LayoutIds
import app.res5.ResourceIds
import click.ActionClickListener
import page.ErrorPageView

class DefaultErrorPageView(context: Context) : LinearLayout(context), ErrorPageView {
    override fun getView(): DefaultErrorPageView {
        return this
    }

    /**
     * The code is ignored, so every error code shows the same content.
     */
    override fun setErrorCode(code: Int) {}
    override fun setOnRefreshListener(listener: ErrorPageView.OnRefreshListener?) {
        this.setOnClickListener(ActionClickListener(listener))
    }

    private var tipsView: TextView

    fun setTips(tips: String) {
        tipsView!!.text = tips
    }

    companion object {
        const val defaultCode = 0
    }

    init { //加载默认布局
        View.inflate(context, LayoutIds.lib_view_network_error, this)
        // This lookup must follow the inflate above; before that the tips view is not a child yet.
        tipsView = findViewById<View>(ResourceIds.lib_error_view_tips) as TextView
    }
}
