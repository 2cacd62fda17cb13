package com.galnovo.dynamic.custorm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;

/**
 * The one video player of a feed list. It is moved between the rows' DynamicVideoViewContainers
 * and reports its playback changes to the container holding it. A voice note playing pauses the
 * video, and the video resumes when the voice ends, unless it was paused on its own.
 */
public class VideoPlayView extends LinearLayout {

    public AliPlayer player;
    public SurfaceView surfaceView;
    public boolean playing;
    public boolean pausedForVoice;

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = AliPlayerFactory.createAliPlayer(context);
        player.setMute(true);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
    }

    public DynamicVideoViewContainer.PlayEventListener containerListener() {
        ViewParent parent = getParent();
        if (parent instanceof DynamicVideoViewContainer) {
            return ((DynamicVideoViewContainer) parent).playEventListener;
        }
        return null;
    }

    public void stopPlay() {
        player.stop();
        playing = false;
        pausedForVoice = false;
        DynamicVideoViewContainer.PlayEventListener listener = containerListener();
        if (listener != null) {
            listener.onStopPlay();
        }
    }

    public void pausePlay() {
        if (playing) {
            player.pause();
            playing = false;
            pausedForVoice = false;
            DynamicVideoViewContainer.PlayEventListener listener = containerListener();
            if (listener != null) {
                listener.onPausePlay();
            }
        }
    }

    public void resumePlay() {
        if (!playing) {
            player.start();
            playing = true;
            DynamicVideoViewContainer.PlayEventListener listener = containerListener();
            if (listener != null) {
                listener.onResumePlay();
            }
        }
    }

    public void voicePlayPause() {
        if (playing) {
            pausePlay();
            pausedForVoice = true;
        }
    }

    public void voicePauseResume() {
        if (pausedForVoice) {
            pausedForVoice = false;
            resumePlay();
        }
    }

    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    /** Called once the view has been taken out of its row: the player lets go of the surface. */
    public void onDetchWindow() {
        player.setDisplay(null);
    }
}
