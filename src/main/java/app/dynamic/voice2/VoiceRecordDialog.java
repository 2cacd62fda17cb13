/*
 * Bottom-anchored dialog that records a voice clip of up to sixty seconds, lets the user audition
 * it, and hands the file and its length to a RecordCallback. Record taps go through
 * toggleRecording, which starts or stops the AudioRecorder and drives a one-second what-2 tick on
 * timerHandler. Each tick advances recordedSeconds and the progress bar, and the sixtieth tick
 * stops the recording itself. Every start sets needsNewFile, so the recorder output is merged into
 * audioFile only when the user first plays or confirms. Playback uses a lazily created
 * VoiceMediaPlayerUtil with a what-1 tick and a PlaybackEndListener that restores the controls.
 */
package app.dynamic.voice2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovo.common.custom.DrawableTextView;
import com.galnovo.im.utils.VoiceMediaPlayerUtil;

import java.io.File;

import app.dialog.BaseDialog;
import app.dynamic.TextViewUtil;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringResources;
import res.StyleRes;
import app.res2.ViewIds;
import app.util2.AudioRecorder;
import app.util2.RouteNavigator;
import app.util2.StringResolver;
import app.util2.ToastUtil;

public class VoiceRecordDialog extends BaseDialog implements View.OnClickListener {

    /**
     * True from a recording start until a successful stop. toggleRecording branches on it, and
     * dismiss stops the recorder only when it is set.
     */
    public boolean isRecording = false;
    /**
     * Set on every recording start. While it is true, audioFile does not reflect the latest
     * recording, so play and confirm call mergeSegments first and then clear it.
     */
    public boolean needsNewFile = false;
    /**
     * Shared with PlaybackEndListener, which clears it when the clip ends. The play-area click
     * pauses when it is set and starts or resumes otherwise.
     */
    public boolean isPlaying = false;
    /** Told of the saved recording; without one, the host context is, when it is a RecordCallback. */
    public RecordCallback callback;
    public View confirmButton;
    public ImageView recordButton;
    public DrawableTextView playButton;
    public TextView recordTip;
    public TextView timeText;
    public ProgressBar progressBar;
    public View playLayout;
    public View recordLayout;
    public View deleteButton;
    /**
     * Whole seconds recorded, counted by the what-2 tick rather than read from the recorder. It
     * caps playedSeconds, is passed to the callback, and a stop below 3 is refused.
     */
    public int recordedSeconds;
    /**
     * Audition position in seconds, driven by the what-1 tick and clamped to recordedSeconds. It
     * is reset to 0 on each record toggle and when playback ends.
     */
    public int playedSeconds;
    public AudioRecorder recorder;
    public VoiceMediaPlayerUtil player;
    /**
     * Holds the last mergeSegments result. It is refreshed only when needsNewFile is set.
     */
    public File audioFile;
    public String idleText;
    public String recordingText;
    public Drawable playIcon;
    public Drawable pauseIcon;
    /**
     * Taken from the record button's drawable, which must therefore be an AnimationDrawable. It
     * runs while recording.
     */
    public AnimationDrawable waveAnimation;
    // what 2: one-second recording tick, what 1: one-second playback tick
    public Handler timerHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            // Recording tick: each message bumps the count, shows it on the bar and the time text,
            // and reposts itself one second later. This keeps one what-2 message pending while
            // recording continues.
            if (what == 2) {
                VoiceRecordDialog.this.recordedSeconds++;
                VoiceRecordDialog.this.progressBar.setProgress(VoiceRecordDialog.this.recordedSeconds);
                TextView textView = VoiceRecordDialog.this.timeText;
                StringBuilder sb = new StringBuilder();
                TextViewUtil.appendAndSet(sb, VoiceRecordDialog.this.recordedSeconds, "", textView);
                // At 60 seconds, which is the progress bar's max, the controls switch to the
                // stopped layout and toggleRecording ends the recording. Returning skips the
                // repost, so the tick stops. Because 60 is not below 3, the too-short check never
                // blocks this stop.
                if (VoiceRecordDialog.this.recordedSeconds == 60) {
                    if (VoiceRecordDialog.this.playLayout != null) {
                        VoiceRecordDialog.this.playLayout.setVisibility(View.VISIBLE);
                    }
                    if (VoiceRecordDialog.this.recordButton != null) {
                        VoiceRecordDialog.this.recordButton.setVisibility(View.INVISIBLE);
                    }
                    if (VoiceRecordDialog.this.recordTip != null) {
                        VoiceRecordDialog.this.recordTip.setVisibility(View.INVISIBLE);
                    }
                    if (VoiceRecordDialog.this.deleteButton != null) {
                        VoiceRecordDialog.this.deleteButton.setVisibility(View.VISIBLE);
                    }
                    if (VoiceRecordDialog.this.confirmButton != null) {
                        VoiceRecordDialog.this.confirmButton.setVisibility(View.VISIBLE);
                    }
                    VoiceRecordDialog.this.toggleRecording();
                    return;
                }
                VoiceRecordDialog.this.timerHandler.sendEmptyMessageDelayed(2, 1000L);
            } else if (what == 1) {
                VoiceRecordDialog.this.playedSeconds++;
                if (VoiceRecordDialog.this.playedSeconds > VoiceRecordDialog.this.recordedSeconds) {
                    VoiceRecordDialog.this.playedSeconds = VoiceRecordDialog.this.recordedSeconds;
                }
                VoiceRecordDialog.this.progressBar.setProgress(VoiceRecordDialog.this.playedSeconds);
                // Keeps reposting until removeMessages(1) runs, either on pause or in
                // PlaybackEndListener.
                VoiceRecordDialog.this.timerHandler.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    };

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public int getDialogStyle() {
        return StyleRes.dialog;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_voice_record;
    }

    /**
     * Binds views, texts, icons and the recorder. Clicks and ticks use playButton, progressBar,
     * recorder and waveAnimation without null checks, so these must be bound first.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.confirmButton = findViewById(ViewIds.btn_confirm);
        this.playButton = (DrawableTextView) findViewById(ViewIds.btn_play);
        this.playLayout = findViewById(ViewIds.ll_play);
        this.timeText = (TextView) findViewById(ViewIds.time);
        this.progressBar = (ProgressBar) findViewById(ViewIds.progress);
        this.recordButton = (ImageView) findViewById(ViewIds.btn_record);
        this.recordTip = (TextView) findViewById(ViewIds.record_tip);
        this.recordLayout = findViewById(ViewIds.rl_record);
        this.deleteButton = findViewById(ViewIds.btn_del);
        this.confirmButton.setOnClickListener(this);
        this.recordButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        findViewById(ViewIds.ll_play).setOnClickListener(this);
        findViewById(ViewIds.btn_cancel).setOnClickListener(this);
        // A max of 60 matches the auto-stop at 60 recorded seconds, so a full recording fills the
        // bar.
        this.progressBar.setMax(60);
        this.idleText = StringResolver.resolve(StringResources.click_record);
        this.recordingText = StringResolver.resolve(StringResources.click_pause);
        this.playIcon = this.mContext.getDrawable(DrawableResources.voice_play);
        this.pauseIcon = this.mContext.getDrawable(DrawableResources.voice_pause);
        this.recorder = AudioRecorder.getInstance(this.mContext);
        this.waveAnimation = (AnimationDrawable) this.recordButton.getDrawable();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.btn_cancel) {
            dismiss();
        } else if (id == ViewIds.btn_confirm) {
            // Merging only when needsNewFile is set avoids re-merging an unchanged recording. The
            // callback then receives that file and the counted seconds.
            if (this.needsNewFile) {
                this.audioFile = this.recorder.mergeSegments();
                this.needsNewFile = false;
            }
            Context context = this.mContext;
            // An explicit callback takes priority. Otherwise the host context is told only if it
            // implements RecordCallback; if neither applies, the result goes nowhere before the
            // dialog closes.
            if (callback != null) {
                callback.onRecordSaved(this.audioFile, this.recordedSeconds);
            } else if (context instanceof RecordCallback) {
                ((RecordCallback) context).onRecordSaved(this.audioFile, this.recordedSeconds);
            }
            dismiss();
        } else if (id == ViewIds.ll_play) {
            // Pause: the player is paused rather than stopped, so the next tap takes the isPaused
            // branch and resumes. Removing what-1 freezes the bar at playedSeconds.
            if (this.isPlaying) {
                this.isPlaying = false;
                View recordView = this.recordLayout;
                if (recordView != null) {
                    recordView.setVisibility(View.VISIBLE);
                }
                View deleteView = this.deleteButton;
                if (deleteView != null) {
                    deleteView.setVisibility(View.VISIBLE);
                }
                VoiceMediaPlayerUtil voiceMediaPlayerUtil = this.player;
                if (voiceMediaPlayerUtil != null) {
                    voiceMediaPlayerUtil.pause();
                }
                this.playButton.setLeftDrawable(this.playIcon);
                this.playButton.setText(StringResolver.resolve(StringResources.voice_audition));
                this.timerHandler.removeMessages(1);
                return;
            }
            // A new recording replaces the clip, so the merge happens before playback and any
            // existing player is stopped first, rather than resuming the old audio.
            if (this.needsNewFile) {
                this.audioFile = this.recorder.mergeSegments();
                this.needsNewFile = false;
                if (this.player != null) {
                    this.player.stop();
                }
            }
            this.playButton.setLeftDrawable(this.pauseIcon);
            this.playButton.setText(StringResolver.resolve(StringResources.voice_pause));
            View recordView = this.recordLayout;
            if (recordView != null) {
                recordView.setVisibility(View.INVISIBLE);
            }
            View deleteView = this.deleteButton;
            if (deleteView != null) {
                deleteView.setVisibility(View.INVISIBLE);
            }
            // The player and its end listener are created once per dialog and reused for later
            // auditions.
            if (this.player == null) {
                this.player = new VoiceMediaPlayerUtil(this.mContext);
                this.player.onPlayEndListener = new PlaybackEndListener(this);
            }
            this.isPlaying = true;
            if (this.player.isPaused()) {
                this.player.resume();
            } else {
                this.player.play(this.audioFile.getAbsolutePath());
            }
            // Starts the what-1 playback tick, one second after playback begins.
            this.timerHandler.sendEmptyMessageDelayed(1, 1000L);
        } else {
            if (id == ViewIds.btn_record) {
                toggleRecording();
                return;
            }
            // Delete resets the count, the recorder, its segments and the temp files tied to
            // audioFile. It also returns the bar, wave, tip, time text, play area and confirm
            // button to their idle state.
            if (id == ViewIds.btn_del) {
                this.recordedSeconds = 0;
                this.recorder.reset();
                this.recorder.clearSegments();
                this.recorder.deleteTempFiles(this.audioFile);
                this.progressBar.setProgress(0);
                this.waveAnimation.stop();
                this.recordTip.setText(this.idleText);
                TextView textView = this.timeText;
                StringBuilder sb = new StringBuilder();
                TextViewUtil.appendAndSet(sb, this.recordedSeconds, "", textView);
                View playView = this.playLayout;
                if (playView != null) {
                    playView.setVisibility(View.INVISIBLE);
                }
                View confirmView = this.confirmButton;
                if (confirmView != null) {
                    confirmView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * After the base dismiss, this stops any recording in progress, releases the player and drops
     * every pending tick. The handler is then nulled, which is why toggleRecording null-checks it
     * before posting or removing messages.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (this.isRecording) {
            this.recorder.stopRecording();
            this.recorder.reset();
            this.isRecording = false;
        }
        VoiceMediaPlayerUtil voiceMediaPlayerUtil = this.player;
        if (voiceMediaPlayerUtil != null) {
            voiceMediaPlayerUtil.release();
        }
        Handler handler = this.timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.timerHandler = null;
    }

    /**
     * Starts a recording when idle and otherwise tries to stop it. Each start writes to a new
     * timestamped path built with the "audioRecorderEx" name, and mergeSegments later turns the
     * recorded output into audioFile.
     */
    public final void toggleRecording() {
        // Resetting playedSeconds on both branches makes a later audition count from zero.
        this.playedSeconds = 0;
        if (!this.isRecording) {
            this.recorder.setOutputPath(RouteNavigator.buildFilePath(this.mContext, "audioRecorderEx", System.currentTimeMillis() + ""));
            this.recorder.prepare();
            this.recorder.startRecording();
            this.isRecording = true;
            this.needsNewFile = true;
            Handler handler = this.timerHandler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(2, 1000L);
            }
            // The wave and tip updates show that recording is in progress, while the play, delete
            // and confirm controls are hidden until recording stops.
            if (this.recordButton != null) {
                this.waveAnimation.start();
                this.recordTip.setText(this.recordingText);
            }
            View playView = this.playLayout;
            if (playView != null) {
                playView.setVisibility(View.INVISIBLE);
            }
            View deleteView = this.deleteButton;
            if (deleteView != null) {
                deleteView.setVisibility(View.INVISIBLE);
            }
            View confirmView = this.confirmButton;
            if (confirmView != null) {
                confirmView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // Stop path: under 3 recorded seconds only a toast appears, and recording continues with
        // its tick still running. For example, a tap at 2 seconds changes nothing else.
        int seconds = this.recordedSeconds;
        if (seconds < 3) {
            ToastUtil.show(StringResolver.resolve(StringResources.im_record_audio_too_short));
            return;
        }
        // Only a long enough stop cancels the what-2 tick and stops the recorder. isRecording is
        // cleared last, once the controls show the stopped layout.
        Handler handler = this.timerHandler;
        if (handler != null) {
            handler.removeMessages(2);
        }
        this.recorder.stopRecording();
        this.recorder.reset();
        this.waveAnimation.stop();
        this.recordTip.setText(this.idleText);
        View playView = this.playLayout;
        if (playView != null) {
            playView.setVisibility(View.VISIBLE);
        }
        View deleteView = this.deleteButton;
        if (deleteView != null) {
            deleteView.setVisibility(View.VISIBLE);
        }
        View confirmView = this.confirmButton;
        if (confirmView != null) {
            confirmView.setVisibility(View.VISIBLE);
        }
        this.isRecording = false;
    }

    /**
     * Makes the dialog full width, sizes its height to its content, and pins it to the bottom of
     * the screen.
     */
    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * Only the explicit callback hears of dismissal. A context used as the fallback in onClick is
     * not told.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss(dialog);
        }
    }

    /**
     * onRecordSaved receives the file and the counted seconds, and implementing onDismiss is
     * optional because its default does nothing.
     */
    public interface RecordCallback {
        void onRecordSaved(File file, int seconds);

        default void onDismiss(DialogInterface dialog) {
        }
    }
}
