/*
 * A debounced avatar-tap listener that hands mOnAvatarClickListener the adapter's item at the
 * captured position, together with that position.
 */
package app.feed.ui

import android.view.View
import app.util2.DebouncedClickListener

class NotificationClickListener(val adapter: NotificationAdapter, val position: Int) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        adapter.mOnAvatarClickListener(adapter.data[position], position)
    }
}
