/*
 * Holds the chat partner's UserBean and the Context that the photo and video callbacks work
 * through, and turns media actions into EventBus posts. playVideo tags the video with the partner
 * before posting it, viewPhoto posts the photo as is, and pushMessage sends a push from the
 * signed-in user to the partner.
 */
package app.chat4;

import android.content.Context;

import com.galnovo.common.bean.PhotoBean;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.bean.VideoBean;
import com.galnovo.common.event.ChatPlayVideoEvent;
import com.galnovo.common.event.ChatViewPhotoEvent;
import com.galnovo.common.http.CommonHttpUtil;

import org.greenrobot.eventbus.EventBus;
import app.res5.UserSession;

/**
 * 聊天室里播放视频的Helper类
 */
public class ChatMediaHelper {

    /**
     * The charge callbacks cast this to ChatMediaActions.Listener, so any value set here must
     * implement that interface.
     */
    public ChatMediaListener listener;
    public Context context;
    public UserBean user;

    public ChatMediaHelper(Context context, UserBean touid) {
        this.context = context;
        this.user = touid;
    }

    /**
     * 播放视频
     */
    public final void playVideo(VideoBean bean) {
        if (user == null) {
            return;
        }
        bean.setUid(user.getId());
        bean.setUserBean(user);
        bean.setShowInteractiveIcons(false);
        EventBus.getDefault().post(new ChatPlayVideoEvent(bean));
    }

    /**
     * 查看照片
     */
    public final void viewPhoto(PhotoBean bean) {
        EventBus.getDefault().post(new ChatViewPhotoEvent(bean));
    }

    public interface ChatMediaListener {
    }

    public static void pushMessage(ChatMediaHelper chat, int type, String coin) {
        CommonHttpUtil.messagePush(type, 2, UserSession.getInstance().getUserBean().getUserNiceName(), coin,
                UserSession.getInstance().getUid(), chat.user.getId(), new NoopCallback(chat));
    }
}
