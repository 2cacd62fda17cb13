/*
 * Shows the call screen for a 1v1 call, filled from fragment arguments. When isActive is false,
 * the screen shows a pulsing accept button for an incoming call. When it is true, the fragment
 * sends an IM "call" message to fromUid, and its outcome goes to CallRequestCallback. Both cases
 * load the avatar and the background, set the name and tip, wire the cancel button and start
 * ringing. The fields set here come from CallRingFragment, which the listeners and callback later
 * read back through this fragment.
 */
package app.livechat

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.event2.ActivityEvent
import app.call.TimChatManager
import app.gift.JsonBuilder
import app.report.EventTracker
import app.res4.DrawableIds
import app.res4.LayoutIds
import app.res4.ResourceIds
import app.res4.StringResourceIds
import app.res5.UserSession
import com.galnovo.common.widget.roundwidget.OhRoundLinearLayout
import image.glide.ImageLoader2
import java.util.Locale

class IncomingCallFragment : CallRingFragment() {

    /**
     * This is a Long literal because the value is larger than Int.MAX_VALUE. toInt() keeps the
     * same 32 bits as an ARGB color.
     */
    val accentColor = 0xAD54EE2AL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the fields keep whatever values CallRingFragment gives them.
        if (arguments != null) {
            isActive = requireArguments().getBoolean("IS_ACTIVE", false)
            roomId = requireArguments().getString("ROOM_ID")
            streamId = requireArguments().getString("STREAM_ID")
            fromUid = requireArguments().getString("UID")
            avatar = requireArguments().getString("AVATAR")
            nickName = requireArguments().getString("NAME")
            gamePrice = requireArguments().getString("PRICE")
            needPlaySound = requireArguments().getBoolean("NEED_PLAY_CALL_RING")
            moduleSource = requireArguments().getInt("module_Source")
        }
        // Module source 4 switches the accept button to the free-answer look.
        if (moduleSource != null && 4 == moduleSource) {
            // 免费接听：替换接听按钮样式并显示免费标识
            val mask = requireView().findViewById<OhRoundLinearLayout>(ResourceIds.chat_v2_anchor_incoming_call_fragment_accept_button_animation_view)
            mask.setBgData(ColorStateList.valueOf(accentColor.toInt()))
            val accept = requireView().findViewById<ImageView>(ResourceIds.chat_v2_anchor_incoming_call_fragment_accept_button)
            accept.setImageResource(DrawableIds.icon_free_answer_call)
            val iv = requireView().findViewById<ImageView>(ResourceIds.iv_chat_v2_anchor_income_fragment_free)
            iv.visibility = View.VISIBLE
        }
        ImageLoader2.loadWithPlaceholders(
                activity, avatar,
                requireView().findViewById(ResourceIds.chat_v2_anchor_incoming_call_fragment_root_bg),
                DrawableIds.call_income_bg,
                DrawableIds.call_income_bg
        )
        // This is the incoming case: the accept group is shown and its button is wired to
        // TopUpClickListener.
        if (!isActive) {
            requireView().findViewById<Group>(ResourceIds.chat_v2_anchor_incoming_call_fragment_accept_group).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ResourceIds.chat_v2_anchor_incoming_call_fragment_accept_button).setOnClickListener(
                TopUpClickListener(this@IncomingCallFragment)
            )
            requireView().findViewById<TextView>(ResourceIds.chat_v2_anchor_incoming_call_fragment_tips).setText(StringResourceIds.chat_invite_tip_2)
            // Each cycle fades the ring from 0.7 to 0 alpha while scaling it from 1 to 1.4. A
            // cycle lasts 700ms and restarts endlessly.
            val alpha = PropertyValuesHolder.ofFloat("alpha", 0.7f, 0f)
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f)
            val acceptButtonAnimation = ObjectAnimator.ofPropertyValuesHolder(
                requireView().findViewById(ResourceIds.chat_v2_anchor_incoming_call_fragment_accept_button_animation_view),
                alpha, scaleX, scaleY
            )
            acceptButtonAnimation.duration = 700
            acceptButtonAnimation.repeatMode = ObjectAnimator.RESTART
            acceptButtonAnimation.repeatCount = ObjectAnimator.INFINITE
            acceptButtonAnimation.start()
        } else {
            requireView().findViewById<TextView>(ResourceIds.chat_v2_anchor_incoming_call_fragment_tips).setText(StringResourceIds.chat_invite_tip_1)
        }
        // The cancel button is wired in both the incoming and the outgoing cases.
        requireView().findViewById<ImageView>(ResourceIds.chat_v2_anchor_incoming_call_fragment_cancel_button).setOnClickListener(
            TopUpCancelClickListener(this@IncomingCallFragment)
        )
        ImageLoader2.loadUrl(
                activity, avatar,
                requireView().findViewById<ImageView>(ResourceIds.chat_v2_anchor_incoming_call_fragment_avatar)
        )
        requireView().findViewById<TextView>(ResourceIds.chat_v2_anchor_incoming_call_fragment_name).setText(nickName)
        // Ringing starts only after every view is set up.
        startRinging()
        // This is the outgoing case: the call request goes to fromUid as a custom IM message.
        if (isActive) {
            val targetUid = fromUid
            val targetRoomId = roomId ?: ""
            val targetPrice = gamePrice ?: ""
            val targetStreamId = streamId ?: ""
            val videoPath = UserSession.getInstance().userBean?.videoAuth
            val bannerUrl = UserSession.getInstance().userBean?.videoBanner
            val callback = CallRequestCallback(this)
            val bean = UserSession.getInstance().userBean
            // With no session user, no message is sent and CallRequestCallback never runs.
            bean?.let { userBean ->
                val gson = JsonBuilder.singleJson("method", "call")
                // The action value is put as a Byte, not an Int.
                gson.put("action", 2.toByte())
                gson.put("id", userBean.id)
                gson.put("user_nickname", userBean.userNiceName)
                gson.put("avatar", userBean.avatar)
                gson.put("level_anchor", userBean.levelAnchor)
                gson.put("showid", targetRoomId)
                gson.put("type", 1)
                gson.put("total", targetPrice)
                gson.put("zego_stream_id", targetStreamId)
                gson.put("system_language", Locale.getDefault().language)
                // The country flag is empty when the user has no country info.
                gson.put("country_flag", if (userBean.countryInfo != null) userBean.countryInfo!!.country_icon else "")
                gson.put("fans", userBean.fans)
                gson.put("video", videoPath ?: "")
                gson.put("cover", bannerUrl ?: "")
                gson.put("is_match_v2", false)
                gson.put("platform", "Android")
                gson.put("version", UserSession.getInstance().appVersion)
                // A failure while recording the event is printed and does not stop the message
                // from being sent.
                try {
                    EventTracker.recordEvent(
                            ActivityEvent("01010000000", targetUid ?: "", "", "", targetRoomId, 14)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                TimChatManager.getInstance().sendCustomMessage(
                        targetUid,
                        gson.toJSONString(),
                        false,
                        callback
                )
            }
        }
    }

    /**
     * The layout is inflated here, and all view lookups happen afterwards in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_chat_v2_anchor_incoming_call, container, false)
    }
}
