/*
 * Each call places a new CertificationVideoFragment in ViewIds.container, passing the counter's
 * current value as "index" and then advancing the shared counter, so calls starting from 0 pass 0,
 * 1, 2 in turn. The activity becomes each fragment's callback.
 */
package app.callback

import app.bundle.BundleBuilder
import app.match.CertificationVideoFragment
import app.res3.ViewIds
import app.util2.CommonUtils
import com.galnovo.main.activity.CertificationActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/** 认证流程：显示下一步认证视频（递增 index，展示 CertificationVideoFragment）。 */
internal class ShowCertificationStepAction(
    private val index: Ref.IntRef,
    private val activity: CertificationActivity,
) : Function0<Unit> {
    override fun invoke() {
        // This is a post-increment: i keeps the value from before the increment, and the shared
        // element moves on for the next call.
        val i = index.element++
        CommonUtils.replaceFragment(
            activity,
            CertificationVideoFragment().apply {
                arguments = BundleBuilder.of("index", i)
                callback = this@ShowCertificationStepAction.activity
            },
            ViewIds.container,
        )
    }
}
