package app.callback

import android.text.TextUtils
import app.base.SelectionListener
import app.util2.RouteNavigator
import com.galnovo.main.bean.MainMeCommonDisplayInfoBean

/**
 * A tap on a private album item of a profile opens it on the unlock screen: videos (type 2) on the video one,
 * photos on the photo one. cansee 2 means the viewer has already seen it (burned), as the other callers read it.
 */
object PrivateAlbumItemListener : SelectionListener<MainMeCommonDisplayInfoBean> {

    override fun onSelected(t: MainMeCommonDisplayInfoBean?, pos: Int) {
        val item = t ?: return
        val canSee = item.cansee != 2
        if (item.type == 2) {
            RouteNavigator.openWelsaRioVideo(canSee, item.id, item.thumb, item.href, item.coin, item.uid, item.duration, "user_home")
        } else {
            val url = if (TextUtils.isEmpty(item.href)) item.thumb else item.href
            RouteNavigator.openWelsaRioPhoto(canSee, item.id, url, item.coin, item.uid, item.duration, "user_home")
        }
    }
}
