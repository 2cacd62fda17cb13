/*
 * Runs the new-user onboarding flow as a vertical list of step items in a RecyclerView, moving
 * between steps by smooth-scrolling when an item posts a GuideWrapPosition event over EventBus.
 * main() sets up the accelerometer, adapter and first items, and registers for EventBus, which
 * onDestroy undoes. Other subscribers handle photo picks, crop launches, auth results and
 * navigation. Answers collected in the GuideUploadData singleton are sent to User.SetUserRegExtra,
 * sometimes after photos or a voice clip go through the shared Uploader. Photo URIs, the crop
 * output file, remote file names and the loading dialogs live in fields shared across these event
 * handlers and the upload callbacks.
 */
package com.galnovo.main.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.event.AuthBindEvent;
import com.galnovo.common.event.AuthGuideEvent;
import com.galnovo.common.event.NewGuideFinishedEvent;
import com.galnovo.common.event.PhotoCropEvent;
import com.galnovo.common.event.PhotoEvent;
import com.galnovo.common.event.ShowCropEvent;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.upload.UploadQnImpl;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.HostVerifyBeforeActivity;
import com.galnovo.main.activity.HostVerifyBindActivity;
import com.galnovo.main.activity.LoginWithPhoneActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import upload.Uploader;
import upload.UploadCallback;
import upload.UploadItem;

import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;

import app.util2.AppPrefs;
import app.util2.PhotoPicker;
import app.util2.StringResolver;
import app.util2.ToastUtil;

import app.prefs.BoolPrefsUtil;
import app.api.ServerApi;
import org.greenrobot.eventbus.EventBus;
import app.res5.UserSession;

/**
 * Hosts the guide steps and owns every upload and navigation decision; the step items only post
 * events back to it.
 */
public class GuideActivity extends AbsActivity {

    private RecyclerView guideRecycleView;
    /**
     * Holds the step items in display order, so an item's index in it is also the target position
     * for scrolling.
     */
    private GuideAdapter<? super ItemManager, ? super GuideAdapter.BaseViewHolder> adapter;
    /**
     * One scroller is reused for every programmatic scroll; its target position must be set before
     * each startSmoothScroll call.
     */
    private LinearScroller linearScroller;
    /**
     * Vertical scrolling is switched on with setCanVerticalScoll(true) right before every
     * programmatic scroll in this class.
     */
    private GuideLayoutManager layoutManager;

    /**
     * Callbacks that SexItem calls when a sex is chosen; the invite-code flow passes null instead
     * of a listener.
     */
    public interface OnClickSexListener {
        void clickMale();

        void clickFemale();
    }

    /**
     * Parsed from the first element of the GetGuideConfig response and handed to the language,
     * occupation, education and figure items; null until that request succeeds.
     */
    public GuideConfigData guideConfigData;

    /**
     * Result code for the square avatar crop; its result is posted as a File event.
     */
    public static final int PHOTO_REQUEST_CODE = 2;
    /**
     * Result code for the 9:16 photo crop; its result is sent back as a ShowCropEvent.
     */
    public static final int PHOTO_REQUEST_CODE_FOR_FEMALE = 3;

    /**
     * Sent as the avatar parameter: one remote name for sex 1, or remote names each followed by a
     * comma for sex 2 (for example "a,b,c,d,e,").
     */
    private String imageRemoteFileName;

    /**
     * The single photo taken from GuideWrapPosition.file and uploaded with type 1.
     */
    private File photoFile;

    /**
     * Photos taken from GuideWrapPosition.fileList for the multi-photo upload (type 2).
     */
    private List<File> fileList;

    /**
     * Source image for the next crop, set by a PhotoEvent or PhotoCropEvent.
     */
    private Uri inputUri;
    /**
     * Crop destination URI that points at resuleFile; it stays null if neither URI form could be
     * built, and then no crop is launched.
     */
    private Uri resultUri;
    /**
     * Fresh file made for each photo event; it receives the crop output, which is then handed on
     * by onActivityResult.
     */
    private File resuleFile;

    /**
     * Slot index from the last PhotoCropEvent, returned in ShowCropEvent so the photo item knows
     * which slot was cropped; it starts at 1.
     */
    private int cropSelectPos = 1;

    /**
     * Loading dialog shown while registration data is submitted; every success, failure and error
     * path dismisses it.
     */
    private Dialog dialog;

    /**
     * Separate progress dialog shown only during the multi-photo upload.
     */
    private Dialog waitDialog;

    //上传服务器策略
    private Uploader mUploadStrategy;

    /**
     * Voice clip uploaded by uploadVoice; its remote name becomes voice_introduction.
     */
    private File voiceFile;
    /**
     * Clip length sent as the length parameter once the voice upload succeeds.
     */
    private int mVoiceLenght;

    /**
     * Last rounded accelerometer readings, kept so the listener fires only when a value actually
     * changes.
     */
    private int lastX;
    private int lastY;
    private SensorManager mSensorManager;
    private Sensor mDefaultSensor;

    /**
     * Receiver for tilt updates, set by a step item through setSensorListener; updates are dropped
     * while it is null.
     */
    public SensorListener sensorListener;

    /**
     * On success the first info element becomes guideConfigData, then either the invite-code
     * female steps or the sex-choice steps are built; isInviteCodeTag must already be read from
     * the intent. An empty response shows a toast and closes the screen.
     */
    private void requestGuideConfig() {
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (info != null && info.length > 0) {
                    guideConfigData = JSON.parseObject(info[0], GuideConfigData.class);
                    if (isInviteCodeTag) {
                        stepByInviteCodeFemale();
                    } else {
                        getSexItem();
                    }
                } else {
                    ToastUtil.show(StringIds.load_failure);
                    finish();
                }
            }
        };
        HttpClient.getInstance().post("Home.GetGuideConfig", "getGuideConfig").execute(callback);
    }

    /**
     * Submits the full registration with no voice clip (empty target, length 0) when a step asks
     * to upload female data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadFemale(UploadFemaleEvent event) {
        if (event.isUploadFemale) {
            uploadGuideData("", 0);
        }
    }

    /**
     * Routes by the stored login method: phone goes to HostVerifyBeforeActivity, Facebook or
     * Google go to LoginWithPhoneActivity with isVideo 2, and an empty or unknown value does
     * nothing.
     */
    private void skipToSmsCode() {
        AppPrefs appPrefs = AppPrefs.getInstance();
        String loginWayToApp = appPrefs.preferences.getString("LoginWayToApp", "");
        if (!TextUtils.isEmpty(loginWayToApp)) {
            if ("stepByPhone".equals(loginWayToApp)) {
                mContext.startActivity(new Intent(mContext, HostVerifyBeforeActivity.class));
            } else if ("stepByFacebook".equals(loginWayToApp) || "stepByGoogle".equals(loginWayToApp)) {
                Context context = mContext;
                Intent intent = new Intent(context, LoginWithPhoneActivity.class);
                intent.putExtra("isVideo", 2);
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Reads every answer from GuideUploadData when the request is built, so later edits don't
     * affect this call. The avatar comes from imageRemoteFileName, which is null if no photo
     * upload has finished. voiceTarget and length carry the voice clip, or "" and 0 when there is
     * none.
     */
    private void uploadGuideData(String voiceTarget, int length) {
        int sex = GuideUploadData.getInstance().sex;
        String user_nickname = GuideUploadData.getInstance().user_nickname;
        String birthday = GuideUploadData.getInstance().birthday;
        String tags_of_interest = GuideUploadData.getInstance().tags_of_interest;
        int relationship_kind = GuideUploadData.getInstance().relationship_kind;
        String avatar = imageRemoteFileName;
        String language = GuideUploadData.getInstance().language;
        int religion = GuideUploadData.getInstance().religion;
        int smoking_situation = GuideUploadData.getInstance().smoking_situation;
        int drinking_situation = GuideUploadData.getInstance().drinking_situation;
        int education = GuideUploadData.getInstance().education;
        int occupation = GuideUploadData.getInstance().occupation;
        String height = GuideUploadData.getInstance().height;
        String labelId = GuideUploadData.getInstance().labelid;
        String character = GuideUploadData.getInstance().character;
        int is_kiss = GuideUploadData.getInstance().is_kiss;
        int is_role = GuideUploadData.getInstance().is_role;
        int is_careful = GuideUploadData.getInstance().is_careful;
        int sex_way = GuideUploadData.getInstance().sex_way;
        String versionCode = String.valueOf(GuideUtils.getVersionCode(this));
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The response can arrive after the screen has started closing, so dialogs and
                // navigation are skipped then.
                if (isFinishing()) {
                    return;
                }
                int sex = GuideUploadData.getInstance().sex;
                if (code == 0) {
                    // Records locally that the guide is done, before the branching by sex.
                    BoolPrefsUtil.putBoolean(AppPrefs.getInstance().preferences, "is_finish_guide", true);
                    if (dialog != null) {

                        dialog.dismiss();
                    }
                    // Sex 1 refreshes the user info, announces completion, clears the shared
                    // answers and closes. Sex 2 only posts SkipAuthEvent, and the screen and
                    // answers stay in place.
                    if (GuideUploadData.getInstance().sex == 1) {
                        ServerApi.fetchCurrentUserBaseInfo(null, "GuideActivity");
                        EventBus.getDefault().post(new NewGuideFinishedEvent());
                        GuideUploadData.clean();
                        GuideActivity.this.finish();
                    } else if (GuideUploadData.getInstance().sex == 2) {
                        EventBus.getDefault().post(new SkipAuthEvent());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ToastUtil.showText(msg);
                }
            }

            // Network errors only dismiss the dialog; the superclass handles any message.
            @Override
            public void onError(String error) {
                super.onError(error);
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        HttpClient.getInstance()
                .post("User.SetUserRegExtra", "setUserRegExtra")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("sex", sex)
                .params("user_nickname", user_nickname)
                .params("birthday", birthday)
                .params("tags_of_interest", tags_of_interest)
                .params("relationship_kind", relationship_kind)
                .params("avatar", avatar)
                .params("language", language)
                .params("religion", religion)
                .params("smoking_situation", smoking_situation)
                .params("drinking_situation", drinking_situation)
                .params("education", education)
                .params("occupation", occupation)
                .params("height", height)
                .params("labelid", labelId)
                .params("character", character)
                .params("is_kiss", is_kiss)
                .params("is_role", is_role)
                .params("is_careful", is_careful)
                .params("voice_introduction", voiceTarget)
                .params("length", length)
                .params("version", versionCode)
                .params("platform", "Android")
                .execute(callback);
    }

    /**
     * Short registration that sends only sex, nickname and birthday, with reg=1. On success it
     * always finishes the guide, whatever the sex.
     */
    private void uploadGuideDataV2() {
        int sex = GuideUploadData.getInstance().sex;
        String user_nickname = GuideUploadData.getInstance().user_nickname;
        String birthday = GuideUploadData.getInstance().birthday;
        String versionCode = String.valueOf(GuideUtils.getVersionCode(this));
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (isFinishing()) {
                    return;
                }
                int sex = GuideUploadData.getInstance().sex;
                if (code == 0) {
                    BoolPrefsUtil.putBoolean(AppPrefs.getInstance().preferences, "is_finish_guide", true);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ServerApi.fetchCurrentUserBaseInfo(null, "GuideActivity");
                    EventBus.getDefault().post(new NewGuideFinishedEvent());
                    GuideUploadData.clean();
                    GuideActivity.this.finish();
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ToastUtil.showText(msg);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        HttpClient.getInstance()
                .post("User.SetUserRegExtra", "setUserRegExtra")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("sex", sex)
                .params("user_nickname", user_nickname)
                .params("birthday", birthday)
                .params("version", versionCode)
                .params("platform", "Android")
                .params("reg", 1)
                .execute(callback);
    }

    /**
     * Uploads the voice clip as a single priority-3 item through the same lazily created uploader
     * that uploadImage uses. On success it submits the full data with the clip's remote name; on
     * failure nothing happens.
     */
    public void uploadVoice() {
        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadQnImpl(mContext);
        }
        ArrayList<UploadItem> uploadItems = new ArrayList<>();
        {
            UploadItem item = new UploadItem();
            item.priority = 3;
            item.file = voiceFile;
            uploadItems.add(item);
        }
        mUploadStrategy.upload(uploadItems, false, new UploadCallback() {
            @Override
            public void onFinish(List<UploadItem> items, boolean isSuccess) {
                // 上传成功，通知上层
                if (isSuccess && items != null && items.size() > 0) {
                    uploadGuideData(items.get(0).remoteName, mVoiceLenght);
                }
            }
        });
    }

    /**
     * Starts the guide in the normal flow; isInviteCodeTag then defaults to false in main().
     */
    public static void forward(Activity context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the guide with the invite-code flag, which requestGuideConfig uses to choose the
     * female steps.
     */
    public static void forward(Activity context, boolean isInviteCodeTag) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("isInviteCodeTag", isInviteCodeTag);
        context.startActivity(intent);
    }

    /**
     * Sensor lookup and EventBus registration happen before any item is added, so events posted by
     * items are received. The invite flag is read from the intent before the first items are
     * built.
     */
    @Override
    public void main() {
        mSensorManager = (SensorManager) mContext.getSystemService(SENSOR_SERVICE);
        mDefaultSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        EventBus.getDefault().register(this);
        linearScroller = new LinearScroller(GuideActivity.this);
        guideRecycleView = findViewById(ViewIds.guide_recyclerview);
        layoutManager = new GuideLayoutManager(this, RecyclerView.VERTICAL, false);
        guideRecycleView.setLayoutManager(layoutManager);
        adapter = new GuideAdapter<ItemManager, GuideAdapter.BaseViewHolder>();
        guideRecycleView.setAdapter(adapter);
        isInviteCodeTag = getIntent().getBooleanExtra("isInviteCodeTag", false);
        setUpNewGuideItem();

    }

    /**
     * The default flow begins with just the start page and the base-info page; further steps
     * arrive as events from those items.
     */
    private void setUpNewGuideItem() {
        adapter.add(new StartItem(this, null, StartItem.StartItemViewholder.class));
        adapter.add(new BaseInfoItem(this, null, BaseInfoItem.BaseInfoViewHolder.class));
    }

    /**
     * Male adds the name step and scrolls to index 2, right after the start and sex items. Female
     * builds the female steps and opens host verification straight away, marked as coming from
     * registration.
     */
    private void getSexItem() {
        adapter.add(new StartItem(this, null, StartItem.StartItemViewholder.class));
        adapter.add(new SexItem(this, null, SexItem.SexViewHolder.class, new OnClickSexListener() {
            @Override
            public void clickMale() {
                stepByMale();
                EventBus.getDefault().post(new GuideWrapPosition(2));
            }

            @Override
            public void clickFemale() {
                stepByFemale();
                //直接进入认证
                Intent intent = new Intent(GuideActivity.this, HostVerifyBindActivity.class);
                intent.putExtra("isFromRegisterAuth", "isFromRegisterAuth");
                startActivity(intent);
            }
        }));
        adapter.notifyDataSetChanged();
    }

    /**
     * removeItems(2) runs only when steps beyond the start and sex items exist; the male path then
     * adds a single name step.
     */
    private void stepByMale() {
        if (adapter.getItemCount() > 2) {
            adapter.removeItems(2);

        }
        adapter.add(new NameItem(this, null, NameItem.GuideNameViewHolder.class, true));
        adapter.notifyDataSetChanged();
    }

    /**
     * The female path adds eight steps after the start and sex items, so with those two the list
     * has indices 0 to 9; three of them read guideConfigData.
     */
    private void stepByFemale() {
        if (adapter.getItemCount() > 2) {
            adapter.removeItems(2);

        }
        adapter.add(new NameItem(this, null, NameItem.GuideNameViewHolder.class, false));
        adapter.add(new FemalePhotoItem(this, null, FemalePhotoItem.PhotoViewHolder.class));
        adapter.add(new BirthdayItem(this, null, BirthdayItem.GuideBirthdayViewholder.class));
        adapter.add(new LanguageItem(this, guideConfigData, LanguageItem.LanguageViewHolder.class));
        adapter.add(new OccupationItem(this, guideConfigData, OccupationItem.OccupationViewHolder.class));
        adapter.add(new EducationItem(this, guideConfigData, EducationItem.EducationViewHolder.class));
        adapter.add(new HeightItem(this, null, HeightItem.HeigthViewholder.class));
        adapter.add(new FigureItem(this, guideConfigData, FigureItem.FigureViewHolder.class));
        adapter.notifyDataSetChanged();
    }

    public boolean isInviteCodeTag = false;

    /**
     * Fixes sex to 2 and uses a SexItem with no listener, so the user can't change it. The scroll
     * to index 2 is posted 100 ms later, giving the list time to lay out after
     * notifyDataSetChanged.
     */
    private void stepByInviteCodeFemale() {
        GuideUploadData.getInstance().sex = 2;
        adapter.add(new StartItem(this, null, StartItem.StartItemViewholder.class));
        adapter.add(new SexItem(this, null, SexItem.SexViewHolder.class, null));
        adapter.add(new NameItem(this, null, NameItem.GuideNameViewHolder.class, false));
        adapter.add(new FemalePhotoItem(this, null, FemalePhotoItem.PhotoViewHolder.class));
        adapter.add(new BirthdayItem(this, null, BirthdayItem.GuideBirthdayViewholder.class));
        adapter.add(new LanguageItem(this, guideConfigData, LanguageItem.LanguageViewHolder.class));
        adapter.add(new OccupationItem(this, guideConfigData, OccupationItem.OccupationViewHolder.class));
        adapter.add(new EducationItem(this, guideConfigData, EducationItem.EducationViewHolder.class));
        adapter.add(new HeightItem(this, null, HeightItem.HeigthViewholder.class));
        adapter.add(new FigureItem(this, guideConfigData, FigureItem.FigureViewHolder.class));
        adapter.notifyDataSetChanged();
        if (guideRecycleView != null) {
            guideRecycleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutManager.setCanVerticalScoll(true);
                    linearScroller.setTargetPosition(2);
                    layoutManager.startSmoothScroll(linearScroller);
                }
            }, 100);
        }
    }

    /**
     * Prepares the square crop without launching it: it stores the source, makes a new output
     * file, and tries a file URI first, then a FileProvider URI. If both fail, resultUri stays
     * null and jumpCropActivity does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoUri(PhotoEvent event) {
        this.inputUri = event.inputUri;
        resuleFile = PhotoPicker.createImageFile();
        Uri uri = null;
        try {
            uri = Uri.fromFile(resuleFile);
        } catch (Exception e) {
            try {
                uri = FileProvider.getUriForFile(mContext, StringResolver.getString(StringIds.FILE_PROVIDER), resuleFile);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        this.resultUri = uri;
    }

    /**
     * Same URI preparation as getPhotoUri, but it also records the slot and launches the 9:16 crop
     * at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCropPhotoUri(PhotoCropEvent event) {
        this.cropSelectPos = event.pos;
        this.inputUri = event.inputUri;
        resuleFile = PhotoPicker.createImageFile();
        Uri uri = null;
        try {
            uri = Uri.fromFile(resuleFile);
        } catch (Exception e) {
            try {
                uri = FileProvider.getUriForFile(mContext, StringResolver.getString(StringIds.FILE_PROVIDER), resuleFile);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        this.resultUri = uri;
        jumpCropActivityForFemale();
    }

    /**
     * Finishing the auth binding moves the guide to index 2 by going through this class's own
     * recyclerViewScrollTo subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthBindEvent(AuthBindEvent event) {
        EventBus.getDefault().post(new GuideWrapPosition(2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthGuideEvent(AuthGuideEvent event) {
        finish();
    }

    /**
     * The checks run in order: the short submit, then early full submit, then leaving the last
     * step as sex 2, then photo uploads, then a plain scroll. For example, with ten female steps
     * at indices 0 to 9, a request for position 10 equals the data size, so the user is sent on to
     * phone verification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recyclerViewScrollTo(GuideWrapPosition position) {
        if (position.finishFromCommonBaseInfoPage) {
            uploadGuideDataV2();
            if (dialog == null) {
                dialog = DialogUitl.createLoadingDialog(this);
            }
            dialog.show();
        } else if (position.endEarly) {
            uploadGuideData( "", 0);
            if (dialog == null) {
                dialog = DialogUitl.createLoadingDialog(this);
            }
            dialog.show();
        } else if (position.position == adapter.getmData().size() && GuideUploadData.getInstance().sex == 2) {
            skipToSmsCode();
        } else {
            // For sex 1, a single photo means the final step: the upload callback submits the
            // data, so no scroll happens here. For sex 2 the upload runs and the scroll below
            // still happens.
            if (position.file != null) {
                photoFile = position.file;
                uploadImage(1, 0);
                if (GuideUploadData.getInstance().sex == 1) {
                    dialog = DialogUitl.createLoadingDialog(this);
                    dialog.show();
                    return;
                }
            }

            // At least five photos start the batch upload, and the scroll to position.position
            // waits for that upload to succeed.
            if (position.fileList != null && position.fileList.size() >= 5) {
                fileList = position.fileList;
                uploadImage(2, position.position);
                return;
            }
            layoutManager.setCanVerticalScoll(true);
            linearScroller.setTargetPosition(position.position);
            layoutManager.startSmoothScroll(linearScroller);
        }
    }

    /**
     * Returns the cropped file and its slot to the photo item that asked for it.
     */
    public void sendToFemalePhotoItem() {
        EventBus.getDefault().post(new ShowCropEvent(resuleFile, cropSelectPos));
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_guide;
    }

    /**
     * Cancelled or failed crops are ignored. A square result is posted as the File itself, and a
     * 9:16 result goes out as a ShowCropEvent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            EventBus.getDefault().post(resuleFile);
        } else if (requestCode == PHOTO_REQUEST_CODE_FOR_FEMALE && resultCode == RESULT_OK) {
            sendToFemalePhotoItem();
        }
    }

    /**
     * Square avatar crop, limited to 400 by 400 pixels; the grant flags let the crop screen read
     * the source and write the destination.
     */
    public void jumpCropActivity() {
        if (inputUri != null && resultUri != null) {
            Intent intent = UCrop.of(inputUri, resultUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(400, 400)
                    .getIntent(mContext);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ((GuideActivity) mContext).startActivityForResult(intent, PHOTO_REQUEST_CODE);
        }
    }

    /**
     * Portrait 9:16 crop limited to 900 by 1600 pixels, for the female photo slots.
     */
    public void jumpCropActivityForFemale() {
        if (inputUri != null && resultUri != null) {
            Intent intent = UCrop.of(inputUri, resultUri)
                    .withAspectRatio(9, 16)
                    .withMaxResultSize(900, 1600)
                    .getIntent(mContext);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ((GuideActivity) mContext).startActivityForResult(intent, PHOTO_REQUEST_CODE_FOR_FEMALE);
        }
    }

    /**
     * Matches the registration in onResume, so tilt readings arrive only while the screen is in
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(listerner);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(listerner, mDefaultSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled during the guide
    }

    /**
     * Ends the EventBus registration made in main(), so events no longer reach this closed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 1 uploads photoFile; type 2 uploads each non-null file in fileList behind waitDialog,
     * and pos is the step to scroll to afterwards. On failure it closes the dialogs and shows a
     * toast. On success, sex 1 stores the avatar name and submits the data; sex 2 joins the names
     * and scrolls on.
     */
    private void uploadImage(int type, int pos) {
        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadQnImpl(mContext);
        }
        ArrayList<UploadItem> uploadItems = new ArrayList<>();
        if (type == 1) {
            UploadItem photoItem = new UploadItem(photoFile);
            uploadItems.add(photoItem);
        } else if (type == 2) {
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);
                if (file != null) {
                    UploadItem otherPhotoItem = new UploadItem(file);
                    uploadItems.add(otherPhotoItem);
                }
            }
            waitDialog = DialogUitl.createLoadingDialog(this, StringResolver.getString(StringIds.reg_auth_upload_flag));
            waitDialog.show();
        }
        int size = uploadItems.size();
        mUploadStrategy.upload(uploadItems, false, new UploadCallback() {
            @Override
            public void onFinish(List<UploadItem> items, boolean isSuccess) {
                if (isFinishing()) {
                    return;
                }
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                if (!isSuccess) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // 上传失败，返回Toast提示
                    ToastUtil.showText(StringResolver.getString(StringIds.upload_fail));
                } else {
                    // 上传成功，通知上层
                    if (items != null && items.size() > 0) {
                        if (items.get(0) != null) {
                            if (GuideUploadData.getInstance().sex == 1) {
                                imageRemoteFileName = items.get(0).remoteName;
                                uploadGuideData( "", 0);
                            } else if (GuideUploadData.getInstance().sex == 2) {
                                // The scroll needs at least five returned items; with fewer, the
                                // names aren't stored and the user stays on the current step.
                                if (items.size() >= 5) {
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < items.size(); i++) {
                                        String remoteName = items.get(i).remoteName;
                                        if (remoteName != null) {
                                            sb.append(remoteName + ",");
                                        }
                                    }
                                    imageRemoteFileName = sb.toString();
                                    layoutManager.setCanVerticalScoll(true);
                                    linearScroller.setTargetPosition(pos);
                                    layoutManager.startSmoothScroll(linearScroller);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Only one receiver is kept, so a later call replaces the earlier one.
     */
    public void setSensorListener(SensorListener sensorListener) {
        this.sensorListener = sensorListener;
    }

    public interface SensorListener {
        void updatePosition(int pos, int heightPos);
    }

    /**
     * The readings are cut to whole numbers: x from values[0], and heightPos from twice values[1].
     * For example, 3.7 and 4.6 give x=3 and heightPos=9, sent as updatePosition(-3, 9); an
     * identical next reading sends nothing. The last values are saved even when no receiver is
     * set.
     */
    private SensorEventListener listerner = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                int x = 0;
                int heightPos = 0;
                x = (int) event.values[0];
                heightPos = (int) (event.values[1] * 2);
                if (lastX != x || lastY != heightPos) {
                    if (sensorListener != null) {
                        sensorListener.updatePosition(-x, heightPos);
                    }
                }
                lastX = x;
                lastY = heightPos;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public boolean isStatusBarWhite() {
        return true;
    }
}
