/*
 * Supplies a title bar view inflated from title_view_feed_publish, with no title text view and no
 * back view; getView throws if called before inflateView.
 */
package com.galnovo.main.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galnovo.main.R
import titlebar.PageTitleView

class FeedPublishPageTitleView(private val context: Context) : PageTitleView {
    private var view: View? = null

    override fun getView(): View {
        return view!!
    }

    override fun getTitleTextView(): TextView? {
        return null
    }

    override fun inflateView(parent: ViewGroup?) {
        // When parent is non-null, View.inflate attaches the layout to it and returns parent
        // itself, so view then refers to parent.
        view = View.inflate(context, R.layout.title_view_feed_publish, parent)
    }

    override fun getBackView(): View? {
        return null
    }

}
