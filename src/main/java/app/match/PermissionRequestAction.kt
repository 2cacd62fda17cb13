/*
 * Gates media picking behind VIP: VIP users get a request for storage, camera and audio
 * permissions, with MatisseOpenCallback handling the result, and everyone else is sent to the VIP
 * page.
 */
package app.match

import app.chatroom.VipChecker
import app.util2.RouteNavigator

internal class PermissionRequestAction(
    private val owner: PhotoEditFragment
) : () -> Unit {
    override fun invoke() {
        if (VipChecker.isVip2()) {
            owner.loader.requestPermissionsIfNeeded(
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"
                ),
                MatisseOpenCallback(owner)
            )
        } else {
            RouteNavigator.openVip("me_BecomeVIP", 4)
        }
    }
}
