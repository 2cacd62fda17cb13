/*
 * A single Runnable serving two unrelated deferred jobs, chosen by a kind code that the public
 * constructors fix. Kind 0 stops an animator and dismisses a VipRechargeSuccessDialog. Kind 1
 * hides two views of a ProfitActiveActivity when a list is empty. run casts payload and owner back
 * to the types that the matching constructor accepted.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import app.res3.ViewIds
import com.galnovo.common.custom.CommonRefreshView
import com.galnovo.main.activity.ProfitActiveActivity

/**
 * The primary constructor is private, so kind always pairs with the right payload and owner types
 * and the casts in run hold.
 */
class PostedRunnable private constructor(val kind: Int, payload: Any, owner: Any) : Runnable {
    val payload: Any
    val owner: Any
    init {
        this.payload = payload
        this.owner = owner
    }


    constructor(animator: ObjectAnimator, owner: VipRechargeSuccessDialog) : this(
        0,
        animator,
        owner
    )

    override fun run() {
        when (kind) {
            0 -> {
                val payload: ObjectAnimator = payload as ObjectAnimator
                val owner: VipRechargeSuccessDialog = owner as VipRechargeSuccessDialog
                // The endless rotation is canceled first, then the dialog closes.
                // dismissAllowingStateLoss does not throw if the fragment's state has already been
                // saved.
                payload.cancel()
                owner.dismissAllowingStateLoss()
            }
            else -> {
                // Every kind other than 0 lands here, and only the list constructor creates one.
                val payload: List<*> = payload as List<*>
                val owner: ProfitActiveActivity = owner as ProfitActiveActivity
                // An empty list hides both the impression label and the refresh view. A non-empty
                // list leaves their visibility unchanged.
                if (payload.size == 0) {
                    owner.findViewById<TextView>(ViewIds.tv_my_impression)
                        .setVisibility(View.GONE)
                    owner.findViewById<CommonRefreshView>(ViewIds.crv)
                        .setVisibility(View.GONE)
                }
            }
        }
    }

    constructor(list: List<*>, owner: ProfitActiveActivity) : this(
        1,
        list,
        owner
    )
}
