/*
 * Uploads a moment's files strictly one at a time. upload copies the list, resets uploadIndex and
 * requests a token with a TokenCallback bound to this uploader. startUpload then names the item at
 * uploadIndex and either sends it directly or hands it to Luban, whose rename and compress
 * listeners are also bound to this uploader. A successful response advances uploadIndex and calls
 * startUpload again on the main thread. uploadFile needs uploadToken set before it runs, and
 * finish clears the listener so only the first outcome reaches it.
 */
package com.galnovo.dynamic.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.CommonHttpUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.res5.UserSession;
import app.upload2.FileCallback;
import app.upload2.FileNameCallback;
import app.upload2.TokenCallback;
import app.upload2.UploadItem;
import app.util2.StringUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import top.zibin.luban.Luban;
import upload.UploadListener;

/**
 * Uploads the files of a moment one after the other with the token of Upload.GetQiniuToken, to the
 * upload address the token's policy names (a Qiniu form upload: token, key, file). Each item gets a
 * fresh file name (kept in fileName); images may be compressed first.
 */
public class UploadQnImpl {
    public final Context context;
    /**
     * A private copy, so later changes to the caller's list cannot shift indices. Its items are
     * changed in place (fileName, finished), and this copy is what the listener receives.
     */
    public List<UploadItem> uploadList;
    /**
     * Index of the item in progress; it equals the list size once every item is stored.
     */
    public int uploadIndex;
    public String uploadToken;
    public boolean compress;
    public UploadListener listener;
    public OkHttpClient client;
    /**
     * Used to post OkHttp results back to the main thread, so the index, the items and the
     * listener are only touched there.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public UploadQnImpl(Context context) {
        this.context = context;
    }

    /** Starts the batch; the listener is told once, with the items and whether all were stored. */
    public void upload(List<UploadItem> items, boolean compress, UploadListener listener) {
        // Null or empty input reports failure at once with the same list and requests no token.
        if (items == null || items.isEmpty()) {
            if (listener != null) {
                listener.onUploadFinished(items, false);
            }
            return;
        }
        this.uploadList = new ArrayList<>(items);
        this.compress = compress;
        this.listener = listener;
        this.uploadIndex = 0;
        CommonHttpUtil.getUploadQiNiuToken(new TokenCallback(this));
    }

    /** Uploads the item at uploadIndex, or tells the listener once every item is done. */
    public static void startUpload(UploadQnImpl uploader) {
        // This is the only place success is reported: the index reached the end without any
        // failure.
        if (uploader.uploadIndex >= uploader.uploadList.size()) {
            uploader.finish(true);
            return;
        }
        UploadItem item = uploader.uploadList.get(uploader.uploadIndex);
        String name = item.file.getName();
        // Any ".jpg" in the generated name is replaced by the source file's extension from its
        // last dot, so "a.b.png" gives ".png". A name without a dot has the ".jpg" removed with
        // nothing in its place.
        item.fileName = StringUtils.generatePictureName().replace(".jpg", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        // Only names ending in jpg, jpeg, png or webp are compressed, case ignored. Other files,
        // and every file when compress is false, go straight to uploadFile. ignoreBy(8) sets the
        // size below which Luban leaves a file as it is.
        if (uploader.compress && name.toLowerCase().matches(".*\\.(jpg|jpeg|png|webp)$")) {
            Luban.with(uploader.context).load(item.file).ignoreBy(8).setTargetDir(UserSession.IMAGE_DIR)
                    .setRenameListener(new FileNameCallback(uploader))
                    .setCompressListener(new FileCallback(uploader)).launch();
        } else {
            uploader.uploadFile(item);
        }
    }

    public void uploadFile(UploadItem item) {
        String url = uploadUrl(uploadToken);
        // A token with no usable upload address, a null file or a file no longer on disk ends the
        // whole batch as failure, not just this item.
        if (url == null || item.file == null || !item.file.exists()) {
            finish(false);
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        // The form "key" is item.fileName, so the stored object takes the generated name. The file
        // part is sent as raw octet-stream.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", uploadToken)
                .addFormDataPart("key", item.fileName)
                .addFormDataPart("file", item.fileName, RequestBody.create(MediaType.parse("application/octet-stream"), item.file))
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> finish(false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread before posting, because a response body can
                // be consumed only once.
                String text = response.body() != null ? response.body().string() : "";
                // Success needs both an HTTP 2xx status and a "code" of 0 in the JSON body.
                boolean ok = response.isSuccessful() && JSON.parseObject(text).getIntValue("code") == 0;
                handler.post(() -> {
                    if (!ok) {
                        finish(false);
                        return;
                    }
                    // The item is marked and the index advanced before the recursive call, so the
                    // next startUpload picks the following item.
                    item.finished = true;
                    uploadIndex++;
                    startUpload(UploadQnImpl.this);
                });
            }
        });
    }

    public void finish(boolean success) {
        if (listener != null) {
            // The listener is cleared before the call, so a re-entrant or later finish reaches
            // nobody.
            UploadListener l = listener;
            listener = null;
            l.onUploadFinished(uploadList, success);
        }
    }

    /** The upload address in the token's policy (the part after the second ':', URL-safe base64 JSON). */
    public static String uploadUrl(String token) {
        // A token with fewer than three parts, a decode or JSON failure, or a policy without
        // "uploadUrl" all give null, which uploadFile treats as failure.
        if (TextUtils.isEmpty(token) || token.split(":").length < 3) {
            return null;
        }
        try {
            String policy = new String(Base64.decode(token.split(":")[2], Base64.URL_SAFE), StandardCharsets.UTF_8);
            return JSON.parseObject(policy).getString("uploadUrl");
        } catch (Exception e) {
            return null;
        }
    }
}
