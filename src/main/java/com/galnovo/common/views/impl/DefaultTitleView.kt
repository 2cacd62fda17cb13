/*
 * Title bar built from a fixed layout. inflateView must run first, because every getter searches
 * the inflated root and throws while that root is still null.
 */
package com.galnovo.common.views.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res5.LayoutIds
import app.res5.ResourceIds
import titlebar.PageTitleView

class DefaultTitleView(var context: Context)  : PageTitleView {
    private var rootView: View?=null

    override fun getBackView(): View {
        return rootView!!.findViewById(ResourceIds.lib_tv_back)
    }

    override fun inflateView(parent: ViewGroup?) {
        // With a non-null parent, View.inflate attaches the layout and returns the parent, so
        // later lookups search the whole parent.
        rootView=View.inflate(context, LayoutIds.lib_default_title_bar,parent)
    }
    override fun getTitleTextView(): TextView {
        return rootView!!.findViewById<View>(ResourceIds.lib_tv_header_title) as TextView
    }

    override fun getView(): View {
        return rootView!!.findViewById(ResourceIds.lib_rl_header_with_bar)
    }
}
