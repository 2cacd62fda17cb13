/*
 * Screen for writing a new common phrase or editing an existing one. A CommonWordsBean in the
 * intent switches it into edit mode, with an edit title, the old text filled in and the cursor
 * placed at its end; without one it is in add mode. A text watcher enables the commit button and
 * shows the character count. A commit hides the keyboard and sends either an add or an edit
 * request through CommonHttpUtil, with a callback that holds this activity. The system back key
 * goes through closeWithUnsavedCheck.
 */
package com.galnovo.im.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.chatroom.AddCommonWordsCallback
import app.chatroom.EditCommonWordsCallback
import app.res.ImLayouts
import app.res.StringRes
import app.res.ViewIds
import app.util2.DebouncedClickListener
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.CommonWordsBean
import com.galnovo.common.http.CommonHttpUtil

class ChatAddCommonWordsActivity : CommonBaseActivity() {

    /**
     * Null means add mode; it is read once from the intent in initContent.
     */
    var commonWordsBean: CommonWordsBean? = null
    /**
     * Assigned at the start of initContent; calling hideKeyboard before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var imm: InputMethodManager

    companion object {
        /**
         * Passed as the flags argument to hideSoftInputFromWindow, meaning no flags.
         */
        const val INITIAL_FLAG = 0
    }

    override fun getLayoutId(): Int = ImLayouts.activity_chat_add_common_words

    override fun initContent() {
        super.initContent()
        imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        commonWordsBean =
            intent.getParcelableExtra<CommonWordsBean>("commonWordsBean")
        if (commonWordsBean != null) {
            findViewById<TextView>(ViewIds.tvTitle).setText(StringRes.message_edit_common_words_title)
            findViewById<EditText>(ViewIds.etCommonWords).setText(commonWordsBean?.content)
            val content = commonWordsBean?.content
            if (content != null) {
                // Puts the cursor after the filled-in text, for example at 5 for "hello".
                findViewById<EditText>(ViewIds.etCommonWords).setSelection(content.length)
            }
        } else {
            findViewById<TextView>(ViewIds.tvTitle).setText(StringRes.message_add_common_words_title)
        }

        // The watcher is attached after the text is filled in, so even in edit mode the button
        // stays disabled and the count stays blank until the first change.
        findViewById<ImageView>(ViewIds.ivCommit).isEnabled = false
        findViewById<ImageView>(ViewIds.ivCommit)
            .setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideKeyboard()
                    // The mode is chosen at click time from commonWordsBean: add without an id,
                    // edit with the bean's id.
                    if (commonWordsBean == null) {
                        CommonHttpUtil.addCommonWords(
                            findViewById<EditText>(ViewIds.etCommonWords).text.toString(),
                            AddCommonWordsCallback(this@ChatAddCommonWordsActivity)
                        )
                    } else {
                        // The same text goes to both the request and EditCommonWordsCallback.
                        val content = findViewById<EditText>(ViewIds.etCommonWords).text.toString()
                        CommonHttpUtil.editCommonWords(
                            commonWordsBean?.id,
                            content,
                            EditCommonWordsCallback(this@ChatAddCommonWordsActivity, content)
                        )
                    }
                }
            })
        findViewById<EditText>(ViewIds.etCommonWords).requestFocus()
        findViewById<EditText>(ViewIds.etCommonWords).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                // Empty text disables commit; the count is the string's length in UTF-16 chars, so
                // "hi" shows 2.
                findViewById<ImageView>(ViewIds.ivCommit).isEnabled = content.isNotEmpty()
                findViewById<TextView>(ViewIds.tvCurrentCount).text = content.length.toString()
            }
        })
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(ActionClickListener(this))
    }

    private fun hideKeyboard() {
        imm.hideSoftInputFromWindow(
            findViewById<EditText>(ViewIds.etCommonWords).windowToken,
            INITIAL_FLAG
        )
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    /**
     * The back key goes through closeWithUnsavedCheck instead of the default handling.
     */
    override fun onBackPressed() {
        closeWithUnsavedCheck()
    }

    /**
     * Hides the keyboard and then finishes: an edit whose text equals the original content returns
     * early, and every other state reaches the final finish.
     */
    fun closeWithUnsavedCheck() {
        hideKeyboard()
        val content = findViewById<EditText>(ViewIds.etCommonWords).text.toString()
        if (commonWordsBean != null && commonWordsBean?.content == content) {
            finish()
            return
        }
        finish()
    }
}
