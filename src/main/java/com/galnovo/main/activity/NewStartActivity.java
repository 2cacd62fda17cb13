/*
 * Collects a new user's avatar, nickname, gender and birthday, then uploads the avatar. main()
 * wires each input to a field of this activity: a text watcher keeps the trimmed nickname, two
 * gender layouts set gender to 1 or 2, the birthday listener and its callback write birthday, and
 * the photo picker's callback stores avatarFile. The continue button checks those fields in order
 * and, once all are present, shows a loading dialog and uploads the avatar through
 * NewStartUploadListener, which receives this activity. Both the photo picker's callback and the
 * continue handler read the fields filled by the other inputs, so they stay as mutable fields.
 */
package com.galnovo.main.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.upload.UploadQnImpl;
import com.galnovo.common.utils.DialogUitl;

import app.base.CameraCallback;
import app.callback.NewStartPhotoSelector;
import app.callback.NewStartUploadListener;
import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.DebouncedClickListener;
import app.util2.PhotoPicker;
import app.util2.ToastUtil;

import image.glide.ImageLoader2;

import upload.UploadItem;
import upload.Uploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增用户资料填写
 */
@Deprecated
public class NewStartActivity extends AbsActivity {
    /**
     * 1 is the boy choice and 2 the girl choice, as set by the two layout click handlers.
     */
    public int gender = 1;
    public String nickname;
    public String birthday;
    /**
     * Set only when the picker returns a non-null file; continuing is refused while it is null.
     */
    public File avatarFile;
    public String avatarUrl;
    /**
     * Created on the first valid tap and reused for later uploads.
     */
    public Uploader uploader;
    /**
     * Created on the first valid tap and reused afterwards.
     */
    public Dialog loadingDialog;
    public RoundedImageView avatarView;
    public ImageView girlIcon, boyIcon;
    public PhotoPicker imagePicker;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_new_start;
    }

    @Override
    public void main() {
        EditText nicknameInput = findViewById(ViewIds.et_nick_name);
        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces counts as empty both here and in the continue
                // check.
                nickname = s.toString().trim();
                // The input is marked selected only while a non-blank name is present.
                nicknameInput.setSelected(!TextUtils.isEmpty(nickname));
            }
        });
        TextView tvBirthday = findViewById(ViewIds.tv_birthday);
        tvBirthday.setOnClickListener(new BirthdayClickListener(this, tvBirthday));

        LinearLayout boyLayout = findViewById(ViewIds.ll_boy);
        LinearLayout girlLayout = findViewById(ViewIds.ll_girl);
        boyIcon = findViewById(ViewIds.iv_boy);
        girlIcon = findViewById(ViewIds.iv_girl);
        TextView tvBoy = findViewById(ViewIds.tv_boy);
        TextView tvGirl = findViewById(ViewIds.tv_girl);

        boyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 1;
                boyLayout.setSelected(true);
                girlLayout.setSelected(false);

                boyIcon.setImageResource(DrawableIds.icon_start_boy);
                girlIcon.setImageResource(DrawableIds.icon_start_girl_hint);

                tvBoy.setTextColor(getResources().getColor(ColorRes.white));
                tvGirl.setTextColor(getResources().getColor(ColorRes.white61));
            }
        });
        girlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 2;
                boyLayout.setSelected(false);
                girlLayout.setSelected(true);

                boyIcon.setImageResource(DrawableIds.icon_start_boy_hint);
                girlIcon.setImageResource(DrawableIds.icon_start_girl);

                tvGirl.setTextColor(getResources().getColor(ColorRes.white));
                tvBoy.setTextColor(getResources().getColor(ColorRes.white61));
            }
        });
        // Runs the boy handler once so the icons, colours and selection match the default gender
        // of 1.
        boyLayout.performClick();

        avatarView = findViewById(ViewIds.riv_avatar);
        RelativeLayout layout_avatar = findViewById(ViewIds.rl_avatar);
        layout_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two items are the camera and album string ids; NewStartPhotoSelector handles
                // the choice with this activity.
                DialogUitl.showItemsDialog(mContext, new Integer[]{StringIds.camera, StringIds.alumb}, true, new NewStartPhotoSelector(NewStartActivity.this));
            }
        });

        Button btnContinue = findViewById(ViewIds.btn_continue);
        btnContinue.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                // Checks run avatar, then nickname, then birthday; the first missing value shows
                // its toast and stops the tap.
                if (avatarFile == null) {
                    ToastUtil.show(StringIds.auth_tip_57);
                    return;
                }
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.show(StringIds.edit_profile_name_empty);
                    return;
                }
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtil.show(StringIds.auth_tip_56);
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = DialogUitl.createLoadingDialog(mContext);
                }
                loadingDialog.show();
                if (uploader == null) {
                    uploader = new UploadQnImpl(mContext);
                }
                List<UploadItem> list = new ArrayList<>();
                // Only the avatar file is uploaded here; nickname, gender and birthday stay in
                // this activity's fields.
                list.add(new UploadItem(avatarFile));
                uploader.upload(list, true, new NewStartUploadListener(NewStartActivity.this));
            }
        });
        imagePicker = new PhotoPicker(this);
        // Assigning the callback inside main() means no picked photo can arrive before the avatar
        // view is looked up.
        imagePicker.photoCallback = new CameraCallback() {
            @Override
            public void beforeCamera() {
            }

            @Override
            public void onSuccess(File file) {
                // A null result leaves the previous avatar and file unchanged.
                if (file != null) {
                    ImageLoader2.loadFile(mContext, file, avatarView);
                    avatarFile = file;
                }
            }
        };
    }

    /**
     * Back presses are swallowed, so this screen is left only by what follows a successful
     * continue.
     */
    @Override
    public void onBackPressed() {
    }
}
