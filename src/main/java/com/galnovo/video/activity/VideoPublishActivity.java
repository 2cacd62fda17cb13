/*
 * Drives one publish flow. main reads the intent extras, asks Video.GetFee for the price list and
 * starts AliPlayer on the surface. The publish button calls publish, which writes the first frame
 * as a JPEG cover, compresses it with Luban and hands it to UploadCallback. handleUploadedFile
 * then uploads video and cover together, and SaveVideoCallback finishes the save. The separate
 * callback classes reach this screen's state through its public fields (player, coin, chatPrices,
 * uploader, loadingDialog).
 */
package com.galnovo.video.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.UrlSource;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.ChatPriceBean;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.dynamic.TextInputUtil;
import app.model.FileUploadBody;
import app.res2.R;
import app.res5.UserSession;
import app.upload.SingleUploader;
import app.video2.ChatPriceCallback;
import app.video2.FileRenamer;
import app.video2.PlayerCompletionListener;
import app.video2.PlayerErrorListener;
import app.video2.PlayerInfoListener;
import app.video2.PlayerLoadingListener;
import app.video2.PlayerRenderingListener;
import app.video2.PlayerStateListener;
import app.video2.SaveVideoCallback;
import app.video2.UploadCallback;
import top.zibin.luban.Luban;

/**
 * Publishes a short video: plays it, takes a title and whether it is private (then it costs coin,
 * chosen from chatPrices), makes a cover from the first frame, uploads both and saves them with
 * Video.setVideo. uploadType 3 (a recording) deletes the local files once uploaded.
 */
public class VideoPublishActivity extends AbsActivity implements View.OnClickListener {
    public AliPlayer player;
    public String videoUrl;
    public int uploadType;
    public int musicId;
    public long startTime;
    public boolean statsReported;
    public String title;
    /**
     * Stays "0" until the price callback or the price dialog replaces it.
     */
    public String coin = "0";
    public List<ChatPriceBean> chatPrices;
    public TextView coinView;
    public TextView priceTipView;
    public View priceClickView;
    public CheckBox privateCheckBox;
    public EditText titleInput;
    public Dialog loadingDialog;
    public SingleUploader uploader;

    /**
     * These three extra keys must match the ones main reads back; there a missing uploadType falls
     * back to 1 and a missing musicId to 0.
     */
    public static void forward(Context context, String videoPath, int uploadType, int musicId) {
        Intent intent = new Intent(context, VideoPublishActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("uploadType", uploadType);
        intent.putExtra("musicId", musicId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_publish;
    }

    @Override
    public void main() {
        videoUrl = getIntent().getStringExtra("videoPath");
        uploadType = getIntent().getIntExtra("uploadType", 1);
        musicId = getIntent().getIntExtra("musicId", 0);
        titleInput = findViewById(R.id.video_publish_title);
        privateCheckBox = findViewById(R.id.video_publish_private);
        coinView = findViewById(R.id.video_publish_coin);
        priceTipView = findViewById(R.id.video_publish_price_tip);
        priceClickView = findViewById(R.id.video_publish_price);
        // ChatPriceCallback fills chatPrices and the default coin, then sets this click listener.
        HttpClient.getInstance().get("Video.GetFee", "getVideoPrice")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(new ChatPriceCallback(this));
        findViewById(R.id.btn_video_publish).setOnClickListener(this);
        // Each listener receives this activity, so state, loading, error, info, completion and
        // first-frame events are handled outside this class against its public fields.
        player = AliPlayerFactory.createAliPlayer(mContext);
        player.setLoop(false);
        player.setOnStateChangedListener(new PlayerStateListener(this));
        player.setOnLoadingStatusListener(new PlayerLoadingListener(this));
        player.setOnErrorListener(new PlayerErrorListener(this));
        player.setOnInfoListener(new PlayerInfoListener(this));
        player.setOnCompletionListener(new PlayerCompletionListener(this));
        player.setOnRenderingStartListener(new PlayerRenderingListener(this));
        ((SurfaceView) findViewById(R.id.video_publish_surface)).getHolder().addCallback(new SurfaceHolder.Callback() {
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
        UrlSource source = new UrlSource();
        source.setUri(videoUrl);
        player.setDataSource(source);
        // With auto-play on, playback starts by itself once prepare finishes; no explicit start
        // call follows.
        player.setAutoPlay(true);
        player.prepare();
    }

    @Override
    public void onClick(View v) {
        // Until the fee request has filled chatPrices, a tap on the price row does nothing.
        if (v == priceClickView) {
            if (chatPrices == null || chatPrices.isEmpty()) {
                return;
            }
            // The dialog rows are the coin strings in list order, so the tapped index maps
            // straight back. For prices 10, 20 and 50, a tap on the second row sets both coin and
            // its label to "20".
            String[] coins = new String[chatPrices.size()];
            for (int i = 0; i < coins.length; i++) {
                coins[i] = chatPrices.get(i).getCoin();
            }
            new android.app.AlertDialog.Builder(mContext).setItems(coins, (d, which) -> {
                coin = coins[which];
                coinView.setText(coin);
            }).show();
        } else if (v.getId() == R.id.btn_video_publish) {
            publish();
        }
    }

    public void publish() {
        title = TextInputUtil.getTrimmedText(titleInput);
        // Kept in a field so resetUploadState can dismiss it when the flow ends or fails.
        loadingDialog = DialogUitl.loadingDialog(mContext);
        loadingDialog.show();
        File cover = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl);
            // Time 0 in microseconds takes the frame at the very start; a null frame leaves cover
            // null and ends in the failure branch below.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                File dir = new File(UserSession.IMAGE_DIR);
                dir.mkdirs();
                // Named by the current time in milliseconds, so a later publish does not overwrite
                // an earlier cover.
                cover = new File(dir, System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(cover)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the video or writing the file, even after the file was
            // created, drops the cover so no upload starts.
            cover = null;
        } finally {
            try {
                // Released in finally so the retriever is freed on both paths; an exception from
                // release itself is ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (cover == null) {
            new SaveVideoCallback(this).onFailure();
            return;
        }
        // ignoreBy(8) makes Luban leave files under 8 KB uncompressed. Output goes to the same
        // image folder with names from FileRenamer, and UploadCallback gets the original cover
        // file as well as the result.
        Luban.with(mContext).load(cover).ignoreBy(8).setTargetDir(UserSession.IMAGE_DIR)
                .setRenameListener(new FileRenamer(this))
                .setCompressListener(new UploadCallback(this, cover)).launch();
    }

    /** The cover is ready: the video and the cover go up, then SaveVideoCallback saves the video. */
    public static void handleUploadedFile(VideoPublishActivity activity, File cover) {
        // Created once and reused, so resetUploadState can cancel whichever upload is running.
        if (activity.uploader == null) {
            activity.uploader = new SingleUploader();
        }
        // The video goes up from its local path, the same one the player is playing.
        activity.uploader.upload(new FileUploadBody(new File(activity.videoUrl), cover), new SaveVideoCallback(activity));
    }

    public void resetUploadState() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (uploader != null) {
            uploader.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Same tag main gave the fee request, so a response arriving after the screen closes is
        // cancelled.
        HttpClient.getInstance().cancel("getVideoPrice");
        if (player != null) {
            // Stopped before release, and the field is cleared afterwards so later code finds no
            // player.
            player.stop();
            player.release();
        }
        player = null;
        super.onDestroy();
    }
}
