/*
 * Shows one photo and lets the user turn a picked image into the wall cover. start serialises the
 * PhotoBean to JSON in the "photoBean" extra, and main parses it back, builds a PhotoPicker and
 * hosts a PhotoDetailPage in the container. The menu item asks for storage permissions through
 * SetCoverCallback. When photoCallback receives a file, a loading dialog opens and the file is
 * uploaded with WallCoverListCallback. photoPicker is released in onDestroy.
 */
package com.galnovo.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.PhotoBean;
import com.galnovo.common.upload.UploadQnImpl;
import com.galnovo.common.utils.DialogUitl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.CameraCallback;
import app.callback.SetCoverCallback;
import app.callback.WallCoverListCallback;
import app.chat.PhotoDetailPage;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.PhotoPicker;
import upload.UploadItem;

/**
 * Shows one of the current user's photos; the more menu sets it (cropped) as the wall cover.
 */
public class PhotoDetailActivity extends AbsActivity implements PhotoDetailPage.PhotoMoreListener {
    public PhotoBean photo;
    public Dialog progressDialog;
    public Dialog loadingDialog;
    public PhotoPicker photoPicker;

    public static void start(Context context, PhotoBean photo) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra("photoBean", JSON.toJSONString(photo));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_empty;
    }

    @Override
    public void main() {
        photo = JSON.parseObject(getIntent().getStringExtra("photoBean"), PhotoBean.class);
        // With no extra, photo stays null and main stops, leaving no picker or page; the
        // photoPicker null checks in onMoreClick and onDestroy cover that case.
        if (photo == null) return;
        photoPicker = new PhotoPicker(this);
        photoPicker.photoCallback = new CameraCallback() {
            @Override
            public void beforeCamera() {
            }

            @Override
            public void onSuccess(File file) {
                // Any earlier loading dialog is closed before the upload dialog replaces it.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                progressDialog = DialogUitl.createLoadingDialog(mContext);
                progressDialog.show();
                List<UploadItem> items = new ArrayList<>();
                items.add(new UploadItem(file));
                // Each pick uploads a fresh single-item list; WallCoverListCallback is given this
                // activity.
                new UploadQnImpl(mContext).upload(items, true, new WallCoverListCallback(PhotoDetailActivity.this));
            }
        };
        PhotoDetailPage detailPage = new PhotoDetailPage(mContext, findViewById(ViewIds.container), photo.getThumb(), true);
        detailPage.moreListener = this;
        detailPage.attach();
        detailPage.init();
    }

    @Override
    public void onMoreClick() {
        DialogUitl.showItemsDialog(mContext, new Integer[]{StringIds.photo_set_cover}, true,
                new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        // tag carries the string id passed to the dialog, so it is compared
                        // against that same constant.
                        if (tag == StringIds.photo_set_cover && photoPicker != null) {
                            photoPicker.requestPermissionsIfNeeded(photoPicker.storagePermissions, new SetCoverCallback(PhotoDetailActivity.this));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoPicker != null) {
            // super.onDestroy runs first here; the picker's references are cleared afterwards.
            photoPicker.clearRef();
        }
    }
}
