/*
 * Shows the signed-in user's profile edit screen: nickname, country and age come straight from
 * UserSession in initContent, while the signature and language rows come from editBean, which
 * refreshViews renders. main registers with EventBus and asks ServerApi for the base edit data
 * through a PersonalInfoCallback that holds this activity. The content container stays hidden
 * until refreshViews makes it visible. Taps open a name editor or dialogs whose listeners receive
 * this activity, and submitEdit sends one typed field to the server. Nickname changes arrive as
 * OnBaseInfoChangeEvent on the main thread, and the subscription is dropped in onDestroy.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.api.ServerApi
import app.callback.LanguageSelectListener
import app.callback.PersonalInfoCallback
import app.callback.SignatureInputCallback
import app.callback.TwoCallbackHttpCallback
import app.dialog2.AboutMeEditDialog
import app.dialog2.CheckBoxListDialog
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res4.CommonColorRes
import app.res5.UserSession
import titlebar.PageTitleView
import app.util2.DebouncedClickListener
import app.util2.DensityUtils
import app.util2.RouteNavigator
import app.util2.StringResolver
import com.google.android.flexbox.FlexboxLayout
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.OnBaseInfoChangeEvent
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import com.galnovo.main.bean.MyInfoEditBean
import com.galnovo.main.views.MyInfoEditPageTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalInformationActivityV2 : CommonBaseActivity() {
    @JvmField
    var editBean: MyInfoEditBean? = null
    lateinit var mContainer: View
    lateinit var mNickName: TextView
    lateinit var mLanguage: FlexboxLayout
    lateinit var mSignature: TextView
    lateinit var mSignatureLength: TextView
    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun initContent() {
        super.initContent()
        mContainer = findViewById(ViewIds.container)
        // Kept hidden until refreshViews shows it, so the rows are not seen before edit data is
        // rendered.
        mContainer.visibility = View.GONE
        mNickName = findViewById(ViewIds.nick_name)
        val country = findViewById<TextView>(ViewIds.country)
        val age = findViewById<TextView>(ViewIds.age)
        mLanguage = findViewById(ViewIds.language)
        mSignature = findViewById(ViewIds.signature)
        mSignatureLength = findViewById(ViewIds.signature_length)
        // Both `!!` throw if there is no session or no user, so this screen requires a signed-in
        // user.
        val bean = UserSession.getInstance()!!.user
        mNickName.text = bean!!.userNiceName
        mNickName.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@PersonalInformationActivityV2, NameEditActivity::class.java))
            }
        })
        val countryInfo = bean.countryInfo
        country.text = countryInfo?.country_name ?: ""
        // A missing birthday is passed to calculateAge as an empty string rather than null.
        age.text = UserSession.calculateAge(bean.birthday?:"").toString()
        mLanguage.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val optionsList = editBean?.list
                // The Elvis return makes the tap a no-op until edit options have been loaded into
                // editBean.
                val languages = optionsList?.languages ?: return
                val s = Array(languages.size) {
                    languages[it].name ?: ""
                }
                // The array has size 0 when editBean's language list is null or empty, and that
                // list's size otherwise. Any entry whose name is null becomes "".
                val selected = Array(if (editBean?.language.isNullOrEmpty()) 0 else editBean?.language?.size ?: 0) {
                    editBean?.language?.get(it)?.name ?: ""
                }
                val dialog = CheckBoxListDialog.newInstance(
                    false,
                    StringResolver.resolve(StringIds.my_info_edit_item_title_language),
                    s,
                    selected,
                    3
                )
                dialog.show(supportFragmentManager, "languages")
                dialog.listener = LanguageSelectListener(this@PersonalInformationActivityV2)
            }
        })
        mSignature.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val currentContent = editBean?.intr
                val dialog = AboutMeEditDialog()
                val args = Bundle()
                // Passes the current signature under "currentContent". It is null if editBean has
                // not been loaded yet.
                args.putString("currentContent", currentContent)
                dialog.setArguments(args)
                dialog.show(supportFragmentManager, "aboutMe")
                dialog.listener = SignatureInputCallback(this@PersonalInformationActivityV2)
            }
        })
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_personal_information_v2
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun main() {
        super.main()
        // Registration is needed for onBaseInfoChangeEvent to receive events, and it is paired
        // with unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        ServerApi.getUserEditBase(PersonalInfoCallback(this))
    }

    override fun createTitleView(): PageTitleView {
        return MyInfoEditPageTitleView(this)
    }

    override fun setupHeader() {
        super.setupHeader()
        titleView?.titleTextView?.setText(StringIds.edit_personal_info)
        val view = titleView?.view
        if (view != null) {
            // The preview button lives in the custom title view returned by createTitleView, so it
            // is looked up there rather than in the activity layout.
            val previewIcon = view.findViewById<ImageView>(ViewIds.my_info_edit_title_view_preview_button)
            previewIcon?.setOnClickListener(PreviewButtonListener())
        }
    }

    /**
     * A nested class, not an inner one, so it holds no activity reference. It reads the user id
     * from UserSession at click time.
     */
    class PreviewButtonListener : DebouncedClickListener() {
        override fun onNoDoubleClick(view: View?) {
            RouteNavigator.openUserHome(UserSession.getInstance()!!.userId, true, "MyInfoEditActivity")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseInfoChangeEvent(e: OnBaseInfoChangeEvent) {
        // Skips the update while the activity is closing.
        if (isFinishing) {
            return
        }
        // Rereads the nickname from the session rather than from the event, so the session must
        // already hold the new name.
        mNickName.text = UserSession.getInstance()!!.user!!.userNiceName
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event can reach this activity after it is
        // destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Refresh page
         */
        fun PersonalInformationActivityV2.refreshViews() {
            // Reveals the content that initContent hid.
            mContainer.visibility = View.VISIBLE
            val intr = editBean?.intr ?: ""
            if (!TextUtils.isEmpty(intr)) {
                mSignature.setTextColor(getColor(ColorRes.color_767A7D))
                mSignature.text = intr
                // The counter is capped at 50, but the text itself is not cut. For example, a
                // 72-character intro shows "50/50" and a 12-character one shows "12/50".
                mSignatureLength.text = "${if (intr.length > 50) 50 else intr.length}/50"
            } else {
                // With an empty intro, shows a placeholder hint in the lighter color and a zero
                // count.
                mSignature.setTextColor(getColor(ColorRes.color_B1B1B1))
                mSignature.setText(StringIds.motto_tips)
                mSignatureLength.text = "0/50"
            }
            val language = editBean?.language
            // With no languages, the chips are cleared and the row gets a fixed height of 28dp.
            if (language.isNullOrEmpty()) {
                mLanguage.removeAllViews()
                val params = mLanguage.layoutParams
                params.height = DensityUtils.dpToPx(mContext, 28)
                mLanguage.layoutParams = params
                return
            }
            mLanguage.removeAllViews()
            val rowParams = mLanguage.layoutParams
            // With chips present, the height is switched back to wrap content so that chips that
            // wrap onto several lines all stay visible.
            rowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mLanguage.layoutParams = rowParams
            for (languageBean in language) {
                // Each language becomes a 33dp-high chip with 9dp right and bottom margins and
                // 28dp of horizontal padding.
                val textView = OhRoundTextView(mContext)
                val flexboxLayoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(mContext, 33))
                flexboxLayoutParams.setMargins(0, 0, DensityUtils.dpToPx(mContext, 9), DensityUtils.dpToPx(mContext, 9))
                textView.layoutParams = flexboxLayoutParams
                textView.setPadding(
                    DensityUtils.dpToPx(mContext, 28),
                    0,
                    DensityUtils.dpToPx(mContext, 28),
                    0
                )
                textView.gravity = Gravity.CENTER
                // The cast requires the background of OhRoundTextView to be an
                // OhRoundViewDrawable. Otherwise it throws ClassCastException.
                val bg = textView.background as OhRoundViewDrawable
                bg.setBgData(ColorStateList.valueOf(Color.parseColor("#1A03DAC5")))
                // A 17dp radius on a 33dp-high chip is just over half the height (16.5dp), so the
                // ends come out fully rounded.
                bg.cornerRadius = DensityUtils.dpToPx(mContext, 17).toFloat()
                textView.setTextColor(mContext.getColor(CommonColorRes.common_dialog_confirm_button_bg_color))
                textView.textSize = 12f
                textView.includeFontPadding = false
                textView.text = languageBean.name
                mLanguage.addView(textView)
            }
        }

        /**
         * Commit data
         */
        fun PersonalInformationActivityV2.submitEdit(
            type: Int,
            data: String,
            success: () -> Unit = {},
            error: () -> Unit = {}
        ) {
            // Wraps the success and error lambdas, which both default to no-ops when a caller
            // omits them.
            val c = TwoCallbackHttpCallback(success, error)
            // type selects which profile field data is written to.
            ServerApi.setAuthInfo(type, data, c)
        }
    }
}
