/*
 * On a code-0 reply with a payload, parses the first string into the activity's `editBean` and
 * refreshes its views. Nothing is done for other codes or an empty payload.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.PersonalInformationActivityV2
import com.galnovo.main.activity.PersonalInformationActivityV2.Companion.refreshViews
import com.galnovo.main.bean.MyInfoEditBean

class PersonalInfoCallback(private val activity: PersonalInformationActivityV2) : HttpCallback() {

    override fun onSuccess(code: Int, s: String, result: Array<String?>?) {
        if(code==0){
            if(result==null||result.size==0){
                return
            }
            // The parse and the refresh are both skipped when the activity is finishing.
            // `refreshViews` is the companion extension imported above, called on this activity.
            if(!activity.isFinishing){
                activity.editBean= JSON.parseObject(result[0], MyInfoEditBean::class.java)
                activity.refreshViews()
            }
        }
    }

}
