/*
 * Gates entry to HostLocalVideoActivity behind storage, camera and audio permissions. main sets up
 * the take-video button. On the first press, tracked by a preference flag, the button shows
 * AddMediaTipDialog and waits for its confirm listener; later presses go straight to
 * requestPermissionsAndOpen. That method forwards this activity's extras and finishes if all four
 * permissions are held, and otherwise asks permissionRequester, which main creates before any
 * listener is set and onDestroy releases.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.base.ResultCallback
import click.ActionClickListener
import com.galnovo.common.arch.AbsActivity
import com.galnovo.main.guide.AddMediaTipDialog
import app.dialog.CommonConfirmDialog
import faq.FaqStore
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.chat.util.SharedPrefsWriter
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.PermissionMessages
import app.util2.RouteNavigator

class HostVerifyBeforeActivity : AbsActivity() {

    /**
     * Null until main runs, and it is called with a safe call, so before then a missing permission
     * leads to no request at all.
     */
    private var permissionRequester: FaqStore? = null

    fun requestPermissionsAndOpen() {
        val hasStorage = RouteNavigator.hasPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val hasWriteStorage = RouteNavigator.hasPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val hasCamera = RouteNavigator.hasPermission(mContext, android.Manifest.permission.CAMERA)
        val hasAudio = RouteNavigator.hasPermission(mContext, android.Manifest.permission.RECORD_AUDIO)
        // All four must be held to skip the request; if even one is missing, the whole array of
        // four goes to the requester.
        if (hasStorage && hasWriteStorage && hasCamera && hasAudio) {
            val intent = Intent(mContext, HostLocalVideoActivity::class.java)
            val extras = getIntent().extras
            // Whatever the caller put on this activity's intent reaches the video screen
            // unchanged, on both the direct path and the granted-callback path.
            if (extras != null) intent.putExtras(extras)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so going back from the video
            // screen does not return here.
            finish()
            return
        }
        permissionRequester?.requestPermissionsIfNeeded(arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO,
        ), object : ResultCallback<Boolean?>() {
            override fun onResult(result: Boolean?) {
                // A null or false result does nothing here; the denied case is handled in
                // onDetails.
                if (result == true) {
                    val i = Intent(mContext, com.galnovo.main.activity.HostLocalVideoActivity::class.java)
                    val extras = this@HostVerifyBeforeActivity.intent.extras
                    if (extras != null) i.putExtras(extras)
                    this@HostVerifyBeforeActivity.startActivity(i)
                    finish()
                }
            }
            override fun onDetails(result: Boolean?, list: MutableList<List<String>>) {
                // The settings prompt appears only when list[0] has entries; an empty first list
                // shows no dialog.
                if (!result!!) {
                    if (list[0].size > 0) {
                        val launchIntentForPackage = getString(StringIds.permission_setting_tip)
                        val msg = PermissionMessages.buildPermissionMessage(list)
                        val left = getString(StringIds.cancel)
                        val right = getString(StringIds.main_me_v2_item_title_setting)
                        // The left button runs DismissDialogLambda.INSTANCE and the right one runs
                        // OpenAppSettingsAction with this activity.
                        CommonConfirmDialog.newInstance(launchIntentForPackage, msg, left, right, DismissDialogLambda.INSTANCE, OpenAppSettingsAction(this@HostVerifyBeforeActivity))
                            .show(supportFragmentManager, "ShowPhoto")
                    }
                }
            }
        })
    }
    override fun getLayoutId(): Int {
        return LayoutRes.activity_before_host_verify
    }
    override fun isStatusBarWhite(): Boolean {
        return true
    }
    override fun main() {
        permissionRequester = FaqStore(this)
        findViewById<Button>(ViewIds.btn_take_video).setOnClickListener(object: DebouncedClickListener(){
            override fun onNoDoubleClick(v: View?) {
                var showTip = false
                // Once written, the flag stores its own key as the value, so any other stored
                // value, including the empty default, counts as the first use.
                if("isFirstUploadVideo" !=  AppPrefs.getInstance().prefs.getString("isFirstUploadVideo", "")){
                    SharedPrefsWriter.writeString(AppPrefs.getInstance().prefs, "isFirstUploadVideo", "isFirstUploadVideo")
                    showTip = true
                }
                if(showTip){
                    // Permissions are requested only from the confirm listener. The flag is
                    // already written, so closing the dialog without confirming means the tip
                    // never shows again.
                    AddMediaTipDialog().apply {
                        show(supportFragmentManager, "AddVideoMediaTipDialog")
                        setSureListener {
                            requestPermissionsAndOpen()
                        }
                    }
                }else{
                    requestPermissionsAndOpen()
                }
            }
        })

        findViewById<ImageView>(ViewIds.iv_before_back).setOnClickListener(ActionClickListener(this))
    }

    override fun onDestroy() {
        // Releases the requester created in main before the base class tears the activity down.
        permissionRequester?.clearRef()
        super.onDestroy()
    }
}
