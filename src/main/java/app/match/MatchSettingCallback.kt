/*
 * Parses the match settings from a successful HTTP reply into the prepare fragment, then refreshes
 * its free-count view.
 */
package app.match

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.bean.MatchV3SettingBean

internal class MatchSettingCallback
    (private val mFragment: MainMatchV3PrepareFragment)
    : HttpCallback() {
    override fun onSuccess(code: Int, info: String?, data: Array<String>?) {
        // Any non-zero code, or a missing, empty or blank-first array, leaves the existing setting
        // and view untouched.
        if (code == 0 && data != null && data.size > 0 && !TextUtils.isEmpty(data[0])) {
            mFragment.matchSetting =
                JSON.parseObject(
                    data[0],
                    MatchV3SettingBean::class.java
                )
            mFragment.updateFreeCountView()
        }
    }
}
