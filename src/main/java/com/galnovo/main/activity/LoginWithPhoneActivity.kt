/*
 * Collects a phone number and country on a login screen, then hands them to
 * LoginVerifyPhoneActivity. main() wires the views, limits input length from the session config,
 * enables the next button only for numbers that ImUserListPage.isValidPhone accepts, loads
 * countries from the bundled country.json asset, preselects one from the SIM or locale, and then
 * asks ServerApi for the country list. selectCountry and text edits both reset countdown to 60 and
 * isReseted to false, while CountdownEvent posts overwrite them and startVerifyPhone forwards
 * them. EventBus is registered in main() and unregistered in onDestroy(), and a LoginSuccessEvent
 * finishes the screen.
 */
package com.galnovo.main.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.api.ServerApi
import app.callback.LoginCountryCallback
import app.callback.LoginPhoneClickListener
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.FontUtils
import util.ImUserListPage
import com.galnovo.common.CommonAppContext
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.event.CountdownEvent
import com.galnovo.common.event.LoginSuccessEvent
import com.galnovo.main.bean.CountryBean
import image.glide.ImageLoader2
import ads.CountryList
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginWithPhoneActivity : AbsActivity() {
    lateinit var phoneEdit: EditText
    lateinit var nextButton: Button
    @JvmField var phoneNum: String? = null
    lateinit var countryFlag: ImageView
    var areaCodeView: TextView? = null
    @JvmField var countries: MutableList<CountryBean>? = null
    var videoType = 0
    @JvmField var loadingDialog: Dialog? = null
    /**
     * Stays "IN" (with phonePrefix "+91") until selectCountry runs, so these defaults are kept
     * when no country matches.
     */
    @JvmField var countryCode = "IN"
    /**
     * Holds -1 until the first edit or country selection sets it to 60; CountdownEvent may replace
     * it afterwards.
     */
    var countdown = -1
    var isReseted = false
    @JvmField var isLoginPending = false
    var phonePrefix: String = "+91"

    override fun getLayoutId() = LayoutRes.activity_login_with_phone_v2
    override fun isStatusBarWhite() = true

    override fun main() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        title = resources.getString(StringIds.login_phone_hint)
        phoneEdit = findViewById(ViewIds.et_phone_num)
        nextButton = findViewById(ViewIds.btn_next)
        areaCodeView = findViewById(ViewIds.tv_phone_area_code)
        FontUtils.applyFont(phoneEdit)
        FontUtils.applyFont(areaCodeView)
        countryFlag = findViewById(ViewIds.iv_country_flag)
        videoType = intent.getIntExtra("isVideo", 0)
        // Only videoType 1 or 2 switches the title; any other extra, including the default 0,
        // keeps the login hint.
        if (videoType == 1 || videoType == 2) title = resources.getString(StringIds.host_title)
        val mobileLengthRange = UserSession.getInstance().config.mobileLengthRange
        // A missing range, or one with min <= 0 or max < min, falls back to a 12-character limit
        // and leaves phonePattern untouched. For min 10 and max 10 the filter is 10 and the
        // pattern becomes "\d{10,10}$".
        if (mobileLengthRange == null) {
            phoneEdit.filters = arrayOf(InputFilter.LengthFilter(12))
        } else {
            val minLength = mobileLengthRange.min
            val maxLength = mobileLengthRange.max
            if (minLength <= 0 || maxLength < minLength) {
                phoneEdit.filters = arrayOf(InputFilter.LengthFilter(12))
            } else {
                phoneEdit.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                ImUserListPage.phonePattern = "\\d{${minLength},${maxLength}}$"
            }
        }
        phoneEdit.requestFocus()
        phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                phoneNum = s.toString()
                // The button is enabled only when the text is non-empty and passes isValidPhone.
                if (TextUtils.isEmpty(phoneNum) || !ImUserListPage.isValidPhone(phoneNum)) nextButton.isEnabled = false else nextButton.isEnabled = true
                countdown = 60
                isReseted = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Both listeners share this activity; the next button passes DEFAULT (0) and the country
        // row passes 1.
        nextButton.setOnClickListener(LoginPhoneClickListener(this, DEFAULT))
        findViewById<View>(ViewIds.ll_select_country).setOnClickListener(LoginPhoneClickListener(this, 1))
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        var json: String? = null
        try {
            inputStream = CommonAppContext.sInstance.assets.open("country.json")
            inputStreamReader = InputStreamReader(inputStream)
            bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            var text: String?
            while (bufferedReader.readLine().also { text = it } != null) {
                stringBuilder.append(text)
            }
            json = stringBuilder.toString()
        } catch (ex: IOException) {
            ex.toString()
        } finally {
            // Each close has its own try, so one failing close does not skip the others.
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.toString()
            }
            try {
                inputStreamReader?.close()
            } catch (e: IOException) {
                e.toString()
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.toString()
            }
        }
        countries = if (json != null) com.google.gson.Gson().fromJson<MutableList<CountryBean>>(json, CountryList().type) as MutableList<CountryBean>? else null
        autoSelectCountry()
        // Runs after the local preselection, so the asset list supplies the initial country.
        ServerApi.getCountryList(1, LoginCountryCallback(this))
    }

    /**
     * Takes the SIM country ISO in upper case, or the default locale's country when that is null
     * or empty, and selects the first list entry whose countryCode equals it. For example, a SIM
     * value of "in" matches "IN". With no match, nothing changes.
     */
    fun autoSelectCountry() {
        if (countries == null) return
        val telephonyService = CommonAppContext.sInstance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var country = telephonyService?.simCountryIso
        country = country?.uppercase(Locale.getDefault()) ?: ""
        if (TextUtils.isEmpty(country)) country = Locale.getDefault().country
        for (countryBean in countries!!) {
            if (countryBean.countryCode == country) {
                selectCountry(countryBean)
                break
            }
        }
    }

    /**
     * Copies the bean's code and prefix into the fields read by startVerifyPhone and shows its
     * flag and prefix.
     */
    fun selectCountry(countryBean: CountryBean) {
        countryCode = countryBean.countryCode
        ImageLoader2.loadUrl(this, countryBean.icon, countryFlag)
        phonePrefix = countryBean.phonePrefix
        if (areaCodeView != null) areaCodeView!!.text = phonePrefix
        countdown = 60
        isReseted = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 273 with RESULT_OK is handled; a null data intent there throws on the
        // !!.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) selectCountry(data!!.getSerializableExtra("country") as CountryBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountdownEvent(event: CountdownEvent) {
        // Countdown state published elsewhere replaces the local values, so the next
        // startVerifyPhone forwards it.
        countdown = event.count
        isReseted = event.isReseted
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the request tagged "getLoginCode", closes any loading dialog and empties the
        // country list.
        ServerApi.cancelRequest("getLoginCode")
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        if (loadingDialog != null) {
            loadingDialog!!.cancel()
            loadingDialog = null
        }
        if (countries != null) {
            countries!!.clear()
            countries = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent?) {
        // Any login success closes this screen.
        finish()
    }

    companion object {
        const val DEFAULT = 0

        @JvmStatic
        fun startVerifyPhone(activity: LoginWithPhoneActivity, isVideo: Int) {
            val intent = Intent(activity, LoginVerifyPhoneActivity::class.java)
            intent.putExtra("phone_num", activity.phoneNum)
            intent.putExtra("countryCode", activity.countryCode)
            intent.putExtra("countdown", activity.countdown)
            intent.putExtra("isReseted", activity.isReseted)
            intent.putExtra("mPhonePrefix", activity.phonePrefix)
            intent.putExtra("isVideo", isVideo)
            activity.startActivity(intent)
        }
    }
}
