/*
 * Handles a debounced click by asking the fragment's matchConnector for camera and microphone
 * permission. When the permission is granted, it hides the bottom button group and shows the
 * connecting group. It then plays a one-second animation over the matched anchor views and starts
 * a call request, guarded by the fragment's matchStarted flag so only one request is made, and
 * records an event. When the permission is refused, a toast is shown. onDetails may also open a
 * dialog that leads to the app's system settings page.
 */
package app.match

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import app.base.ResultCallback
import app.dialog.CommonConfirmDialog
import app.res.StringRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.DimenUtils
import app.util2.PermissionMessages
import app.util2.ToastUtil
import app.report.EventTracker
import app.event2.CallEvent
import app.http.CallRequestUtil
import app.anim.AlphaInterpolator

class CameraPermissionClickListener(private val  fragment: FastMatchEnterFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val perms = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")

        // The safe call means a null matchConnector makes the click do nothing at all.
        fragment.matchConnector?.requestPermissionsIfNeeded(perms, object : ResultCallback<Boolean>() {
            override fun onResult(result: Boolean?) {
                // Comparing with true makes a null result take the refusal branch.
                if (result == true) {
                    fragment.apply {
                        // Inside apply, view is the fragment's view, so both lookups quietly do
                        // nothing once that view is gone.
                        view?.findViewById<Group>(ViewIds.fast_match_enter_fragment_bottom_button_group)?.visibility = View.GONE
                        view?.findViewById<LinearLayout>(ViewIds.fast_match_enter_fragment_match_connecting_group)?.visibility = View.VISIBLE
                    }
                    // The timeline runs as follows. The info fade-out runs from 0 to 200 ms. The
                    // border fade-in and the 13 dp upward slide run from 200 to 400 ms. The
                    // connecting group's fade-in runs from 200 to 1000 ms. So it ends together
                    // with the 1000 ms scale.
                    val fastMatchAnimationDurationMs = 1000L
                    val fastMatchAnimationStartDelayMs = 200L

                    val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f)

                    val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f)

                    val anchorScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        fragment.view?.findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_display_container),
                        scaleXHolder,
                        scaleYHolder
                    )
                    anchorScaleAnimator.duration = fastMatchAnimationDurationMs
                    val anchorBorderAlphaAnimator = ObjectAnimator.ofFloat(
                        fragment.view?.findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_display_border),
                        "alpha",
                        0f,
                        1f
                    )
                    anchorBorderAlphaAnimator.duration = fastMatchAnimationStartDelayMs
                    anchorBorderAlphaAnimator.startDelay = fastMatchAnimationStartDelayMs

                    val anchorInfoVanishAnimator = ObjectAnimator.ofFloat(
                        fragment.view?.findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_info_group),
                        "alpha",
                        1f,
                        0f
                    )
                    anchorInfoVanishAnimator.duration = fastMatchAnimationStartDelayMs

                    val bottomFadeInAnimator = ObjectAnimator.ofFloat(
                        fragment.view?.findViewById<View>(ViewIds.fast_match_enter_fragment_match_connecting_group),
                        "alpha",
                        0f,
                        1f
                    )
                    // 1000 - 200 = 800 ms of fading after the 200 ms delay, so this ends exactly
                    // when the anchor scale does.
                    bottomFadeInAnimator.duration = fastMatchAnimationDurationMs - fastMatchAnimationStartDelayMs
                    bottomFadeInAnimator.startDelay = fastMatchAnimationStartDelayMs

                    val bottomMoveAnimator = ObjectAnimator.ofFloat(
                        fragment.view?.findViewById<View>(ViewIds.fast_match_enter_fragment_match_connecting_group),
                        "translationY",
                        DimenUtils.dpToPx(13).toFloat(),
                        0f
                    )
                    bottomMoveAnimator.duration = fastMatchAnimationStartDelayMs
                    bottomMoveAnimator.startDelay = fastMatchAnimationStartDelayMs

                    // Setting the interpolator on the AnimatorSet applies it to every child
                    // animator, overriding their own interpolators.
                    val set = AnimatorSet().apply {
                        interpolator = AlphaInterpolator()
                        addListener(AnchorInfoAnimatorListener(fragment))
                        playTogether(
                            anchorScaleAnimator,
                            anchorBorderAlphaAnimator,
                            anchorInfoVanishAnimator,
                            bottomFadeInAnimator,
                            bottomMoveAnimator
                        )
                    }
                    set.start()

                    // The animation above replays on every grant. Only the request is gated, so a
                    // second grant while the flag is set just shows a toast.
                    if (fragment.matchStarted) {
                        ToastUtil.showToast(
                            fragment.getString(StringRes.please_dont_repeat_your_action)
                        )
                    } else {
                        // The flag is set before the request is sent, so a repeat grant arriving
                        // before the response is already blocked.
                        fragment.matchStarted = true
                        CallRequestUtil.request(
                            fragment.matchedAnchor?.uid, 3, "",
                            FastMatchCallback(fragment)
                        )
                    }
                    // The event is recorded on every grant, including repeats that sent no
                    // request.
                    EventTracker.recordEvent(
                        CallEvent(
                            "01010220201",
                            fragment.matchedAnchor?.uid, 15
                        )
                    )
                } else {
                    ToastUtil.showToast(StringIds.permission_camera_refused)
                }
            }

            // The dialog appears only when result is false and the first inner list has entries.
            // list also supplies the dialog's message text, and CameraSettingsCancelAction handles
            // the cancel button.
            override fun onDetails(result: Boolean, list: List<List<String>>) {
                val allSuccess = result

                if (!allSuccess && list[0].isNotEmpty()) {
                    // If the fragment is detached from its activity, no dialog is shown.
                    fragment.activity?.supportFragmentManager?.let {
                        CommonConfirmDialog.newInstance(
                            fragment.getString(StringIds.permission_setting_tip),
                            PermissionMessages.buildPermissionMessage(list),
                            fragment.getString(StringIds.cancel),
                            fragment.getString(StringIds.main_me_v2_item_title_setting),
                            CameraSettingsCancelAction.INSTANCE,
                            {
                                fragment.apply {
                                    val intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    // A "package:" URI with ACTION_APPLICATION_DETAILS_SETTINGS
                                    // opens the system details page for this app.
                                    intent.data = Uri.parse("package:${activity?.packageName}")
                                    startActivity(intent)
                                }
                                // The dialog is dismissed after the settings screen is launched.
                                // Allowing state loss avoids an exception if state is already
                                // saved.
                                it.dismissAllowingStateLoss()
                            }
                        ).show(it, "ShowPhoto")
                    }
                }
            }
        })
    }
}
