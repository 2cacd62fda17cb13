package app.event

import android.app.Activity
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Whom the media picker returns its result to: an activity, or a fragment (then its activity starts the picker).
 */
class MediaPicker private constructor(activity: Activity?, fragment: Fragment?) {
    val activityRef = WeakReference(activity)
    val fragmentRef = WeakReference(fragment)

    constructor(activity: Activity) : this(activity, null)

    constructor(fragment: Fragment) : this(fragment.activity, fragment)
}
