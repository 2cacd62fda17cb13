/*
 * Screen for managing common words, showing only its layout.
 */
package com.galnovo.main.activity

import app.res3.LayoutRes
import com.galnovo.common.arch.CommonBaseActivity

class ManageCommonWordActivity : CommonBaseActivity() {
    override fun getLayoutId() = LayoutRes.activity_manage_common_word
}
