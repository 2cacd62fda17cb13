/*
 * Routes a tap in the avatar picker dialog to the activity's cameraHelper, first storing the
 * constructor flag in hasLoaded.
 */
package app.callback

import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.MyInfoEditActivity
import app.res3.StringIds

/**
 * 头像选择项点击监听器
 * 处理头像选择弹窗中选项的点击事件
 * 
 * @param activity 所属Activity
 * @param flag 标记位
 */
class AvatarPickItemListener(private val activity: MyInfoEditActivity, private val flag: Boolean) : 
    DialogUitl.OnItemClickCallback {
    
    override fun onItemClick(item: String?, position: Int) {
        val camera = StringIds.camera
        activity.hasLoaded = flag
        val photoPicker = activity.cameraHelper
        // Only a position equal to StringIds.camera opens the camera; any other position opens the
        // album.
        if (position == camera) {
            photoPicker.openCamera(true)
        } else {
            photoPicker.openAlbum(true)
        }
    }
}
