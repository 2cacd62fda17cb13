/*
 * Shows one of two ranking lists, "charm_ranking" or "rich_ranking", in the rank_fragment
 * container and switches between them each time a fragment calls onResult. initContent places the
 * first fragment with replace. Later switches add each new type once, then only hide and show
 * cached fragments, so both stay alive in the fragment manager and currentFragment names the
 * visible one.
 */
package com.galnovo.main.activity

import android.os.Bundle
import app.api.ServerApi
import app.match.FragmentBase
import app.match.RankingFragment
import app.match.RankingFragment2
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.common.arch.CommonBaseActivity

class RankingActivity : CommonBaseActivity(), FragmentBase.RankingTypeSwitchListener {

    val fragmentCache = HashMap<String, FragmentBase>()
    var currentFragment: FragmentBase? = null
    var currentType: String = "charm_ranking"

    override fun initContent() {
        super.initContent()
        // Emptied before the first fragment goes in, so the cache only holds fragments placed by
        // this activity instance.
        fragmentCache.clear()
        val rankingFragment = RankingFragment2()
        val bundle = Bundle()
        bundle.putString("RankingFragment", currentType)
        rankingFragment.arguments = bundle
        // The first list shown is a RankingFragment2, while types reached by switching get a
        // RankingFragment.
        fragmentCache[currentType] = rankingFragment
        fragmentCache[currentType]?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.rank_fragment, fragment).commit()
            currentFragment = fragment
        }
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return LayoutRes.activity_ranking
    }

    /**
     * The type passed in is the one being left, and any value other than "charm_ranking" leads to
     * "charm_ranking". Example: onResult("charm_ranking") makes currentType "rich_ranking", and on
     * a first visit a new RankingFragment is added for it.
     */
    override fun onResult(type: String) {
        currentType = if ("charm_ranking" == type) {
            "rich_ranking"
        } else {
            "charm_ranking"
        }

        // On the first visit to a type, its fragment is added beside the current one, which is
        // hidden. On later visits the cached fragment is shown and reload is called on it instead
        // of building a new one.
        if (fragmentCache[currentType] == null) {
            val rankingFragment = RankingFragment()
            val bundle = Bundle()
            bundle.putString("RankingFragment", currentType)
            rankingFragment.arguments = bundle
            fragmentCache[currentType] = rankingFragment
            supportFragmentManager.beginTransaction()
                .add(ViewIds.rank_fragment, fragmentCache[currentType]!!)
                .hide(currentFragment!!).commit()
        } else {
            supportFragmentManager.beginTransaction()
                .show(fragmentCache[currentType]!!)
                .hide(currentFragment!!).commit()
            fragmentCache[currentType]?.reload()
        }

        currentFragment = fragmentCache[currentType]
    }

    /**
     * Cancels pending requests with these tags before the activity is torn down.
     */
    override fun onDestroy() {
        ServerApi.cancelRequest("RankAnchor")
        ServerApi.cancelRequest("consumeList")
        ServerApi.cancelRequest("profitList")
        super.onDestroy()
    }
}
