/*
 * Drives image and video capture from a FragmentActivity. openCamera and openAlbum store crop
 * settings and request permissions. A permission listener then either launches the camera or
 * document picker through startActivityForIntent, or, on denial, shows a confirm dialog whose
 * positive action opens the app's settings. Result callbacks pass the file straight to
 * photoCallback, or route the image through startCrop into a UCrop screen whose output is
 * delivered as cropFile. cameraFile, videoFile and cropFile are set just before each launch and
 * read back by the matching result callback, so a second launch replaces the file an earlier
 * result will read.
 */
package app.util2;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.base.CameraCallback;
import app.base.FileListener;
import app.base.ResultCallback;
import app.dialog.CommonConfirmDialog;
import faq.FaqStore;
import app.res5.StringResources;
import app.res5.UserSession;
import app.result.IntentResultCallback;

import com.galnovo.common.event.PhotoEvent;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Takes photos or videos with the camera or picks images from the gallery, optionally cropping them.
 */
public class PhotoPicker extends FaqStore {

    /**
     * Receives image results; clearRef nulls it, and each place that delivers an image checks it
     * for null first.
     */
    public CameraCallback photoCallback;
    /**
     * Receives the recorded video file from videoResultLauncher.
     */
    public FileListener videoCallback;
    /**
     * Output file handed to the camera app. CameraPermissionCallback sets it before launch, and
     * cameraResultLauncher reads it.
     */
    public File cameraFile;
    /**
     * Crop destination, recreated on every startCrop call and reported by cropResultLauncher.
     */
    public File cropFile;
    public File videoFile;

    /**
     * Crop settings read by startCrop. openCamera and openAlbum set them to a 3:4 ratio capped at
     * 2000 by 2666, where 2666 is 2000 × 4 / 3 rounded down, so the cap keeps the same ratio.
     */
    public int aspectX;
    public int aspectY;
    public int cropMaxWidth;
    public int cropMaxHeight;
    /**
     * Decides, in the camera and album results, between cropping first and returning the file as
     * picked.
     */
    public boolean needCrop;
    /**
     * Permission sets per action: storage for the album, storage plus CAMERA for photos, and
     * storage plus CAMERA plus RECORD_AUDIO for video.
     */
    public final String[] cameraPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final String[] videoPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Listeners passed to requestPermissionsIfNeeded. Each is an inner class below, so it can
     * reach this picker's fields and be handed to ActionDispatcher.
     */
    public final ResultCallback<Boolean> cameraPermissionListener = new CameraPermissionCallback();
    public final ResultCallback<Boolean> albumPermissionListener = new AlbumPermissionCallback();
    public final ResultCallback<Boolean> videoPermissionListener = new VideoPermissionCallback();
    /**
     * Camera result: with cropping, the captured file is turned back into a Uri the same way it
     * was shared with the camera. That is a FileProvider content Uri on Android 7.0 and later and
     * a file Uri before; the Uri is then sent to startCrop.
     */
    public final IntentResultCallback cameraResultLauncher = new IntentResultCallback(2) {
        @Override
        public void onResult(@Nullable Intent data) {
            if (needCrop) {
                Uri uri = null;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(
                            (FragmentActivity) secondary,
                            StringResolver.resolve(StringResources.FILE_PROVIDER),
                            cameraFile);
                } else {
                    uri = Uri.fromFile(cameraFile);
                }
                if (uri != null) {
                    startCrop(uri);
                }
            } else {
                if (photoCallback != null) {
                    photoCallback.onSuccess(cameraFile);
                }
            }
        }

        // Also called directly when the camera activity cannot be launched.
        @Override
        public void onCancel() {
            ToastUtil.showResource(StringResources.img_camera_cancel);
        }
    };
    /**
     * Album result: the picked document Uri goes to cropping as is. Without cropping, it is
     * resolved to a file path through FileUtils, and an empty path delivers nothing.
     */
    public final IntentResultCallback albumResultLauncher = new IntentResultCallback(2) {
        @Override
        public void onResult(@Nullable Intent data) {
            if (needCrop) {
                startCrop(data.getData());
            } else {
                final String path = FileUtils.getPath((FragmentActivity) secondary, data.getData());
                if (!TextUtils.isEmpty(path)) {
                    if (photoCallback != null) {
                        photoCallback.onSuccess(new File(path));
                    }
                }
            }

        }

        @Override
        public void onCancel() {
            ToastUtil.showResource(StringResources.img_alumb_cancel);
        }
    };
    /**
     * Crop result: reports cropFile and, only when a photoCallback is set, also posts a PhotoEvent
     * with the file's Uri on the default EventBus.
     */
    public final IntentResultCallback cropResultLauncher = new IntentResultCallback(2) {
        @Override
        public void onResult(@Nullable Intent data) {
            if (null != photoCallback) {
                photoCallback.onSuccess(cropFile);

                org.greenrobot.eventbus.EventBus.getDefault().post(new PhotoEvent(Uri.fromFile(cropFile)));
            }
        }

        @Override
        public void onCancel() {
            ToastUtil.showResource(StringResources.img_crop_cancel);
        }
    };

    /**
     * Video result: delivers videoFile when both it and videoCallback are set; the returned Intent
     * is not used to locate the file.
     */
    public final IntentResultCallback videoResultLauncher = new IntentResultCallback(2) {
        @Override
        public void onResult(@Nullable Intent data) {
            Objects.toString(data);
            Objects.toString(videoFile);
            if (null != videoFile) {
                if (null != videoCallback) {
                    videoCallback.onSuccess(videoFile);
                }
            }
        }
    };

    public PhotoPicker(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Sends the user to the system details page for this app, using host.secondary as the
     * Activity; ActionDispatcher calls it for types 0 to 2.
     */
    public static void openAppSettings(PhotoPicker host) {
        final Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingsIntent.setData(Uri.parse("package:" + ((FragmentActivity) host.secondary).getPackageName()));
        ((FragmentActivity) host.secondary).startActivity(settingsIntent);
    }

    /**
     * Records the crop choice and crop settings before the permission request, since the camera
     * result and startCrop read them later.
     */
    public void openCamera(boolean needCrop) {
        this.needCrop = needCrop;
        this.aspectX = 3;
        this.aspectY = 4;
        this.cropMaxWidth = 2000;
        this.cropMaxHeight = 2666;
        requestPermissionsIfNeeded(this.cameraPermissions, this.cameraPermissionListener);
    }

    /**
     * Same setup as openCamera, but it needs only storage permissions and ends in the document
     * picker.
     */
    public void openAlbum(boolean needCrop) {
        this.needCrop = needCrop;
        this.aspectX = 3;
        this.aspectY = 4;
        this.cropMaxWidth = 2000;
        this.cropMaxHeight = 2666;
        requestPermissionsIfNeeded(this.storagePermissions, this.albumPermissionListener);
    }

    /**
     * Creates the image directory on first use and names the file after the current time to the
     * millisecond: a 17-digit yyyyMMddHHmmssSSS stamp plus .png. The file itself is not created
     * here.
     */
    public static File createImageFile() {
        File dir = new File(UserSession.IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, TimeUtil.nowTimestamp() + ".png");
    }

    /**
     * Tries a file Uri as the crop destination first. If building or launching the crop intent
     * throws, it retries once with a FileProvider content Uri for the same file, and a second
     * failure is only printed.
     */
    public final void startCrop(Uri source) {
        cropFile = createImageFile();
        try {
            Uri target = Uri.fromFile(cropFile);
            if (null == target) {
                return;
            }
            // Without both host references the crop does nothing, though cropFile has already been
            // replaced.
            if (null == primary || null == secondary) {
                return;
            }
            final Intent i = UCrop.of(source, target)
                    .withAspectRatio(aspectX, aspectY)
                    .withMaxResultSize(cropMaxWidth, cropMaxHeight)
                    .getIntent((FragmentActivity) secondary);
            // The grant flags let the crop activity read the source Uri and write the destination.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForIntent(i, cropResultLauncher);
        } catch (Exception e) {
            try {
                Uri target = FileProvider.getUriForFile((FragmentActivity) secondary,
                        StringResolver.resolve(StringResources.FILE_PROVIDER), cropFile);
                if (null == target) {
                    return;
                }
                if (null == primary || null == secondary) {
                    return;
                }
                final Intent i = UCrop.of(source, target)
                        .withAspectRatio(aspectX, aspectY)
                        .withMaxResultSize(cropMaxWidth, cropMaxHeight)
                        .getIntent((FragmentActivity) secondary);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForIntent(i, cropResultLauncher);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs the base cleanup and drops photoCallback, so later image results are discarded.
     */
    @Override
    public void clearRef() {
        super.clearRef();
        this.photoCallback = null;
    }

    /**
     * Handles the camera permission outcome: onResult launches capture on a true result, and
     * onDetails offers the settings dialog on a false one.
     */
    public final class CameraPermissionCallback extends ResultCallback {
        /**
         * Exposes the enclosing picker so ActionDispatcher can call openAppSettings on it; the
         * album and video callbacks carry the same field.
         */
        public final PhotoPicker outer = PhotoPicker.this;

        @Override
        public void onResult(Object result) {
            Boolean result1 = (Boolean) result;
            if (result1) {
                if (photoCallback != null) {
                    photoCallback.beforeCamera();
                }
                final Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Must be assigned before launch, since cameraResultLauncher reads this field
                // rather than the returned Intent.
                cameraFile = createImageFile();
                final Uri uri;

                // Android 7.0 or above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android 7.0 a file Uri cannot be passed to another app, so the file is
                    // shared through the app's FileProvider with read and write grants.
                    uri = FileProvider.getUriForFile((FragmentActivity) secondary, StringResolver.resolve(StringResources.FILE_PROVIDER), cameraFile);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(cameraFile);
                }

                i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Launch failures, such as no camera app being present, show the camera cancel
                // toast, and no result follows.
                try {
                    startActivityForIntent(i, cameraResultLauncher);
                } catch (Exception e) {
                    cameraResultLauncher.onCancel();
                }
            }
        }

        @Override
        public void onDetails(Object result, List details) {
            Boolean result1 = (Boolean) result;
            if (!result1) {
                List<List<String>> permissionList = (List<List<String>>) details;
                // The dialog appears only when the first list in details is non-empty. Its cancel
                // action just dismisses, and its positive action, ActionDispatcher type 0, opens
                // settings and dismisses.
                if (permissionList.get(0).size() > 0) {
                    CommonConfirmDialog.newInstance(((FragmentActivity) secondary).getString(StringResources.permission_setting_tip),
                            PermissionMessages.buildPermissionMessage(permissionList),
                            ((FragmentActivity) secondary).getString(StringResources.cancel),
                            ((FragmentActivity) secondary).getString(StringResources.main_me_v2_item_title_setting),
                            DismissAction.DISMISS_0,
                            new ActionDispatcher(this)
                    ).show(((FragmentActivity) secondary).getSupportFragmentManager(), "ShowPhoto");
                }
            }
        }
    }

    public final class AlbumPermissionCallback extends ResultCallback {
        public final PhotoPicker outer = PhotoPicker.this;

        @Override
        public void onResult(Object result) {
            Boolean result1 = (Boolean) result;
            if (result1) {
                // Opens the system document picker for any image type; CATEGORY_OPENABLE limits
                // results to Uris that can be opened as streams.
                final Intent i = new Intent();
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                i.setAction(Intent.ACTION_OPEN_DOCUMENT);
                // Launch failures are caught and ignored, so unlike the camera path no cancel
                // toast appears.
                try {
                    startActivityForIntent(i, albumResultLauncher);
                } catch (Exception e) {
                    e.toString();
                }
            }
        }

        @Override
        public void onDetails(Object result, List details) {
            Boolean result1 = (Boolean) result;
            if (!result1) {
                List<List<String>> permissionList = (List<List<String>>) details;
                // Same dialog as for the camera, with CloseDialogAction.CLOSE_0 as cancel and
                // ActionDispatcher type 1 as confirm.
                if (permissionList.get(0).size() > 0) {
                    CommonConfirmDialog.newInstance(((FragmentActivity) secondary).getString(StringResources.permission_setting_tip),
                            PermissionMessages.buildPermissionMessage(permissionList),
                            ((FragmentActivity) secondary).getString(StringResources.cancel),
                            ((FragmentActivity) secondary).getString(StringResources.main_me_v2_item_title_setting),
                            CloseDialogAction.CLOSE_0,
                            new ActionDispatcher(this)
                    ).show(((FragmentActivity) secondary).getSupportFragmentManager(), "ShowPhoto");
                }
            }
        }
    }

    public final class VideoPermissionCallback extends ResultCallback {
        public final PhotoPicker outer = PhotoPicker.this;

        @Override
        public void onResult(Object result) {
            Boolean result1 = (Boolean) result;
            if (result1) {
                Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                File dir = new File(UserSession.VIDEO_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The video name uses the same millisecond timestamp with .mp4 and is stored in
                // videoFile for videoResultLauncher.
                File file = videoFile = new File(dir, TimeUtil.nowTimestamp() + ".mp4");
                Uri uri;

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile((FragmentActivity) secondary, StringResolver.resolve(StringResources.FILE_PROVIDER), videoFile);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }

                i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Asks the recorder to stop after 15; this extra is measured in seconds.
                i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                try {
                    startActivityForIntent(i, videoResultLauncher);
                } catch (Exception e) {
                    e.toString();
                }
            }
        }

        @Override
        public void onDetails(Object result, List details) {
            Boolean result1 = (Boolean) result;
            if (!result1) {
                List<List<String>> permissionList = (List<List<String>>) details;
                // Same dialog again, with DismissAction.DISMISS_1 and ActionDispatcher type 2.
                if (permissionList.get(0).size() > 0) {
                    CommonConfirmDialog.newInstance(((FragmentActivity) secondary).getString(StringResources.permission_setting_tip),
                            PermissionMessages.buildPermissionMessage(permissionList),
                            ((FragmentActivity) secondary).getString(StringResources.cancel),
                            ((FragmentActivity) secondary).getString(StringResources.main_me_v2_item_title_setting),
                            DismissAction.DISMISS_1,
                            new ActionDispatcher(this)
                    ).show(((FragmentActivity) secondary).getSupportFragmentManager(), "ShowPhoto");
                }
            }
        }
    }

}
