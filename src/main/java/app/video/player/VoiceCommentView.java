/*
 * A hold-to-talk voice comment panel. Pressing the record button starts an AAC recorder writing a
 * new .m4a file and arms a one-minute timeout; where the finger lifts decides whether the take is
 * discarded or finished. A finished take of at least two seconds with a non-empty file is
 * uploaded, and AudioUploadCallback then reads videoId, targetUid, replyTo and recordDuration from
 * this view to post the comment. The touch listener, RecordTimeoutHandler and the static
 * finishRecording share the recording flag, recorder, file and handler, and the host video
 * activity is muted while a take runs.
 */
package app.video.player;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovo.common.bean.ConfigBean;
import com.galnovo.video.activity.AbsVideoPlayActivity;
import com.galnovo.video.bean.VideoCommentBean;

import app.res5.UserSession;
import app.base.BasePage;
import res.LayoutIds;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import app.upload.BatchUploadService;
import app.upload.BatchUploader;
import upload.CloudBatchUploader;
import app.upload.UploadItem;
import app.util2.AacAudioRecorder;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.StringResolver;
import app.util2.TimeUtil;
import app.util2.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceCommentView extends BasePage implements View.OnClickListener{

    public View recordTipView;
    public TextView recordButton;
    public String idleText;
    public String pressText;
    public String releaseText;
    /**
     * Raw screen Y in pixels; releasing above this line cancels the take.
     */
    public int cancelThresholdY;
    public AacAudioRecorder recorder;
    public File audioFile;
    /**
     * Length of the last take in milliseconds, as returned by recorder.stop(). resetRecording sets
     * it to zero, and AudioUploadCallback skips submission while it is zero.
     */
    public long recordDuration;
    public Handler timeoutHandler;
    /**
     * True from press until the take is cancelled or finished; release events are ignored while it
     * is false.
     */
    public boolean recording;
    public BatchUploadService uploader;
    /**
     * Reused for every upload, cleared and refilled with exactly one item.
     */
    public List<UploadItem> audioItems;
    /**
     * Read by AudioUploadCallback when an upload succeeds, so they must describe the target when
     * the upload completes; a null replyTo means a top-level comment.
     */
    public String videoId;
    public String targetUid;
    public VideoCommentBean replyTo;

    public VoiceCommentView(Context c, ViewGroup parent) {
        super(c, parent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.view_comment_voice;
    }

    @Override
    public void initView() {
        // For example, if the screen height is 2000 and dpToPx(41) gives 123, the line sits at
        // 1877, so a finger lifted at raw Y 1500 cancels and one lifted at 1900 finishes.
        cancelThresholdY = ScreenUtils.getInstance().screenHeight - DimenUtils.dpToPx(41);
        pressText = StringResolver.getString(StringRes.im_press_say);
        releaseText = StringResolver.getString(StringRes.im_unpress_stop);
        findView(ViewIds.btn_hide).setOnClickListener(this);
        recordTipView = findView(ViewIds.record_tip);
        recordButton = (TextView) findView(ViewIds.btn_record);
        // Returning true for every event, including ACTION_DOWN, keeps the button receiving the
        // rest of the gesture, so the up or cancel event arrives here.
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (recordButton != null) {
                            recordButton.setText(releaseText);
                        }
                        if (recordTipView != null && !(recordTipView.getVisibility() == View.VISIBLE)) {
                            recordTipView.setVisibility(View.VISIBLE);
                        }
                        // Mutes the host player so video audio does not play while the user
                        // records.
                        if (context instanceof AbsVideoPlayActivity) {
                            ((AbsVideoPlayActivity) context).setMuted(true);
                        }
                        if (recorder == null) {
                            recorder = new AacAudioRecorder();
                        }
                        String commentStr = UserSession.ROOT_PATH + "comment";
                        File dir = new File(commentStr);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // Each take gets a new file named by the current timestamp inside a
                        // directory created on demand, so earlier takes are not overwritten.
                        audioFile = new File(dir, TimeUtil.nowTimestamp() + ".m4a");
                        recorder.outputPath = audioFile.getAbsolutePath();
                        // Recording runs on the recorder's executor, off the touch thread; stop()
                        // later ends it and returns the duration.
                        recorder.executor.submit(recorder.recordTask);
                        // Created lazily on the touch thread, so timeout messages are handled on
                        // that same thread.
                        if (timeoutHandler == null) {
                            timeoutHandler = new RecordTimeoutHandler(VoiceCommentView.this);
                        }
                        // Recording stops by itself after one minute
                        timeoutHandler.sendEmptyMessageDelayed(0, 60 * 1000);
                        recording = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release with no active take, e.g. after the timeout has already
                        // finished it, does nothing.
                        if (!recording) {
                            break;
                        }
                        // getRawY is in screen coordinates like cancelThresholdY, so the result
                        // does not depend on where the button sits.
                        float y = event.getRawY();
                        if (y < cancelThresholdY) {
                            // Released above the panel: discard the recording
                            if (recordButton != null) {
                                recordButton.setText(idleText);
                            }
                            if (recordTipView != null && recordTipView.getVisibility() == View.VISIBLE) {
                                recordTipView.setVisibility(View.INVISIBLE);
                            }
                            if (timeoutHandler != null) {
                                // Clearing the pending timeout keeps a stale message from ending a
                                // later take early.
                                timeoutHandler.removeCallbacksAndMessages(null);
                            }
                            // The returned duration is ignored; resetRecording then deletes the
                            // file and zeroes the duration.
                            recorder.stop();
                            resetRecording();
                            ToastUtil.showRes(StringRes.video_comment_voice_tip_1);
                            recording = false;
                            if (context instanceof AbsVideoPlayActivity) {
                                ((AbsVideoPlayActivity) context).setMuted(false);
                            }
                        } else {
                            // Released on the panel: finish and upload
                            if (recordButton != null) {
                                recordButton.setText(idleText);
                            }
                            if (recordTipView != null && recordTipView.getVisibility() == View.VISIBLE) {
                                recordTipView.setVisibility(View.INVISIBLE);
                            }
                            recordDuration = recorder.stop();
                            // For example, a 1500 ms take shows the too-short toast and its file
                            // is deleted, while a 2000 ms take goes on to upload.
                            if (recordDuration < 2000) {
                                ToastUtil.show(StringResolver.getString(StringRes.im_record_audio_too_short));
                                resetRecording();
                            } else if (audioFile != null && audioFile.length() > 0) {
                                // The uploader is chosen once per view from the config's cloud
                                // type: 1 selects BatchUploader, any other value selects
                                // CloudBatchUploader. Later takes reuse it.
                                if (uploader == null) {
                                    ConfigBean config = UserSession.getInstance().getConfig();
                                    if (config.getVideoCloudType() == 1) {
                                        uploader = new BatchUploader();
                                    } else {
                                        uploader = new CloudBatchUploader(config);
                                    }
                                }
                                UploadItem item = new UploadItem(audioFile);
                                if (audioItems == null) {
                                    audioItems = new ArrayList<>();
                                }
                                audioItems.clear();
                                audioItems.add(item);
                                // The upload completes asynchronously, and its callback reads this
                                // view's fields at that point.
                                uploader.upload(audioItems, new AudioUploadCallback(VoiceCommentView.this));
                            }
                            if (timeoutHandler != null) {
                                timeoutHandler.removeCallbacksAndMessages(null);
                            }
                            recording = false;
                            if (context instanceof AbsVideoPlayActivity) {
                                ((AbsVideoPlayActivity) context).setMuted(false);
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the hide button is registered with this listener.
        if (v.getId() == ViewIds.btn_hide) {
            hide();
        }
    }

    @Override
    public void reset() {
        // Restores the idle button text and hides the tip; the recorder and the recording flag are
        // not touched here.
        super.reset();
        if (recordButton != null) {
            recordButton.setText(idleText);
        }
        if (recordTipView != null && recordTipView.getVisibility() == View.VISIBLE) {
            recordTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Deletes the take's file and clears file and duration, so an upload callback arriving
     * afterwards sees zero duration and skips submission.
     */
    public final void resetRecording() {
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }
        audioFile = null;
        recordDuration = 0;
    }

    /**
     * Runs the same finish path as a release on the panel, used when the one-minute timeout fires.
     * Requires a non-null recorder, which holds once a press has started a take.
     */
    public static void finishRecording(VoiceCommentView voiceView) {
        if (voiceView.recordButton != null) {
            voiceView.recordButton.setText(voiceView.idleText);
        }
        if (voiceView.recordTipView != null && voiceView.recordTipView.getVisibility() == View.VISIBLE) {
            voiceView.recordTipView.setVisibility(View.INVISIBLE);
        }
        voiceView.recordDuration = voiceView.recorder.stop();
        if (voiceView.recordDuration < 2000) {
            ToastUtil.show(StringResolver.getString(StringRes.im_record_audio_too_short));
            voiceView.resetRecording();
        } else if (voiceView.audioFile != null && voiceView.audioFile.length() > 0) {
            if (voiceView.uploader == null) {
                ConfigBean config = UserSession.getInstance().getConfig();
                if (config.getVideoCloudType() == 1) {
                    voiceView.uploader = new BatchUploader();
                } else {
                    voiceView.uploader = new CloudBatchUploader(config);
                }
            }
            UploadItem item = new UploadItem(voiceView.audioFile);
            if (voiceView.audioItems == null) {
                voiceView.audioItems = new ArrayList<>();
            }
            voiceView.audioItems.clear();
            voiceView.audioItems.add(item);
            voiceView.uploader.upload(voiceView.audioItems, new AudioUploadCallback(voiceView));
        }
        // Clears any remaining timeout message so it cannot end a later take.
        if (voiceView.timeoutHandler != null) {
            voiceView.timeoutHandler.removeCallbacksAndMessages(null);
        }
        // Clearing the flag makes a release after the timeout a no-op in the touch listener.
        voiceView.recording = false;
        if (voiceView.context instanceof AbsVideoPlayActivity) {
            ((AbsVideoPlayActivity) voiceView.context).setMuted(false);
        }
    }
}
