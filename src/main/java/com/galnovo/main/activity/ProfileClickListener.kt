/*
 * On a debounced click, opens the current user's home page, passing true and this screen's name.
 */
package com.galnovo.main.activity

import android.view.View
import app.res5.UserSession
import app.util2.DebouncedClickListener
import app.util2.RouteNavigator

class ProfileClickListener : DebouncedClickListener() {

    override fun onNoDoubleClick(view: View?) {
        RouteNavigator.openUserHome(UserSession.getInstance().getUserId(), true, "MyInfoEditActivity")
    }
}
