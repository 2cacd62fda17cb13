/*
 * Title bar view inflated from title_view_my_info_edit that exposes its title text and back button
 * by id. Both lookups return null before inflateView runs, while getView throws then.
 */
package com.galnovo.main.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galnovo.main.R
import titlebar.PageTitleView

class MyInfoEditPageTitleView(private var context: Context) : PageTitleView {
    private var view: View? = null

    override fun getTitleTextView(): TextView? {
        return view?.findViewById(R.id.my_info_edit_title_view_title)
    }

    override fun inflateView(parent: ViewGroup?) {
        // With a non-null parent, View.inflate returns the parent, and the id lookups still find
        // the attached children.
        view = View.inflate(context, R.layout.title_view_my_info_edit, parent)
    }

    override fun getBackView(): View? {
        return view?.findViewById(R.id.my_info_edit_title_view_back_button)
    }

    override fun getView(): View {
        return view!!
    }

}
