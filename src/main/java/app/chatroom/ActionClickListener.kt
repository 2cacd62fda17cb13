/*
 * Serves clicks for several screens from one class: each public constructor pairs a target with a
 * type code and a row or page position, and onClick uses the code to cast the target back and act
 * on that position. Depending on the target, it deletes a common word on the server, changes a
 * ViewPager page, passes an item to an adapter's listener, changes the match gender, or calls a
 * banner's listener through reflection. The position is fixed when the listener is built. After
 * rows shift, listeners built for the later rows hold stale indexes until those rows are rebound.
 */
package app.chatroom

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.im.activity.ChatManageCommonWordsActivity
import com.galnovo.main.activity.AppointmentActivity
import com.galnovo.main.activity.CommentsNotificationActivity
import com.galnovo.main.views.FeedDetailContinuousBottomView
import com.galnovo.main.views.UserHomeContinuousBottomView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import app.feed.ui.ChooseMediaAdapter
import app.feed.ui.TopicAdapter
import app.match.MainMatchV3PrepareFragment
import app.res3.ViewIds

/**
 * The primary constructor is private, so only the secondary constructors below can set a type, and
 * each sets the code that matches its target. This is why every cast in onClick succeeds. Note
 * that the Infinite constructor takes the position first.
 */
class ActionClickListener private constructor(
    private val type: Int,
    private val target: Any,
    private val position: Int,
) : View.OnClickListener {
    constructor(position: Int,target:MainMatchV3PrepareFragment):this(Infinite,target,position)
    constructor(target: ViewPager,position: Int):this(ViewPagerStrip,target,position)
    constructor(target: ChatManageCommonWordsActivity, position: Int):this(Chat_Common_Words,target,position)
    constructor(target: AppointmentActivity,position: Int):this(Appointment,target,position)
    constructor(target:CommentsNotificationActivity,position: Int):this(Comment,target,position)
    constructor(target:FeedDetailContinuousBottomView,position: Int):this(FeedDetailBottomGrid,target,position)
    constructor(target:UserHomeContinuousBottomView,position: Int):this(UserHomeBottomGrid,target,position)
    constructor(target:ChooseMediaAdapter,position: Int):this(ChooseMediaItem,target,position)
    constructor(target: TopicAdapter,position: Int):this(SquareTopicItem,target,position)


    constructor(target:BannerAdapter<*, *>,position: Int):this(Banner,target,position)
    override fun onClick(v: View?) {
        when(type){
            Chat_Common_Words ->{
                (target as ChatManageCommonWordsActivity).run {
                    // The delete is sent by the id of the bean at the captured position.
                    // DeleteCommonWordsCallback then removes that same index from the local lists,
                    // and only when the server returns code 0.
                    CommonHttpUtil.deleteCommonWords(
                        commonWordsBeans?.get(position)?.id,
                        DeleteCommonWordsCallback(
                            this@run,
                            position
                        )
                    )
                }
            }
            Appointment ->{
                (target as AppointmentActivity).run {
                    findViewById<ViewPager>(ViewIds.visitor_appointment_activity_viewPager).run {
                        setCurrentItem(position)
                    }
                }
            }
            Comment ->{
                (target as CommentsNotificationActivity).run {
                    findViewById<ViewPager>(ViewIds.visitor_appointment_activity_viewPager).run {
                        setCurrentItem(position)
                    }
                }
            }
            ViewPagerStrip ->{
                (target as ViewPager).apply {
                    setCurrentItem(position)
                }
            }
            ChooseMediaItem ->{
                (target as ChooseMediaAdapter).run {
                    listener?.onMediaSelected(mediaList.get(position),position)
                }
            }
            SquareTopicItem ->{
                (target as TopicAdapter).run {
                    if(topics!=null){
                        listener?.onTopicClick(position,topics!![position])
                    }
                }
            }
            Infinite ->{
                (target as MainMatchV3PrepareFragment).run {
                    // Position 0 is always applied, even if it is already selected. Any other
                    // position is applied only when it differs from genderIndex. For example, with
                    // genderIndex 1, tapping 1 does nothing, and tapping 2 calls setGender(2,
                    // true).
                    if(position==0){
                        MainMatchV3PrepareFragment.frontCamera
                        setGender(position,true)
                    }else if(genderIndex != position){
                        setGender(position,true)
                        // A missing or exhausted odd-match allowance asks the user to choose
                        if((matchSetting?.odd_match_times?.toInt()?:0)>0){

                        }else{
                            showChoiceDialog(position)
                        }
                    }
                }
            }
            FeedDetailBottomGrid ->{
                (target as FeedDetailContinuousBottomView).run {
                    // If the pager has not been set, the click does nothing. The
                    // UserHomeBottomGrid branch behaves the same way.
                    contentPager?.setCurrentItem(position)
                }
            }
            UserHomeBottomGrid ->{
                (target as UserHomeContinuousBottomView).run {
                    pager?.setCurrentItem(position)
                }
            }
            else ->{
                // The Banner type has no branch of its own and lands here.
                // The library's row click: the row's data and real position go to the adapter's
                // OnBannerListener, which BannerAdapter keeps private.
                val adapter = target as BannerAdapter<Any?, *>
                // The field is looked up on BannerAdapter itself rather than on the runtime
                // subclass, because getDeclaredField only finds fields declared by that exact
                // class. isAccessible lifts the private check for this Field object.
                val listenerField = BannerAdapter::class.java.getDeclaredField("mOnBannerListener")
                listenerField.isAccessible = true
                (listenerField.get(adapter) as OnBannerListener<Any?>?)
                    ?.OnBannerClick(adapter.getRealData(position), adapter.getRealPosition(position))
            }
        }
    }

    // Kinds of click target this listener serves
    private companion object {
        /**
         * The dispatch in onClick matches on these values, so they must stay distinct. Banner has
         * no matching branch.
         */
        const val Chat_Common_Words = 0
        const val Appointment = 1
        const val Comment = 2
        const val ViewPagerStrip = 3
        const val ChooseMediaItem = 4
        const val SquareTopicItem = 5
        const val Infinite = 6
        const val FeedDetailBottomGrid = 7
        const val UserHomeBottomGrid = 8
        const val Banner = 9
    }
}
