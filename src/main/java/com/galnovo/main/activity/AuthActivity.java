/*
 * Runs a profile verification form and sends it to the server. main() builds the form from views,
 * string lists and a photo picker. If the "authStatus" extra is non-zero, it also requests the
 * saved profile under the "getAuth" tag. Pickers, tag dialogs and the voice recorder fill public
 * fields and views. The submit button checks every field in a fixed order and toasts the first tip
 * that fails. If all checks pass, it uploads the cover and gallery images through an
 * AuthUploadListener. The static submitAuth sends the collected fields under the "setAuth" tag,
 * and onDestroy cancels both tags and releases handlers, playback and the picker.
 */
package com.galnovo.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.ImpressBean;
import com.galnovo.common.custom.ImpressGroup;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.upload.UploadQnImpl;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.custorm.VoicePlayView;
import com.galnovo.im.utils.VoiceMediaPlayerUtil;
import com.galnovo.main.adapter.AuthImageAdapter;
import com.galnovo.main.custom.UploadImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.CameraCallback;
import app.callback.AuthCallback;
import app.callback.AuthIndexListener;
import app.callback.AuthProfileCallback;
import app.callback.AuthProgressListener;
import app.callback.AuthTextListener;
import app.callback.BirthdayInputListener;
import app.callback.AuthTitleListener;
import app.callback.AuthTypeSelectListener;
import app.callback.AuthUploadListener;
import app.callback.VoiceDeleteConfirmListener;
import app.callback.VoiceRecordCallback;
import ui.dialog.ChooseImpressDialog;
import ui.dialog.ChooseInterestDialog;
import faq.FaqStore;
import app.http.response.MatchApi;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.res5.UserSession;
import app.dynamic.TextInputUtil;
import upload.UploadItem;
import upload.Uploader;
import app.util2.PhotoPicker;
import app.util2.RouteNavigator;
import app.util2.StringResolver;
import app.util2.ToastUtil;
import app.dynamic.voice2.VoiceRecordDialog;

/**
 * Form state lives in public fields because helper objects are built with this activity and read
 * or write it from outside. These include the list and date listeners, the profile, upload and
 * voice callbacks, and the static submitAuth. The class also implements the callbacks for the
 * impression dialog, the interest dialog and the voice recorder.
 */
@Deprecated
public class AuthActivity extends AbsActivity implements ChooseImpressDialog.Listener, ChooseInterestDialog.Listener, VoiceRecordDialog.RecordCallback {
    public FaqStore presenter;
    public String mobile;//手机号
    public String name;//昵称
    public Integer sex;//性别
    public String height;//身高
    public String weight;//体重
    public String constellation;//星座
    public String thumb;//封面
    public String intro;//形象介绍
    public String signature;//签名
    public String photos;//照片
    public String birthday;//出生日期
    public String smokingSituation;//抽烟情况
    public String marriageSituation;//婚姻情况
    public String drinkingSituation;//喝酒情况
    public String label;//印像标签id
    public String interestLabel;//兴趣标签id
    public String province;//省
    public String city;//市
    public String district;//县
    public String voiceIntroduction;   //语音地址
    public int voiceLength; //语音时长

    /**
     * Read from the "authStatus" intent extra and 0 when that extra is absent. Any non-zero value
     * loads the saved profile, and 2 also hides the photo group.
     */
    public int authStatus;


    /**
     * The cover photo slot. It is created in main() only after the cover view's listeners are
     * attached, so the delete handler checks it for null before clearing it.
     */
    public UploadItem coverImageData;
    public UploadImageView coverImage;

    public RecyclerView imageRecyclerView;
    public AuthImageAdapter imageAdapter;

    /**
     * Created here, so it is never null. It holds the latest recording's file, and submit accepts
     * it in place of a stored voiceIntroduction address.
     */
    public UploadItem voiceData = new UploadItem();
    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText heightEdit;
    public EditText weightEdit;
    public TextView birthdayText;
    public TextView sexText;
    public TextView starText;
    public TextView merryText;
    public TextView drinkText;
    public TextView smokeText;

    public ImpressGroup impressGroup;
    public View impressTip;
    public ImpressGroup interestGroup;
    public View interestTip;

    public TextView cityText;
    public EditText introEdit;
    public EditText signEdit;
    public TextView introNumText;
    public TextView signNumText;

    public File voiceFile;

    public VoicePlayView voicePlayView;
    public VoiceMediaPlayerUtil voicePlayerUtil;

    public String[] starValues;//星座
    public String[] merryValues;//情感状态
    public String[] smokeValues;//抽烟状态
    public String[] drinkValues;//喝酒状态
    /**
     * Holds string resource ids rather than resolved text, because the sex dialog is built with
     * showStringIdDialog, which takes ids.
     */
    public Integer[] sexValues;//性别


    public static final int DEFAULT_VALUE = 0;
    /**
     * Built on each passing submit: the cover first, then every adapter slot, including empty
     * ones. This is the list handed to the uploader.
     */
    public List<UploadItem> allImageList;
    public Dialog loadingDialog;
    public int imagePosition;//添加照片的位置，-1为封面
    public PhotoPicker cameraHelper;
    public Dialog cameraDialog;

    public Uploader uploader;
    public List<UploadItem> imageList;//图片列表


    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    public int getLayoutId() {
        return LayoutRes.activity_auth;
    }

    @Override
    public void main() {

        // Setup order matters: the picker callback, the views, the text counters and the option
        // arrays must all exist before any click can reach authClick.
        setTitle(StringResolver.resolve(StringIds.auth_my_auth));

        presenter = new FaqStore(this);
        authStatus = getIntent().getIntExtra("authStatus", 0);

        cameraHelper = new PhotoPicker(this);
        // Receives the chosen or captured file. It routes the file by imagePosition, so
        // showPhotoPicker must set that position before the picker opens.
        cameraHelper.photoCallback = new CameraCallback() {

            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                // A null file means nothing was picked or captured, so the slot is left as it was.
                if (file == null) {
                    return;
                }
                if (imagePosition < 0) {//封面
                    if (coverImage != null) {
                        coverImageData.file = file;
                        coverImage.showImageData(coverImageData);
                    }
                } else {
                    if (imageAdapter != null) {
                        // The position is range-checked against the current slot count. A stale
                        // position then fills nothing instead of throwing.
                        int itemCount = imageAdapter.items.size();
                        if (imagePosition >= 0 && imagePosition < itemCount) {
                            UploadItem item = imageAdapter.items.get(imagePosition);
                            if (item != null) {
                                item.file = file;
                            }
                            imageAdapter.notifyItemChanged(imagePosition);
                            // Filling the last slot appends a new empty slot, but only while fewer
                            // than six slots exist. With 3 slots and position 2, the list grows to
                            // 4 and item 3 is inserted. With 6 slots and position 5, nothing is
                            // added.
                            if (imagePosition == itemCount - 1) {
                                if (itemCount < 6) {
                                    imageAdapter.items.add(new UploadItem());
                                    itemCount = itemCount + 1;
                                    imageAdapter.notifyItemInserted(itemCount - 1);
                                    if (imageAdapter.handler != null) {
                                        // Posts a message 300 ms later to the adapter's handler.
                                        // onDestroy removes any such pending message.
                                        imageAdapter.handler.sendEmptyMessageDelayed(0, 300);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };

        coverImage = findViewById(ViewIds.cover);
        coverImage.setActionListener(new UploadImageView.ActionListener() {
            @Override
            public void onAddClick(UploadImageView v) {
                // -1 is the cover position. It makes the picker callback fill coverImageData
                // instead of a gallery slot.
                showPhotoPicker(-1);
            }

            @Override
            public void onDelClick(UploadImageView v) {
                if (coverImageData != null && coverImage != null) {
                    coverImageData.clear();
                    coverImage.showImageData(coverImageData);
                }
            }
        });

        imageRecyclerView = findViewById(ViewIds.recyclerView);
        // A horizontal list of gallery slots managed by AuthImageAdapter. The picker callback and
        // the submit check read its items list directly.
        imageRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(manager);
        imageAdapter = new AuthImageAdapter(mContext);
        imageRecyclerView.setAdapter(imageAdapter);

        nameEdit = findViewById(ViewIds.name);
        phoneEdit = findViewById(ViewIds.phone_num);
        heightEdit = findViewById(ViewIds.height);
        weightEdit = findViewById(ViewIds.weight);
        birthdayText = findViewById(ViewIds.birthday);

        sexText = findViewById(ViewIds.sex);
        starText = findViewById(ViewIds.star);
        merryText = findViewById(ViewIds.merry);
        drinkText = findViewById(ViewIds.drink);
        smokeText = findViewById(ViewIds.smoke);

        impressGroup = findViewById(ViewIds.impress_group);
        impressTip = findViewById(ViewIds.impress_tip);

        interestGroup = findViewById(ViewIds.interest_group);
        interestTip = findViewById(ViewIds.interest_tip);

        cityText = findViewById(ViewIds.city);

        introEdit = findViewById(ViewIds.intro);
        signEdit = findViewById(ViewIds.sign);
        introNumText = findViewById(ViewIds.intro_num);
        signNumText = findViewById(ViewIds.sign_num);

        // Status 2 hides the whole photo group, but submit still requires a cover and a gallery
        // photo.
        if (authStatus == 2) {
            findViewById(ViewIds.photo_group).setVisibility(View.GONE);
        }

        voicePlayView = findViewById(ViewIds.voice_view);

        // Live counter shown as length over 40. For example, 12 typed characters display "12/40".
        introEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (introNumText != null) {
                    // Counts raw characters, including leading and trailing spaces. Submit trims
                    // the text, so the two lengths can differ.
                    introNumText.setText(s.length() + "/40");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        signEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (signNumText != null) {
                    // Same counter as the intro field, shown for the signature text.
                    signNumText.setText(s.length() + "/40");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Created after the views are bound. Until then the picker and delete handlers see null
        // and skip the cover.
        coverImageData = new UploadItem();

        // Resolved to display strings once, in the order the list dialogs show them.
        merryValues = new String[]{
                StringResolver.resolve(StringIds.merry_01),
                StringResolver.resolve(StringIds.merry_02),
                StringResolver.resolve(StringIds.merry_03),
                StringResolver.resolve(StringIds.merry_04),
                StringResolver.resolve(StringIds.merry_05),
                StringResolver.resolve(StringIds.merry_06),
                StringResolver.resolve(StringIds.merry_07)
        };

        sexValues = new Integer[]{
                StringIds.sex_male,
                StringIds.sex_female
        };

        starValues = new String[]{
                StringResolver.resolve(StringIds.xingzuo_00),
                StringResolver.resolve(StringIds.xingzuo_01),
                StringResolver.resolve(StringIds.xingzuo_02),
                StringResolver.resolve(StringIds.xingzuo_03),
                StringResolver.resolve(StringIds.xingzuo_04),
                StringResolver.resolve(StringIds.xingzuo_05),
                StringResolver.resolve(StringIds.xingzuo_06),
                StringResolver.resolve(StringIds.xingzuo_07),
                StringResolver.resolve(StringIds.xingzuo_08),
                StringResolver.resolve(StringIds.xingzuo_09),
                StringResolver.resolve(StringIds.xingzuo_10),
                StringResolver.resolve(StringIds.xingzuo_11)
        };

        drinkValues = new String[]{
                StringResolver.resolve(StringIds.drink_01),
                StringResolver.resolve(StringIds.drink_02),
                StringResolver.resolve(StringIds.drink_03),
                StringResolver.resolve(StringIds.drink_04)
        };

        smokeValues = new String[]{
                StringResolver.resolve(StringIds.smoke_01),
                StringResolver.resolve(StringIds.smoke_02),
                StringResolver.resolve(StringIds.smoke_03),
                StringResolver.resolve(StringIds.smoke_04)
        };

        // Only a non-zero status loads the saved profile. AuthProfileCallback gets the activity to
        // fill the form, and "getAuth" is the tag that onDestroy cancels.
        if (authStatus != 0) {
            AuthProfileCallback callback = new AuthProfileCallback(this);
            HttpClient.getInstance().get("Auth.getAuth", "getAuth")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .execute(callback);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown drops references held by helpers and cancels both in-flight requests by their
        // tags. Otherwise, callbacks built with this activity could still run after it is gone.
        if (presenter != null) {
            presenter.clearRef();
        }
        MatchApi.cancel("getAuth");
        MatchApi.cancel("setAuth");
        if (imageAdapter != null) {
            if (imageAdapter.handler != null) {
                // Passing null removes every pending message and callback, including the delayed
                // message posted after a slot is appended.
                imageAdapter.handler.removeCallbacksAndMessages(null);
            }
            imageAdapter.handler = null;
            imageAdapter.listener = null;
        }
        if (voicePlayView != null) {
            // Playback is paused before release so a recording does not keep playing after the
            // screen closes.
            voicePlayView.pause();
            voicePlayView.release();
        }
        if (cameraHelper != null) {
            cameraHelper.clearRef();
        }
        cameraHelper = null;
        super.onDestroy();
    }

    /**
     * Records which slot to fill, with -1 for the cover and otherwise a gallery index, then shows
     * the camera/album chooser.
     */
    public void showPhotoPicker(int position) {
        imagePosition = position;
        // The chooser is built once and reused. Its click handler reads imagePosition when the
        // user taps, not when the dialog was built, so it always targets the latest slot.
        if (cameraDialog == null) {
            cameraDialog = DialogUitl.createStringIdDialog(mContext, new Integer[]{StringIds.camera, StringIds.alumb},
                    true, new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String text, int tag) {
                            if (tag == StringIds.camera) {
                                // Passes true for the cover and false for gallery slots. The album
                                // branch below makes the same choice.
                                cameraHelper.openCamera(imagePosition < 0);
                            } else {
                                if (imagePosition < 0) {
                                    cameraHelper.openAlbum(true);
                                } else {
                                    cameraHelper.openAlbum(false);
                                }
                            }
                        }
                    });
        }
        cameraDialog.show();
    }

    /**
     * Dispatches on the clicked view's id. Each option list gets its own listener, built with this
     * activity, to receive the chosen entry.
     */
    public void authClick(View v) {
        int i = v.getId();
        if (i == ViewIds.btn_star) {
            DialogUitl.showStringArrayDialog(this, starValues, new AuthTitleListener(this));//星座

        } else if (i == ViewIds.btn_merry) {
            DialogUitl.showStringArrayDialog(this, merryValues, new AuthTextListener(this));//情感状态

        } else if (i == ViewIds.btn_drink) {
            DialogUitl.showStringArrayDialog(this, drinkValues, new AuthProgressListener(this));//喝酒状态

        } else if (i == ViewIds.btn_smoke) {
            DialogUitl.showStringArrayDialog(this, smokeValues, new AuthIndexListener(this));//抽烟状态

        } else if (i == ViewIds.btn_sex) {
            DialogUitl.showStringIdDialog(mContext, sexValues, true, new AuthTypeSelectListener(this));//性别

        } else if (i == ViewIds.btn_impression) {//形象标签
            if (impressGroup != null) {
                // Both tag dialogs need sex to be set first, because it is passed to the dialog.
                // Without it, the sex tip is shown instead.
                if (sex == null) {
                    ToastUtil.show(StringIds.auth_tip_24);
                } else {
                    ChooseImpressDialog fragment = new ChooseImpressDialog();
                    // Passes the tags already on screen so the dialog can start from the current
                    // selection. The result comes back through this activity's Listener methods.
                    List<ImpressBean> tmpArrayList = impressGroup.getImpressBeanList();

                    fragment.impressBeans = tmpArrayList;
                    fragment.sex = sex;
                    fragment.listener = this;
                    fragment.show(getSupportFragmentManager(), "ChooseImpressDialogFragment");
                }
            }

        } else if (i == ViewIds.btn_interest) {//兴趣标签
            if (interestGroup != null) {
                if (sex == null) {
                    ToastUtil.show(StringIds.auth_tip_24);
                } else {
                    ChooseInterestDialog fragment = new ChooseInterestDialog();
                    List<ImpressBean> tmpArrayList = interestGroup.getImpressBeanList();
                    fragment.impressBeans = tmpArrayList;
                    fragment.sex = sex;
                    fragment.listener = this;
                    fragment.show(getSupportFragmentManager(), "ChooseInterestDialogFragment");
                }
            }

        } else if (i == ViewIds.btn_submit) {
            // The submit check starts as failing. Only passing every check below clears
            // tipVisible, so any early branch leaves a tip to show.
            boolean tipVisible = true;
            int tipVisibleId = StringIds.auth_tip_28;

            // Checks run in this order: cover, gallery photo, name, mobile, sex, height, weight,
            // birthday, constellation, impression tags, interest tags, marriage, smoking,
            // drinking, voice, intro, signature. Only the first failure is reported.
            if (!coverImageData.isEmpty()) {
                allImageList = new ArrayList<>();
                allImageList.add(coverImageData);
                //判断是否至少有一张形象照
                boolean flag = true;
                // Passes as soon as any gallery slot holds data. If every slot is empty, or there
                // are no slots, the gallery-photo tip is used.
                for (UploadItem item : imageAdapter.items) {
                    if (!item.isEmpty()) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    tipVisibleId = StringIds.auth_tip_33;
                    tipVisible = true;
                } else {
                    allImageList.addAll(imageAdapter.items);
                    //昵称
                    name = TextInputUtil.getTrimmedText(nameEdit);
                    if (TextUtils.isEmpty(name)) {
                        tipVisibleId = StringIds.auth_tip_22;
                        tipVisible = true;
                    } else {
                        //手机号/mobile
                        mobile = TextInputUtil.getTrimmedText(phoneEdit);
                        if (TextUtils.isEmpty(mobile)) {
                            tipVisibleId = StringIds.auth_tip_23;
                            tipVisible = true;
                        } else {
                            //性别
                            if (sex == null) {
                                tipVisibleId = StringIds.auth_tip_24;
                                tipVisible = true;
                            } else {
                                //身高
                                height = TextInputUtil.getTrimmedText(heightEdit);
                                if (TextUtils.isEmpty(height)) {
                                    tipVisibleId = StringIds.auth_tip_25;
                                    tipVisible = true;
                                } else {
                                    //体重
                                    weight = TextInputUtil.getTrimmedText(weightEdit);
                                    if (TextUtils.isEmpty(weight)) {
                                        tipVisibleId = StringIds.auth_tip_26;
                                        tipVisible = true;
                                    } else {//生日
                                        // Birthday and constellation are read from their displayed
                                        // text, so whatever the pickers wrote into the view is
                                        // what gets submitted.
                                        birthday = birthdayText.getText().toString().trim();
                                        if (TextUtils.isEmpty(birthday)) {
                                            tipVisibleId = StringIds.auth_tip_56;//请选择出生日期
                                            tipVisible = true;
                                        } else {
                                            //星座
                                            constellation = starText.getText().toString().trim();
                                            if (TextUtils.isEmpty(constellation)) {
                                                tipVisibleId = StringIds.auth_tip_27;
                                                tipVisible = true;
                                            } else {
                                                //形象标签
                                                List<ImpressBean> impressBeans = impressGroup.getImpressBeanList();
                                                if (impressBeans == null || impressBeans.size() == 0) {
                                                    tipVisibleId = StringIds.auth_tip_28;
                                                    tipVisible = true;
                                                } else {
                                                    label = "";
                                                    int size = impressBeans.size();
                                                    // Joins the tag ids with commas and no trailing
                                                    // comma. For ids 3, 7 and 9 the result is "3,7,9",
                                                    // and a single id 5 gives "5".
                                                    for (int i2 = 0; i2 < size; i2++) {
                                                        ImpressBean bean = impressBeans.get(i2);
                                                        label = label + bean.getId();
                                                        if (i2 < size - 1) {
                                                            label = label + ",";
                                                        }
                                                    }
                                                    //兴趣标签
                                                    List<ImpressBean> interestBeans = interestGroup.getImpressBeanList();
                                                    if (interestBeans == null || interestBeans.size() == 0) {
                                                        tipVisibleId = StringIds.auth_tip_51;
                                                        tipVisible = true;
                                                    } else {
                                                        interestLabel = "";
                                                        int size1 = interestBeans.size();
                                                        // Same join for the interest tags, stored in
                                                        // interestLabel.
                                                        for (int i2 = 0; i2 < size1; i2++) {
                                                            ImpressBean bean = interestBeans.get(i2);
                                                            interestLabel = interestLabel + bean.getId();
                                                            if (i2 < size1 - 1) {
                                                                interestLabel = interestLabel + ",";
                                                            }
                                                        }
                                                        //婚况
                                                        if (TextUtils.isEmpty(marriageSituation)) {
                                                            tipVisibleId = StringIds.auth_tip_53;
                                                            tipVisible = true;
                                                        } else {
                                                            //抽烟
                                                            if (TextUtils.isEmpty(smokingSituation)) {
                                                                tipVisibleId = StringIds.auth_tip_52;
                                                                tipVisible = true;
                                                            } else {
                                                                //喝酒
                                                                if (TextUtils.isEmpty(drinkingSituation)) {
                                                                    tipVisibleId = StringIds.auth_tip_54;
                                                                    tipVisible = true;
                                                                } else {
                                                                    //语音介绍
                                                                    if ((voiceData == null || voiceData.file == null) && TextUtils.isEmpty(voiceIntroduction)) {
                                                                        tipVisibleId = StringIds.auth_tip_55;
                                                                        tipVisible = true;
                                                                    } else {
                                                                        //形象介绍
                                                                        intro = TextInputUtil.getTrimmedText(introEdit);
                                                                        if (TextUtils.isEmpty(intro)) {
                                                                            tipVisibleId = StringIds.auth_tip_30;
                                                                            tipVisible = true;
                                                                        } else {
                                                                            intro = TextInputUtil.getTrimmedText(introEdit);
                                                                            imageList = new ArrayList<>();
                                                                            //上传语音
                                                                            voiceData.priority = 3;
                                                                            imageList.add(voiceData);
                                                                            //个性签名
                                                                            signature = TextInputUtil.getTrimmedText(signEdit);
                                                                            if (TextUtils.isEmpty(signature)) {
                                                                                tipVisibleId = StringIds.auth_tip_31;
                                                                                tipVisible = true;
                                                                            } else {
                                                                                // The only place the check succeeds, after the
                                                                                // signature, which is the last field.
                                                                                tipVisible = false;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                tipVisibleId = StringIds.auth_tip_32;
                tipVisible = true;
            }
            if (tipVisible) {
                // Shows the tip from the first failed check. No upload starts.
                ToastUtil.show(tipVisibleId);
            } else {//可以提交认证了  上传图片
                // The loading dialog and uploader are created once and reused on later submits.
                if (loadingDialog == null) {
                    loadingDialog = DialogUitl.loadingDialog(mContext);
                }
                loadingDialog.show();
                if (uploader == null) {
                    uploader = new UploadQnImpl(mContext);
                }
                // Uploads the cover plus all gallery slots. AuthUploadListener gets the activity
                // to handle the result.
                uploader.upload(allImageList, true, new AuthUploadListener(this));
            }

        } else if (i == ViewIds.btn_birthday) {
            // Opens a date picker with no preset date. BirthdayInputListener receives the choice.
            DialogUitl.showDatePickerDialog(mContext, null, new BirthdayInputListener(this));//生日

        } else if (i == ViewIds.btn_voice) {//上传语音
            // The recorder opens only when all three permissions are already granted. Otherwise
            // the presenter requests them, and VoiceRecordCallback gets the activity to continue
            // afterwards.
            boolean hasPermission = RouteNavigator.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) &&//读写权限
                    RouteNavigator.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    RouteNavigator.hasPermission(mContext, Manifest.permission.RECORD_AUDIO);//录音权限
            if (hasPermission) {
                VoiceRecordDialog voiceRecordDialog = new VoiceRecordDialog();
                voiceRecordDialog.show(getSupportFragmentManager(), "VoiceRecordDialogFragment");
            } else {
                presenter.requestPermissionsIfNeeded(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                }, new VoiceRecordCallback(this));
            }

        } else if (i == ViewIds.btn_voice_del) {//是否删除语音介绍
            // Asks for confirmation before removing the voice intro. VoiceDeleteConfirmListener
            // gets the activity to act on the answer.
            DialogUitl.showSimpleDialog(mContext,
                    StringResolver.resolve(StringIds.is_del_voice),
                    StringResolver.resolve(StringIds.delete),
                    "", new VoiceDeleteConfirmListener(this));
        }

    }

    /**
     * Called by the recorder dialog with the saved file and its length. It stores both, so
     * submit's voice check passes, and swaps the empty voice button for the player view.
     */
    @Override
    public void onRecordSaved(File file, int length) {
        voiceFile = file;
        voiceLength = length;
        voiceData.file = voiceFile;
        View voiceRecordView = findViewById(ViewIds.rl_voice_view);
        View voiceEmptyView = findViewById(ViewIds.btn_voice);
        voiceRecordView.setVisibility(View.VISIBLE);
        voiceEmptyView.setVisibility(View.GONE);
        if (voicePlayView != null) {
            // One player utility is created on first use and shared by every later recording on
            // this screen.
            if (voicePlayerUtil == null) {
                voicePlayerUtil = new VoiceMediaPlayerUtil(mContext);
            }
            voicePlayView.setVoiceMediaPlayerUtil(voicePlayerUtil);
            // The player gets the duration and absolute path of the new file, replacing any
            // earlier recording.
            voicePlayView.setVoiceInfo(voiceLength, file.getAbsolutePath());
        }
    }

    /**
     * Shows the chosen impression tags. The hint uses INVISIBLE rather than GONE, so it keeps its
     * space, and reappears when the list is null or empty.
     */
    public final void updateImpressGroup(List<ImpressBean> tmpArrayList) {
        if (impressGroup != null) {
            impressGroup.showData(tmpArrayList);
        }
        if (tmpArrayList != null && tmpArrayList.size() > 0) {
            if (impressTip != null && impressTip.getVisibility() == View.VISIBLE) {
                impressTip.setVisibility(View.INVISIBLE);
            }
        } else {
            if (impressTip != null && impressTip.getVisibility() != View.VISIBLE) {
                impressTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same display rule as the impression group, applied to the interest tags and their hint.
     */
    public final void updateInterestGroup(List<ImpressBean> tmpArrayList) {
        if (interestGroup != null) {
            interestGroup.showData(tmpArrayList);
        }
        if (tmpArrayList != null && tmpArrayList.size() > 0) {
            if (interestTip != null && interestTip.getVisibility() == View.VISIBLE) {
                interestTip.setVisibility(View.INVISIBLE);
            }
        } else {
            if (interestTip != null && interestTip.getVisibility() != View.VISIBLE) {
                interestTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static and given the activity, so a callback can call it with the fields it prepared. It
     * sends the current field values under the "setAuth" tag, which onDestroy cancels.
     */
    public static void submitAuth(AuthActivity v) {
        AuthCallback callback = new AuthCallback(v);
        HttpClient.getInstance().get("Auth.setAuth", "setAuth")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("thumb", v.thumb)
                .params("photos", v.photos)
                .params("name", v.name)
                .params("mobile", v.mobile)
                .params("sex", v.sex)
                .params("height", v.height)
                .params("weight", v.weight)
                .params("constellation", v.constellation)
                .params("label", v.label)
                .params("province", v.province)
                .params("city", v.city)
                .params("district", v.district)
                .params("intr", v.intro)
                .params("signature", v.signature)
                .params("interest_label", v.interestLabel)
                .params("birthday", v.birthday)
                .params("smoking_situation", v.smokingSituation)
                .params("marriage_situation", v.marriageSituation)
                .params("drinking_situation", v.drinkingSituation)
                .params("voice_introduction", v.voiceIntroduction)
                .params("length", v.voiceLength)
                .execute(callback);
    }


}
