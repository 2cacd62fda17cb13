/*
 * Function value that dismisses the given dialog fragment while allowing state loss.
 */
package app.callback

import app.fragment.AppDialogFragment

val DismissDialogFunction: Function1<AppDialogFragment, Unit> = { dialogFragment -> dialogFragment.dismissAllowingStateLoss() }
