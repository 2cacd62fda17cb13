/*
 * Toggles sound for a video row by flipping the holder's muted flag, applying it to the adapter's
 * single shared player and swapping the row's quiet icon to match.
 */
package app.adapter;

import android.view.View;

import app.res2.R;

public class MuteClickListener implements View.OnClickListener {
    public final DynamicFeedAdapter2.VideoViewHolder videoHolder;

    public MuteClickListener(DynamicFeedAdapter2.VideoViewHolder videoHolder, DynamicFeedAdapter2 dynamicFeedAdapter) {
        this.videoHolder = videoHolder;
    }


    @Override
    public void onClick(View v) {
        boolean muted = videoHolder.muted;


        // Because the player is shared, this sets the sound of whatever is playing, while only
        // this holder's flag and icon change.
        if (muted) {

            videoHolder.outer().videoPlayView.setMute(false);
            videoHolder.muted = false;
            videoHolder.quietIcon.setImageResource(R.drawable.icon_dynamic_noise);

        } else {
            videoHolder.outer().videoPlayView.setMute(true);
            videoHolder.muted = true;
            videoHolder.quietIcon.setImageResource(R.drawable.icon_dynamic_quiet);

        }
    }
}
