/*
 * Runs one step of a guide list where the user records up to a minute of voice in paused segments,
 * auditions it, deletes it, and then moves on or skips. bindViewHolder wires the play, record and
 * delete taps to playVoice, recordAndPause and del, and fetches the shared recorder, icons and
 * strings that those methods use, so it must run first. The methods share the recording and
 * playing flags and the second counters with a Handler that ticks once per second. The skip/next
 * button posts a GuideWrapPosition event on EventBus with the next position, the merged file and
 * its length, or null and zero when skipped.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovo.common.custom.DrawableTextView;
import com.galnovo.im.utils.VoiceMediaPlayerUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import app.res3.ColorRes;
import app.res3.DrawableRes;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.dynamic.TextViewUtil;
import app.util2.AudioRecorder;
import app.util2.DebouncedClickListener;
import app.util2.DimenUtils;
import app.util2.RouteNavigator;
import app.util2.CommonUtils;
import app.util2.StringResolver;
import app.util2.ToastUtil;

public class VoiceItem extends ItemManager<VoiceItem.VoiceModel, VoiceItem.VoiceViewHolder> {

    /**
     * Play icon shown while idle (mDrawable) and pause icon shown during playback (mDrawable2) on
     * the play button.
     */
    private Drawable mDrawable, mDrawable2;

    private VoiceMediaPlayerUtil mVoiceMediaPlayerUtil;

    private boolean mIsPlaying;
    private boolean mIsRecording;
    private AudioRecorder mAudioRecorderEx;
    private File mVoiceFile;
    /**
     * Set whenever a new segment starts and cleared once segments are merged for playback, so
     * repeat auditions reuse the same merged file.
     */
    private boolean mIsNeedMerge;

    /**
     * Total seconds recorded across all segments since the last delete; also the upper bound for
     * mCurPlayTime.
     */
    private int mCurTime;
    private int mCurPlayTime;

    private String mRecordStr;
    private String mPauseStr;

    private AnimationDrawable mAnimationDrawable;

    /**
     * In seconds; the record tick that reaches this value pauses recording by itself.
     */
    private static final int MAX_RECORD_TIME = 60;

    /**
     * Message codes for the two tickers; each tick re-posts itself after 1000 ms until its
     * messages are removed.
     */
    private static final int VOICE_PLAYING = 1;
    private static final int VOICE_RECORD = 2;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_PLAYING:
                    mCurPlayTime++;
                    // Clamp so playback progress never passes the recorded length, e.g. with 5 s
                    // recorded a late sixth tick still shows 5.
                    if (mCurPlayTime > mCurTime) {
                        mCurPlayTime = mCurTime;
                    }
                    mHolder.mProgressBar.setProgress(mCurPlayTime);
                    mHandler.sendEmptyMessageDelayed(VOICE_PLAYING, 1000);
                    break;
                case VOICE_RECORD:
                    mCurTime++;

                    mHolder.mProgressBar.setProgress(mCurTime);
                    mHolder.mTvRecordTime.setText(mCurTime + "");

                    // At 60 s the record controls are hidden and play/delete shown, then
                    // recordAndPause pauses (mCurTime is well above 3); the return skips
                    // re-posting, which stops the ticker.
                    if (mCurTime == MAX_RECORD_TIME) {
                        if (mHolder.mLlPlay != null) {
                            mHolder.mLlPlay.setVisibility(View.VISIBLE);
                        }
                        if (mHolder.mIvRecord != null) {
                            mHolder.mIvRecord.setVisibility(View.INVISIBLE);
                        }
                        if (mHolder.mTvRecord != null) {
                            mHolder.mTvRecord.setVisibility(View.INVISIBLE);
                        }
                        if (mHolder.mBtnDel != null) {
                            mHolder.mBtnDel.setVisibility(View.VISIBLE);
                        }

                        recordAndPause();
                        return;
                    }

                    mHandler.sendEmptyMessageDelayed(VOICE_RECORD, 1000);
                    break;
                default:
                    break;
            }
        }
    };

    public static class VoiceViewHolder extends GuideAdapter.BaseViewHolder {
        private DrawableTextView mBtnPlay;
        private View mLlPlay;
        private TextView mTvRecordTime;
        private ProgressBar mProgressBar;
        private ImageView mIvRecord;
        private TextView mTvRecord;
        private View mBtnDel;
        private View mRlRecord;
        private CheckedTextView skipTv;
        private ProgressBar topProgressbar;

        public VoiceViewHolder(View itemView) {
            super(itemView);

            // The skip button starts with the same rounded grey background that del restores.
            topProgressbar = itemView.findViewById(ViewIds.voice_progressbar);
            skipTv = itemView.findViewById(ViewIds.skip_tv);
            CommonUtils.setRoundBackground(skipTv, DimenUtils.dpToPx(23),
                    skipTv.getContext().getColor(ColorRes.color_606266));
            mBtnPlay = itemView.findViewById(ViewIds.btn_play);
            mLlPlay = itemView.findViewById(ViewIds.ll_play);
            mTvRecordTime = itemView.findViewById(ViewIds.time);
            mProgressBar = itemView.findViewById(ViewIds.progress);
            mIvRecord = itemView.findViewById(ViewIds.btn_record);
            mTvRecord = itemView.findViewById(ViewIds.record_tip);
            mRlRecord = itemView.findViewById(ViewIds.rl_record);
            mBtnDel = itemView.findViewById(ViewIds.btn_del);
        }
    }

    public VoiceItem(Context context, VoiceModel data, Class<VoiceViewHolder> viewHolderClass) {
        super(context, data, viewHolderClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_voice_layout;
    }

    @Override
    public void bindViewHolder(VoiceViewHolder viewHolder, int position, int totalCount) {

        // Offsets the position by 6 before scaling to percent, e.g. position 2 of 10 gives (2 + 6)
        // / 10 * 100 = 80.
        viewHolder.topProgressbar.setProgress((int) ((float) (position + 6) / totalCount * 100f));

        viewHolder.mLlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVoice();
            }
        });

        viewHolder.mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordAndPause();
            }
        });

        viewHolder.mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del();
            }
        });

        viewHolder.skipTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int audioLength = 0;
                GuideWrapPosition guideUpdateAvatarEvent;
                // Checked is only set after a pause with at least 3 s recorded, and mCurTime only
                // drops to 0 in del, which also unchecks it, so the pause below always completes.
                if (viewHolder.skipTv.isChecked()) {
                    if (mIsRecording) {
                        recordAndPause();
                    }
                    // Segments are merged here only when nothing is recording, the recorder
                    // reports state 1 and at least one segment exists; otherwise mVoiceFile keeps
                    // its last value.
                    if (!mIsRecording && mAudioRecorderEx.state == 1 && mAudioRecorderEx.segmentPaths.size() > 0) {
                        mVoiceFile = mAudioRecorderEx.mergeSegments();
                    }
                    guideUpdateAvatarEvent = new GuideWrapPosition(position + 1);
                    guideUpdateAvatarEvent.voiceFile = mVoiceFile;
                    audioLength = mCurTime;
                } else {
                    // Unchecked means skip: any recording is stopped, and the event carries no
                    // file and a length of 0.
                    release();
                    guideUpdateAvatarEvent = new GuideWrapPosition(position + 1);
                    guideUpdateAvatarEvent.voiceFile = null;
                }
                guideUpdateAvatarEvent.voiceLength = audioLength;
                EventBus.getDefault().post(guideUpdateAvatarEvent);
            }
        });

        // Strings, icons and the recorder are fetched on every bind, and getInstance returns the
        // recorder that all later calls in this item use.
        mRecordStr = StringResolver.resolve(StringIds.click_record);
        mPauseStr = StringResolver.resolve(StringIds.click_pause);
        mDrawable = mContext.getDrawable(DrawableRes.voice_play);
        mDrawable2 = mContext.getDrawable(DrawableRes.voice_pause);

        mAudioRecorderEx = AudioRecorder.getInstance(mContext);

        // The record image's drawable must be an AnimationDrawable, or this cast throws.
        mAnimationDrawable = (AnimationDrawable) viewHolder.mIvRecord.getDrawable();
    }

    /**
     * Clears all recorded segments and temp files, zeroes the time and progress, and turns the
     * next button back into a grey skip button.
     */
    private void del() {
        mCurTime = 0;

        mAudioRecorderEx.reset();
        mAudioRecorderEx.clearSegments();
        mAudioRecorderEx.deleteTempFiles(mVoiceFile);

        mHolder.mProgressBar.setProgress(0);

        mAnimationDrawable.stop();
        mHolder.mTvRecord.setText(mRecordStr);
        // Writes the reset time of 0 into the time label.
        TextViewUtil.appendAndSet(new StringBuilder(), mCurTime, "", mHolder.mTvRecordTime);

        if (mHolder.mLlPlay != null) {
            mHolder.mLlPlay.setVisibility(View.INVISIBLE);
        }
        CommonUtils.setRoundBackground(mHolder.skipTv, DimenUtils.dpToPx(23),
                mContext.getColor(ColorRes.color_606266));
        mHolder.skipTv.setText(mContext.getString(StringIds.recommend_skip));
        mHolder.skipTv.setChecked(false);
    }

    /**
     * Toggles audition: stopping restores the record and delete controls, and starting hides them
     * so recording can't overlap playback.
     */
    private void playVoice() {
        if (mIsPlaying) {
            mIsPlaying = false;
            if (mHolder.mRlRecord != null) {
                mHolder.mRlRecord.setVisibility(View.VISIBLE);
            }
            if (mHolder.mBtnDel != null) {
                mHolder.mBtnDel.setVisibility(View.VISIBLE);
            }
            if (mVoiceMediaPlayerUtil != null) {
                mVoiceMediaPlayerUtil.stop();
            }
            mHolder.mBtnPlay.setLeftDrawable(mDrawable);
            mHolder.mBtnPlay.setText(StringResolver.resolve(StringIds.voice_audition));
            // Stops the playback ticker; mCurPlayTime is not reset here, so the next run continues
            // from its old value unless playback ended.
            mHandler.removeMessages(VOICE_PLAYING);

        } else {
            // Merges the segments into one file only if a segment was added since the last merge.
            if (mIsNeedMerge) {
                mVoiceFile = mAudioRecorderEx.mergeSegments();
                mIsNeedMerge = false;
            }
            mHolder.mBtnPlay.setLeftDrawable(mDrawable2);
            mHolder.mBtnPlay.setText(StringResolver.resolve(StringIds.voice_pause));
            if (mHolder.mRlRecord != null) {
                mHolder.mRlRecord.setVisibility(View.INVISIBLE);
            }
            if (mHolder.mBtnDel != null) {
                mHolder.mBtnDel.setVisibility(View.INVISIBLE);
            }
            // The player is created once and reused; its end listener undoes the playing UI and
            // zeroes mCurPlayTime for the next audition.
            if (mVoiceMediaPlayerUtil == null) {
                mVoiceMediaPlayerUtil = new VoiceMediaPlayerUtil(mContext);
                mVoiceMediaPlayerUtil.onPlayEndListener = new VoiceMediaPlayerUtil.OnPlayEndListener() {
                    @Override
                    public void onPlayEnd() {
                        mIsPlaying = false;
                        if (mHolder.mRlRecord != null) {
                            mHolder.mRlRecord.setVisibility(View.VISIBLE);
                        }
                        if (mHolder.mBtnDel != null) {
                            mHolder.mBtnDel.setVisibility(View.VISIBLE);
                        }
                        mHolder.mBtnPlay.setLeftDrawable(mDrawable);
                        mHolder.mBtnPlay.setText(StringResolver.resolve(StringIds.voice_audition));
                        mHandler.removeMessages(VOICE_PLAYING);
                        mCurPlayTime = 0;
                    }
                };
            }
            mIsPlaying = true;
            // Resumes if the player still reports playing, otherwise plays the merged file from
            // the start.
            if (mVoiceMediaPlayerUtil.isPlaying()) {
                mVoiceMediaPlayerUtil.resume();
            } else {
                mVoiceMediaPlayerUtil.play(mVoiceFile.getAbsolutePath());
            }
            mHandler.sendEmptyMessageDelayed(VOICE_PLAYING, 1000);
        }
    }

    /**
     * Toggles recording: the first tap starts a new segment, and the next tap pauses it when at
     * least 3 s are recorded in total.
     */
    private void recordAndPause() {
        // Any playback count is reset because a new or paused segment changes what will be played.
        mCurPlayTime = 0;
        if (!mIsRecording) {
            // A timestamp names each segment's output file, so every start writes a separate file
            // for mergeSegments to join.
            String outputPath = RouteNavigator.buildFilePath(mContext, "audioRecorderEx", System.currentTimeMillis() + "");
            mAudioRecorderEx.setOutputPath(outputPath);
            mAudioRecorderEx.prepare();
            mAudioRecorderEx.startRecording();

            mIsRecording = true;
            mIsNeedMerge = true;
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(VOICE_RECORD, 1000);
            }
            if (mHolder.mIvRecord != null) {
                mAnimationDrawable.start();
                mHolder.mTvRecord.setText(mPauseStr);
            }
            if (mHolder.mLlPlay != null) {
                mHolder.mLlPlay.setVisibility(View.INVISIBLE);
            }
            if (mHolder.mBtnDel != null) {
                mHolder.mBtnDel.setVisibility(View.INVISIBLE);
            }
        } else {
            // Under 3 s the tap only shows a toast; recording and the ticker keep running and no
            // state changes.
            if (mCurTime < 3) {//时长过短
                ToastUtil.show(StringResolver.resolve(StringIds.im_record_audio_too_short));
                return;
            }
            if (mHandler != null) {
                mHandler.removeMessages(VOICE_RECORD);
            }

            // Ends the current segment; mCurTime is kept, so the next start adds onto the same
            // total.
            mAudioRecorderEx.stopRecording();
            mAudioRecorderEx.reset();

            mAnimationDrawable.stop();
            mHolder.mTvRecord.setText(mRecordStr);

            if (mHolder.mLlPlay != null) {
                mHolder.mLlPlay.setVisibility(View.VISIBLE);
            }
            if (mHolder.mBtnDel != null) {
                mHolder.mBtnDel.setVisibility(View.VISIBLE);
            }

            mIsRecording = false;

            // Once any audio is paused, skip becomes a red next button and is checked, which makes
            // its click send the recording.
            CommonUtils.setRoundBackground(mHolder.skipTv, DimenUtils.dpToPx(23),
                    mContext.getColor(ColorRes.color_FE3052));
            mHolder.skipTv.setText(mContext.getString(StringIds.next));
            mHolder.skipTv.setChecked(true);
        }
    }

    /**
     * Stops the record ticker, the recorder and the animation without touching segments, files or
     * the counters.
     */
    private void release() {
        if (mHandler != null) {
            mHandler.removeMessages(VOICE_RECORD);
        }
        mAudioRecorderEx.stopRecording();
        mAudioRecorderEx.reset();

        mAnimationDrawable.stop();
    }

    /**
     * Carries no data; the item keeps all its state in its own fields.
     */
    public static class VoiceModel {
        public VoiceModel() {
        }
    }
}
