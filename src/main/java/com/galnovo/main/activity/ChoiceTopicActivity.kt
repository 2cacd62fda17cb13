/*
 * Lists topics in a RecyclerView and returns the tapped one to the caller as an activity result.
 * The topics list starts empty and is the same instance handed to TopicAdapter. Refreshing is
 * delegated to a CallbackDispatcher on the refresh layout, and autoRefresh starts it as soon as
 * the page opens. A tap puts the topic's trans as "topicName" and its id as "topicId", sets
 * RESULT_OK and finishes.
 */
package com.galnovo.main.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beauty3.CallbackDispatcher
import click.ActionClickListener
import app.feed.ui.TopicAdapter
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.main.bean.TopicBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ChoiceTopicActivity : CommonBaseActivity() {

    var topicAdapter: TopicAdapter? = null
    /**
     * TopicAdapter holds this same list instance, so topics reach the screen by changing its
     * contents.
     */
    val topics: ArrayList<TopicBean> = ArrayList<TopicBean>()

    override fun main() {
        super.main()
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(
            ActionClickListener(this)
        )
        findViewById<RecyclerView>(ViewIds.rv_topic).setLayoutManager(
            LinearLayoutManager(this)
        )
        topicAdapter = TopicAdapter(this, topics).apply {
            listener = object : TopicAdapter.OnTopicClickListener {
                override fun onTopicClick(position: Int, bean: TopicBean) {
                    val intent = Intent()
                    intent.putExtra("topicName", bean.trans)
                    intent.putExtra("topicId", bean.id)
                    // setResult comes before finish so the caller receives the chosen topic.
                    setResult(Activity.RESULT_OK, intent)
                    // 销毁
                    finish()
                }
            }
        }
        findViewById<RecyclerView>(ViewIds.rv_topic).setAdapter(topicAdapter)
        findViewById<SmartRefreshLayout>(ViewIds.refreshView).setOnRefreshListener(CallbackDispatcher(this))
        // Starts a refresh right away, which reaches the CallbackDispatcher set just above.
        findViewById<SmartRefreshLayout>(ViewIds.refreshView).autoRefresh()
    }

    override fun getLayoutId(): Int = LayoutRes.activity_choice_topic
}
