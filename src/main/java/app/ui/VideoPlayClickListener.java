/*
 * Handles a tap on a chat media message, using the host held in ChatHolder and trying the activity
 * before the fragment. A mediaType of "1" opens the url in the host's full-screen image view. A
 * mediaType of "2" switches to the host's video screen, starts the loading animation and plays the
 * media. For http video files it prefers a cached copy, played only when its name is in
 * "down_video_names" and its length matches the size in the "videoinfo" map. Otherwise it streams
 * and starts a download whose DownloadSuccessCallback records that name and size.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ljoy.chatbot.ChatMainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import app.chat6.SdkConfig;
import app.model2.ChatMessage;
import app.model2.DownloadVideoInfo;
import garrimex.ui.ChatFragment;
import core.ChatHolder;
import proxy.ProxyUrlBuilder;
import app.chat.util.BitmapUtil;
import app.chat.util.ChatPrefs;
import app.chat.util.DownloadUtil;
import app.chat.util.MediaUploader;
import app.chat.util.MessageUtils;
import app.chat.util.ResourceUtils;

public class VideoPlayClickListener implements View.OnClickListener {
    public ChatMessage video;

    public VideoPlayClickListener(ChatMessage activityItem) {
        this.video = activityItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ChatMainActivity chatMainActivity = ChatHolder.chatActivity;
        // stays true while a complete local copy of the video can be played
        boolean playLocal = true;
        // An image click does nothing while the full image view is already visible.
        if (chatMainActivity != null && "1".equals(this.video.mediaType) && chatMainActivity.fullImageView.getVisibility() != View.VISIBLE) {
            // The image is loaded with memory and disk caching and shows the loading drawable
            // until done; FadeInImageListener fades it in.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(ResourceUtils.getDrawable(chatMainActivity, "garrimex_loading_01")).build();
            ImageLoader.getInstance().displayImage(this.video.url, chatMainActivity.fullImageView, options, new FadeInImageListener(chatMainActivity.fullImageView));
            // The chat layout is hidden and the secondary layout shown so the full image covers
            // the screen.
            chatMainActivity.mainLayout.setVisibility(View.GONE);
            chatMainActivity.secondaryLayout.setVisibility(View.VISIBLE);
            chatMainActivity.fullImageView.setVisibility(View.VISIBLE);
            return;
        }
        // Reached when the activity branch did not apply, such as no activity or an image already
        // showing there; the same display is then tried on the fragment.
        ChatFragment chatFragment = ChatHolder.chatFragment;
        if (chatFragment != null && "1".equals(this.video.mediaType) && chatFragment.fullImageView.getVisibility() != View.VISIBLE) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(ResourceUtils.getDrawable(chatFragment.getActivity(), "garrimex_loading_01")).build();
            ImageLoader.getInstance().displayImage(this.video.url, chatFragment.fullImageView, options, new FadeInImageListener(chatFragment.fullImageView));
            chatFragment.mainLayout.setVisibility(View.GONE);
            chatFragment.secondaryLayout.setVisibility(View.VISIBLE);
            chatFragment.fullImageView.setVisibility(View.VISIBLE);
            return;
        }
        // Video needs a host with an emptyLayout; the activity is preferred, and with neither the
        // tap is ignored.
        if ("2".equals(this.video.mediaType)) {
            VideoView videoView;
            ImageView imageView;
            if (chatMainActivity != null && chatMainActivity.emptyLayout != null) {
                chatMainActivity.mainLayout.setVisibility(View.GONE);
                chatMainActivity.secondaryLayout.setVisibility(View.GONE);
                chatMainActivity.emptyLayout.setVisibility(View.VISIBLE);
                videoView = chatMainActivity.videoView;
                imageView = chatMainActivity.loadingVideoAnim;
            } else {
                if (chatFragment == null || chatFragment.emptyLayout == null) {
                    return;
                }
                chatFragment.mainLayout.setVisibility(View.GONE);
                chatFragment.secondaryLayout.setVisibility(View.GONE);
                chatFragment.emptyLayout.setVisibility(View.VISIBLE);
                videoView = chatFragment.videoView;
                imageView = chatFragment.loadingVideoAnim;
            }
            if (videoView != null && imageView != null) {
                videoView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                imageView.postDelayed(new AnimationStarter(this, animationDrawable), 100L);
                String videoPath = this.video.localPath;
                // A stored localPath wins over the url; an empty one falls back to the url.
                if (TextUtils.isEmpty(videoPath)) {
                    videoPath = this.video.url;
                }
                if (!videoPath.startsWith("file://")) {
                    // Only http urls with a video extension are cached; anything else streams from
                    // videoPath.
                    if (BitmapUtil.hasVideoExtension(this.video.url) && BitmapUtil.isHttpUrl(this.video.url)) {
                        String fileName = getFileName(this.video.url);
                        String url = this.video.url;
                        DownloadSuccessCallback downloadSuccessCallback = new DownloadSuccessCallback(this, fileName);
                        HashSet<String> downloadedNames = new HashSet<>();
                        if (ChatPrefs.prefs != null) {
                            downloadedNames = new HashSet<>(ChatPrefs.prefs.getStringSet("down_video_names", new HashSet<>()));
                        }
                        if (downloadedNames.size() > 0) {
                            // Matching is by file name alone, the same key DownloadSuccessCallback
                            // records; without prefs the set stays empty and a download starts.
                            boolean found = false;
                            for (String name : downloadedNames) {
                                if (!MessageUtils.isBlank(name) && name.equals(fileName)) {
                                    found = true;
                                }
                            }
                            if (found) {
                                String cacheRoot = SdkConfig.Holder.instance.requestCache.initMethodName;
                                if (!MessageUtils.isBlank(cacheRoot)) {
                                    String build = ProxyUrlBuilder.build(cacheRoot, "video");
                                    File file = new File(build);
                                    // A missing cache directory is created and the download
                                    // started; if mkdirs fails nothing is downloaded, and either
                                    // way this tap streams.
                                    if (!file.exists()) {
                                        if (file.mkdirs()) {
                                            DownloadUtil.downloadVideoFile(url, fileName, downloadSuccessCallback);
                                        }
                                        playLocal = false;
                                    } else {
                                        File videoDir = new File(build);
                                        boolean complete;
                                        // A cached file counts as complete only when its length
                                        // equals the recorded size. A missing entry gives 0, so a
                                        // 5000-byte file with no entry is deleted and fetched
                                        // again, while a 5000-byte file recorded as 5000 is played
                                        // from the cache.
                                        if (videoDir.exists() && DownloadUtil.fileExists(videoDir + "/" + fileName)) {
                                            File videoFile = new File(videoDir + "/" + fileName);
                                            long length = videoFile.length();
                                            HashMap videoInfos = (HashMap) MediaUploader.readCachedObject(build, "videoinfo");
                                            long expectedSize = 0L;
                                            if (videoInfos != null && videoInfos.size() > 0) {
                                                DownloadVideoInfo downloadVideoInfo = (DownloadVideoInfo) videoInfos.get(fileName);
                                                if (downloadVideoInfo != null) {
                                                    expectedSize = downloadVideoInfo.getDownloadVideoSize();
                                                }
                                            }
                                            if (length == expectedSize) {
                                                complete = true;
                                            } else {
                                                videoFile.delete();
                                                complete = false;
                                            }
                                        } else {
                                            complete = false;
                                        }
                                        if (!complete) {
                                            DownloadUtil.downloadVideoFile(url, fileName, downloadSuccessCallback);
                                            playLocal = false;
                                        }
                                    }
                                } else {
                                    // A blank cache root leaves nowhere to look, so the video
                                    // streams.
                                    playLocal = false;
                                }
                            } else {
                                DownloadUtil.downloadVideoFile(url, fileName, downloadSuccessCallback);
                                playLocal = false;
                            }
                        } else {
                            DownloadUtil.downloadVideoFile(url, fileName, downloadSuccessCallback);
                            playLocal = false;
                        }
                    } else {
                        playLocal = false;
                    }
                    // playLocal is still true only after a name match and a complete file; the
                    // path is rebuilt as the video directory, "/", and the file name.
                    if (playLocal) {
                        String cacheRoot = SdkConfig.Holder.instance.requestCache.initMethodName;
                        if (!MessageUtils.isBlank(cacheRoot)) {
                            videoView.setVideoPath(app.util2.StringUtils.concat(ProxyUrlBuilder.build(cacheRoot, "video"), "/", getFileName(this.video.url)));
                        } else {
                            videoView.setVideoURI(Uri.parse(videoPath));
                        }
                    } else {
                        videoView.setVideoURI(Uri.parse(videoPath));
                    }
                } else {
                    videoView.setVideoPath(videoPath.substring(7));
                }
                // The loading image is hidden once the player is prepared; start is called at
                // once, and VideoView begins playback when preparation completes.
                videoView.setOnPreparedListener(new HidePlaceholderListener(this, imageView));
                videoView.start();
            }
        }
    }

    /**
     * Returns the text after the last '/' (char 47): "dir/sub/clip.mp4" gives "clip.mp4", a path
     * with no slash comes back whole, and a blank path gives "".
     */
    public final String getFileName(String path) {
        if (!MessageUtils.isBlank(path)) {
            return path.substring(path.lastIndexOf(47) + 1);
        }
        return "";
    }

    /**
     * Fades the image in over 500 ms only the first time a URI finishes loading with a bitmap. The
     * URI list is static and synchronized, so every instance and thread shares it, and later loads
     * of that URI show without fading.
     */
    public static class FadeInImageListener extends SimpleImageLoadingListener {
        public static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<>());
        public ImageView imageView;

        public FadeInImageListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override // com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener, com.nostra13.universalimageloader.core.listener.ImageLoadingListener
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            if (bitmap != null && this.imageView != null && !loadedUris.contains(imageUri)) {
                FadeInBitmapDisplayer.animate(this.imageView, 500);
                loadedUris.add(imageUri);
            }
        }
    }
}
