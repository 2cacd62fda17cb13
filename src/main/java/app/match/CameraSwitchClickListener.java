/*
 * Debounced click handler for the camera switch. VIP users flip the shared front-camera flag,
 * apply it to the streaming engine and post a MatchChangeCameraEvent on the event bus. Other users
 * are sent to the VIP route instead.
 */
package app.match;

import android.view.View;

import com.galnovo.common.event.MatchChangeCameraEvent;

import im.zego.zegoexpress.ZegoExpressEngine;

import org.greenrobot.eventbus.EventBus;
import app.util2.DebouncedClickListener;
import app.util2.RouteNavigator;

import org.jetbrains.annotations.Nullable;

public final class CameraSwitchClickListener extends DebouncedClickListener {
    public final MainMatchV3PrepareFragment fragment;

    public CameraSwitchClickListener(MainMatchV3PrepareFragment prepareFragment) {
        this.fragment = prepareFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        if (this.fragment.isVip) {
            // frontCamera is static, so the flipped value outlives this fragment and every reader
            // of the field sees it.
            MainMatchV3PrepareFragment.frontCamera =
                    !MainMatchV3PrepareFragment.frontCamera;
            ZegoExpressEngine zegoExpressEngine = this.fragment.zegoEngine;
            // With no engine, only the flag and the event change.
            if (zegoExpressEngine != null) {
                zegoExpressEngine.useFrontCamera(MainMatchV3PrepareFragment.frontCamera);
            }
            EventBus.getDefault().post(new MatchChangeCameraEvent(MainMatchV3PrepareFragment.frontCamera));
        } else {
            this.fragment.getContext();
            RouteNavigator.openVip("chat_switch_camera", 5);
        }
    }
}
