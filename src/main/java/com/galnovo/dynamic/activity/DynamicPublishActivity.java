/*
 * Builds and sends one moment from a text box plus at most one kind of attachment. Image, video
 * and voice choices arrive through the event bus, the photo picker callbacks and the record
 * dialog. Each one sets dynamicType, swaps the choose buttons for its preview and enables Publish.
 * publish uploads the chosen files with UploadQnImpl, then calls sendDynamic with the uploaded
 * names for images or voice; an upload of a video is reported to UploadResultListener. The
 * activity stays registered on the event bus from main until onDestroy.
 */
package com.galnovo.dynamic.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.custorm.VoicePlayView;
import com.galnovo.dynamic.event.ChooseImageEvent;
import com.galnovo.dynamic.upload.UploadQnImpl;
import com.galnovo.video.event.ChooseVideoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.base.FileListener;
import app.dynamic.ImageMenuListener;
import app.dynamic.PublishCallback;
import app.dynamic.PublishCancelListener;
import app.dynamic.PublishResetListener;
import app.dynamic.TextInputUtil;
import app.dynamic.UploadResultListener;
import app.dynamic.VideoMenuListener;
import app.dynamic.voice2.VoiceRecordDialog;
import app.res2.R;
import app.res2.StringResources;
import app.res5.UserSession;
import app.upload2.UploadItem;
import app.util2.Md5Util;
import app.util2.PhotoPicker;
import app.util2.StringResolver;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import image.glide.ImageLoader2;
import upload.UploadListener;

/**
 * Writes a moment: text with images (type 1), a video (type 2), a voice (type 3) or text only
 * (type 0). The files go up through UploadQnImpl, then Dynamic.setDynamic saves the moment.
 */
public class DynamicPublishActivity extends AbsActivity implements View.OnClickListener, VoiceRecordDialog.RecordCallback {
    public PhotoPicker photoPicker;
    /**
     * Images chosen so far, capped at nine by onChooseImage; they are shown and uploaded in this
     * order.
     */
    public List<UploadItem> imageList = new ArrayList<>();
    /** The chosen video and its cover, shown in the preview. */
    public List<MediaItem> mediaList = new ArrayList<>();
    /**
     * 2 while a video is chosen, reset to 0 by the preview's delete item.
     */
    public int mediaType;
    public Dialog uploadDialog;
    /**
     * 0 text only, 1 images, 2 video, 3 voice. It decides which files publish uploads and whether
     * image events are still accepted, and it is sent as the type parameter and in the sign.
     */
    public int dynamicType;
    public View imageGroup;
    public View chooseGroup;
    public View voiceGroup;
    public View previewLayout;
    public View emptyLayout;
    public ImageView coverView;
    public LinearLayout imagesView;
    public VoicePlayView voicePlayView;
    /**
     * Set together by onRecordSaved. voiceLength is sent as length with every moment, so it stays
     * 0 unless a voice was recorded.
     */
    public String voicePath;
    public int voiceLength;
    /**
     * Captured at the start of publish and sent as the title.
     */
    public String contentText;
    public String reportTag;
    public String trackId;
    public EditText contentInput;
    public View publishButton;
    /**
     * Created on the first publish that has files, then reused by later attempts.
     */
    public UploadQnImpl uploader;

    /** A file of the moment being written (the video, or its cover). */
    public static class MediaItem {
        public File path;

        public MediaItem(File path) {
            this.path = path;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    public void main() {
        // The picker's results join the event paths: a camera photo becomes a one-item
        // ChooseImageEvent and a video a ChooseVideoEvent, so camera and gallery share the same
        // handlers.
        photoPicker = new PhotoPicker(this);
        photoPicker.photoCallback = new app.base.CameraCallback() {
            @Override
            public void beforeCamera() {
            }

            @Override
            public void onSuccess(File file) {
                List<UploadItem> list = new ArrayList<>();
                list.add(new UploadItem(file));
                onChooseImage(new ChooseImageEvent(list));
            }
        };
        photoPicker.videoCallback = new FileListener() {
            @Override
            public void onSuccess(File file) {
                onChooseVideo(new ChooseVideoEvent(file.getAbsolutePath()));
            }
        };
        contentInput = findViewById(R.id.publish_content);
        publishButton = findViewById(R.id.btn_publish);
        chooseGroup = findViewById(R.id.publish_choose_group);
        // emptyLayout is the same view as chooseGroup; the preview's delete item shows it again.
        emptyLayout = chooseGroup;
        imageGroup = findViewById(R.id.publish_image_group);
        imagesView = findViewById(R.id.publish_images);
        previewLayout = findViewById(R.id.publish_preview);
        coverView = findViewById(R.id.publish_cover);
        voiceGroup = findViewById(R.id.publish_voice_group);
        voicePlayView = findViewById(R.id.publish_voice_view);
        publishButton.setOnClickListener(this);
        findViewById(R.id.btn_publish_cancel).setOnClickListener(this);
        findViewById(R.id.btn_publish_image).setOnClickListener(this);
        findViewById(R.id.btn_publish_video).setOnClickListener(this);
        findViewById(R.id.btn_publish_voice).setOnClickListener(this);
        findViewById(R.id.btn_publish_image_del).setOnClickListener(this);
        findViewById(R.id.btn_publish_voice_del).setOnClickListener(this);
        previewLayout.setOnClickListener(this);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text enables Publish only for a text-only moment. For example "   " trims to
                // length 0 and disables it, while a chosen attachment keeps Publish enabled even
                // with an empty box.
                setPublishEnabled(dynamicType != 0 || s.toString().trim().length() > 0);
            }
        });
        // Sets the shared choose mode to 1 while this screen is open; onDestroy puts it back to 0.
        UserSession.getInstance().videoChooseMode = 1;
        // Registered after the view lookups, since both subscriber methods use those views.
        EventBus.getDefault().register(this);
    }

    public void setPublishEnabled(boolean enabled) {
        if (publishButton != null) {
            publishButton.setEnabled(enabled);
        }
    }

    /** The video preview is shown (true) or gone (false); publishing follows it. */
    public void updateMediaState(boolean hasMedia) {
        // Dropping the video also resets the moment to text only, so after that Publish depends on
        // the text alone.
        if (!hasMedia) {
            dynamicType = 0;
            mediaList.clear();
        }
        // With no video, Publish is enabled only when getTrimmedText returns a non-empty string.
        setPublishEnabled(hasMedia || TextInputUtil.getTrimmedText(contentInput).length() > 0);
    }

    /** The delete item of the preview's menu: drops the video. */
    public void handlePreviewItemClick() {
        // Shows the choose buttons again in place of the video preview.
        mediaType = 0;
        previewLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        updateMediaState(false);
    }

    @Override
    public void onClick(View v) {
        // The buttons are matched by id and the preview by reference. The delete confirmations
        // hand their work to PublishCancelListener and PublishResetListener.
        int id = v.getId();
        if (id == R.id.btn_publish_cancel) {
            finish();
        } else if (id == R.id.btn_publish) {
            publish();
        } else if (id == R.id.btn_publish_image) {
            DialogUitl.showStringArrayDialog(mContext, new Integer[]{StringResources.take_photo, StringResources.alumb}, true, new ImageMenuListener(this));
        } else if (id == R.id.btn_publish_video) {
            DialogUitl.showStringArrayDialog(mContext, new Integer[]{StringResources.video_record, StringResources.video_local}, true, new VideoMenuListener(this));
        } else if (id == R.id.btn_publish_voice) {
            new VoiceRecordDialog().show(getSupportFragmentManager(), "VoiceRecordDialog");
        } else if (id == R.id.btn_publish_image_del) {
            DialogUitl.showConfirmDialog(mContext, StringResolver.resolve(StringResources.del_dynamic_tip), new PublishCancelListener(this));
        } else if (id == R.id.btn_publish_voice_del) {
            DialogUitl.showConfirmDialog(mContext, StringResolver.resolve(StringResources.del_dynamic_tip), new PublishResetListener(this));
        } else if (v == previewLayout) {
            // This menu has a single entry, and picking it removes the video.
            DialogUitl.showStringArrayDialog(mContext, new Integer[]{StringResources.del_dynamic_tip}, true, (text, tag) -> handlePreviewItemClick());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseImage(ChooseImageEvent e) {
        // Images are accepted only while the moment is text-only or already images, so they are
        // never added to a video or voice moment; a null or empty list does nothing.
        if (e.images == null || e.images.isEmpty() || (dynamicType != 0 && dynamicType != 1)) {
            return;
        }
        for (UploadItem item : e.images) {
            // Items past the ninth are dropped silently. For example, with 7 held and 4 chosen, 2
            // are added and the last 2 are ignored.
            if (imageList.size() < 9) {
                imageList.add(item);
            }
        }
        dynamicType = 1;
        // The strip is rebuilt from the whole list each time, with each image at weight 1 and
        // width 0 so the images share the row equally.
        imagesView.removeAllViews();
        for (UploadItem item : imageList) {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(2, 2, 2, 2);
            imagesView.addView(image, params);
            ImageLoader2.loadFile(mContext, item.file, image);
        }
        chooseGroup.setVisibility(View.GONE);
        imageGroup.setVisibility(View.VISIBLE);
        setPublishEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseVideo(ChooseVideoEvent e) {
        File video = new File(e.getVideoPath());
        // A path that no longer points to a file is ignored.
        if (!video.exists()) {
            return;
        }
        File cover = saveCover(video);
        // Without a cover frame the video is refused with the upload-failed message, and the state
        // is left unchanged.
        if (cover == null) {
            ToastUtil.show(StringResolver.resolve(StringResources.upload_fail));
            return;
        }
        // mediaList holds the video first and its cover second; publish uploads them in that
        // order.
        mediaList.clear();
        mediaList.add(new MediaItem(video));
        mediaList.add(new MediaItem(cover));
        mediaType = 2;
        dynamicType = 2;
        ImageLoader2.loadFile(mContext, cover, coverView);
        chooseGroup.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
        updateMediaState(true);
    }

    /** The first frame of the video, as a JPEG beside the images, or null. */
    public File saveCover(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            // Time 0 microseconds asks for the frame at the start of the video; a null frame means
            // nothing could be decoded.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            File dir = new File(UserSession.IMAGE_DIR);
            dir.mkdirs();
            // The name is the video's file name plus "_cover.jpg", so choosing the same video
            // again overwrites the earlier cover.
            File cover = new File(dir, video.getName() + "_cover.jpg");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                // JPEG at quality 80 out of 100; the try-with-resources closes the stream even if
                // compress throws.
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return cover;
        } catch (Exception ex) {
            return null;
        } finally {
            // release is wrapped so that an error while freeing the retriever cannot replace the
            // value already being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onRecordSaved(File file, int seconds) {
        // A null or missing file is ignored, leaving the previous state.
        if (file == null || !file.exists()) {
            return;
        }
        voicePath = file.getAbsolutePath();
        voiceLength = seconds;
        dynamicType = 3;
        chooseGroup.setVisibility(View.GONE);
        voiceGroup.setVisibility(View.VISIBLE);
        // The play view is given the length in seconds and the local path.
        voicePlayView.setVoiceInfo(seconds, voicePath);
        setPublishEnabled(true);
    }

    public void publish() {
        contentText = TextInputUtil.getTrimmedText(contentInput);
        // Only a text-only moment needs non-blank text; every other type may go out without text.
        if (dynamicType == 0 && TextUtils.isEmpty(contentText)) {
            ToastUtil.show(StringResolver.resolve(StringResources.content_empty));
            return;
        }
        // Publish is disabled and the loading dialog shown before any request, so a second tap
        // cannot start a second send while this one runs.
        setPublishEnabled(false);
        uploadDialog = DialogUitl.loadingDialog(mContext);
        uploadDialog.show();
        // Text only: nothing is uploaded and every file field is sent empty.
        if (dynamicType == 0) {
            sendDynamic("", "", "", "");
            return;
        }
        List<UploadItem> items = new ArrayList<>();
        // Picks the files by type: the images as chosen, the video then its cover, or the one
        // voice file. Type 3 takes the final else branch.
        if (dynamicType == 1) {
            items.addAll(imageList);
        } else if (dynamicType == 2) {
            for (MediaItem m : mediaList) {
                items.add(new UploadItem(m.path));
            }
        } else {
            items.add(new UploadItem(new File(voicePath)));
        }
        if (uploader == null) {
            uploader = new UploadQnImpl(mContext);
        }
        if (dynamicType == 2) {
            // The boolean passed to upload is true only for images; a video's upload result is
            // handed to UploadResultListener instead of the callback below.
            uploader.upload(items, false, new UploadResultListener(this));
            return;
        }
        uploader.upload(items, dynamicType == 1, new UploadListener() {
            @Override
            public void onUploadFinished(List<UploadItem> list, boolean success) {
                // On failure the shared listener is told false, and Publish is enabled again so
                // the user can retry.
                if (!success || list == null || list.isEmpty()) {
                    new UploadResultListener(DynamicPublishActivity.this).onUploadFinished(list, false);
                    setPublishEnabled(true);
                    return;
                }
                if (dynamicType == 1) {
                    // Image names are joined with ';' in upload order. For example, a.jpg then
                    // b.jpg give "a.jpg;b.jpg".
                    StringBuilder thumb = new StringBuilder();
                    for (UploadItem item : list) {
                        thumb.append(thumb.length() > 0 ? ";" : "").append(item.fileName);
                    }
                    sendDynamic(thumb.toString(), "", "", "");
                } else {
                    // Voice: the first uploaded name goes in voice, and the image and video fields
                    // are sent empty.
                    sendDynamic("", "", "", list.get(0).fileName);
                }
            }
        });
    }

    /** Dynamic.setDynamic for text, images and voice; a video goes through UploadResultListener. */
    public void sendDynamic(String thumb, String videoThumb, String href, String voice) {
        String uid = UserSession.getInstance().getUid();
        // The sign is the MD5 hex of "type=<type>&uid=<uid>&" followed by a fixed salt string. For
        // example, type 1 and uid 42 sign "type=1&uid=42&" plus the salt, so type and uid must
        // match the parameters sent below.
        String sign = Md5Util.md5Hex(StringUtils.concat("type=", String.valueOf(dynamicType), "&uid=", uid, "&", "YOUR_SIGN_SALT"));
        // Location is always sent as 0.0, 0.0 with an empty city, length goes out for every type,
        // and the reply is handled by PublishCallback with this activity.
        HttpClient.getInstance().get("Dynamic.setDynamic", "Dynamic.setDynamic")
                .params("uid", uid)
                .params("token", UserSession.getInstance().getToken())
                .params("lat", 0.0)
                .params("lng", 0.0)
                .params("city", "")
                .params("title", contentText)
                .params("thumb", thumb)
                .params("video_thumb", videoThumb)
                .params("href", href)
                .params("voice", voice)
                .params("length", voiceLength)
                .params("type", dynamicType)
                .params("sign", sign)
                .execute(new PublishCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Unregistering drops the bus's reference to this activity; the choose mode set in main is
        // reset, and the voice view releases its player.
        EventBus.getDefault().unregister(this);
        UserSession.getInstance().videoChooseMode = 0;
        if (voicePlayView != null) {
            voicePlayView.release();
        }
        super.onDestroy();
    }
}
