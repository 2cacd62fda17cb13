/*
 * Shows the update prompt and answers version and platform queries. The prompt's update button
 * opens the download link, preferring the Play Store app for Play links, and shows an error toast
 * when the link is empty or cannot be opened. The version name is read from the package manager
 * once and cached in versionName.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.dialog.VersionUpdateDialog
import app.res5.StringResources
import com.galnovo.common.CommonAppContext
import com.galnovo.common.arch.AbsActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

object VersionHelper {

    @JvmField
    var versionName: String? = null

    @JvmStatic
    fun showVersionUpdateDialog(context: Context, isCancelable: Boolean, desc: String, downloadUrl: String?) {
        val clickListener: () -> Unit = clickListener@{
            if (!TextUtils.isEmpty(downloadUrl)) {
                // Any failure to open the link, such as no app handling the intent, is swallowed
                // and leads to the error toast below.
                try {
                    // Play links go to the Play Store app only when Play services report success
                    // (0); otherwise they fall through to a plain view intent.
                    if (downloadUrl!!.contains("play.google.com")) {
                        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                            val intent = Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(downloadUrl)
                                `package` = "com.android.vending"
                            }
                            context.startActivity(intent)
                            return@clickListener
                        }
                    }
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(downloadUrl)
                    }
                    context.startActivity(intent)
                    return@clickListener
                } catch (e: Exception) {
                }
            }
            // Reached when the url is empty or could not be opened
            ToastUtil.showRes(StringResources.version_download_url_error)
        }
        val dialog = VersionUpdateDialog()
        val bundle = Bundle().apply {
            putString("DESC", desc)
            putBoolean("CANCELABLE", isCancelable)
        }
        dialog.arguments = bundle
        dialog.onUpdateClick = clickListener
        // The context must be an AbsActivity, or the cast throws.
        dialog.show((context as AbsActivity).supportFragmentManager, "VersionUpdateDialogV2")
    }

    @JvmStatic
    fun getVersionName(): String? {
        // A null or empty value triggers a lookup; if it fails, null is returned and the next call
        // tries again.
        if (TextUtils.isEmpty(versionName)) {
            try {
                versionName = CommonAppContext.sInstance.packageManager.getPackageInfo(CommonAppContext.sInstance.packageName, 0).versionName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return versionName
    }

    @JvmStatic
    fun isAndroidPlatform(platform: String?): Boolean {
        // Exact, case-sensitive match, and null gives false.
        return "Android".equals(platform)
    }

}
