/*
 * Uploads a batch of files to Qiniu storage one at a time and reports the whole batch to one
 * UploadCallback. upload claims the service through the available flag, copies the items and asks
 * the backend for an upload token. The token callback starts uploadNext, which skips items without
 * a file, names the next item and either hands it to Luban first or passes it to uploadFile. The
 * completion handler advances currentIndex and calls uploadNext until the list ends, and the
 * finishing paths in this class set available back to true.
 */
package com.galnovo.common.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import upload.RenameFilter;
import upload.UploadCallback;
import upload.UploadCallbackAdapter;
import upload.UploadItem;
import upload.Uploader;

import app.util2.StringUtils;

import app.res5.UserSession;

import top.zibin.luban.Luban;

/**
 * uploadQnImpl:上传实现类 <br/>
 */
public class UploadQnImpl implements Uploader{
	
	/**
	 * False while a batch runs; upload turns new batches away until it is true again.
	 */
	public volatile boolean available;
	/**
	 * Set per batch; it sends files through Luban before upload and deletes each local file after
	 * a successful put.
	 */
	public volatile boolean deleteAfterUpload;
	/**
	 * Index into items of the file being uploaded; the completion handler reads it and advances
	 * it.
	 */
	public volatile int currentIndex;
	/**
	 * Latest backend token; when uploadManager is first built, it also chooses the upload zone.
	 */
	public String token;
	public UploadCallback listener;
	public UploadManager uploadManager;
	public Context context;
	public UpCompletionHandler completionHandler;
	public List<UploadItem> items;
	public HttpCallback tokenCallback;
	public Luban progressDialog;
	
	/**
	 * Puts one file under its remoteName with the current token; a missing item, token or handler
	 * ends the batch as failed and frees the service.
	 */
	public final void uploadFile(UploadItem item) {
		if(item != null
				&& !TextUtils.isEmpty(token) 
				&& completionHandler != null) {
			// Created on first use and kept for later batches; the zone comes from the token.
			if(uploadManager == null) {
				Configuration config = configuration(token);
				uploadManager = new UploadManager(config);
			}
			uploadManager.put(
					item.file, 
					item.remoteName, 
					token, 
					completionHandler, 
					null);
		} else {
			if(listener != null) {
				listener.onFinish(items, false);
			}
			setAvailable(true);
		}
	}
	
	public static void uploadNext(UploadQnImpl service) {
		UploadItem item = null;
		// Moves currentIndex past items whose file is null, so those items are skipped and not
		// uploaded.
		while(service.currentIndex < service.items.size()) {
			item = service.items.get(service.currentIndex);
			if(item.file == null) {
				service.currentIndex++;
			} else {
				break;
			}
		}
		if(service.currentIndex >= service.items.size() || item == null) {
			//已完成所有文件的上传
			if(service.listener != null) {
				service.listener.onFinish(service.items, true);
			}
			service.setAvailable(true);
		} else {
			// Priorities 2, 1 and 3 get a freshly generated name; any other priority keeps the
			// remoteName it already has.
			if(item.priority == 2) {
				item.remoteName = StringUtils.generateAvatarName();
			} else if(item.priority == 1) {
				item.remoteName = StringUtils.generatePictureName();
			} else if(item.priority == 3) {
				item.remoteName = StringUtils.generateVoiceName();
			}
			// With deleteAfterUpload the file goes to the shared Luban builder instead of straight
			// to uploadFile; the listeners bound to this service decide what follows.
			if(service.deleteAfterUpload) {
				if(service.progressDialog == null) {
					Luban builder = Luban.with(service.context);
					builder.ignoreBy(8);
					builder.setTargetDir(UserSession.DIALOG_WIDTH);
					builder.setRenameListener(new RenameFilter(service));
					builder.setCompressListener(new UploadCallbackAdapter(service));
					service.progressDialog = builder;
				}
				Luban dialog = service.progressDialog;
				dialog.load(item.file);
				dialog.launch();
			} else {
				service.uploadFile(item);
			}
		}
	}

	public UploadQnImpl(Context context) {
		this.context = context;
		this.completionHandler = new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				if(info.isOK()) {
					// currentIndex still points at the item just put, because it only advances
					// below.
					UploadItem item = items.get(currentIndex);
					if(deleteAfterUpload && item.file != null && item.file.exists()) {
						item.file.delete();
					}
					// Example: with three items and index 1 finished, index becomes 2, which is
					// below 3, so the next upload starts and the return skips freeing the service
					// while the batch runs.
					currentIndex++;
					if(currentIndex < items.size()) {
						//还有文件需要上传
						uploadNext(UploadQnImpl.this);
						return;
					} else {
						if(listener != null) {
							//上传成功，已完成所有文件的上传
							listener.onFinish(items, true);
						}
					}
				} else {
					// A single failed put ends the whole batch as failed, and the remaining items
					// are not tried.
					if(listener != null) {
						listener.onFinish(items, false);
					}
				}
				setUploadAvailable(UploadQnImpl.this, true);
			}
		};
		setAvailable(true);
	}

	public final synchronized void setAvailable(boolean available) {
		this.available = available;
	}

	@Override
	public void upload(List<UploadItem> items, boolean deleteAfterUpload, 
			UploadCallback callback) {
		// Without a callback nothing happens and the service stays available.
		if(callback == null) {
			//回调对象为空，不处理
			return;
		}
		// The busy check and the claim share one lock, so two callers cannot both start a batch.
		synchronized (this) {
			if(!available) {
				//正忙，不处理
				callback.onFinish(items, false);
				return;
			} else {
				//空闲，可处理
				if(items == null || items.size() == 0) {
					//没有文件，直接回调完成
					callback.onFinish(items, false);
					return;
				}
				// A list whose files are all null is rejected here; otherwise uploadNext would
				// report it as succeeded at once.
				boolean hasFile = false;
				for(UploadItem item : items) {
					if(item.file != null) {
						hasFile = true;
						break;
					}
				}
				if(!hasFile) {
					//没有要上传的文件
					callback.onFinish(items, false);
					return;
				}
				setAvailable(false);
			}
		}
		// The list is copied, so later changes to the caller's list cannot shift the indices used
		// during the batch.
		this.items = new ArrayList<>();
		this.items.addAll(items);
		this.deleteAfterUpload = deleteAfterUpload;
		listener = callback;
		currentIndex = 0;
		// Built once and reused; it reads this instance's fields, so it acts on whichever batch is
		// current.
		if(tokenCallback == null) {
			tokenCallback = new HttpCallback() {
				@Override
				public void onSuccess(int status, String msg, String[] objects) {
					// Only status 0 with at least one element counts as success; the token field
					// of that first element's JSON drives uploadNext.
					if(status == 0
							&& objects != null
							&& objects.length > 0) {
						String jsonStr = objects[0];
						token = JSON.parseObject(jsonStr).getString("token");
						uploadNext(UploadQnImpl.this);
					} else {
						if(listener != null) {
							//开始上传文件失败
							listener.onFinish(UploadQnImpl.this.items, false);
						}
						setUploadAvailable(UploadQnImpl.this, true);
					}
				}

				@Override
				public void onError(String msg) {
					super.onError(msg);
					if(listener != null) {
						//未能获取token
						listener.onFinish(UploadQnImpl.this.items, false);
					}
					setUploadAvailable(UploadQnImpl.this, true);
				}
			};
		}
		CommonHttpUtil.getUploadQiNiuToken(tokenCallback);
	}
	
	/**
	 * Sets the flag while holding the instance lock, for use from the anonymous callbacks.
	 */
	public static void setUploadAvailable(UploadQnImpl service, boolean available) {
		synchronized (service) {
			service.setAvailable(available);
		}
	}

	/**
	 * Upload configuration for a token: a token whose policy names an uploadUrl (the backend's own
	 * upload endpoint) uploads there; any other token lets AutoZone choose the storage region.
	 */
	public static Configuration configuration(String token) {
		String uploadUrl = null;
		// Only a token with exactly three colon-separated parts is inspected; its third part is
		// decoded as URL-safe Base64 JSON.
		String[] parts = token == null ? new String[0] : token.split(":");
		if(parts.length == 3) {
			try {
				String policy = new String(Base64.decode(parts[2], Base64.URL_SAFE), StandardCharsets.UTF_8);
				uploadUrl = JSON.parseObject(policy).getString("uploadUrl");
			} catch (Exception e) {
				uploadUrl = null;
			}
		}
		if(TextUtils.isEmpty(uploadUrl)) {
			return new Configuration.Builder().zone(new AutoZone()).build();
		}
		boolean https = uploadUrl.startsWith("https://");
		// The zone's host is put after the scheme as it is, so a path after the host is kept.
		String host = uploadUrl.substring(uploadUrl.indexOf("://") + 3);
		return new Configuration.Builder()
				.zone(new FixedZone(new String[]{host}))
				.useHttps(https)
				.build();
	}
}
