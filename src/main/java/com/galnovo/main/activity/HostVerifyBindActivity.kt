/*
 * Lets the user submit an invitation code. Next is enabled only while the code field has text, and
 * a debounced click posts uid, token and code to Family.SetFamily through HttpClient, with
 * HostVerifyBindCallback handling the reply. The system back key and onBackPressed are both
 * swallowed, so the screen is left only through backClick. When the launching intent carried
 * isFromRegisterAuth, backClick posts AuthGuideEvent, clears GuideUploadData and launches
 * LoginActivityV2 before finishing.
 */
package com.galnovo.main.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.callback.HostVerifyBindCallback
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.AuthGuideEvent
import com.galnovo.common.http.HttpClient
import com.galnovo.main.guide.GuideUploadData
import app.res5.ResourceIds
import app.res5.UserSession
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.DebouncedClickListener

class HostVerifyBindActivity : CommonBaseActivity() {
    /**
     * Read once in initContent from the launching intent; null when the extra is absent.
     */
    var fromRegisterAuth: String? = null

    override fun initContent() {
        super.initContent()
        setTitle(resources.getString(StringIds.host_bind_title))
        fromRegisterAuth = intent.getStringExtra("isFromRegisterAuth")
        findViewById<EditText>(ViewIds.etInvitationCode).requestFocus()
        findViewById<EditText>(ViewIds.etInvitationCode).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                // Recomputed after every edit, so clearing the field disables Next again.
                findViewById<Button>(ViewIds.btnNext).isEnabled = str.isNotEmpty()
            }

        })

        findViewById<Button>(ViewIds.btnNext).setOnClickListener(object: DebouncedClickListener(){
            override fun onNoDoubleClick(v: View?) {
                val invitationCode = findViewById<EditText>(ViewIds.etInvitationCode).text.toString()
                // A new callback is built per click, and the debounced listener limits repeat
                // submits. The code is sent exactly as typed, without trimming.
                val callback = HostVerifyBindCallback(this@HostVerifyBindActivity)
                HttpClient.getInstance()
                    .post("Family.SetFamily", "uploadInvitationCode")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .params("code", invitationCode)
                    .execute(callback)
            }
        })
    }

    /**
     * Acts only for the view whose id is btn_back; any other view passed in leaves the screen
     * open.
     */
    fun backClick(view: View) {
        if (view.id == ResourceIds.btn_back) {
            if (!TextUtils.isEmpty(fromRegisterAuth) && fromRegisterAuth == "isFromRegisterAuth") {
                org.greenrobot.eventbus.EventBus.getDefault().post(AuthGuideEvent());
                GuideUploadData.clean();
                LoginActivityV2.launch()
            }
            // Finishes in both cases; the login relaunch is added only for the registration flow.
            finish()
        }
    }

    override fun shouldSkipSystemInsets(): Boolean = true
    override fun getLayoutId(): Int {
        return LayoutRes.activity_host_verify_bind
    }
    override fun isStatusBarWhite(): Boolean {
        return true
    }

    /**
     * Left empty so the default finish-on-back never runs.
     */
    override fun onBackPressed() {
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key stops it here; every other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
