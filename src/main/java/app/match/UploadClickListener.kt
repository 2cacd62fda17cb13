/*
 * Submits the language certification. It builds a comma-separated id list for languages marked
 * true in selectedLanguages and stores it in the guide callback's uploadData. Then, if there are
 * photo paths and an uploader, it shows a loading dialog and uploads each photo as an UploadItem,
 * with results going to CallbackDispatcher.
 */
package app.match

import android.view.View
import app.beauty3.CallbackDispatcher
import app.res3.StringIds
import app.util2.DebouncedClickListener
import app.util2.StringResolver
import com.galnovo.common.utils.DialogUitl
import upload.UploadItem
import java.io.File

/**
 * 点击提交
 *
 */
class UploadClickListener(val uploadDialog: LanguageCertificationFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // 提交
        if (uploadDialog.selectedLanguages.isNotEmpty()) {
            // Nothing happens when selectedLanguages has no entries. If every entry is false, the
            // upload still goes ahead with an empty language string.
            val languageBuilder = java.lang.StringBuilder()

            // Each key marked true looks up its language in the config and appends that id plus a
            // comma, so the result keeps a trailing comma; for example, ids 3 and 5 give "3,5,". A
            // missing config or language appends "null,".
            uploadDialog.selectedLanguages.keys.forEach {
                if (uploadDialog.selectedLanguages[it] == true) {
                    val config = uploadDialog.guideCallback?.config
                    languageBuilder.append(
                        config?.languages?.get(it)
                            ?.id
                    ).append(",")
                }
            }

            // 保存上传参数
            uploadDialog.guideCallback?.let {
                // Skipped when guideCallback or its uploadData is null.
                it.uploadData?.language = languageBuilder.toString()
            }

            // The loading dialog is shown before the upload starts. The upload only starts when
            // there is at least one photo path and an uploader.
            val uploadData = uploadDialog.guideCallback?.uploadData?.photos
            val uploader = uploadDialog.uploader
            if (!uploadData.isNullOrEmpty() && uploader != null) {
                uploadDialog.dialog = StringResolver.getString(StringIds.reg_auth_upload_flag).let { message ->
                    DialogUitl.loadingDialog(uploadDialog.activity, message)
                }
                uploadDialog.dialog!!.show()
                val uploadItems: java.util.ArrayList<UploadItem> = java.util.ArrayList<UploadItem>()
                // One UploadItem per photo path, kept in path order.
                for (path in uploadData) {
                    uploadItems.add(UploadItem(File(path)))
                }
                // 上传认证照片
                uploader.upload(uploadItems, false, CallbackDispatcher(uploadDialog))
            }
        }
    }
}
