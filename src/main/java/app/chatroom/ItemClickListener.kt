/*
 * Handles row clicks for several lists. Each public constructor records a type code, the target,
 * the row position and an extra value, and onClick casts the target and value back by that code.
 * Common-word rows open the add/edit screen with their bean. Comment, appointment and visitor rows
 * pass their bean and position to the adapter's listener. Free-call anchor rows send a call
 * request, and the reply goes to ChatRequestCallback.
 */
package app.chatroom

import android.content.Intent
import android.view.View
import app.http.CallRequestUtil
import app.dialog2.ChatRequestCallback
import app.dialog2.FreeCallDialog
import app.feed.ui.MyAppointmentAdapter
import app.feed.ui.CommentsNotificationAdapter
import app.feed.ui.VisitorHistoryAdapter
import com.galnovo.common.bean.CommonWordsBean
import com.galnovo.im.activity.ChatAddCommonWordsActivity
import com.galnovo.im.activity.ChatManageCommonWordsActivity
import com.galnovo.main.bean.CommentsNotificationBean
import com.galnovo.main.bean.FreeCallAnchorBean
import com.galnovo.main.bean.SubcribeAudBean
import com.galnovo.main.bean.VisitorHistoryInfoBean

/**
 * As in ActionClickListener, the primary constructor is private, so each type code always arrives
 * with the target class and item class its branch casts to.
 */
class ItemClickListener private constructor(
    private val type: Int,
    private val target: Any,
    private val position: Int,
    private val item: Any?,
) :
    View.OnClickListener  {
    constructor(target:ChatManageCommonWordsActivity,position: Int,item: CommonWordsBean):this(ChatCommonWords,target,position,item)
    constructor(target: CommentsNotificationAdapter,item: CommentsNotificationBean?,position: Int):this(Comments,target,position,item)
    constructor(target: MyAppointmentAdapter,item:SubcribeAudBean?,position: Int):this(Appointment,target,position,item)
    constructor(target: VisitorHistoryAdapter,item:VisitorHistoryInfoBean?,position: Int):this(VisitorHistory,target,position,item)
    constructor(target: FreeCallDialog.AnchorAdapter,position: Int,item:FreeCallDialog.AnchorViewHolder):this(FreeCallHolder,target,position,item)

    override fun onClick(v: View?) {
        when(type){
            ChatCommonWords ->{
                (target as ChatManageCommonWordsActivity).run {
                    // The row index is stored in the activity before the edit screen opens, so the
                    // activity still knows which row is being edited.
                    editPosition = position
                    Intent(this, ChatAddCommonWordsActivity::class.java).run {
                        putExtra("commonWordsBean", item as CommonWordsBean)
                        startActivity(this)
                    }
                }
            }

            Comments ->{
                (target as CommentsNotificationAdapter).run {
                    listener.onSelected(item as CommentsNotificationBean,position)
                }
            }
            Appointment ->{
                (target as MyAppointmentAdapter).run {
                    listener.onSelected(item as SubcribeAudBean,position)
                }
            }
            VisitorHistory ->{
                (target as VisitorHistoryAdapter).run {
                    listener.onItemClick(item as VisitorHistoryInfoBean,position)
                }
            }
            FreeCallHolder ->{
                (target as FreeCallDialog.AnchorAdapter).run {
                   // For this type, the item slot holds the row's view holder, not a bean. The
                   // anchor is read from the adapter's data at click time using the captured
                   // position.
                   val anchorBean: FreeCallAnchorBean = data[position]
                    CallRequestUtil.request(anchorBean.id,4,null,
                        ChatRequestCallback(
                            this@run,
                            anchorBean,
                            item as FreeCallDialog.AnchorViewHolder
                        )
                    )
                }
            }
        }
    }

    // Kinds of click target this listener serves
    private companion object {
        /**
         * These values only need to be distinct within this class. They overlap with
         * ActionClickListener's values, but each class has its own companion, so the two never
         * clash.
         */
        const val ChatCommonWords = 0
        const val Comments = 1
        const val Appointment = 2
        const val VisitorHistory = 3
        const val FreeCallHolder = 4
    }

}
