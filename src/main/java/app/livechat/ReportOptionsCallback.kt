/*
 * Fetches report options for BasePlayAndPushFragment. On code 0 the data is parsed and stored, and
 * a report dialog that is already added reloads them. onFinish clears reportOptionsRequested
 * whatever the code, so a later request can be made.
 */
package app.livechat

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback

class ReportOptionsCallback(val f: BasePlayAndPushFragment) : NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        f.reportOptionsRequested = false
    }

    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (0 == code) {
            val reportOptionsBeanV2 = JSON.parseObject(data, ReportOptionsBeanV2::class.java)
            f.reportOptions = reportOptionsBeanV2

            if(f.activity?.isFinishing==false){
                if(f.reportDialog?.isAdded==true){
                    f.reportDialog?.loadOptions()
                }
            }
        }
    }
}
