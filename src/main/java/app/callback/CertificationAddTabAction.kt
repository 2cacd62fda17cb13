/*
 * Adds a certification photo step: each call uses the counter's current value as the fragment's
 * index and then advances the shared counter. It then shows a new photo fragment in the activity's
 * container.
 */
package app.callback

import app.bundle.BundleBuilder
import app.match.CertificationPhotoFragment
import app.res3.ViewIds
import app.util2.CommonUtils
import com.galnovo.main.activity.CertificationActivity
import kotlin.jvm.internal.Ref

class CertificationAddTabAction(private val index: Ref.IntRef, private val activity: CertificationActivity) : () -> Unit {

    override fun invoke() {
        // This is a post-increment, so the fragment gets the old value: with element 0, the first
        // call shows index 0 and leaves 1 for the next call.
        val i = index.element++
        val photoFragment = CertificationPhotoFragment()
        val bundle = BundleBuilder.putInt("index", i)
        photoFragment.arguments = bundle
        photoFragment.callback = activity
        CommonUtils.replaceFragment(activity, photoFragment, ViewIds.container)
    }
}
