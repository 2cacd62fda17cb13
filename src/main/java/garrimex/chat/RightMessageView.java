/*
 * Renders an outgoing chat message as a row: plain text, or for media types "1" and "2" a
 * ProcessImageView thumbnail with a frame-animated progress image. refresh depends on the views
 * that bindViews looks up. refresh picks the content branch by mediaType and shows a spinner or a
 * tappable alert by status. It loads the thumbnail through the Universal Image Loader with a
 * ProgressLoadingListener, and sets the avatar from a drawable name. Progress visibility, the
 * uploading flag and the tap handler are then updated by the listener callbacks.
 */
package garrimex.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ljoy.chatbot.view.ProcessImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

import app.chat.util.ChatCacheDispatcher;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.LogRecorder;
import app.chat.util.MediaUploader;
import app.chat.util.ResourceUtils;
import app.chat7.ProgressAnimator;
import app.model2.ChatMessage;
import base.BaseMessageView;
import core.ChatHolder;
import app.ui.VideoPlayClickListener;

public class RightMessageView extends BaseMessageView {

    public ImageView avatarView;
    public TextView contentText;

    public ProgressBar loadingProgress;
    public ImageView alertIcon;

    public ImageView uploadProgress;
    public ProcessImageView uploadImage;

    public WindowManager windowManager;
    public LinearLayout rightArea;
    public float screenWidth;

    public RightMessageView(Activity ctx, ChatMessage message) {
        super(ctx, message, "garrimex_msg_right");
    }

    /**
     * Resolves each child id by name through ResourceUtils and finds it under rootView. The upload
     * image, its progress view and the window manager are bound only for media types "1" and "2",
     * so they stay null for text messages, and screenWidth is measured only then.
     */
    @Override
    public void bindViews() {
        rightArea = (LinearLayout) ((LinearLayout) rootView).findViewById(
            ResourceUtils.getResourceId((Activity) context, "id",
                "garrimex_msg_right_area"));
        contentText = (TextView) ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId(
            (Activity) context, "id", "garrimex_msg_right_content"));
        avatarView = (ImageView) ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId(
            (Activity) context, "id", "garrimex_imageView1"));
        loadingProgress = (ProgressBar) ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId(
            (Activity) context, "id", "garrimex_pb_loading_content"));
        alertIcon = (ImageView) ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId(
            (Activity) context, "id", "garrimex_iv_gantanhao_content"));
        if ("1".equals(message.mediaType)
            || "2".equals(message.mediaType)) {
            uploadImage = (ProcessImageView) ((LinearLayout) rootView).findViewById(ResourceUtils
                .getResourceId((Activity) context, "id",
                    "garrimex_upload_img"));
            uploadProgress = (ImageView) ((LinearLayout) rootView).findViewById(ResourceUtils
                .getResourceId((Activity) context, "id",
                    "garrimex_upload_image_prog"));
            windowManager = ((Activity) context).getWindowManager();
        }

        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                screenWidth = display.getWidth();
            }
        }
        // In an Arabic locale the bubble gets a separate right-side background drawable; other
        // languages keep the layout's default.
        if (Locale.getDefault().getLanguage() != null
            && Locale.getDefault().getLanguage().trim().equals("ar")) {
            rightArea
                .setBackground(((Activity) context).getDrawable(ResourceUtils
                    .getResourceId((Activity) context, "drawable",
                        "garrimex_chat_bot_msg_bg_right_ar")));
        }
    }

    @Override
    public void refresh() {
        if ("1".equals(message.mediaType)
            || "2".equals(message.mediaType)) {
            // Media rows hide the text and clear the bubble background so only the thumbnail
            // shows.
            contentText.setVisibility(View.GONE);
            uploadImage.setVisibility(View.VISIBLE);
            rightArea.setBackground(null);
        } else {
            // 文本消息
            int usableWidth = ChatHolder.getScreenWidth((Activity) context);
            // The text width cap is the usable screen width minus 220 dp in landscape or 130 dp in
            // portrait, converted by dip2px; if 130 dp converts to 390 px on a 1080 px screen, the
            // cap is 690 px.
            if (ChatHolder.isLandscape((Activity) context)) {
                contentText.setMaxWidth(usableWidth - ChatHolder.dip2px((Activity) context, 220.0F));
            } else {
                contentText.setMaxWidth(usableWidth - ChatHolder.dip2px((Activity) context, 130.0F));
            }
            contentText.setText(message.msg);
        }
        //转圈或感叹号
        if (message.status == 1) {
            loadingProgress.setVisibility(View.VISIBLE);
            alertIcon.setVisibility(View.GONE);
        } else if (message.status == 2) {
            loadingProgress.setVisibility(View.GONE);
            alertIcon.setVisibility(View.VISIBLE);
            alertIcon.setOnClickListener(new ActionClickListener(this));
        } else {
            loadingProgress.setVisibility(View.GONE);
            alertIcon.setVisibility(View.GONE);
        }

        // For type "1" the local file path is preferred; when it is empty, MediaUploader resolves
        // the path from msg.
        if ("1".equals(message.mediaType)) {
            String videoPath = message.localFilePath;
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = MediaUploader.resolveMediaPath((Activity) context, message.msg,
                    "1");
            }

            AnimationDrawable frameAnimation = (AnimationDrawable) uploadProgress
                .getDrawable();

            // Starts the progress image's frame animation through AnimationStarter after a 100 ms
            // delay; the drawable must be an AnimationDrawable or the cast above throws.
            uploadProgress.postDelayed(new AnimationStarter(this, frameAnimation), 100L);
            loadImage(videoPath);
        } else if ("2".equals(message.mediaType)) {
            String contentPath = this.message.msg;
            ChatMessage message = this.message;
            String contentUri = message.msg;
            String filePath = message.localFilePath;

            final AnimationDrawable frameAnimation = (AnimationDrawable) uploadProgress
                .getDrawable();
            uploadProgress.postDelayed(new AnimationStarter(this, frameAnimation), 100L);
            // Type "2" runs two lookups. MediaUploader resolves a content URI from msg, falling
            // back to the local path. ChatCacheDispatcher maps msg, or else the local path, to a
            // cached value.
            contentUri = MediaUploader.resolveMediaPath((Activity) context,
                contentUri, "2");

            if (TextUtils.isEmpty(contentUri)) {
                contentUri = MediaUploader.resolveMediaPath((Activity) context,
                    filePath, "2");
            }
            contentPath = ChatCacheDispatcher.getStringValue(contentPath);
            if (TextUtils.isEmpty(contentPath) && !TextUtils.isEmpty(filePath)) {
                contentPath = ChatCacheDispatcher.getStringValue(filePath);
            }

            if ((TextUtils.isEmpty(contentPath) && message.msg
                .startsWith("file://"))
                || message.msg.equals(contentUri)) {

                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath.substring(7));
                    if (file.exists()) {
                        loadImage(filePath);
                        setImageClickListener();
                    }
                } else {
                    // With no local path and the network up, a file URI loads directly, and any
                    // other URI shows the progress view and is fetched by ImageLoadTask on a new
                    // thread; offline, msg is handed to the image loader as is.
                    if (ChatConnectionHelper.isNetworkAvailable((Activity) context)) {
                        final ImageView progressImage = uploadProgress;
                        final String pathUri = message.msg;

                        if (pathUri.startsWith("file://")) {
                            loadImage(pathUri);
                        } else {
                            uploadProgress.setVisibility(View.VISIBLE);

                            new Thread(new ImageLoadTask(this, progressImage, pathUri)).start();

                        }

                        setImageClickListener();
                    } else {
                        loadImage(message.msg);
                        setImageClickListener();
                    }
                }
            } else {
                loadImage(contentUri);
            }
        }

        // 头像
        if (!TextUtils.isEmpty(message.avatar)) {
            // avatar names a drawable resource; an unknown name gives id 0 and leaves the current
            // avatar, and any failure while fetching the drawable is printed and ignored.
            int resId = ResourceUtils.getResourceId((Activity) context,
                "drawable", message.avatar);

            if (resId != 0) {
                try {
                    Drawable drawable
                        = ((Activity) context).getResources()
                        .getDrawable(resId);
                    avatarView.setImageDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Displays urlPath in uploadImage with memory and disk caching, reporting start and completion
     * to a ProgressLoadingListener bound to the progress image.
     */
    public final void loadImage(String urlPath) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

        ImageLoader.getInstance().displayImage(urlPath, uploadImage, options,
            new ProgressLoadingListener(uploadProgress));
    }

    /**
     * As an inner class it reads the enclosing view's message and uploadImage; it shows the
     * progress view while loading and hides it once the bitmap arrives.
     */
    public class ProgressLoadingListener extends SimpleImageLoadingListener {

        public ImageView progressView;

        public ProgressLoadingListener(ImageView progressView) {
            this.progressView = progressView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            progressView.setVisibility(View.VISIBLE);

            // While the message is uploading and the network is up, ProgressAnimator runs on its
            // own thread with the image view and message; when not uploading, the view just takes
            // the media type and is redrawn.
            if (message.uploading) {
                if (ChatConnectionHelper.isNetworkAvailable((Activity) context)) {
                    final String key = message.msg;
                    LinkedList<HashMap> logHistory2 = LogRecorder.logHistory;

                    new Thread(new ProgressAnimator(uploadImage, message)).start();
                }
            } else {
                uploadImage.mediaType = message.mediaType;
                uploadImage.postInvalidate();
            }


        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            progressView.setVisibility(View.GONE);
            // Clears the uploading flag so the next load of this message skips the upload
            // animation, then makes the thumbnail open through VideoPlayClickListener.
            if (message.uploading) {
                message.uploading = false;
            }
            uploadImage.setOnClickListener(new VideoPlayClickListener(message));

            uploadImage.mediaType = message.mediaType;
            uploadImage.postInvalidate();

        }

    }

    /**
     * Registers VideoPlayClickListener on the thumbnail on the UI thread, only when the activity
     * has a window manager with a default display and the thumbnail was bound.
     */
    public final void setImageClickListener() {
        WindowManager windowManager = ((Activity) context).getWindowManager();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (display != null && uploadImage != null) {
                            // 加载完毕后注册点击事件
                            uploadImage.setOnClickListener(new VideoPlayClickListener(
                                message));
                        }
                    }
                });
            }
        }
    }
}
