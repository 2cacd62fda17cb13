/*
 * Hold-to-talk voice comment panel. Pressing the record button starts an AAC recording into a
 * timestamped .m4a file and arms a one-minute timeout. Releasing above touchLimitY cancels and
 * deletes the file. Releasing at or below it, or the timeout firing through RecordTimeoutHandler,
 * goes to stopAndSend, which rejects recordings under two seconds and otherwise uploads the file.
 * UploadCallbackImpl then posts the comment. The recording and sending flags are shared with those
 * two helpers and gate each stage. dynamicId, toUid and replyTo are read by the callback, and the
 * first two must be non-empty for anything to be posted.
 */
package app.dynamic.voice;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.AbsDynamicCommentActivity;
import com.galnovo.dynamic.activity.DynamicDetailsActivity;
import com.galnovo.dynamic.bean.DynamicCommentBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.BasePage;
import app.res2.LayoutRes;
import app.res2.StringResources;
import app.res2.ViewIds;
import app.res5.UserSession;
import app.upload.BatchUploadService;
import app.upload.BatchUploader;
import app.upload.UploadItem;
import app.util2.AacAudioRecorder;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.StringResolver;
import app.util2.TimeUtil;
import app.util2.ToastUtil;

public class VoiceCommentView extends BasePage implements View.OnClickListener {
    public BatchUploadService uploader;
    public AacAudioRecorder recorder;
    public File audioFile;
    public List<UploadItem> pendingItems;
    public TextView recordButton;
    public View recordTip;
    public Handler timeoutHandler;
    public Dialog loadingDialog;
    public String pressText;
    public String stopText;
    public String idleText;
    /**
     * Set on each press; the timeout handler and the release path act only while it is true.
     */
    public boolean recording;
    /**
     * True from the start of an upload until a failure; while set, a release in the send area does
     * not call stopAndSend again.
     */
    public boolean sending;
    /**
     * Raw screen y in pixels: a release above it cancels, a release at or below it sends.
     */
    public int touchLimitY;
    /**
     * Value returned by recorder.stop(), treated as milliseconds; reset to 0 by discardRecording.
     */
    public long recordDuration;
    public String dynamicId;
    public String toUid;
    public DynamicCommentBean replyTo;

    public VoiceCommentView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.view_dynamic_voice;
    }

    @Override
    public void initView() {
        // The send area is the bottom 41dp of the screen; for example, if the screen is 1920 px
        // tall and dp2px(41) gives 123, the limit is 1797.
        touchLimitY = ScreenUtils.getInstance().screenHeight - DimenUtils.dp2px(41);
        stopText = StringResolver.getString(StringResources.im_unpress_stop);
        pressText = StringResolver.getString(StringResources.im_press_say);
        findView(ViewIds.btn_hide).setOnClickListener(this);
        findView(ViewIds.btn_face).setOnClickListener(this);
        recordTip = findView(ViewIds.record_tip);
        recordButton = (TextView) findView(ViewIds.btn_record);
        // Press starts recording; releasing above the limit cancels, otherwise the recording is sent
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The loading dialog is created on the first press, so the timeout and
                        // stopAndSend find it later.
                        if (loadingDialog == null) {
                            loadingDialog = DialogUitl.loadingDialog(context);
                        }

                        if (recordButton != null) {
                            recordButton.setText(stopText);
                        }

                        if (recordTip != null && recordTip.getVisibility() != View.VISIBLE) {
                            recordTip.setVisibility(View.VISIBLE);
                        }
                        if (context instanceof AbsDynamicCommentActivity) {
                            ((AbsDynamicCommentActivity) context).setVoiceRecording(true);
                        }
                        if (context instanceof DynamicDetailsActivity) {
                            ((DynamicDetailsActivity) context).dynamicBean.getType();
                        }

                        if (recorder == null) {
                            recorder = new AacAudioRecorder();
                        }
                        // mkdirs also creates any missing parent folders of the comment directory.
                        File vd = new File(UserSession.FILE_DIR + "comment");
                        if (!vd.exists()) {
                            vd.mkdirs();
                        }

                        // Each press gets a new timestamped file, so an earlier recording is not
                        // overwritten.
                        audioFile = new File(vd, TimeUtil.nowTimestamp() + ".m4a");
                        recorder.outputPath = audioFile.getAbsolutePath();
                        // Recording runs as a task on the recorder's own executor rather than
                        // inside this touch callback.
                        recorder.executor.submit(recorder.recordTask);
                        if (timeoutHandler == null) {
                            timeoutHandler = new RecordTimeoutHandler(VoiceCommentView.this);
                        }
                        // Caps recording at 60000 ms unless a release removes the message first.
                        timeoutHandler.sendEmptyMessageDelayed(0, 1000 * 60);
                        recording = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // With a limit of 1797, a release at raw y 1500 cancels and one at 1800
                        // sends.
                        if (event.getRawY() < touchLimitY) {
                            if (recording) {
                                if (recordButton != null) {
                                    recordButton.setText(pressText);
                                }
                                if (recordTip != null && recordTip.getVisibility() == View.VISIBLE) {
                                    recordTip.setVisibility(View.INVISIBLE);
                                }

                                if (timeoutHandler != null) {
                                    // Removing the pending timeout stops it from sending a
                                    // recording that is about to be deleted.
                                    timeoutHandler.removeCallbacksAndMessages(null);
                                }
                                // The recorder is stopped before the file is deleted and the
                                // duration reset.
                                recorder.stop();
                                discardRecording();

                                ToastUtil.show(StringResources.video_comment_voice_tip_1);
                                recording = false;
                                if (context instanceof AbsDynamicCommentActivity) {
                                    ((AbsDynamicCommentActivity) context).setVoiceRecording(false);
                                }
                                if (context instanceof DynamicDetailsActivity) {
                                    ((DynamicDetailsActivity) context).dynamicBean.getType();
                                }
                            }
                        } else if (recording && !sending) {
                            // Skipped while an upload is in progress, so a release after the
                            // timeout already started a send does not stop and upload again.
                            stopAndSend(VoiceCommentView.this);
                        }
                        break;
                }
                // Returning true for every event, DOWN included, keeps the later UP and CANCEL
                // events coming to this listener.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.btn_hide) {
            hide();
        } else if (id == ViewIds.btn_face) {
            ((DynamicDetailsActivity) context).showFace();
        }
    }

    @Override
    public void reset() {
        // Puts the label and tip back to idle without touching the recorder or the flags.
        super.reset();
        if (recordButton != null) {
            recordButton.setText(pressText);
        }
        if (recordTip != null && recordTip.getVisibility() == View.VISIBLE) {
            recordTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Deletes the current recording if it exists, then clears the file reference and the duration;
     * a later upload callback therefore sees 0 and posts nothing.
     */
    public final void discardRecording() {
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }

        audioFile = null;
        recordDuration = 0L;
    }

    /**
     * Shared stop routine for the timeout and the release path. It stops the recorder, then either
     * rejects or uploads the recording. In every branch it clears the pending timeout and tells an
     * AbsDynamicCommentActivity that recording has ended.
     */
    public static void stopAndSend(VoiceCommentView view) {
        if (view.recordButton != null) {
            view.recordButton.setText(view.pressText);

        }
        if (view.recordTip != null && view.recordTip.getVisibility() == View.VISIBLE) {
            view.recordTip.setVisibility(View.INVISIBLE);

        }
        view.recordDuration = view.recorder.stop();
        // Under 2000 counts as too short: a 1500 result deletes the file and resets both flags,
        // and nothing is uploaded.
        if (view.recordDuration < 2000) {
            ToastUtil.show(StringResolver.getString(StringResources.im_record_audio_too_short));
            view.discardRecording();
            view.recording = false;
            view.sending = false;
        } else {
            final File audioFile = view.audioFile;
            // A recording long enough but with a missing or empty file is neither uploaded nor
            // reset; only the steps after this block run.
            if (audioFile != null && audioFile.length() > 0) {
                if (view.loadingDialog != null) {
                    view.loadingDialog.show();
                }

                view.sending = true;
                // One uploader is kept per view; prepareUpload runs only before the first one is
                // created.
                if (view.uploader == null) {
                    UserSession.getInstance().prepareUpload();
                    view.uploader = new BatchUploader();
                }

                UploadItem audio = new UploadItem(audioFile);
                // The list is reused and cleared each time, so each upload carries exactly the one
                // audio file.
                if (view.pendingItems == null) {
                    view.pendingItems = new ArrayList<>();
                }
                view.pendingItems.clear();
                view.pendingItems.add(audio);
                view.uploader.upload(view.pendingItems, new UploadCallbackImpl(view));
            }
        }

        // Runs in every branch, so a timeout posted at press cannot fire again after this stop.
        if (view.timeoutHandler != null) {
            view.timeoutHandler.removeCallbacksAndMessages(null);
        }

        if (view.context instanceof AbsDynamicCommentActivity) {
            ((AbsDynamicCommentActivity) view.context).setVoiceRecording(false);
        }
        if (view.context instanceof DynamicDetailsActivity) {
            ((DynamicDetailsActivity) view.context).dynamicBean.getType();
        }
    }
}
