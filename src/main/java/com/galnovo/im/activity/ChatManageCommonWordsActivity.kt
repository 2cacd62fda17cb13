/*
 * Lists the CommonWordsBean entries passed in the intent and lets the user reorder, add and edit
 * them. The same entries are held twice, in commonWordsBeans and in the adapter's items, and each
 * change made here is applied to both so their order matches. A header button toggles sort mode,
 * which swaps each row's controls for a drag handle and stops swipe handling, while an
 * ItemTouchHelper moves rows and marks the order as changed. Additions and edits arrive as
 * EventBus events, so the activity registers in initContent and unregisters in onDestroy. Back
 * press saves a changed order, posts the final list and finishes.
 */
package com.galnovo.im.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import adapter2.CommonViewHolder
import adapter2.DelegateAdapter
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.CloseOnSuccessCallback
import app.chatroom.CommonWordsDragTouchListener
import app.chatroom.ActionClickListener as DeleteClickListener
import app.chatroom.ItemClickListener
import app.util2.DebouncedClickListener
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.CommonWordsBean
import com.galnovo.common.custom.swipeitemlayout.SwipeItemLayout
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.im.R
import com.galnovo.im.event.CommonWordsAddEvent
import com.galnovo.im.event.CommonWordsEditEvent
import com.galnovo.im.event.CommonWordsListEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class ChatManageCommonWordsActivity : CommonBaseActivity() {

    /**
     * Stays null when the intent has no list; most later uses go through safe calls, so the screen
     * then shows an empty list with a count of 0.
     */
    var commonWordsBeans: MutableList<CommonWordsBean>? = null
    var itemTouchHelper: ItemTouchHelper? = null
    lateinit var swipeTouchListener: SwipeItemLayout.OnSwipeItemTouchListener
    /**
     * Read by convert on every bind, so toggling it takes effect only after notifyDataSetChanged.
     */
    var sortMode = false

    //顺序是否属性有变化
    var orderChanged = false

    /**
     * 常用语个数
     */
    var wordCount = 0

    override fun getLayoutId(): Int = R.layout.activity_chat_manage_common_words

    lateinit var wordsAdapter: DelegateAdapter<CommonWordsBean>
    val adapter get() = wordsAdapter
    val helper get() = itemTouchHelper!!

    /**
     * The edit handler expects this to hold the row being edited when its event arrives.
     */
    var editPosition: Int = -1

    companion object {
        const val NONE = 0
    }

    override fun initContent() {
        super.initContent()
        // Registration is needed before the add and edit events can reach this activity, and is
        // undone in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        commonWordsBeans = intent.getParcelableArrayListExtra<CommonWordsBean>("commonWordsBeanList")

        updateWordCount()

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this)
        wordsAdapter =
            object : DelegateAdapter<CommonWordsBean>(
                this,
                R.layout.item_chat_manage_words
            ) {
                override fun convert(
                    holder: CommonViewHolder,
                    t: CommonWordsBean,
                    position: Int
                ) {
                    holder.setText(R.id.tv_words, t.content)
                    holder.getView<View>(R.id.fl_delete)
                        .setOnClickListener(DeleteClickListener(this@ChatManageCommonWordsActivity, position))
                    holder.getView<View>(R.id.tv_edit)
                        .setOnClickListener(ItemClickListener(this@ChatManageCommonWordsActivity, position, t))
                    holder.getView<View>(R.id.iv_sort)
                        .setOnTouchListener(CommonWordsDragTouchListener(this@ChatManageCommonWordsActivity, holder))
                    // In sort mode the row's normal controls are hidden and only the drag handle
                    // shows; the reverse holds otherwise.
                    holder.setVisible(R.id.group, !sortMode)
                    holder.setVisible(R.id.iv_sort, sortMode)
                }
            }

        swipeTouchListener = SwipeItemLayout.OnSwipeItemTouchListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(swipeTouchListener)
        itemTouchHelper =
            ItemTouchHelper(object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int =
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Both lists are swapped at the same positions so the order later sent to the
                    // server matches what the user sees.
                    Collections.swap(commonWordsBeans, viewHolder.adapterPosition, target.adapterPosition)
                    Collections.swap(wordsAdapter.items, viewHolder.adapterPosition, target.adapterPosition)

                    wordsAdapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                    orderChanged = true
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                }

                // With long-press drag off, a drag starts only when something calls startDrag on
                // the helper, as the row's sort handle can do through helper.
                override fun isLongPressDragEnabled(): Boolean {
                    return false
                }

            })
        itemTouchHelper!!.attachToRecyclerView(findViewById(R.id.recyclerView))

        findViewById<RecyclerView>(R.id.recyclerView).adapter = wordsAdapter
        commonWordsBeans?.let {
            wordsAdapter.addAll(it)
        }
        findViewById<ImageView>(R.id.ivSort).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The swipe listener is removed while sorting, so row swipes are not handled
                // during a drag.
                sortMode = !sortMode
                if (sortMode) {
                    findViewById<RecyclerView>(R.id.recyclerView).removeOnItemTouchListener(swipeTouchListener)
                } else {
                    findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(swipeTouchListener)
                }
                // At 15 or more words the button group stays hidden in both modes, as
                // updateWordCount set it; with 14, it hides in sort mode and returns afterward.
                if (wordCount < 15) {
                    findViewById<Group>(R.id.groupBtn).visibility = if (sortMode) View.GONE else View.VISIBLE
                }
                findViewById<ImageView>(R.id.ivSort).setImageResource(
                    if (sortMode) R.drawable.icon_chat_words_enabled else R.drawable.icon_common_words_sort
                )
                wordsAdapter.notifyDataSetChanged()
            }

        })

        findViewById<Button>(R.id.btnAdd).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                startActivity(Intent(this@ChatManageCommonWordsActivity, ChatAddCommonWordsActivity::class.java))
            }
        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ActionClickListener(this))
    }

    /**
     * Runs on back press, and the list event and finish happen whether or not an order was saved.
     */
    fun saveOrderAndExit() {
        if (orderChanged) {
            if (!commonWordsBeans.isNullOrEmpty()) {
                // Builds the ids in list order, e.g. ids 3, 7, 9 give "3,7,9," and the next step
                // drops the trailing comma to "3,7,9".
                var wordStr = ""
                commonWordsBeans?.forEach {
                    wordStr += "${it.id},"
                }
                wordStr = wordStr.take(wordStr.length - 1)
                CommonHttpUtil.saveWordListOrder(
                    wordStr,
                    CloseOnSuccessCallback(this)
                )
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(CommonWordsListEvent(commonWordsBeans))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonWordsEditEvent(event: CommonWordsEditEvent) {
        // Replaces the entry at editPosition in both lists; unlike an add, the word count does not
        // change.
        commonWordsBeans?.set(editPosition, event.bean)
        wordsAdapter.items[editPosition] = event.bean
        wordsAdapter.notifyItemChanged(editPosition)
        wordsAdapter.notifyDataSetChanged()
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    fun updateWordCount() {
        // The 15-word limit hides the add button group once the list reaches it.
        wordCount = commonWordsBeans?.size ?: 0
        // A failure to set the title is only logged, so the count and button visibility below
        // still update.
        try {
            findViewById<TextView>(R.id.tvTitle).text = getString(
                R.string.message_manage_common_words_title,
                "${commonWordsBeans?.size ?: 0}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<Group>(R.id.groupBtn).visibility = if (wordCount >= 15) View.GONE else View.VISIBLE
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun onBackPressed() {
        saveOrderAndExit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonWordsAddEvent(event: CommonWordsAddEvent) {
        // New entries go to the top of both lists, then the count is refreshed, which may hide the
        // add button when the list reaches 15.
        commonWordsBeans?.add(0, event.bean)
        wordsAdapter.addItem(0, event.bean)
        wordsAdapter.notifyDataSetChanged()
        updateWordCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }
}
