/*
 * Sets the private-album title to the localized label followed by the item count in brackets,
 * using the list and activity captured at construction when run is called.
 */
package app.callback

import android.widget.TextView
import com.galnovo.main.activity.PrivateAlbumActivity
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.StringResolver

class PrivateAlbumTitleUpdater : Runnable {

    val activity: PrivateAlbumActivity
    val items: List<*>

    constructor(items: List<*>, activity: PrivateAlbumActivity) {
        this.items = items
        this.activity = activity
    }

    override fun run() {
        // An empty list leaves the title unchanged; with 3 items the text becomes the label
        // followed by (3).
        if (items.size > 0) {
            val textView = activity.findViewById<TextView>(ViewIds.tv_private_title)
            val label = StringResolver.resolve(StringIds.private_album)
            val count = items.size
            val title = "$label ($count)"
            textView.setText(title)
        }
    }
}
