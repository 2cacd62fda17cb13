/*
 * Shared function that dismisses any dialog fragment passed to it, allowing state loss.
 */
package app.callback

import app.fragment.AppDialogFragment
import kotlin.jvm.internal.Lambda

object DialogDismissLambda : Lambda<Unit>(1), Function1<AppDialogFragment, Unit> {
    override fun invoke(p1: AppDialogFragment) {
        p1.dismissAllowingStateLoss()
    }
}
