/*
 * Opens FastMatchEnterFragment in its own screen, outside the main tab. It forwards the toName,
 * avatarUrl and fastMatchConfig extras from the intent, each null when absent, and sets
 * isFastMatchInMainTab to false.
 */
package com.galnovo.main.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.FastMatchConfigBean
import com.galnovo.main.R
import app.match.FastMatchEnterFragment
import app.util2.CommonUtils

@Route(path = "/main/FastMatchAudienceActivity")
class FastMatchAudienceActivity : CommonBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = FastMatchEnterFragment.newInstance(
            toName = intent.getStringExtra("toName"),
            avatarUrl = intent.getStringExtra("avatarUrl"),
            fastMatchConfig = intent.getParcelableExtra<FastMatchConfigBean>("fastMatchConfig"),
            isFastMatchInMainTab = false
        )
        // The fragment replaces whatever is in R.id.container inside activity_empty.
        CommonUtils.replaceFragment(this, fragment, R.id.container)
    }

    override fun getLayoutId(): Int = R.layout.activity_empty
    override fun canSwipeBack(): Boolean = false
    override fun shouldSkipSystemInsets(): Boolean = true
}
