/*
 * Stateless selection handler that opens a clicked item's photo or video viewer from the user home
 * page.
 */
package app.callback;

import com.galnovo.main.activity.UserHomeActivityV3;
import com.galnovo.main.bean.MainMeCommonDisplayInfoBean;

import app.util2.RouteNavigator;
import app.base.SelectionListener;

/**
 * Opens the burn-after-reading photo or video of a clicked item.
 */
public final class MeItemClickListener implements SelectionListener {
    /**
     * Shared singleton; it holds no state, so a single instance can serve every list.
     */
    public static final MeItemClickListener INSTANCE = new MeItemClickListener();

    @Override
    public final void onSelected(Object _data, int _position) {
        MainMeCommonDisplayInfoBean infoBean = (MainMeCommonDisplayInfoBean) _data;
        int initialIndex = UserHomeActivityV3.INITIAL_INDEX;
        // Type 1 opens the photo viewer and type 2 the video viewer; any other type is ignored.
        if(1 == infoBean.getType()){
            // The first flag is true whenever cansee is not 2; for example cansee 1 gives true and
            // cansee 2 gives false. "user_home" tags the source screen.
            RouteNavigator.openWelsaRioPhoto(2 !=  infoBean.getCansee(),  infoBean.getId(), infoBean.getThumb(), infoBean.getCoin(), infoBean.getUid(), infoBean.getDuration(), "user_home");
        } else if(2 == infoBean.getType()){
            RouteNavigator.openWelsaRioVideo(2 !=  infoBean.getCansee(),  infoBean.getId(), infoBean.getThumb(), infoBean.getHref(), infoBean.getCoin(), infoBean.getUid(), infoBean.getDuration(), "user_home");
        }
    }
}
