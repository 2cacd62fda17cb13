/*
 * Hosts one video in a tab page. initView builds an auto-playing AliPlayer with disk caching and
 * network buffering limits, registers reporter listeners that read and write this view's public
 * fields, and ties the player's display to the SurfaceView's lifetime. onPause and loadOnShow
 * share the paused flag, so a show restarts only a player this page paused. onDestroy stops,
 * releases and nulls the player. setArgs stores the video and thumbnail URLs, and the more button
 * is forwarded to the handler.
 */
package app.chat;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.galnovo.main.activity.MyWallDetailActivity;

import app.res3.LayoutRes;
import app.res3.ViewIds;
import player.video.PlayerUtil;

public class FeedVideoPlayerView extends BaseTabPage implements View.OnClickListener {

   public interface MoreActionHandler {
   }

   public AliPlayer player;
   public SurfaceView surfaceView;
   public String videoUrl;
   public String thumbUrl;

   public MoreActionHandler moreActionHandler;
   public ImageView coverImage;


   /**
    * VideoStateReporter sets this when the player reaches the initialized state, and every
    * reporter measures elapsed milliseconds from it. It stays 0 until then.
    */
   public long prepareStartTime;

   /**
    * Lets VideoStateReporter record the first started state only once; nothing in this class
    * resets it.
    */
   public boolean startReported = false;
   @Override
   public int getLayoutId() {
      return LayoutRes.view_wall_video_detail;
   }

   @Override
   public void initView() {
      surfaceView = (SurfaceView) findView(ViewIds.video_view);

      player = AliPlayerFactory.createAliPlayer(context);
      player.setAutoPlay(true);
      player.setVolume(1.0F);

      CacheConfig cacheConfig = PlayerUtil.createCacheConfig(player, IPlayer.ScaleMode.SCALE_ASPECT_FILL);
      cacheConfig.mEnable = true;
      //设置缓存文件最大时长。100：缓存100秒的数据。
      cacheConfig.mMaxDurationS = 100L;
      //设置缓存的目录。
      cacheConfig.mDir = context.getCacheDir().getAbsolutePath();
      //设置缓存文件的最大大小。200：缓存大小设置为200MB
      cacheConfig.mMaxSizeMB = 200;
      player.setCacheConfig(cacheConfig);
      // The config is read from the player and edited, and it only takes effect once setConfig
      // writes it back below.
      PlayerConfig cfg = player.getConfig();
      cfg.mNetworkTimeout = 5000;  // 超时
      cfg.mNetworkRetryCount = 2; // 重试次数
      cfg.mMaxDelayTime = 5000; //流超时最大延迟5s
      cfg.mMaxBufferDuration = 50000; // 最大缓存50s
      cfg.mHighBufferDuration = 3000; // 高缓冲 3s
      cfg.mStartBufferDuration = 500;  // 首次缓冲ms
      player.setConfig(cfg);

      // Each reporter keeps a reference to this view so it can read player, prepareStartTime and
      // startReported.
      player.setOnLoadingStatusListener(new VideoLoadingReporter(this));
      player.setOnStateChangedListener(new VideoStateReporter(this));
      player.setOnErrorListener(new VideoErrorReporter(this));
      player.setOnInfoListener(new VideoInfoReporter(this));
      player.setOnCompletionListener(new VideoCompletionReporter(this));
      player.setOnRenderingStartListener(new RenderingStartListener(this));
      player.setOnVideoSizeChangedListener(new VideoSizeListener(this));


      // The player draws only while the surface exists: it is attached on creation, redrawn on
      // resize and detached on destruction, so it never draws into a destroyed surface.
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

      coverImage = (ImageView) findView(ViewIds.img);
      findView(ViewIds.loading);
      View btnMore = findView(ViewIds.btn_more);
      btnMore.setOnClickListener(this);

   }

   public boolean paused;

   public FeedVideoPlayerView(Context context, ViewGroup parent, String className, String feedId) {
      super(context, parent, className, feedId);
   }

   @Override
   public void onPause() {
      if (player != null) {
         player.pause();
      }
      this.paused = true;
   }

   @Override
   public void onDestroy() {
      // The player is stopped before it is released. Nulling it afterwards makes later onPause,
      // loadOnShow and completion callbacks skip it.
      if (player != null) {
         player.stop();
         player.release();
      }

      player = null;
      moreActionHandler = null;
   }


   @Override
   public void loadOnShow() {
      // On the first show paused is false, so start is not called here; a later show restarts the
      // player only after onPause has paused it.
      if (paused) {
         if (player != null) {
            player.start();
         }
      }
      paused = false;
   }


   @Override
   public void setArgs(Object... args) {
      // args[0] is the URL and args[1] the thumbnail URL. At least two String arguments are required.
      videoUrl = (String) args[0];
      thumbUrl = (String) args[1];
   }


   @Override
   public void onClick(View v) {
      int viewId = v.getId();

      // The handler must be a MyWallDetailActivity, because it is cast to one before onMoreClick
      // is called; a null handler ignores the click.
      if (viewId == ViewIds.btn_more) {
         if (moreActionHandler != null) {
            ((MyWallDetailActivity) moreActionHandler).onMoreClick();
         }
      }
   }


}
