/*
 * Lets the signed-in user change their nickname in a single text field, and submits the change
 * when they leave the screen. main() fills the field with the session user's current nickname. A
 * text watcher limits the input to 15 characters and shows or hides the clear icon. Both the
 * on-screen back button and the system back key go through saveNickname(). It sends the new name
 * only when the trimmed text is non-empty and differs from the stored name, and it closes the
 * screen in every case.
 */
package com.galnovo.main.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.api.ServerApi
import app.callback.NickNameCallback
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.main.R
import app.res5.UserSession
import app.util2.DebouncedClickListener

class NameEditActivity : CommonBaseActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }
    /**
     * This is read once, when the activity is constructed, so saveNickname() compares against the
     * nickname as it was when the screen opened.
     */
    val currentUser = UserSession.getInstance().getUserBean()



    /**
     * Every path ends in finish(). The server call is not awaited; its result is handled by
     * NickNameCallback, which is given the new name.
     */
    fun saveNickname()
    {
        val tmpName=findViewById<EditText>(R.id.name_edit_activity_name_editText).text.toString().trim()
        // An empty field, or one holding only spaces, keeps the old name instead of submitting a
        // blank one.
        if (TextUtils.isEmpty(tmpName)) {
            finish()
            return
        }
        if(currentUser!=null&&tmpName==currentUser.userNiceName)
        {
            finish()
            return
        }
        ServerApi.setUserInfo(1,tmpName,NickNameCallback(tmpName))
        finish()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_name_edit
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun initContent() {
        super.initContent()

        //返回
        findViewById<ImageView>(R.id.name_edit_activity_back_button).setOnClickListener(object :DebouncedClickListener(){
            override fun onNoDoubleClick(v: View?) {
                saveNickname()
            }
        })

        //定义输入框
        findViewById<EditText>(R.id.name_edit_activity_name_editText).run {
            requestFocus()
            addTextChangedListener(object :TextWatcher{
                var selectionStart = 0
                var selectionEnd = 0


                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Past 15 characters, the character just before the cursor is removed. For
                // example, typing a 16th character with the cursor at 16 deletes the range 15..16,
                // which brings the length back to 15. The cursor is then moved to the end. If the
                // cursor is at position 0, nothing is trimmed.
                override fun afterTextChanged(s: Editable) {
                    selectionStart = this@NameEditActivity.findViewById<EditText>(R.id.name_edit_activity_name_editText).selectionStart
                    selectionEnd = this@NameEditActivity.findViewById<EditText>(R.id.name_edit_activity_name_editText).selectionEnd
                    if (s.length > 15) {
                        //设置重新输入的长度
                        if (selectionStart > 0) {
                            s.delete(selectionStart - 1, selectionEnd)
                            this@NameEditActivity.findViewById<EditText>(R.id.name_edit_activity_name_editText).run {
                                setText(s)
                                setSelection(s.length)
                            }
                        }
                    }
                    val trimmed = s.toString().trim()
                    // The clear icon appears only when there is non-whitespace text. INVISIBLE
                    // keeps its layout space, so the field does not shift.
                    this@NameEditActivity.findViewById<ImageView>(R.id.ivClean).visibility = if (trimmed.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                }
            })

        }

        findViewById<ImageView>(R.id.ivClean).setOnClickListener(ActionClickListener(this))
    }


    override fun main() {
        super.main()
        findViewById<EditText>(R.id.name_edit_activity_name_editText).run {
            setText(currentUser.userNiceName)
            // The cursor is placed after the existing name, so typing appends to it.
            setSelection(currentUser.userNiceName.length)
        }
    }

    /**
     * super is not called here because saveNickname() finishes the activity itself.
     */
    override fun onBackPressed() {
        saveNickname()
    }
}
