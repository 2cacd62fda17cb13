/*
 * Animates an image's loading percentage on a worker thread. Each pass derives a target from the
 * download state in ChatCacheDispatcher, moves progress toward it in small random steps, requests
 * a redraw and sleeps 100 to 199 ms. The loop ends only when progress reaches 100; the message is
 * then switched to the cached file path and marked as no longer uploading.
 */
package app.chat7;

import android.text.TextUtils;

import com.ljoy.chatbot.view.ProcessImageView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Random;

import app.chat.util.ChatCacheDispatcher;
import app.chat.util.LogRecorder;
import app.model2.ChatMessage;

/**
 * 图片加载中动画
 */
public class ProgressAnimator implements Runnable {
    public ProcessImageView imageView;
    public ChatMessage message;
    public String targetUrl;
    public String sourceUrl;
    public int progress = 0;
    public Random random;

    public ProgressAnimator(ProcessImageView view, ChatMessage message) {
        this.imageView = view;
        this.message = message;
        this.sourceUrl = message.msg;
        this.targetUrl = message.targetImageUrl;
        this.random = new Random();
    }

    @Override
    public void run() {
        while (true) {
            int updated = 0;
            if (ChatCacheDispatcher.stringMap.containsKey(sourceUrl)) {
                updated = 100;
            } else {
                Integer totalSize = ChatCacheDispatcher.byteSizeMap.get(sourceUrl);
                Integer downloadedSize = ChatCacheDispatcher.byteCountMap.get(sourceUrl);
                // The target stays 0 while the total size is unknown or zero, which also avoids
                // dividing by zero.
                if (totalSize != null && totalSize != 0 && downloadedSize != null) {
                    float await = ChatCacheDispatcher.byteCountMap.get(sourceUrl).intValue();
                    LinkedList<HashMap> log = LogRecorder.logHistory;
                    LogRecorder recorder = LogRecorder.InstanceHolder.INSTANCE;
                    ChatCacheDispatcher.byteSizeMap.size();
                    Objects.requireNonNull(recorder);
                    ChatCacheDispatcher.byteCountMap.size();
                    totalSize.intValue();
                    totalSize.intValue();
                    float percent = await * 100.0F / totalSize.intValue();
                    int target = (int) percent;
                    updated = target;
                    if (ChatCacheDispatcher.timeMap.containsKey(sourceUrl)) {
                        // With a timeMap entry, the target blends 40% of the byte percentage with
                        // that value times 60, e.g. 50% of bytes and 0.5 give 20 + 30 = 50.
                        updated = (int) (target * 0.4D + ChatCacheDispatcher.timeMap.get(sourceUrl).doubleValue() * 60.0D);
                    }

                    // A truncated 99 becomes 100 once the real percentage reaches 99.9.
                    if (updated == 99 && percent >= 99.9F) {
                        updated = 100;
                    }
                }
            }

            // Progress is never shown ahead of the target; it snaps back down when the target
            // falls.
            if (this.progress > updated) {
                this.progress = updated;
                this.imageView.h = this.targetUrl;
                // postInvalidate schedules the redraw on the UI thread, so it can be called from
                // this loop.
                this.imageView.postInvalidate();
            }

            if (updated < 100) {
                int next = this.progress;
                if (next < updated) {
                    // Steps by a random 0.0 to 4.9 and truncates, e.g. progress 10 and a draw of
                    // 37 give 13, then clamps to the target.
                    this.progress = (int) ((float) next + (float) this.random.nextInt(50) * 0.1F);
                    if (this.progress > updated) {
                        this.progress = updated;
                    }

                    this.imageView.h = this.targetUrl;
                    this.imageView.postInvalidate();
                }
            } else if (updated == 100 && this.progress < updated) {
                // Once the download is done, progress ramps up by 10 to 14 per step, with sleeps
                // in between, until it reaches 100.
                while (this.progress < 100) {
                    this.progress += this.random.nextInt(5) + 10;
                    if (this.progress > 100) {
                        this.progress = 100;
                    }

                    this.imageView.h = this.targetUrl;
                    this.imageView.postInvalidate();
                    this.sleepRandom();
                }
            }

            if (this.progress >= 100) {
                this.imageView.h = this.targetUrl;
                this.imageView.postInvalidate();
            }

            if (this.progress >= 100) {
                // Swaps the message to the cached file path and keeps the old URL in
                // previousImageUrl; with no cached path the message keeps its URL.
                String filePath = ChatCacheDispatcher.getStringValue(this.message.msg);
                if (!TextUtils.isEmpty(filePath)) {
                    this.message.previousImageUrl = this.message.msg;
                    this.message.msg = filePath;
                }

                this.message.uploading = false;
                return;
            }

            this.sleepRandom();
        }
    }

    public final void sleepRandom() {
        try {
            Thread.sleep((long) (100 + this.random.nextInt(100)));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
