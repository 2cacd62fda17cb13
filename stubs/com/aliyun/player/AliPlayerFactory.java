// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayerFactory, not served by any
// registry). The players it makes decode nothing: each is a state machine (idle, initalized,
// prepared, started, paused, stopped, error) that keeps its settings and calls its listeners on
// the main looper as a player would. prepare() fails with an error for an empty source or a
// local file that does not exist; otherwise it reports loading, then prepared, and starts at once
// when auto-play is on (or when start() was called while preparing).
package com.aliyun.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.File;

/**
 * Every player it returns only stores its settings, surface and listeners: loop, mute, volume,
 * scale mode and both configs change nothing, whereas the SDK's player applies them to what it
 * plays.
 */
public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new LocalPlayer();
    }

    private static final class LocalPlayer implements AliPlayer {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private int mState = idle;
        private boolean mReleased;
        private boolean mPreparing;
        private boolean mStartWhenPrepared;
        private boolean mRendered;
        private int mGeneration;
        private String mUrl;
        private long mPosition;
        private boolean mAutoPlay;
        private boolean mLoop;
        private boolean mMute;
        private float mVolume = 1f;
        private ScaleMode mScaleMode = ScaleMode.SCALE_ASPECT_FIT;
        private PlayerConfig mConfig = new PlayerConfig();
        private CacheConfig mCacheConfig;
        private SurfaceHolder mHolder;
        private Surface mSurface;
        private OnPreparedListener mPreparedListener;
        private OnRenderingStartListener mRenderingStartListener;
        /**
         * Never called, because the stub plays no media to its end; the SDK's player calls this
         * listener when playback completes.
         */
        private OnCompletionListener mCompletionListener;
        private OnErrorListener mErrorListener;
        private OnInfoListener mInfoListener;
        private OnStateChangedListener mStateChangedListener;
        /**
         * Never called, because the stub has no video frames whose size it could report, unlike
         * the SDK's player.
         */
        private OnVideoSizeChangedListener mVideoSizeChangedListener;
        private OnLoadingStatusListener mLoadingStatusListener;

        private void changeState(final int state) {
            if (mState == state) {
                return;
            }
            mState = state;
            final OnStateChangedListener listener = mStateChangedListener;
            if (listener != null) {
                mHandler.post(() -> listener.onStateChanged(state));
            }
        }

        private void fail(ErrorCode code, String msg) {
            mPreparing = false;
            mStartWhenPrepared = false;
            changeState(error);
            ErrorInfo info = new ErrorInfo();
            info.setCode(code);
            info.setMsg(msg);
            info.setExtra(mUrl);
            final OnErrorListener listener = mErrorListener;
            if (listener != null) {
                mHandler.post(() -> listener.onError(info));
            }
        }

        @Override
        public void setDataSource(UrlSource source) {
            if (mReleased) {
                return;
            }
            mGeneration++;
            mPreparing = false;
            mUrl = source == null ? null : source.getUri();
            mPosition = 0;
            changeState(initalized);
        }

        @Override
        public void prepare() {
            if (mReleased) {
                return;
            }
            final int generation = ++mGeneration;
            mPreparing = true;
            mRendered = false;
            mHandler.post(() -> {
                if (generation != mGeneration || mReleased) {
                    return;
                }
                if (mUrl == null || mUrl.trim().isEmpty()) {
                    fail(ErrorCode.ERROR_DATASOURCE_EMPTY, "data source is empty");
                    return;
                }
                Uri uri = Uri.parse(mUrl);
                String scheme = uri.getScheme();
                if ((scheme == null || "file".equals(scheme))
                        && !new File(scheme == null ? mUrl : String.valueOf(uri.getPath())).exists()) {
                    fail(ErrorCode.ERROR_FILE_NOT_FOUND, "file not found: " + mUrl);
                    return;
                }
                if (mLoadingStatusListener != null) {
                    mLoadingStatusListener.onLoadingBegin();
                    // Progress jumps straight to 100 without reading any network or disk data,
                    // whereas the SDK's player reports progress as it buffers.
                    mLoadingStatusListener.onLoadingProgress(100, 0f);
                    mLoadingStatusListener.onLoadingEnd();
                }
                mPreparing = false;
                changeState(prepared);
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared();
                }
                if (mAutoPlay || mStartWhenPrepared) {
                    boolean auto = mAutoPlay && !mStartWhenPrepared;
                    mStartWhenPrepared = false;
                    start();
                    if (auto) {
                        sendInfo(InfoCode.AutoPlayStart);
                    }
                }
            });
        }

        private void sendInfo(InfoCode code) {
            final OnInfoListener listener = mInfoListener;
            if (listener != null) {
                InfoBean bean = new InfoBean();
                bean.setCode(code);
                mHandler.post(() -> listener.onInfo(bean));
            }
        }

        @Override
        public void start() {
            if (mReleased) {
                return;
            }
            if (mPreparing) {
                mStartWhenPrepared = true;
                return;
            }
            if (mState != prepared && mState != paused && mState != completion) {
                return;
            }
            // Nothing in the stub ever sets the completion state, since no media is played; the
            // SDK's player reaches that state at the end of the media.
            if (mState == completion) {
                mPosition = 0;
            }
            changeState(started);
            if (!mRendered) {
                mRendered = true;
                final OnRenderingStartListener listener = mRenderingStartListener;
                if (listener != null) {
                    mHandler.post(listener::onRenderingStart);
                }
            }
        }

        @Override
        public void pause() {
            mStartWhenPrepared = false;
            if (mState == started) {
                changeState(paused);
            }
        }

        @Override
        public void stop() {
            mGeneration++;
            mPreparing = false;
            mStartWhenPrepared = false;
            if (mState != idle && mState != error) {
                changeState(stopped);
            }
        }

        @Override
        public void release() {
            stop();
            mReleased = true;
            mHandler.removeCallbacksAndMessages(null);
            mHolder = null;
            mSurface = null;
            mPreparedListener = null;
            mRenderingStartListener = null;
            mCompletionListener = null;
            mErrorListener = null;
            mInfoListener = null;
            mStateChangedListener = null;
            mVideoSizeChangedListener = null;
            mLoadingStatusListener = null;
            mState = idle;
        }

        @Override
        public void reset() {
            stop();
            mHandler.removeCallbacksAndMessages(null);
            mUrl = null;
            mPosition = 0;
            changeState(idle);
        }

        @Override
        public void seekTo(long position) {
            // Only stores the position: no frame is sought and no seek-complete event follows,
            // unlike the SDK's player.
            mPosition = Math.max(0, position);
        }

        /** Nothing is drawn, so there is nothing to redraw. */
        @Override
        public void redraw() {
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            mHolder = holder;
        }

        @Override
        public void setSurface(Surface surface) {
            mSurface = surface;
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            mAutoPlay = autoPlay;
        }

        @Override
        public boolean isAutoPlay() {
            return mAutoPlay;
        }

        @Override
        public void setLoop(boolean loop) {
            mLoop = loop;
        }

        @Override
        public boolean isLoop() {
            return mLoop;
        }

        @Override
        public void setMute(boolean mute) {
            mMute = mute;
        }

        @Override
        public boolean isMute() {
            return mMute;
        }

        @Override
        public void setVolume(float volume) {
            mVolume = Math.max(0f, volume);
        }

        @Override
        public float getVolume() {
            return mVolume;
        }

        @Override
        public void setScaleMode(ScaleMode scaleMode) {
            mScaleMode = scaleMode;
        }

        @Override
        public ScaleMode getScaleMode() {
            return mScaleMode;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            if (config != null) {
                mConfig = config;
            }
        }

        @Override
        public PlayerConfig getConfig() {
            return mConfig;
        }

        @Override
        public void setCacheConfig(CacheConfig cacheConfig) {
            mCacheConfig = cacheConfig;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            mPreparedListener = listener;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            mRenderingStartListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            mCompletionListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            mErrorListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            mInfoListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            mStateChangedListener = listener;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            mVideoSizeChangedListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            mLoadingStatusListener = listener;
        }
    }
}
