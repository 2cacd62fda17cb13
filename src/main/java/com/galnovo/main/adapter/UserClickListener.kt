/*
 * Opens the home page of the visitor held in info when the view is clicked, passing its uid.
 */
package com.galnovo.main.adapter

import android.view.View
import app.util2.DebouncedClickListener
import app.util2.RouteNavigator
import com.galnovo.main.bean.VisitorsInfoV2

class UserClickListener(private val info: Any) : DebouncedClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // The cast throws unless info is a VisitorUserInfo; after it, info.uid can be read.
        info as VisitorsInfoV2.VisitorUserInfo
        RouteNavigator.openUserHome(info.uid, false, "VisitorsActivityV2")
    }
}
