/*
 * Wraps one Aliyun player for one video page. The constructor creates the player and gives each
 * listener this session. It puts a SurfaceView behind the container's other views and prepares the
 * video's href with auto-play and looping on. The surface callback hands the surface to the player
 * only while a player exists. release() stops and frees the player, clears the field, removes the
 * surface and shows the cover again. Nothing here prepares a released player again, so VideoPlayer
 * makes a new session for each page it plays.
 */
package app.video.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.galnovo.common.bean.VideoBean;

/**
 * The playback of one video page: an Aliyun player drawing into the page's video container, and
 * the state its listeners read and write.
 */
public class PlayerSession {

    /** The page that shows this session's video. */
    public interface Host {
    }

    public final Host host;
    public final VideoBean video;
    public final ImageView coverView;
    public IPlayer player;
    public boolean prepared;
    public boolean completed;
    public boolean playStartReported;
    public long startTime;
    private final SurfaceView surfaceView;
    private final ViewGroup container;

    public PlayerSession(Context context, VideoBean video, Host host, ViewGroup container, ImageView coverView) {
        this.video = video;
        this.host = host;
        this.container = container;
        this.coverView = coverView;
        // Taken at construction, before the player exists, so it counts from the moment the page
        // was chosen, preparation included.
        startTime = System.currentTimeMillis();
        final AliPlayer aliPlayer = AliPlayerFactory.createAliPlayer(context);
        player = aliPlayer;
        // With auto-play on, the prepare() call at the end of the constructor is enough to start
        // playback once the source is ready; no start() call is made here.
        aliPlayer.setAutoPlay(true);
        aliPlayer.setLoop(true);
        aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliPlayer.setOnPreparedListener(new PreparedListener(this));
        aliPlayer.setOnStateChangedListener(new StateChangedListener(this));
        aliPlayer.setOnLoadingStatusListener(new LoadingStatusListener(this));
        aliPlayer.setOnErrorListener(new ErrorListener(this));
        aliPlayer.setOnInfoListener(new InfoListener(this));
        aliPlayer.setOnCompletionListener(new CompletionListener(this));
        aliPlayer.setOnRenderingStartListener(new RenderingStartListener(this));
        aliPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // release() sets player to null, and the surface can still be created or destroyed
                // after that, so each callback checks it first.
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        if (container != null) {
            // Index 0 puts the surface below the container's existing children, such as the
            // loading bar VideoPlayViewHolder adds, so they stay drawn over the video.
            container.addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        UrlSource source = new UrlSource();
        source.setUri(video == null ? null : video.getHref());
        aliPlayer.setDataSource(source);
        aliPlayer.prepare();
    }

    /** Stops and frees the player and takes its surface off the page. */
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            // Clearing the field makes a second release() and any later surface callback skip the
            // freed player.
            player = null;
        }
        if (container != null) {
            container.removeView(surfaceView);
        }
        if (coverView != null) {
            // The cover is shown again so the page has a picture once its surface has been
            // removed.
            coverView.setVisibility(android.view.View.VISIBLE);
        }
    }
}
