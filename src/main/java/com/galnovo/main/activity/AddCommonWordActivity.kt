/*
 * Screen for entering a new common word. The back icon closes it, and the confirm icon uses the
 * shared ADD_WORD click listener. A text watcher keeps a counter label in step with the input's
 * length.
 */
package com.galnovo.main.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.callback.ConstantClickListener
import app.res3.LayoutRes
import app.res3.ViewIds
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity

class AddCommonWordActivity : CommonBaseActivity() {

  override fun main() {
    super.main()
    findViewById<ImageView>(ViewIds.iv_add_word_back).setOnClickListener(ActionClickListener(this))
    // Confirm handling lives in the shared ADD_WORD listener, not in this activity.
    findViewById<ImageView>(ViewIds.iv_add_word_sure).setOnClickListener(ConstantClickListener.ADD_WORD)

    findViewById<EditText>(ViewIds.et_add_word_input).addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(editable: Editable?) {
        // Runs after every edit, so the label shows the current character count, e.g. 5 after
        // typing five letters.
        findViewById<TextView>(ViewIds.tv_add_word_length).setText(editable?.length.toString())
      }
    })
  }

  override fun getLayoutId(): Int {
    return LayoutRes.activity_add_common_word
  }


  override fun onBackPressed() {
    super.onBackPressed()
    TextUtils.isEmpty(findViewById<EditText>(ViewIds.et_add_word_input).text.toString())

  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

}
