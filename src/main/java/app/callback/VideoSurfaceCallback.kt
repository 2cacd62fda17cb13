package app.callback

import android.view.SurfaceHolder
import com.galnovo.main.activity.FeedVideoPlayActivity

/**
 * 视频Surface回调
 * 处理视频播放Surface的创建、改变和销毁事件
 * 
 * @param activity 所属Activity
 */
class VideoSurfaceCallback(private val activity: FeedVideoPlayActivity) : SurfaceHolder.Callback {
    
    /**
     * Surface发生变化回调
     * 
     * @param holder Surface持有者
     * @param format 像素格式
     * @param width Surface宽度
     * @param height Surface高度
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // When the player is null, each of these callbacks does nothing.
        activity.player?.redraw()
    }
    
    /**
     * Surface创建完成回调
     * 
     * @param holder Surface持有者
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        // The player renders into this holder only while the surface exists.
        activity.player?.setDisplay(holder)
    }
    
    /**
     * Surface销毁回调
     * 
     * @param holder Surface持有者
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Detaching on destroy stops the player drawing into a released surface.
        activity.player?.setDisplay(null)
    }
}
