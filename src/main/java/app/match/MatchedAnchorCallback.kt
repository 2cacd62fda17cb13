/*
 * Handles the reply to a fast-match request and turns it into the matched-anchor screen on the
 * owning FastMatchEnterFragment. A result code of 0 with data parses the first element into the
 * fragment's matchedAnchor. The code then swaps the connecting views for the anchor card and
 * rebinds both buttons. It fills the card either with a video (banner, avatar and flag) or with a
 * still image (avatar as cover, country icon in the avatar slot). A non-zero code, empty data or
 * an error instead hides loading and returns to the matching UI.
 */
package app.match

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.beauty3.CallbackDispatcher
import app.res3.StringIds
import app.res3.ViewIds
import com.alibaba.fastjson.JSON
import com.aliyun.player.source.UrlSource
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.main.bean.FastMatchedAnchorInfoBean
import image.glide.ImageLoader2
import app.anim.AlphaInterpolator

class MatchedAnchorCallback(private val fragment: FastMatchEnterFragment) : HttpCallback(){
    override fun onSuccess(i: Int, s: String?, objects: Array<String>?) {
        // When activity is null, the safe call yields null, which is not equal to false, so the
        // reply is dropped exactly as for a finishing activity.
        if (fragment.activity?.isFinishing == false) {
            // Code 0 with at least one element is the only success case; anything else falls to
            // the else branch below.
            if (i == 0 && objects != null && objects.isNotEmpty()) {
                // Only objects[0] is parsed; any further elements are ignored. The result is
                // stored on the fragment, so the click listeners built below can read it.
                fragment.matchedAnchor =
                    JSON.parseObject(objects.get(0), FastMatchedAnchorInfoBean::class.java)
                fragment.hideLoading()
                fragment.requireView()
                    .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_display_container)
                    .visibility = View.VISIBLE
                fragment.requireView()
                    .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_image).visibility =
                    View.VISIBLE
                fragment.requireView()
                    .findViewById<ConstraintLayout>(ViewIds.fast_match_enter_fragment_matched_anchor_info_group).visibility =
                    View.VISIBLE
                // Opacity is forced to full here, whatever value an earlier pass left.
                fragment.requireView()
                    .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_info_group).alpha =
                    1.0f

                // TextUtils.isEmpty treats both null and "" as empty, so a missing bean or missing
                // video_auth hides the video view.
                if (!TextUtils.isEmpty(fragment.matchedAnchor?.video_auth)) {
                    fragment.requireView()
                        .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_video).visibility =
                        View.VISIBLE
                } else {
                    fragment.requireView()
                        .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_video).visibility =
                        View.GONE
                }
                fragment.requireView()
                    .findViewById<View>(ViewIds.fast_match_enter_fragment_bottom_button_group).visibility =
                    View.VISIBLE

                // The connecting group is both made transparent and removed from layout, so it
                // neither draws nor takes space.
                fragment.requireView()
                    .findViewById<View>(ViewIds.fast_match_enter_fragment_match_connecting_group).setAlpha(
                        0f
                    )
                fragment.requireView()
                    .findViewById<View>(ViewIds.fast_match_enter_fragment_match_connecting_group).setVisibility(
                        View.GONE
                    )

                // The border is only faded out, not hidden, so it still keeps its place in the
                // layout.
                fragment.requireView()
                    .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_display_border).setAlpha(
                        0f
                    )
                // The continue button becomes "chat", and its click goes through
                // CameraPermissionClickListener; the break button becomes "next" with
                // BreakButtonClickListener.
                fragment.requireView()
                    .findViewById<OhRoundTextView>(ViewIds.fast_match_enter_fragment_continue_button)
                    .text = fragment.getString(StringIds.chat)
                fragment.requireView()
                    .findViewById<OhRoundTextView>(ViewIds.fast_match_enter_fragment_continue_button)
                    .setOnClickListener(CameraPermissionClickListener(fragment))
                (fragment.requireView()
                    .findViewById<View>(ViewIds.fast_match_enter_fragment_break_button) as TextView?)!!.text =
                    fragment.getString(StringIds.next)
                (fragment.requireView()
                    .findViewById<View>(ViewIds.fast_match_enter_fragment_break_button) as TextView?)!!.setOnClickListener(
                    BreakButtonClickListener(fragment)
                )
                // This is the same video_auth test as above, here choosing how the card content is
                // filled.
                if (!TextUtils.isEmpty(fragment.matchedAnchor?.video_auth)) {
                    ImageLoader2.loadWithColorPlaceholder(
                        fragment.activity,
                        fragment.matchedAnchor?.video_banner,
                        (fragment.requireView()
                            .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_image) as ImageView?)!!
                    )
                    ImageLoader2.loadWithDefaultPlaceholder(
                        fragment.activity, fragment.matchedAnchor?.avatar,
                        (fragment.requireView()
                            .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_avatar) as ImageView?)!!
                    )

                    // The flag view is shown only on the video path; the other branch sets it to
                    // GONE.
                    fragment.requireView()
                        .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_country_flag).visibility =
                        View.VISIBLE
                    // After the flag, the name and follower count are set; a null fans value is
                    // shown as "0".
                    ImageLoader2.loadUrl(
                        fragment.activity, fragment.matchedAnchor?.countryIcon,
                        (fragment.requireView()
                            .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_country_flag) as ImageView?)!!
                    )

                    (fragment.requireView()
                        .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_name) as TextView?)!!.text =
                        fragment.matchedAnchor?.user_nickname
                    (fragment.requireView()
                        .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_follows_number) as TextView?)!!.text =
                        (fragment.matchedAnchor?.fans ?: 0).toString()
                    // This is the value already checked as non-empty; it becomes the player's URL
                    // source.
                    val videoUrl = fragment.matchedAnchor?.video_auth
                    // The listener is attached before the source is set and prepared, so the
                    // player's rendering-start event goes to CallbackDispatcher.
                    fragment.aliPlayer
                        .setOnRenderingStartListener(
                            CallbackDispatcher(fragment)
                        )
                    // Any exception from setDataSource, prepare or start is printed and swallowed.
                    // isPlaying is set only after start returns, so a failure leaves it unchanged.
                    try {
                        val urlSource = UrlSource()
                        urlSource.uri = videoUrl
                        fragment.aliPlayer.setDataSource(urlSource)

                        // prepare comes before start on the same player instance; the UI set above
                        // stays shown whether or not playback begins.
                        fragment.aliPlayer.prepare()
                        fragment.aliPlayer.start()
                        fragment.isPlaying = true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Without a video the avatar is shown as the cover image and the country icon takes the avatar slot
                    ImageLoader2.loadWithColorPlaceholder(
                        fragment.activity, fragment.matchedAnchor?.avatar,
                        (fragment.requireView()
                            .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_image) as ImageView?)!!
                    )
                    ImageLoader2.loadWithColorPlaceholder(
                        fragment.activity, fragment.matchedAnchor?.countryIcon,
                        (fragment.requireView()
                            .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_avatar) as ImageView?)!!
                    )
                    (fragment.requireView()
                        .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_country_flag) as ImageView?)!!.visibility =
                        View.GONE

                    (fragment.requireView()
                        .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_name) as TextView?)!!.text =
                        fragment.matchedAnchor?.user_nickname
                    (fragment.requireView()
                        .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_follows_number) as TextView?)!!.text =
                        (fragment.matchedAnchor?.fans ?: 0).toString()
                }

                // The three holders drive one animator on the display container, which grows from
                // zero to full size on both axes while fading in.
                val switchByScaleXAnimator: PropertyValuesHolder =
                    PropertyValuesHolder.ofFloat(
                        "scaleX",
                        0.0f,
                        1.0f
                    )
                val switchByScaleYAnimator: PropertyValuesHolder =
                    PropertyValuesHolder.ofFloat(
                        "scaleY",
                        0.0f,
                        1.0f
                    )
                val switchByAlphaAnimator: PropertyValuesHolder =
                    PropertyValuesHolder.ofFloat(
                        "alpha",
                        0.0f,
                        1.0f
                    )
                val objectAnimator: ObjectAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(
                        fragment.requireView()
                            .findViewById<View>(ViewIds.fast_match_enter_fragment_matched_anchor_display_container),
                        switchByScaleXAnimator,
                        switchByScaleYAnimator,
                        switchByAlphaAnimator
                    )
                // The whole scale-and-fade runs for 400 ms with AlphaInterpolator, starting after
                // all views are bound.
                objectAnimator.duration = 400
                objectAnimator.interpolator = AlphaInterpolator()
                objectAnimator.start()

            } else {
                // A non-zero code or empty data clears the spinner and puts the fragment back into
                // its matching state.
                fragment.hideLoading()
                fragment.showMatchingUi()
            }
        }
    }

    /**
     * super.onError runs first, then the same recovery as the failure branch, under the same
     * finishing-activity guard.
     */
    override fun onError(s: String?) {
        super.onError(s)

        if (fragment.activity?.isFinishing == false) {
            fragment.hideLoading()
            fragment.showMatchingUi()
        }
    }
}
