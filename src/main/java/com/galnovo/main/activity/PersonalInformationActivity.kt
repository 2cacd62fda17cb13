/*
 * Shows the session user's nickname, age and gender, and links to the screens that edit them. The
 * values are read from UserSession in initContent(). Tapping the name row opens NameEditActivity,
 * and tapping the age row opens a date picker whose result goes to CallbackDispatcher. The
 * activity registers with EventBus in main() and unregisters in onDestroy(). On
 * OnBaseInfoChangeEvent it refreshes the displayed name.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.OnBaseInfoChangeEvent
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.beauty3.CallbackDispatcher
import app.res5.UserSession
import app.util2.DebouncedClickListener

class PersonalInformationActivity : CommonBaseActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_information
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun getTitleRes(): Int {
        return R.string.personal_information_activity_page_name
    }


    override fun initContent() {
        super.initContent()

        val currentUserBean=UserSession.getInstance().getUserBean()

        findViewById<TextView>(R.id.personal_information_activity_name).text=currentUserBean.userNiceName

        // The age is computed from the birthday string by UserSession.getAge(); a null birthday is
        // passed as an empty string.
        findViewById<TextView>(R.id.personal_information_activity_age).text=UserSession.getAge(currentUserBean.birthday ?: "").toString()


        // A sex value of 2 shows female; any other value, including an unset one, shows male.
        val tmpStringResId=if(2==currentUserBean.sex) R.string.sex_female else R.string.sex_male
        findViewById<TextView>(R.id.personal_information_activity_gender).text= getString(tmpStringResId)

        //修改名称
        findViewById<View>(R.id.personal_information_activity_name_item).setOnClickListener(object :DebouncedClickListener(){
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@PersonalInformationActivity,NameEditActivity::class.java))
            }
        })

        //修改年龄
        findViewById<View>(R.id.personal_information_activity_age_item).setOnClickListener(object :DebouncedClickListener(){
            override fun onNoDoubleClick(v: View?) {

                // The picker starts from the current birthday, and the chosen date is handled by
                // CallbackDispatcher.
                DialogUitl.showDatePickerDialog(mContext,currentUserBean?.birthday, CallbackDispatcher(this@PersonalInformationActivity))
            }
        })
    }
    override fun main() {
        super.main()
        // Registration happens in main(), so the subscriber is active only after that step.
        // onDestroy() always unregisters.
        EventBus.getDefault().register(this)
    }

    /**
     * 个人信息变了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseInfoChangeEvent(absEvent: OnBaseInfoChangeEvent) {
        // Events that arrive while the activity is finishing are ignored. Only the name is
        // refreshed; age and gender keep the values set in initContent().
        if (isFinishing) return
        val name = UserSession.getInstance().getUserBean().userNiceName
        findViewById<TextView>(R.id.personal_information_activity_name).text=name
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
