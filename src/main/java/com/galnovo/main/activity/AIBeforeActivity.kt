/*
 * Guide screen shown before the AI photo step. A debounced button opens the camera through a
 * PhotoPicker. A successful shot hands its absolute path to AIGestureActivity as the imgPath
 * extra, and this screen then closes. The picker is built in main() before the click listener is
 * set, so the button has a callback to report to.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.base.CameraCallback
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.PhotoPicker
import click.ActionClickListener
import com.galnovo.common.arch.AbsActivity
import java.io.File

/**
 * AI 拍照前引导
 */
class AIBeforeActivity : AbsActivity() {

    // 拍照工具
    @JvmField
    var cameraHelper: PhotoPicker? = null

    override fun getLayoutId(): Int {
        return LayoutRes.activity_ai_before
    }

    override fun main() {
        super.main()

        cameraHelper = PhotoPicker(this).apply {

            photoCallback = object : CameraCallback {
                override fun beforeCamera() {}
                override fun onSuccess(file: File?) {
                    // A null file returns early, leaving this screen open so the user can try
                    // again.
                    val path: String = file?.absolutePath ?: return
                    Intent(this@AIBeforeActivity, AIGestureActivity::class.java).apply {
                        putExtra("imgPath", path)
                        startActivity(this)
                    }
                    finish()
                }
            }
        }

        findViewById<Button>(ViewIds.btn_check_permission).setOnClickListener(object : DebouncedClickListener(){
            override fun onNoDoubleClick(v: View?) {
                cameraHelper?.openCamera(false)
            }
        })
        // The back icon is handled by ActionClickListener, which is given this activity.
        findViewById<ImageView>(ViewIds.iv_before_back).setOnClickListener(ActionClickListener(this))
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
