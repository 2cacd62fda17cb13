/*
 * Drives one page of a guide flow where the user fills six photo slots, and passes the chosen
 * files on to the next page. Tapping a slot's add icon records that slot in mCurrentSelectPosition
 * and opens a camera or album sheet. The picked file comes back either through the PhotoPicker
 * callback or as a File event on EventBus, and is stored in mPhotos at the recorded slot before
 * that slot's views are switched to show it. Crop results arrive as ShowCropEvent and carry their
 * own slot number. Once slots one to five are filled, the save button switches to upload mode and
 * posts the files with the next page position.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galnovo.common.event.PhotoCropEvent;
import com.galnovo.common.event.ShowCropEvent;
import com.galnovo.common.utils.DialogUitl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.chat.util.SharedPrefsWriter;

import app.base.CameraCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;

import app.util2.AppPrefs;
import app.util2.DebouncedClickListener;
import app.util2.PhotoPicker;
import app.util2.StringResolver;

import app.dynamic.TextViewUtil;

/**
 * A guide page item with six photo slots, numbered 1 to 6 in the UI and held at indexes 0 to 5 of
 * mPhotos. The instance is an EventBus subscriber from construction until the activity is
 * destroyed or the upload is posted.
 */
public class FemalePhotoItem extends ItemManager<FemalePhotoItem.PhotoModel, FemalePhotoItem.PhotoViewHolder> {

    /**
     * Mode markers for the save button. They are compared only with each other, against mType.
     */
    private static final int TYPE_ADD_PHOTOS = 4112;
    private static final int TYPE_UPLOAD_PHOTOS = 4113;
    /**
     * One file per slot. A null entry means the slot is empty. The first five must all be non-null
     * before an upload is posted, while the sixth may stay null.
     */
    private final File[] mPhotos = new File[6];
    private final PhotoPicker mImageUtil;
    /**
     * The slot (1 to 6) that the next picker result is stored into. It is set by showSelectDialog
     * and read when the result arrives, so it must be set before the picker opens.
     */
    private int mCurrentSelectPosition = 1;
    /**
     * Holds either TYPE_ADD_PHOTOS or TYPE_UPLOAD_PHOTOS and is recomputed by updateButtonStyle
     * after every change to mPhotos.
     */
    private int mType = TYPE_ADD_PHOTOS;

    public FemalePhotoItem(Context context, PhotoModel data,
                           Class<PhotoViewHolder> viewHolder) {
        super(context, data, viewHolder);
        EventBus.getDefault().register(this);

        // The context must be an AppCompatActivity. The casts here throw for any other Context.
        mImageUtil = new PhotoPicker((AppCompatActivity) context);
        ((AppCompatActivity) context).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY && EventBus.getDefault().isRegistered(FemalePhotoItem.this)) {
                    EventBus.getDefault().unregister(FemalePhotoItem.this);
                }
            }
        });
        // Camera or album results go straight to showCropEdPhoto, so they land in whichever slot
        // mCurrentSelectPosition names at that moment.
        mImageUtil.photoCallback = new CameraCallback() {
            @Override
            public void onSuccess(File outputFile) {
                showCropEdPhoto(outputFile);
            }

            public void onFailure() {

            }

            @Override
            public void beforeCamera() {

            }
        };
    }

    /**
     * Returns true only on the first call ever, as the stored marker persists in preferences.
     * Calling it has a side effect: it writes the marker, so the first tap anywhere consumes the
     * flag and later taps return false.
     */
    private boolean isFirstRegister() {
        String avui = AppPrefs.getInstance().prefs.getString("isFirstUploadPhoto", "");
        if (!"isFirstUploadPhoto".equals(avui)) {
            SharedPrefsWriter.writeString(AppPrefs.getInstance().prefs,
                    "isFirstUploadPhoto", "isFirstUploadPhoto");
            return true;
        }
        return false;
    }


    /**
     * After the first-time tip is confirmed, the sheet always opens for slot 1, whichever slot was
     * tapped.
     */
    private void onTipDialogConfirmed() {
        showSelectDialog(1);
    }


    /**
     * Any choice other than the camera entry opens the album.
     */
    private void onSelectDialogChoice(String text, int choice) {
        if (choice == StringIds.camera) {
            mImageUtil.openCamera(false);
        } else {
            mImageUtil.openAlbum(false);
        }
    }

    /**
     * The tip is shown only when the context is a GuideActivity. Otherwise nothing appears, and
     * that tap opens no picker.
     */
    private void showTipDialog() {
        AddMediaTipDialog mAddMediaTipDialog = new AddMediaTipDialog();
        if (mContext instanceof GuideActivity) {
            mAddMediaTipDialog.show(((GuideActivity) mContext).getSupportFragmentManager(),
                    "AddMediaTipDialog");
            mAddMediaTipDialog.setSureListener(() -> onTipDialogConfirmed());
        }
    }

    /**
     * Records the target slot first, because the result arrives later and is stored wherever
     * mCurrentSelectPosition points. The sheet offers the camera and album strings in that order.
     */
    private void showSelectDialog(int nums) {
        mCurrentSelectPosition = nums;

        Integer[] sheetItems = {StringIds.camera, StringIds.alumb};
        DialogUitl.showStringArrayDialog(mContext, sheetItems, true,
                FemalePhotoItem.this::onSelectDialogChoice);

    }

    /**
     * Upload mode needs only slots 1 to 5 filled. For example, five files with slot 6 empty still
     * gives TYPE_UPLOAD_PHOTOS, while removing any one of the five drops back to add mode. If the
     * holder is null, neither mType nor the label changes.
     */
    private void updateButtonStyle() {
        if (mHolder == null) {
            return;
        }
        if (mPhotos[0] != null && mPhotos[1] != null && mPhotos[2] != null && mPhotos[3] != null && mPhotos[4] != null) {
            mType = TYPE_UPLOAD_PHOTOS;
            mHolder.btSave.setText(StringResolver.resolve(StringIds.reg_auth_save_continue));
            return;
        }
        mType = TYPE_ADD_PHOTOS;
        mHolder.btSave.setText(StringResolver.resolve(StringIds.guide_add_photo));

    }

    /**
     * Turns one slot into its filled state. It shows the edit and close icons and the rounded
     * preview, hides the add icon, and loads the file into the preview with Glide. Slot numbers
     * outside 1 to 6 match no case and change nothing.
     */
    private void showSelectView(File bitmap, int nums) {
        if (mHolder == null) {
            return;
        }
        RequestBuilder<Bitmap> asBitmap = null;
        switch (nums) {
            case 1:
                asBitmap = Glide.with(mContext).asBitmap();
                mHolder.ivEditOne.setVisibility(View.VISIBLE);
                mHolder.ivCloseOne.setVisibility(View.VISIBLE);
                mHolder.ivAddOne.setVisibility(View.GONE);
                mHolder.rvOne.setVisibility(View.VISIBLE);
                asBitmap.load(bitmap).into(mHolder.rvOne);
                break;
            case 2:
                asBitmap = Glide.with(mContext).asBitmap();
                mHolder.ivEditTwo.setVisibility(View.VISIBLE);
                mHolder.ivCloseTwo.setVisibility(View.VISIBLE);
                mHolder.ivAddTwo.setVisibility(View.GONE);
                mHolder.rvTwo.setVisibility(View.VISIBLE);
                asBitmap.load(bitmap).into(mHolder.rvTwo);
                break;
            case 3:
                asBitmap = Glide.with(mContext).asBitmap();
                mHolder.ivEditThree.setVisibility(View.VISIBLE);
                mHolder.ivCloseThree.setVisibility(View.VISIBLE);
                mHolder.ivAddThree.setVisibility(View.GONE);
                mHolder.rvThree.setVisibility(View.VISIBLE);
                asBitmap.load(bitmap).into(mHolder.rvThree);
                break;
            case 4:
                asBitmap = Glide.with(mContext).asBitmap();
                mHolder.ivEditFour.setVisibility(View.VISIBLE);
                mHolder.ivCloseFour.setVisibility(View.VISIBLE);
                mHolder.ivAddFour.setVisibility(View.GONE);
                mHolder.rvFour.setVisibility(View.VISIBLE);
                asBitmap.load(bitmap).into(mHolder.rvFour);
                break;
            case 5:
                asBitmap = Glide.with(mContext).asBitmap();
                mHolder.ivEditFive.setVisibility(View.VISIBLE);
                mHolder.ivCloseFive.setVisibility(View.VISIBLE);
                mHolder.ivAddFive.setVisibility(View.GONE);
                mHolder.rvFive.setVisibility(View.VISIBLE);
                asBitmap.load(bitmap).into(mHolder.rvFive);
                break;
            case 6:
                asBitmap = Glide.with(mContext).asBitmap();
                mHolder.ivEditSix.setVisibility(View.VISIBLE);
                mHolder.ivCloseSix.setVisibility(View.VISIBLE);
                mHolder.ivAddSix.setVisibility(View.GONE);
                mHolder.rvSix.setVisibility(View.VISIBLE);
                asBitmap.load(bitmap).into(mHolder.rvSix);
                break;
        }
    }

    /**
     * Reverses showSelectView for one slot and empties it. Then it recomputes the button mode and
     * the count label, so both reflect the removal. Out-of-range slots or a missing holder leave
     * the array untouched.
     */
    private void closeSelectView(int nums) {
        if (nums < 1 || nums > 6 || mHolder == null) {
            return;
        }
        switch (nums) {
            case 1:
                mHolder.ivEditOne.setVisibility(View.GONE);
                mHolder.ivCloseOne.setVisibility(View.GONE);
                mHolder.rvOne.setVisibility(View.GONE);
                mHolder.ivAddOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                mHolder.ivEditTwo.setVisibility(View.GONE);
                mHolder.ivCloseTwo.setVisibility(View.GONE);
                mHolder.rvTwo.setVisibility(View.GONE);
                mHolder.ivAddTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                mHolder.ivEditThree.setVisibility(View.GONE);
                mHolder.ivCloseThree.setVisibility(View.GONE);
                mHolder.rvThree.setVisibility(View.GONE);
                mHolder.ivAddThree.setVisibility(View.VISIBLE);
                break;
            case 4:
                mHolder.ivEditFour.setVisibility(View.GONE);
                mHolder.ivCloseFour.setVisibility(View.GONE);
                mHolder.rvFour.setVisibility(View.GONE);
                mHolder.ivAddFour.setVisibility(View.VISIBLE);
                break;
            case 5:
                mHolder.ivEditFive.setVisibility(View.GONE);
                mHolder.ivCloseFive.setVisibility(View.GONE);
                mHolder.rvFive.setVisibility(View.GONE);
                mHolder.ivAddFive.setVisibility(View.VISIBLE);
                break;
            case 6:
                mHolder.ivEditSix.setVisibility(View.GONE);
                mHolder.ivCloseSix.setVisibility(View.GONE);
                mHolder.rvSix.setVisibility(View.GONE);
                mHolder.ivAddSix.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Cleared after the views are updated. updateButtonStyle and the count below read mPhotos,
        // so this must come before them.
        mPhotos[nums - 1] = null;
        updateButtonStyle();
        TextView tvNums = mHolder.tvNums;
        // Rebuilds the count label from the add-photo string, " (" and the number of filled slots.
        TextViewUtil.appendAndSet(new StringBuilder().append(StringResolver.resolve(StringIds.guide_add_photo)).append(" ("),
                getUploadPhotoItems(), "", tvNums);
    }

    /**
     * Finds the first empty slot among slots 1 to 5 as a 1-based number. For example, with slots 1
     * and 2 filled and slot 3 empty, it returns 3. If all five are filled it falls back to 1. Slot
     * 6 is never chosen here.
     */
    private int getAddSelectItem() {
        for (int i = 0; i < 5; i++) {
            if (mPhotos[i] == null) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Counts the non-null entries across all six slots. For example, files in slots 1, 3 and 6
     * give 3.
     */
    private int getUploadPhotoItems() {
        int itemsNum = 0;
        ArrayList<File> to = new ArrayList<>(Arrays.asList(mPhotos));
        if (to.size() > 0) {
            for (int i = 0; i < to.size(); i++) {
                if (to.get(i) != null) {
                    itemsNum = itemsNum + 1;
                }
            }
        } else {
            itemsNum = 0;
        }

        return itemsNum;
    }

    /**
     * Converts a 1-based slot to an array index. Values outside 1 to 6 are ignored, so nothing is
     * stored.
     */
    private void setPhotoFile(File file, int postion) {
        if (postion > 0 && postion <= 6) {
            mPhotos[postion - 1] = file;
        }
    }

    /**
     * Stores a newly picked file in the current slot and refreshes the UI. A null file or a
     * missing holder returns early without storing anything, so the array never holds a file the
     * screen doesn't show.
     */
    private void showCropEdPhoto(File file) {
        if (file == null || mHolder == null) {
            return;
        }

        // Stored before updateButtonStyle because the mode is derived from the array.
        setPhotoFile(file, mCurrentSelectPosition);
        updateButtonStyle();
        showSelectView(file, mCurrentSelectPosition);

        TextView tvNums = mHolder.tvNums;
        TextViewUtil.appendAndSet(new StringBuilder().append(StringResolver.resolve(StringIds.guide_add_photo)).append(" ("),
                getUploadPhotoItems(), "", tvNums);
    }

    /**
     * Only swaps the image in an already filled slot after a crop. Visibility is left as is, since
     * showSelectView already set it when the slot was first filled.
     */
    private void updateCropBitmap(int nums, File file) {
        if (mHolder == null) {
            return;
        }
        RequestBuilder<Bitmap> asBitmap = null;
        switch (nums) {
            case 1:
                asBitmap = Glide.with(mContext).asBitmap();
                asBitmap.load(file).into(mHolder.rvOne);
                break;
            case 2:
                asBitmap = Glide.with(mContext).asBitmap();
                asBitmap.load(file).into(mHolder.rvTwo);
                break;
            case 3:
                asBitmap = Glide.with(mContext).asBitmap();
                asBitmap.load(file).into(mHolder.rvThree);
                break;
            case 4:
                asBitmap = Glide.with(mContext).asBitmap();
                asBitmap.load(file).into(mHolder.rvFour);
                break;
            case 5:
                asBitmap = Glide.with(mContext).asBitmap();
                asBitmap.load(file).into(mHolder.rvFive);
                break;
            case 6:
                asBitmap = Glide.with(mContext).asBitmap();
                asBitmap.load(file).into(mHolder.rvSix);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout whose views PhotoViewHolder looks up by id.
        return LayoutRes.guide_add_five_photo;
    }

    /**
     * EventBus delivers plain File events here on the main thread. Like the picker callback, it
     * fills the slot named by mCurrentSelectPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoUri(File file) {
        if (file != null) {
            showCropEdPhoto(file);
        }
    }

    /**
     * Handles a crop result for an explicit slot, replacing that slot's file and image. It does
     * not use mCurrentSelectPosition, so it can update any slot, such as the one whose edit icon
     * was tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCropPhotoUri(ShowCropEvent cropEvent) {
        File file = cropEvent.file;
        int pos = cropEvent.pos;
        if (file == null || mHolder == null) {
            return;
        }

        setPhotoFile(file, pos);
        updateButtonStyle();
        updateCropBitmap(pos, file);

        TextView tvNums = mHolder.tvNums;
        TextViewUtil.appendAndSet(new StringBuilder().append(StringResolver.resolve(StringIds.guide_add_photo)).append(" ("),
                getUploadPhotoItems(), "", tvNums);
    }


    /**
     * Carries no data. It exists to satisfy the item's generic model type.
     */
    public static class PhotoModel {

    }

    /**
     * Looks up every view of the six-slot layout once. Each slot has an add icon, a close icon, an
     * edit icon and a rounded preview, and the page also has a progress bar, a save button and a
     * count label.
     */
    public static class PhotoViewHolder extends GuideAdapter.BaseViewHolder {

        private final ProgressBar progressBar;

        private final ImageView ivAddOne;
        private final ImageView ivAddTwo;
        private final ImageView ivAddThree;
        private final ImageView ivAddFour;
        private final ImageView ivAddFive;
        private final ImageView ivAddSix;

        private final ImageView ivCloseOne;
        private final ImageView ivCloseTwo;
        private final ImageView ivCloseThree;
        private final ImageView ivCloseFour;
        private final ImageView ivCloseFive;
        private final ImageView ivCloseSix;

        private final ImageView ivEditOne;
        private final ImageView ivEditTwo;
        private final ImageView ivEditThree;
        private final ImageView ivEditFour;
        private final ImageView ivEditFive;
        private final ImageView ivEditSix;

        private final RoundedImageView rvOne;
        private final RoundedImageView rvTwo;
        private final RoundedImageView rvThree;
        private final RoundedImageView rvFour;
        private final RoundedImageView rvFive;
        private final RoundedImageView rvSix;

        private final Button btSave;
        private final TextView tvNums;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.pb_female);

            tvNums = itemView.findViewById(ViewIds.tv_show_photo_items);
            btSave = itemView.findViewById(ViewIds.btn_female_commit);

            ivAddOne = itemView.findViewById(ViewIds.iv_guide_add_one);
            ivAddTwo = itemView.findViewById(ViewIds.iv_guide_add_two);
            ivAddThree = itemView.findViewById(ViewIds.iv_guide_add_three);
            ivAddFour = itemView.findViewById(ViewIds.iv_guide_add_four);
            ivAddFive = itemView.findViewById(ViewIds.iv_guide_add_five);
            ivAddSix = itemView.findViewById(ViewIds.iv_guide_add_six);

            ivCloseOne = itemView.findViewById(ViewIds.iv_guide_close_one);
            ivCloseTwo = itemView.findViewById(ViewIds.iv_guide_close_two);
            ivCloseThree = itemView.findViewById(ViewIds.iv_guide_close_three);
            ivCloseFour = itemView.findViewById(ViewIds.iv_guide_close_four);
            ivCloseFive = itemView.findViewById(ViewIds.iv_guide_close_five);
            ivCloseSix = itemView.findViewById(ViewIds.iv_guide_close_six);

            ivEditOne = itemView.findViewById(ViewIds.iv_guide_edit_one);
            ivEditTwo = itemView.findViewById(ViewIds.iv_guide_edit_two);
            ivEditThree = itemView.findViewById(ViewIds.iv_guide_edit_three);
            ivEditFour = itemView.findViewById(ViewIds.iv_guide_edit_four);
            ivEditFive = itemView.findViewById(ViewIds.iv_guide_edit_five);
            ivEditSix = itemView.findViewById(ViewIds.iv_guide_edit_six);

            rvOne = itemView.findViewById(ViewIds.riv_photo_one);
            rvTwo = itemView.findViewById(ViewIds.riv_photo_two);
            rvThree = itemView.findViewById(ViewIds.riv_photo_three);
            rvFour = itemView.findViewById(ViewIds.riv_photo_four);
            rvFive = itemView.findViewById(ViewIds.riv_photo_five);
            rvSix = itemView.findViewById(ViewIds.riv_photo_six);
        }
    }

    @Override
    public void bindViewHolder(final PhotoViewHolder holder, final int position, int count) {

        // Shows how far this page is through the guide. Float division avoids integer truncation:
        // position 2 of count 5 gives 0.4, so the bar reads 40.
        holder.progressBar.setProgress((int) (((float) position / count) * 100));

        // Slots 1 to 5 behave alike. The first tap ever shows the tip dialog, and every later tap
        // opens the picker sheet for the tapped slot.
        holder.ivAddOne.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isFirstRegister()) {
                    showTipDialog();
                } else {
                    showSelectDialog(1);
                }
            }
        });

        holder.ivAddTwo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isFirstRegister()) {
                    showTipDialog();
                } else {
                    showSelectDialog(2);
                }
            }
        });

        holder.ivAddThree.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isFirstRegister()) {
                    showTipDialog();
                } else {
                    showSelectDialog(3);
                }
            }
        });

        holder.ivAddFour.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isFirstRegister()) {
                    showTipDialog();
                } else {
                    showSelectDialog(4);
                }
            }
        });

        holder.ivAddFive.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isFirstRegister()) {
                    showTipDialog();
                } else {
                    showSelectDialog(5);
                }
            }
        });

        // Slot 6 responds only after slots 1 to 5 are all filled. Before that, taps on it do
        // nothing.
        holder.ivAddSix.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mPhotos[0] != null && mPhotos[1] != null && mPhotos[2] != null && mPhotos[3] != null && mPhotos[4] != null) {
                    if (isFirstRegister()) {
                        showTipDialog();
                    } else {
                        showSelectDialog(6);
                    }
                }

            }
        });

        // Asks for slot 1's file to be cropped, tagging the event with slot 1 so the ShowCropEvent
        // result comes back to that slot. The edit icon is only made visible by showSelectView,
        // when the slot holds a file.
        holder.ivEditOne.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new PhotoCropEvent(Uri.fromFile(mPhotos[0]), 1));
            }
        });

        // Same as slot 1, for slot 2's file at index 1.
        holder.ivEditTwo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new PhotoCropEvent(Uri.fromFile(mPhotos[1]), 2));
            }
        });

        // Same as slot 1, for slot 3's file at index 2.
        holder.ivEditThree.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new PhotoCropEvent(Uri.fromFile(mPhotos[2]), 3));
            }
        });

        // Same as slot 1, for slot 4's file at index 3.
        holder.ivEditFour.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new PhotoCropEvent(Uri.fromFile(mPhotos[3]), 4));
            }
        });

        // Same as slot 1, for slot 5's file at index 4.
        holder.ivEditFive.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new PhotoCropEvent(Uri.fromFile(mPhotos[4]), 5));
            }
        });

        // Same as slot 1, for slot 6's file at index 5.
        holder.ivEditSix.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new PhotoCropEvent(Uri.fromFile(mPhotos[5]), 6));
            }
        });

        // Each close icon empties its own slot through closeSelectView, which also updates the
        // button mode and the count.
        holder.ivCloseOne.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                closeSelectView(1);
            }
        });

        holder.ivCloseTwo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                closeSelectView(2);
            }
        });

        holder.ivCloseThree.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                closeSelectView(3);
            }
        });

        holder.ivCloseFour.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                closeSelectView(4);
            }
        });

        holder.ivCloseFive.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                closeSelectView(5);
            }
        });

        holder.ivCloseSix.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                closeSelectView(6);
            }
        });

        // In add mode, the button opens the picker for the first empty slot among 1 to 5, or shows
        // the first-time tip instead. In upload mode, it hands the files to the next page.
        holder.btSave.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mType == TYPE_ADD_PHOTOS) {
                    if (isFirstRegister()) {
                        showTipDialog();
                    } else {
                        showSelectDialog(getAddSelectItem());
                    }
                } else if (mType == TYPE_UPLOAD_PHOTOS) {
                    // Rechecks the five required slots, because mType is only refreshed when
                    // updateButtonStyle runs with a holder present.
                    if (mPhotos[0] == null || mPhotos[1] == null || mPhotos[2] == null || mPhotos[3] == null || mPhotos[4] == null) {
                        return;
                    }

                    // Unregisters first so that no later picker or crop event changes this page
                    // after its files have been handed on. The lifecycle observer's isRegistered
                    // check then skips a second unregister.
                    EventBus.getDefault().unregister(FemalePhotoItem.this);
                    // Targets the next guide position and carries a new list of all six slots, in
                    // which slot 6 may be null.
                    GuideWrapPosition wrapPosition = new GuideWrapPosition(position + 1);
                    wrapPosition.fileList = new ArrayList<>(Arrays.asList(mPhotos));
                    EventBus.getDefault().post(wrapPosition);
                }
            }
        });

    }

}
