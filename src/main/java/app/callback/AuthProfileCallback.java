/*
 * Fills AuthActivity's profile editing screen from the server's profile reply. The first info
 * entry is parsed as one JSON object, and each field is copied into an activity field and then,
 * when its view exists, into that view. Photos become UploadItem entries in the image adapter, and
 * the label lists go to the activity's group updaters. A voice introduction is downloaded so the
 * play view can move from the remote address to a local file. Activity fields are written even
 * when their views are null, so later code can read them whichever views are bound.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ImpressBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.im.utils.VoiceMediaPlayerUtil;
import com.galnovo.main.activity.AuthActivity;
import com.galnovo.main.adapter.AuthImageAdapter;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.res5.UserSession;
import upload.UploadItem;
import app.util2.FileDownloader;
import app.util2.Md5Util;
import app.util2.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuthProfileCallback extends HttpCallback {
   public final AuthActivity activity;

    public AuthProfileCallback(final AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final int code, final String msg, final String[] info) {
        // A nonzero code, null info or empty info leaves the screen untouched, and only info[0] is
        // ever read.
        if (code == 0 && info != null && info.length > 0) {
            final AuthActivity activity = this.activity;
            final JSONObject json = JSON.parseObject(info[0]);
            if (activity.coverImage != null) {
                final String string = json.getString("thumb");
                final UploadItem coverImageData = activity.coverImageData;
                coverImageData.remoteKey = string;
                // The name is the text after the last slash: "a/b/c.jpg" gives "c.jpg". With no
                // slash, lastIndexOf returns -1, so the whole key is kept.
                coverImageData.remoteName = string.substring(string.lastIndexOf("/") + 1);
                activity.coverImage.showImageData(activity.coverImageData);
            }
            if (activity.imageAdapter != null) {
                // Each photo address becomes an UploadItem that holds only a remote key and name,
                // the same shape the cover image gets above.
                final List<String> parseArray = JSON.parseArray(json.getString("photos_list"), String.class);
                final ArrayList photos = new ArrayList();
                for (final String String : parseArray) {
                    final UploadItem e = new UploadItem();
                    e.remoteKey = String;
                    e.remoteName = String.substring(String.lastIndexOf("/") + 1);
                    photos.add(e);
                }
                final AuthImageAdapter imageAdapter = activity.imageAdapter;
                // An empty photo list keeps whatever items the adapter already shows. Example: 4
                // photos give 4 items plus a blank slot, 5 in all, while 6 photos fill the adapter
                // with no blank slot.
                if (photos.size() != 0) {
                    imageAdapter.items.clear();
                    imageAdapter.items.addAll(photos);
                    // below six photos an empty item is appended
                    if (imageAdapter.items.size() < 6) {
                        imageAdapter.items.add(new UploadItem());
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            }
            activity.name = json.getString("name");
            if (activity.nameEdit != null) {
                activity.nameEdit.setText(activity.name);
            }
            activity.mobile = json.getString("mobile");
            if (activity.phoneEdit != null) {
                activity.phoneEdit.setText(activity.mobile);
            }
            activity.sex = json.getInteger("sex");
            if (activity.sexText != null) {
                // A sex value of 1 shows the male string, and every other value shows the female
                // one.
                activity.sexText.setText(activity.sex == 1 ? StringIds.sex_male :StringIds.sex_female);
            }
            activity.height = json.getString("height");
            if (activity.heightEdit != null) {
                activity.heightEdit.setText((CharSequence)activity.height);
            }
            activity.weight = json.getString("weight");
            if (activity.weightEdit != null) {
                activity.weightEdit.setText((CharSequence)activity.weight);
            }
            activity.constellation = json.getString("constellation");
            if (activity.starText != null) {
                activity.starText.setText((CharSequence)activity.constellation);
            }
            activity.province = json.getString("province");
            activity.city = json.getString("city");
            activity.district = json.getString("district");
            if (activity.cityText != null) {
                // Province, city and district stay separate on the activity and are joined only
                // for display by formatAddress.
                activity.cityText.setText((CharSequence)StringUtils.formatAddress(activity.province, activity.city, activity.district));
            }
            activity.intro = json.getString("intr");
            if (activity.introEdit != null) {
                activity.introEdit.setText((CharSequence)activity.intro);
            }
            activity.signature = json.getString("signature");
            if (activity.signEdit != null) {
                activity.signEdit.setText((CharSequence)activity.signature);
            }
            // The "label_list" and "interest_label_list" arrays are parsed into ImpressBean lists
            // and handed to the activity, which builds the two label groups from them.
            final List<ImpressBean> parseArray2 = JSON.parseArray(json.getString("label_list"), ImpressBean.class);
            activity.updateImpressGroup(parseArray2);
            final List<ImpressBean> parseArray3 = JSON.parseArray(json.getString("interest_label_list"), ImpressBean.class);
            activity.updateInterestGroup(parseArray3);
            activity.birthday = json.getString("birthday");
            // An empty birthday leaves the view's existing text in place, although the field
            // itself is still overwritten.
            if (activity.birthdayText != null && !TextUtils.isEmpty((CharSequence)activity.birthday)) {
                activity.birthdayText.setText((CharSequence)activity.birthday);
            }
            activity.voiceIntroduction = json.getString("voice_introduction");
            activity.voiceLength = json.getInteger("length");
            // The player row replaces the record button only when there is both an address and a
            // positive length.
            if (!TextUtils.isEmpty((CharSequence)activity.voiceIntroduction) && activity.voiceLength > 0) {
                activity.findViewById(ViewIds.rl_voice_view).setVisibility(View.VISIBLE);
                activity.findViewById(ViewIds.btn_voice).setVisibility(View.GONE);
                if (activity.voicePlayView != null) {
                    // The player is created once and reused by later replies.
                    if (activity.voicePlayerUtil == null) {
                        activity.voicePlayerUtil = new VoiceMediaPlayerUtil(activity.mContext);
                    }
                    // The MD5 of the address is passed to the downloader as the key for this voice
                    // file.
                    final String md5 = Md5Util.md5(activity.voiceIntroduction);
                    activity.voicePlayView.setVoiceMediaPlayerUtil(activity.voicePlayerUtil);
                    // Until the download succeeds, the play view is given the remote address.
                    activity.voicePlayView.setVoiceInfo(activity.voiceLength, activity.voiceIntroduction);
                    new FileDownloader().download("voice", UserSession.userSessionKey, md5, activity.voiceIntroduction, (FileDownloader.Callback)new FileDownloader.Callback() {
                        @Override
                        public void onError(final Throwable tr) {
                        }
                        
                        @Override
                        public void onProgress(final int n) {
                        }
                        
                        @Override
                        public void onSuccess(final File f) {
                            // The file is kept on the activity, where VoiceDeleteConfirmListener
                            // later deletes it, and the play view switches to its local path. The
                            // error and progress hooks do nothing.
                            activity.voiceFile = f;
                            activity.voicePlayView.setVoiceInfo(activity.voiceLength, f.getAbsolutePath());
                        }
                    });
                }
            }
            activity.drinkingSituation = json.getString("drinking_situation");
            // Values are one-based indexes into the activity's option arrays: "2" shows
            // drinkValues[1], while empty or "0" leaves the text unchanged. Marriage and smoking
            // below follow the same rule.
            if (!TextUtils.isEmpty((CharSequence)activity.drinkingSituation) && !"0".equals(activity.drinkingSituation)) {
                activity.drinkText.setText(activity.drinkValues[Integer.valueOf(activity.drinkingSituation) - 1]);
            }
            activity.marriageSituation = json.getString("marriage_situation");
            if (!TextUtils.isEmpty((CharSequence)activity.marriageSituation) && !"0".equals(activity.marriageSituation)) {
                activity.merryText.setText(activity.merryValues[Integer.valueOf(activity.marriageSituation) - 1]);
            }
            activity.smokingSituation = json.getString("smoking_situation");
            if (!TextUtils.isEmpty((CharSequence)activity.smokingSituation) && !"0".equals(activity.smokingSituation)) {
                activity.smokeText.setText(activity.smokeValues[Integer.valueOf(activity.smokingSituation) - 1]);
            }
        }
    }
}
