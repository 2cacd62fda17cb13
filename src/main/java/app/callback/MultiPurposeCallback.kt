/*
 * Implements many listener interfaces in one class whose only state is the type number. The
 * companion holds one shared instance per type, from 0 to 15, which callers hand to image pickers,
 * image compression, Play Services tasks, the progress bar, the player and dialogs. Only
 * generateText and rename return values that others use, and in both of them every type gives the
 * same result.
 */
package app.callback

import android.app.Dialog
import android.net.Uri
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.galnovo.common.custom.EdithProgressBar
import com.galnovo.common.utils.DialogUitl
import java.util.Objects

class MultiPurposeCallback(
    val type: Int
) :
    com.zhihu.matisse.listener.OnSelectedListener, top.zibin.luban.OnRenameListener, com.google.android.gms.tasks.OnCompleteListener<Any?>,
    EdithProgressBar.EdithProgressBarTextGenerator, com.google.android.gms.tasks.OnSuccessListener<Any?>, com.google.android.gms.tasks.OnFailureListener,
    com.zhihu.matisse.listener.OnCheckedListener, IPlayer.OnInfoListener, DialogUitl.DialogListener {
    override fun onSelected(uriList: List<Uri>, pathList: List<String>) {
        when (type) {
            0 -> {
                Objects.toString(uriList)
                Objects.toString(pathList)
            }
            2 -> {
                Objects.toString(uriList)
                Objects.toString(pathList)
            }
            3 -> {
                Objects.toString(uriList)
                Objects.toString(pathList)
            }
            4 -> {
                Objects.toString(uriList)
                Objects.toString(pathList)
            }
            else -> {
                Objects.toString(uriList)
                Objects.toString(pathList)
            }
        }
    }

    override fun onCheck(isChecked: Boolean) {
        when (type) {
            10 -> "onCheck: isChecked=$isChecked".toString()
            else -> "onCheck: isChecked=$isChecked".toString()
        }
    }

    override fun generateText(bar: EdithProgressBar?, progress: Int, max: Int): String {
        return when (type) {
            // Gives whole seconds left when progress and max are in milliseconds, computed as (max
            // - progress) / 1000 + 1 with integer division. For max 7000 and progress 2500 this is
            // 5500 / 1000 = 5; at progress 0 it gives 8, and when progress equals max it gives 1.
            7 -> ((max + 1000 - progress) / 1000).toString()
            else -> ((max + 1000 - progress) / 1000).toString()
        }
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        if (task.isSuccessful) {
            val needTakePhoto: Boolean = task.result as Boolean
        }
    }

    override fun onFailure(e: Exception) {
    }

    override fun onInfo(infoBean: InfoBean) {
        when (infoBean.code) {
            InfoCode.CacheSuccess -> {}
            InfoCode.CacheError -> infoBean.extraMsg
            else -> {}
        }
    }

    override fun onSuccess(o: Any?) {
        val result = o as com.google.firebase.dynamiclinks.PendingDynamicLinkData?
        val uri: Uri? = result?.link
        "onSuccess: $uri".toString()
    }

    override fun rename(filePath: String): String {
        return when (type) {
            // Keeps the text after the last slash (the whole path if there is none, since
            // lastIndexOf gives -1) and turns every ".jpg" into "_c.jpg". For example,
            // "/sdcard/a/photo.jpg" becomes "photo_c.jpg", while "x.png" stays "x.png".
            1 -> filePath.substring(filePath.lastIndexOf("/") + 1).replace(".jpg", "_c.jpg")
            else -> filePath.substring(filePath.lastIndexOf("/") + 1).replace(".jpg", "_c.jpg")
        }
    }

    override fun onDialogAction(dialog: Dialog?, string: String?) {
    }

    companion object {
        /**
         * Each field is a separate instance with its own type, and JvmField lets Java callers read
         * it as a static field.
         */
        @JvmField
        val certVideoCallback = MultiPurposeCallback(0)
        @JvmField
        val certPreviewCallback = MultiPurposeCallback(1)
        @JvmField
        val editPhotoCallback = MultiPurposeCallback(2)
        @JvmField
        val feedPublishCallback = MultiPurposeCallback(3)
        @JvmField
        val feedPublishAltCallback = MultiPurposeCallback(4)
        @JvmField
        val defaultUploadCallback = MultiPurposeCallback(5)
        @JvmField
        val loginCallback = MultiPurposeCallback(6)
        @JvmField
        val matchAudienceCallback = MultiPurposeCallback(7)
        @JvmField
        val vipCallback = MultiPurposeCallback(8)
        @JvmField
        val hostVerifyCallback = MultiPurposeCallback(9)
        @JvmField
        val coinSkuCallback = MultiPurposeCallback(10)
        @JvmField
        val settingsCallback = MultiPurposeCallback(11)
        @JvmField
        val rechargeCallback = MultiPurposeCallback(12)
        @JvmField
        val sharedCallback = MultiPurposeCallback(13)
        @JvmField
        val loginVerifyCallback = MultiPurposeCallback(14)
        @JvmField
        val fallbackCallback = MultiPurposeCallback(15)
    }
}
