/*
 * Starts the owner's own media player once it is prepared, for three kinds of owner. The mp
 * argument is not used; the owner's player field is started instead, and only when it is not
 * already playing.
 */
package app.callback

import android.media.MediaPlayer
import com.galnovo.main.activity.LoginActivityV2
import com.galnovo.main.activity.VipDialogActivity
import app.match.MatchSubscribeFragment

/**
 * Private so that kind is set only through the typed constructors below, which keeps the casts in
 * onPrepared matching the target.
 */
class MediaPrepareListener private constructor(val kind: Int, val target: Any) : MediaPlayer.OnPreparedListener {

    constructor(target: LoginActivityV2) : this(0, target)

    constructor(target: VipDialogActivity) : this(1, target)

    constructor(target: MatchSubscribeFragment) : this(2, target)

    override fun onPrepared(mp: MediaPlayer?) {
        when(kind) {
            0 -> {
                target as LoginActivityV2
                if (!target.mediaPlayer.isPlaying) {
                    target.mediaPlayer.start()
                }
            }
            1 -> {
                target as VipDialogActivity
                target.run {
                    if (!player.isPlaying) {
                        player.start()
                    }
                }
            }
            else -> {
                // Kind 2 is set only by the MatchSubscribeFragment constructor.
                target as MatchSubscribeFragment
                target.run {
                    if (!player.isPlaying) {
                        player.start()
                    }
                }
            }
        }
    }

}
