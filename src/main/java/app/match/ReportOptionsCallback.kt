/*
 * Loads report options. On code 0 it parses the info JSON into ReportOptionsBeanV2 and stores it
 * in the session cache under key 6. It then asks the owner's dataSource to reload its options, but
 * only if that fragment is added and the activity is still running.
 */
package app.match

import app.res5.UserSession
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback

class ReportOptionsCallback(private val owner: StoryFragment) : NoArrayDataHttpCallback() {

    override fun onFinish() {
        super.onFinish()
        // Cleared whether the request succeeded or failed.
        owner.hasMore = false
    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {
        when (code) {
            0 -> {
                val optionsBeanV2 = JSON.parseObject(info, ReportOptionsBeanV2::class.java)
                UserSession.getInstance().putCache(6, optionsBeanV2)
                if (owner.activity?.isFinishing == false) {
                    if (owner.dataSource?.isAdded == true) {
                        owner.dataSource?.loadOptions()
                    }
                }
            }
        }
    }
}
