/*
 * Drives the photo step of the guide: the user picks a photo from the camera or the album, sees it
 * rounded in place, then moves on. The item registers itself on EventBus when built. It
 * unregisters when the activity is destroyed or when Next is accepted, and while registered it
 * receives File events on the main thread. Both the picker callback and those events go through
 * showCropEdPhoto. That method swaps the add button for the preview, enables Next, remembers the
 * file and posts a PhotoEvent with its Uri. Next then posts a GuideWrapPosition for the following
 * position carrying that file.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base.CameraCallback;

import org.greenrobot.eventbus.EventBus;

import app.res3.ColorRes;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.CommonUtils;
import app.util2.DebouncedClickListener;
import app.util2.DimenUtils;
import app.util2.PhotoPicker;

import com.galnovo.common.event.PhotoEvent;
import com.galnovo.common.utils.DialogUitl;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 头像
 */
public class PhotoItem extends ItemManager<PhotoItem.PhotoModel, PhotoItem.PhotoViewHodler> {
    /**
     * Picker bound to the hosting activity. Its callback hands the chosen file to showCropEdPhoto.
     */
    private PhotoPicker mImageUtil;
    /**
     * Last photo shown; it is attached to the GuideWrapPosition that Next posts.
     */
    private File photoFile;

    /**
     * Set by showCropEdPhoto. Next does nothing until this is true and photoFile is non-null.
     */
    private boolean nextCanClick = false;
    /**
     * Chooses the Next button label in bindViewHolder.
     */
    private boolean isMale = false;


    public PhotoItem(Context context, PhotoModel model, Class<PhotoViewHodler> holderClass, boolean isMale) {
        super(context, model, holderClass);
        EventBus.getDefault().register(this);
        this.isMale = isMale;
        // The cast requires the context to be an AppCompatActivity; any other context throws
        // ClassCastException here.
        mImageUtil = new PhotoPicker((AppCompatActivity) context);
        ((AppCompatActivity) context).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Checks registration first, since the Next click may already have unregistered
                // this item.
                if (event == Lifecycle.Event.ON_DESTROY && EventBus.getDefault().isRegistered(PhotoItem.this)) {
                    EventBus.getDefault().unregister(PhotoItem.this);
                }
            }
        });

        mImageUtil.photoCallback = new CameraCallback() {


            @Override
            public void onSuccess(File file) {
                showCropEdPhoto(file);
            }

            public void onFailure() {

            }

            @Override
            public void beforeCamera() {

            }

        };
    }


    /**
     * Works on mHolder, so a holder must already be bound before a file arrives. A null file is
     * ignored.
     */
    private void showCropEdPhoto(File file) {
        if (file != null) {
            // If any step throws, the stack trace is printed and the later steps are skipped, so
            // photoFile and nextCanClick keep their old values.
            try {
                mHolder.addImg.setVisibility(View.GONE);
                mHolder.editGroup.setVisibility(View.VISIBLE);
                mHolder.nextTv.setTextColor(Color.WHITE);
                CommonUtils.setRoundedBackground(mHolder.nextTv, DimenUtils.dp2px(23), mHolder.nextTv.getContext().getColor(ColorRes.color_FE3052));
                // Glide loads the file as a bitmap and applies RoundConerTransform before placing
                // it into the preview.
                com.bumptech.glide.Glide.with(mContext).asBitmap().load(file).transform(new RoundConerTransform()).into(mHolder.photoImg);
                photoFile = file;
                nextCanClick = true;

                EventBus.getDefault().post(new PhotoEvent(Uri.fromFile(photoFile)));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void bindViewHolder(PhotoViewHodler hodler, int position, int count) {
        hodler.progressBar.setProgress((int) (((float) position / (float) count) * 100f));
        hodler.addImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DialogUitl.showListDialog(mContext, new Integer[]{StringIds.camera, StringIds.alumb}, true, new DialogUitl.ItemCallback() {
                    @Override
                    public void onItemClick(String str, int position) {
                        if (position == StringIds.camera) {
                            mImageUtil.openCamera(true);
                        } else {
                            mImageUtil.openAlbum(true);
                        }
                    }
                });
            }
        });

        // When isMale is set the begin label is shown; otherwise the next label.
        hodler.nextTv.setText(isMale ? mContext.getString(StringIds.reg_auth_bengin) : mContext.getString(StringIds.next));

        hodler.nextTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (nextCanClick && photoFile != null) {
                    // Unregisters before posting, so File events that arrive later no longer
                    // update this item after the step is left.
                    EventBus.getDefault().unregister(PhotoItem.this);
                    GuideWrapPosition guideWrapPosition = new GuideWrapPosition(position + 1);
                    guideWrapPosition.file = photoFile;
                    EventBus.getDefault().post(guideWrapPosition);
                }
            }
        });

        hodler.editImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ((GuideActivity) mContext).jumpCropActivity();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return LayoutRes.guide_photo_layout;
    }

    /**
     * While registered, EventBus delivers any posted File on the main thread. A file posted from
     * elsewhere in the app thus updates the preview the same way the picker does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoUri(File file) {
        if (file != null) {
            showCropEdPhoto(file);
        }


    }


    /**
     * Finds the views and sets their starting look: a rounded placeholder background for the
     * preview and the initial colors of Next, which showCropEdPhoto later replaces.
     */
    public static class PhotoViewHodler extends GuideAdapter.BaseViewHolder {
        private ProgressBar progressBar;
        private ImageView addImg;

        private ImageView photoImg;
        private TextView nextTv;
        private Group editGroup;

        private ImageView editImg;

        public PhotoViewHodler(@NonNull View item) {
            super(item);

            editGroup = item.findViewById(ViewIds.edit_group);

            progressBar = item.findViewById(ViewIds.photo_progressbar);
            addImg = item.findViewById(ViewIds.add_img);
            photoImg = item.findViewById(ViewIds.photo_img);
            CommonUtils.setRoundedBackground(photoImg, DimenUtils.dp2px(8), photoImg.getContext().getColor(ColorRes.register_add_photo_item_place_holder_color));
            nextTv = item.findViewById(ViewIds.photo_next_tv);

            editImg = item.findViewById(ViewIds.edit_img);


            nextTv.setTextColor(nextTv.getContext().getColor(ColorRes.color_212324));
            CommonUtils.setRoundedBackground(nextTv, DimenUtils.dp2px(23), nextTv.getContext().getColor(ColorRes.color_4b4c4f));


        }
    }


    /**
     * Empty model; this step needs no data.
     */
    public static class PhotoModel {

    }


}
