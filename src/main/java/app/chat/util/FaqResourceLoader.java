package app.chat.util;

import org.fusesource.mqtt.client.Callback;

import java.io.File;

import app.chat6.SdkConfig;
import app.chatbot.AliceBotManager;
import app.faq2.FaqStore;

/**
 * Downloads the files the support init names from the CDN into the chat's cache folder: the story
 * and FAQ AIML files of the local bot (which is loaded from them) and the FAQ and operation-mode
 * JSON files.
 */
public class FaqResourceLoader {

    public static void loadFaqAiml(String cdnUrl, String faqAimlFileName, String storyAimlPath, String faqAimlPath) {
        if (StringUtils.isBlank(faqAimlFileName)) return;
        DownloadUtil.checkAndDownloadAiml(cdnUrl, "", faqAimlFileName, faqAimlPath, new BotLoader(faqAimlPath, storyAimlPath, faqAimlPath));
    }

    public static void loadStoryAiml(String cdnUrl, String storyAimlFileName, String storyAimlPath, String faqAimlPath) {
        if (StringUtils.isBlank(storyAimlFileName)) return;
        DownloadUtil.checkAndDownloadAiml(cdnUrl, storyAimlFileName, "", storyAimlPath, new BotLoader(storyAimlPath, storyAimlPath, faqAimlPath));
    }

    public static void loadFaqFile(String cdnUrl, String faqFileName) {
        if (StringUtils.isBlank(faqFileName) || !makeDir("json/faq/")) return;
        DownloadUtil.downloadFaqFile(cdnUrl, faqFileName, new Logged(faqFileName));
    }

    public static void loadOperFile(String cdnUrl, String operFileName) {
        if (StringUtils.isBlank(operFileName) || !makeDir("json/faqop/")) return;
        DownloadUtil.downloadFaqOpFile(cdnUrl, operFileName, new Logged(operFileName));
    }

    /** Creates cacheDir/folder/<language>, where DownloadUtil writes; false without a cache folder. */
    public static boolean makeDir(String folder) {
        String cacheDir = SdkConfig.Holder.INSTANCE.requestCache.cacheDir;
        if (StringUtils.isBlank(cacheDir)) return false;
        File dir = new File(new File(cacheDir, folder), FaqStore.getDefaultInstance().getLanguage());
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Once an AIML file is there: drops the older ones and loads the bot from it. */
    public static class BotLoader implements Callback<Void> {
        public final String fileName;
        public final String storyAimlPath;
        public final String faqAimlPath;

        public BotLoader(String fileName, String storyAimlPath, String faqAimlPath) {
            this.fileName = fileName;
            this.storyAimlPath = storyAimlPath;
            this.faqAimlPath = faqAimlPath;
        }

        @Override
        public void onSuccess(Void value) {
            DownloadUtil.deleteOldAimlFiles(storyAimlPath, faqAimlPath);
            AliceBotManager.init(FaqStore.getDefaultInstance().getLanguage(), fileName);
        }

        @Override
        public void onFailure(Throwable value) {
            LogRecorder.logError("Elva", "AIML download failed: " + fileName);
        }
    }

    public static class Logged implements Callback<Void> {
        public final String fileName;

        public Logged(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onSuccess(Void value) {
            System.out.println("Elva downloaded " + fileName);
        }

        @Override
        public void onFailure(Throwable value) {
            LogRecorder.logError("Elva", "download failed: " + fileName);
        }
    }
}
