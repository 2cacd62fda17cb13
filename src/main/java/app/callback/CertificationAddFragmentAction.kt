/*
 * Adds the next language certification step: each call builds a new LanguageCertificationFragment
 * and replaces the container's content with it.
 */
package app.callback

import app.bundle.BundleBuilder
import app.match.LanguageCertificationFragment
import app.res3.ViewIds
import app.util2.CommonUtils
import com.galnovo.main.activity.CertificationActivity
import kotlin.jvm.internal.Ref

/**
 * 添加下一段语言认证 Fragment。
 * 以自增前的 index 创建 LanguageCertificationFragment，替换到容器中。
 */
class CertificationAddFragmentAction(
    private val index: Ref.IntRef,
    private val activity: CertificationActivity,
) : () -> Unit {
    override fun invoke() {
        // Post-increment: the first call gives the fragment 0 and leaves the shared counter at 1,
        // so successive calls number fragments 0, 1, 2.
        val i = index.element++
        val fragment = LanguageCertificationFragment()
        val args = BundleBuilder.create("index", i)
        fragment.setArguments(args)
        fragment.callback = activity
        CommonUtils.replaceFragment(activity, fragment, ViewIds.container)
    }
}
