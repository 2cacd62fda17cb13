/*
 * Downloads remote content into files under the SDK cache directory held in
 * SdkConfig.requestCache.cacheDir. saveUrlToFile copies raw bytes and saveTextFromUrl copies text
 * line by line. Both lock on DownloadUtil.class, so only one of them writes at a time in the whole
 * process. The download* methods build a URL of the form base + segment + appId + "/" + publishId,
 * plus a target directory of the form cacheDir + subfolder + FAQ language, and then run the save
 * on a new thread. checkAndDownloadAiml decides whether a story or FAQ file must be fetched or is
 * already cached. deleteOldAimlFiles prunes stale files in the same directory, and
 * buildAimlFileName produces the "_story" and "_faq" names that the pruning looks for.
 */
package app.chat.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import app.chatroom.LogBuilder;
import text.TextUtil;
import app.chat6.SdkConfig;
import app.chatbot.AliceBotManager;
import app.faq2.FaqStore;

import org.fusesource.mqtt.client.Callback;

public class DownloadUtil {
    /**
     * Results reach the caller only through callback. onSuccess receives the Content-Length value,
     * which is -1 when the server does not send one, and onFailure receives null.
     */
    public static void saveUrlToFile(String uri, File cacheFile, String cacheRequestFileName, Callback callback) {
        synchronized (DownloadUtil.class) {
            long total;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(uri);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(30000);
                connection.setConnectTimeout(30000);
                total = connection.getContentLength();
                // A non-200 status is only logged here. For 4xx and 5xx codes, getInputStream
                // throws, which leads to onFailure.
                if (connection.getResponseCode() != 200) {
                    System.out.println("Elva startDownloadVideoFile downloadFile:" + connection.getResponseCode() + " " + connection.getResponseMessage());
                }
                inputStream = connection.getInputStream();
                // The directory cacheFile must already exist, otherwise opening the stream throws
                // and the failure callback runs.
                fileOutputStream = new FileOutputStream(cacheFile + "/" + cacheRequestFileName);
                byte[] buff = new byte[1024 * 4];
                int len;
                while ((len = inputStream.read(buff)) != -1) {
                    fileOutputStream.write(buff, 0, len);
                }
                if (callback != null) {
                    System.out.println("Elva ABDownloadUtil downloadFile:下载完成");
                    callback.onSuccess(total);
                }
            } catch (Exception e) {
                System.out.println("Elva ABDownloadUtil downloadFile:" + e.toString());
                if (callback != null) {
                    callback.onFailure(null);
                }
            } finally {
                try {
                    // Closing happens in the finally block, so the streams and connection are
                    // released on both success and failure. If closing the output throws, the
                    // later closes are skipped.
                    if (fileOutputStream != null) fileOutputStream.close();
                    if (inputStream != null) inputStream.close();
                    if (connection != null) connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the response text into cacheFile/cacheRequestFileName, replacing any existing file.
     * The callback receives onSuccess(null) or onFailure(null).
     */
    public static void saveTextFromUrl(String uri, final File cacheFile, final String cacheRequestFileName, Callback callback) {
        synchronized (DownloadUtil.class) {
            BufferedReader in = null;
            BufferedWriter bufferedWriter = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(uri);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("accept", "*/*");
                connection.setRequestProperty("Accept-Charset", "UTF-8");
                connection.setRequestProperty("contentType", "UTF-8");
                connection.setRequestProperty("Accept-Encoding", "identity");
                // setRequestProperty replaces the earlier value for the same key, so the request
                // asks for gzip.
                connection.setRequestProperty("Accept-Encoding", "gzip");
                connection.connect();
                String contentEncoding = connection.getContentEncoding();
                if (connection.getResponseCode() != 200) {
                    System.out.println("Elva ABDownloadUtil downloadFile:" + connection.getResponseCode() + " " + connection.getResponseMessage());
                }
                // Only a Content-Encoding of exactly "gzip" is unwrapped. Any other value is read
                // as plain text.
                if (!StringUtils.isBlank(contentEncoding) && contentEncoding.equals("gzip")) {
                    String line;
                    GZIPInputStream gzin = new GZIPInputStream(connection.getInputStream());
                    // Both readers decode with the platform default charset, whatever the
                    // Accept-Charset header says.
                    InputStreamReader reader = new InputStreamReader(gzin);
                    in = new BufferedReader(reader);
                    bufferedWriter = new BufferedWriter(new FileWriter(new File(cacheFile + "/" + cacheRequestFileName)));
                    while ((line = in.readLine()) != null) {
                        bufferedWriter.write(line);
                        // readLine drops the original line endings, and newLine writes the
                        // platform separator after every line, including the last one.
                        bufferedWriter.newLine();
                        bufferedWriter.flush();
                    }
                } else {
                    String line;
                    in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    bufferedWriter = new BufferedWriter(new FileWriter(new File(cacheFile + "/" + cacheRequestFileName)));
                    while ((line = in.readLine()) != null) {
                        bufferedWriter.write(line);
                        bufferedWriter.newLine();
                        bufferedWriter.flush();
                    }
                }
                if (callback != null) {
                    System.out.println("Elva ABDownloadUtil downloadFile:下载完成");
                    callback.onSuccess(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(null);
                }
            } finally {
                try {
                    if (bufferedWriter != null) {
                        bufferedWriter.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes cached AIML files for the current language except the two currently in use. storyId
     * and faqId must not be null, because equals is called on both for every file.
     */
    public static void deleteOldAimlFiles(String storyId, String faqId) {
        String cacheDir = SdkConfig.SingletonHolder.INSTANCE.requestCache.cacheDir;
        if (!StringUtils.isBlank(cacheDir)) {
            File downloadFile = new File(TextUtil.concatPath(cacheDir, "aiml/").
                    append(FaqStore.getDefaultInstance().getLanguage()).toString());
            File[] files = downloadFile.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    //跳过当前使用的story/faq文件，删除其余旧文件
                    String fileName = files[i].getName();
                    System.out.println("Elva ABDownloadUtil deleteOldAimlFile:"+fileName);
                    // Files named exactly storyId or faqId are kept, whatever their suffix.
                    if(storyId.equals(fileName)||faqId.equals(fileName)){
                        continue;
                    }
                    boolean delFlag = false;
                    if (files[i] != null && files[i].isFile()) {
                        String publishId = files[i].getName();
                        // A "_story" file is deleted only when a story id is set, and a "_faq"
                        // file only when a FAQ id is set. Files with neither tag are never
                        // touched.
                        if (publishId.contains("_story") && !StringUtils.isBlank(storyId)) {
                            delFlag = files[i].delete();
                            if (delFlag) {
                                System.out.println("Elva ABDownloadUtil deleteOldAimlFile:删除story旧文件成功!");
                            }
                        } else if (publishId.contains("_faq") && !StringUtils.isBlank(faqId)) {
                            delFlag = files[i].delete();
                            if (delFlag) {
                                System.out.println("Elva ABDownloadUtil deleteOldAimlFile:删除faq旧文件成功!");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The file lands in cacheDir/aiml/<language>/cacheRequestFileName. With a blank cacheDir
     * nothing starts and the callback is never called.
     */
    public static void downloadAimlFile(String baseUrl, String publishId, final String cacheRequestFileName, Callback<Void> callback) {
        StringBuilder uriBuilder = TextUtil.concatPath(baseUrl, "/AIML/");
        final String url = uriBuilder.append(SdkConfig.SingletonHolder.INSTANCE.requestCache.getAppId()).append("/").append(publishId).toString();
        String cacheDir = SdkConfig.SingletonHolder.INSTANCE.requestCache.cacheDir;
        if (!StringUtils.isBlank(cacheDir)) {
            uriBuilder = TextUtil.concatPath(cacheDir, "aiml/");
            uriBuilder.append(FaqStore.getDefaultInstance().getLanguage());
            System.out.println(LogBuilder.start("Elva ABDownloadUtil downloadAimlFile:").append(uriBuilder.toString()).toString());
            final File cacheFile = new File(uriBuilder.toString());
            // The save runs on its own thread, so this method returns before the download
            // finishes. The callback is invoked on that thread.
            new Thread() {
                @Override
                public void run() {
                    DownloadUtil.saveTextFromUrl(url, cacheFile, cacheRequestFileName, callback);
                }
            }.start();
        }
    }

    /**
     * The FAQ file is stored under json/faq/<language>, using publishId as its file name.
     */
    public static void downloadFaqFile(String baseUrl, final String publishId, Callback<Void> callback) {
        StringBuilder uriBuilder = TextUtil.concatPath(baseUrl, "/FAQ/");
        final String url = uriBuilder.append(SdkConfig.SingletonHolder.INSTANCE.requestCache.getAppId()).append("/").append(publishId).toString();
        String cacheDir = SdkConfig.SingletonHolder.INSTANCE.requestCache.cacheDir;
        if (!StringUtils.isBlank(cacheDir)) {
            uriBuilder = TextUtil.concatPath(cacheDir, "json/faq/");
            uriBuilder.append(FaqStore.getDefaultInstance().getLanguage());
            System.out.println(LogBuilder.start("Elva ABDownloadUtil downloadFaqFile:").append(uriBuilder.toString()).toString());
            final File cacheFile = new File(uriBuilder.toString());
            new Thread() {
                @Override
                public void run() {
                    DownloadUtil.saveTextFromUrl(url, cacheFile, publishId, callback);
                }
            }.start();
        }
    }

    /**
     * Same as downloadFaqFile, but fetches from the OPerMode path and stores under
     * json/faqop/<language>.
     */
    public static void downloadFaqOpFile(String baseUrl, final String publishId, Callback<Void> callback) {
        StringBuilder uriBuilder = TextUtil.concatPath(baseUrl, "/OPerMode/");
        final String url = uriBuilder.append(SdkConfig.SingletonHolder.INSTANCE.requestCache.getAppId()).append("/").append(publishId).toString();
        String cacheDir = SdkConfig.SingletonHolder.INSTANCE.requestCache.cacheDir;
        if (!StringUtils.isBlank(cacheDir)) {
            uriBuilder = TextUtil.concatPath(cacheDir, "json/faqop/");
            uriBuilder.append(FaqStore.getDefaultInstance().getLanguage());
            System.out.println(LogBuilder.start("Elva ABDownloadUtil downloadFaqOPFile:").append(uriBuilder.toString()).toString());
            final File cacheFile = new File(uriBuilder.toString());
            new Thread() {
                @Override
                public void run() {
                    DownloadUtil.saveTextFromUrl(url, cacheFile, publishId, callback);
                }
            }.start();
        }
    }

    /**
     * Saves into cacheDir/video. If the folder is missing and mkdirs fails, the method returns
     * without calling the callback.
     */
    public static void downloadVideoFile(final String uri, final String cacheRequestFileName, final Callback<Long> callback) {
        String cacheDir = SdkConfig.SingletonHolder.INSTANCE.requestCache.cacheDir;
        if (!StringUtils.isBlank(cacheDir)) {
            StringBuilder uriBuilder = TextUtil.concatPath(cacheDir, "video");
            System.out.println(LogBuilder.start("Elva ABDownloadUtil downloadVideoFile:").append(uriBuilder.toString()).toString());
            final File cacheFile = new File(uriBuilder.toString());
            Thread thread = null;
            if (!cacheFile.exists()) {
                if (!cacheFile.mkdirs()) {
                    return;
                }
                thread = new Thread() {
                    @Override
                    public void run() {
                        saveUrlToFile(uri, cacheFile, cacheRequestFileName, callback);
                    }
                };
            } else {
                thread = new Thread() {
                    @Override
                    public void run() {
                        saveUrlToFile(uri, cacheFile, cacheRequestFileName, callback);
                    }
                };
            }
            thread.start();
        }
    }

    /**
     * Decision table: a non-blank storyId takes priority, and its file is fetched unless
     * publishFileName already exists. Failing that, a non-blank faqId is fetched under the same
     * rule. With both ids blank, nothing happens and proxy is not called. A freshly created folder
     * always triggers a download.
     */
    public static void checkAndDownloadAiml(String urlBase, String storyId, String faqId, String publishFileName, Callback<Void> proxy) {
        String cacheDir = SdkConfig.SingletonHolder.INSTANCE.requestCache.cacheDir;
        if (!StringUtils.isBlank(cacheDir)) {
            File cacheFile = new File(TextUtil.concatPath(cacheDir, "aiml/").append(FaqStore.getDefaultInstance().getLanguage()).toString());
            if (!cacheFile.exists()) {
                if (!cacheFile.mkdirs()) {
                    return;
                }
                if (!StringUtils.isBlank(storyId)) {
                    downloadAimlFile(urlBase, storyId, publishFileName, proxy);
                    return;
                } else if (StringUtils.isBlank(faqId)) {
                    return;
                }
            } else {
                if (!StringUtils.isBlank(storyId)) {
                    if (!fileExists(cacheFile + "/" + publishFileName)) {
                        downloadAimlFile(urlBase, storyId, publishFileName, proxy);
                        return;
                    } else {
                        // A cached file counts as ready, and proxy is told immediately on the
                        // calling thread.
                        proxy.onSuccess(null);
                        return;
                    }
                } else if (StringUtils.isBlank(faqId)) {
                    return;
                } else {
                    if (fileExists(cacheFile + "/" + publishFileName)) {
                        proxy.onSuccess(null);
                        return;
                    }
                }
            }
            downloadAimlFile(urlBase, faqId, publishFileName, proxy);
        } else {
            // Without a cache directory nothing can be stored, so AliceBotManager.isBusy is
            // cleared instead of waiting for a callback.
            AliceBotManager.isBusy = false;
        }
    }

    /**
     * Returns true only when File.exists is true. Any exception while checking, such as a null
     * path, returns false.
     */
    public static boolean fileExists(String filePath) {
        boolean result;
        try {
            File file = new File(filePath);
            result = file.exists();
            if (!result) return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 构建aiml文件名
     * @param fileName 后台Faq模块文件名称
     * @param isStory 是否是story类型
     * @return String
     */
    public static String buildAimlFileName(String fileName, boolean isStory){
        // The name is split at its first dot. For example, "rules.aiml" gives "rules" and ".aiml",
        // and the tag goes between them. A non-blank name without a dot makes substring throw.
        if(!StringUtils.isBlank(fileName)){
            String prefixName = fileName.substring(0, fileName.indexOf("."));
            String suffixName = fileName.substring(fileName.indexOf("."),fileName.length());
            if(isStory){
                return app.util2.StringUtils.concat(LogBuilder.start(prefixName),"_story",suffixName);
            }else{
                return app.util2.StringUtils.concat(LogBuilder.start(prefixName),"_faq",suffixName);
            }
        }else{
            return "";
        }
    }
}
