/*
 * Runs after the permission request. Only when granted is exactly true does it record a tracking
 * event, post FinishMatchEvent, open the anchor chat route with the activity's anchorParam and
 * finish the dialog activity. False or null does nothing.
 */
package app.callback

import android.content.Intent
import org.greenrobot.eventbus.EventBus
import app.event2.ChatEvent
import app.report.EventTracker
import router.ArouterNavigator
import com.galnovo.common.CommonAppContext
import com.galnovo.common.event.FinishMatchEvent
import com.galnovo.main.activity.TransparentDialogActivity

class ChatNavigationCallback(private val activity: TransparentDialogActivity) :
    Function1<Boolean?, Unit> {
    override fun invoke(granted: Boolean?) {
        if (granted == true) {
            val anchorParam = activity.anchorParam
            EventTracker.recordEvent(
                ChatEvent(
                    "01010110701",
                    anchorParam?.audienceId,
                    2
                )
            )
            EventBus.getDefault().post(FinishMatchEvent())

            val anchorParam2 = activity.anchorParam
            // With a current activity, the route is launched from it using CLEAR_TOP and
            // SINGLE_TOP, so an existing chat instance in the task is brought forward instead of
            // stacked. Otherwise navigation() runs with no context and no flags.
            if (CommonAppContext.instance.getCurrentActivity() != null) {
                ArouterNavigator.getInstance().build("/oneonone/ChatV2AnchorActivity")
                    .withParcelable("chatParamAnc", anchorParam2).withBoolean("isFromMatch", true)
                    .withFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    .navigation(CommonAppContext.instance.getCurrentActivity())
            } else {
                ArouterNavigator.getInstance().build("/oneonone/ChatV2AnchorActivity")
                    .withParcelable("chatParamAnc", anchorParam2).withBoolean("isFromMatch", true)
                    .navigation()
            }
            // Finished last, after navigation has been started.
            activity.finish()
        }
    }
}
