/*
 * Player listener for IncomingCallFragment2. On completion it loops playback by seeking to 0 and
 * starting again; when the first frame renders, it hides the root background image so the video
 * shows through.
 */
package app.livechat

import android.view.View
import android.widget.ImageView
import app.res4.ResourceIds
import com.aliyun.player.IPlayer

class PlayerEventListener(val owner: IncomingCallFragment2, op: Int) : IPlayer.OnCompletionListener, IPlayer.OnRenderingStartListener {

    override fun onCompletion() {
        owner.player?.seekTo(0);
        owner.player?.start();
    }

    override fun onRenderingStart() {
        // Checking through view, which may be null, comes first because requireView below throws
        // when the fragment has no view.
        if (owner.view?.findViewById<View>(ResourceIds.chat_v2_audience_incoming_call_fragment_root_bg) != null) {
            if (owner.requireView().findViewById<ImageView>(ResourceIds.chat_v2_audience_incoming_call_fragment_root_bg).visibility == View.VISIBLE) {
                owner.requireView().findViewById<ImageView>(ResourceIds.chat_v2_audience_incoming_call_fragment_root_bg).visibility = View.INVISIBLE
            }
        }
    }
}
