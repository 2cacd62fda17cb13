package com.galnovo.common.http;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.galnovo.common.CommonAppContext;

import java.util.List;
import java.util.Map;

import app.base.ResultCallback;
import app.http.HttpInitCallbacks;
import app.util2.ToastUtil;

/**
 * Service calls shared by many screens: VIP state and gates, follow, block, report, paid media, common
 * phrases, translation, push to the peer, location, update check and the upload token.
 */
public class CommonHttpUtil {

    /** For calls whose answer nobody reads. */
    public static final HttpCallback NO_CALLBACK = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
        }
    };

    public static void init(HttpInitCallbacks callbacks) {
        HttpClient.getInstance().init(callbacks);
    }

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /** The user's VIP state: info[0] has isvip and the VIP end time. */
    public static void getMyVip(HttpCallback callback) {
        HttpClient.getInstance().get("Vip.MyVip", "getMyVip")
                .execute(callback);
    }

    /**
     * Whether the action needs VIP: type 1 = call/profile, 2 and 4 = burn-after-reading media, 3 = match
     * record.
     */
    public static void checkNeedVip(int type, HttpCallback callback) {
        HttpClient.getInstance().get("Vip.checkNeedVip", "checkNeedVip")
                .params("type", type)
                .execute(callback);
    }

    /** The VIP offers for the country and the store product group. */
    public static void getMyGlobalVip(String countryCode, String sku, HttpCallback callback) {
        HttpClient.getInstance().get("Vip.GetMyGlobalVip", "getMyGlobalVip")
                .params("country_code", countryCode)
                .params("sku", sku)
                .execute(callback);
    }

    /** Creates a VIP order for Google Play; params hold vipid, money and is_subscription. */
    public static void getGooglePlayVipOrder(Map<String, String> params, HttpCallback callback) {
        HttpClient.getInstance().post("Vip.GetGooglePlayVipOrder", "getGooglePlayVipOrder")
                .params(params)
                .execute(callback);
    }

    /** Reports a VIP purchase made on Google Play so the backend can verify and grant it. */
    public static void notifyGoogleVip(String purchaseToken, String orderNo, String orderId, String packageName,
                                       String productId, HttpCallback callback) {
        HttpClient.getInstance().post("Vip.NotifyGoogleVip", "notifyGoogleVip")
                .params("purchaseToken", purchaseToken)
                .params("order_id", orderNo)
                .params("orderId", orderId)
                .params("packageName", packageName)
                .params("productId", productId)
                .execute(callback);
    }

    /** The special coin offer shown after the normal recharge dialog closes. */
    public static void getEnjoySpecial(HttpCallback callback) {
        HttpClient.getInstance().get("Trade.GetEnjoySpecial", "getEnjoySpecial")
                .execute(callback);
    }

    public static void setAttention(String touid, ResultCallback<Integer> callback) {
        setAttention("setAttention", touid, callback, null);
    }

    /** from tells where the follow came from (e.g. "match", "deepchat"). */
    public static void setAttention(String touid, ResultCallback<Integer> callback, String from) {
        setAttention("setAttention", touid, callback, from);
    }

    public static void setAttention(String tag, String touid, ResultCallback<Integer> callback) {
        setAttention(tag, touid, callback, null);
    }

    /** Follows or unfollows touid; the callback gets the new state, 1 = following, which also goes out as a FollowEvent. */
    private static void setAttention(String tag, String touid, final ResultCallback<Integer> callback, String from) {
        HttpClient.getInstance().get("User.setAttent", tag)
                .params("touid", touid)
                .params("from", from)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info != null && info.length > 0) {
                            int isAttention = JSON.parseObject(info[0]).getIntValue("isattent");
                            // Every screen showing touid (home cards, profile, video page, feed) follows the new state.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new com.galnovo.common.event.FollowEvent(touid, isAttention));
                            if (callback != null) {
                                callback.onResult(isAttention);
                            }
                        } else if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onError(String error, Throwable throwable) {
                        if (callback != null) {
                            callback.onError(error, throwable);
                        }
                    }
                });
    }

    /** Blocks or unblocks touid; the server's message is shown. */
    public static void setBlack(String touid) {
        HttpClient.getInstance().get("User.setBlack", "setBlack")
                .params("touid", touid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // The chat, the profile and the blacklist follow the new state through BlackEvent.
                        if (code == 0 && info != null && info.length > 0) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new com.galnovo.common.event.BlackEvent(
                                    touid, JSON.parseObject(info[0]).getIntValue("isblack")));
                        }
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }

    /** The report reasons for a place (type: 1 profile, 2 call, 3 private media, 4 chat, 6 post, 7 comment, 8 match). */
    public static void getReportOptionsV2(int type, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().getNoArrayData("User.GetReportOptionsV2", "getReportOptionsV2")
                .params("type", type)
                .execute(callback);
    }

    /** Reports touid from a place (type as above) with the chosen reason and extra content. */
    public static void reportSubmitV2(String touid, int type, String content, int optionId, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("User.ReportSubmitV2", "reportSubmitV2")
                .params("touid", touid)
                .params("type", type)
                .params("content", content)
                .params("option_id", optionId)
                .execute(callback);
    }

    /** Asks the backend to push a notice of this type (e.g. 6 comment, 8 video, 9 photo, 12 match) to touid. */
    public static void messagePush(int type, int role, String name, String content, String from, String touid, HttpCallback callback) {
        HttpClient.getInstance().post("Im.messagePush", "messagePush")
                .params("type", type)
                .params("role", role)
                .params("name", name)
                .params("content", content)
                .params("from", from)
                .params("touid", touid)
                .execute(callback);
    }

    /** Pays for a private photo. */
    public static void buyPhoto(String photoId, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.BuyPhoto", "buyPhoto")
                .params("photoid", photoId)
                .execute(callback);
    }

    /** Pays for a private video. */
    public static void videoCharge(String videoId, HttpCallback callback) {
        HttpClient.getInstance().get("Video.VideoCharge", "videoCharge")
                .params("videoid", videoId)
                .execute(callback);
    }

    /** Whether the user may open touid's private photo, or what it costs. */
    public static void checkPhotoCanSee(String photoId, String touid, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.CheckCanSee", "checkPhotoCanSee")
                .params("photoid", photoId)
                .params("touid", touid)
                .execute(callback);
    }

    /** Whether the user may play touid's private video, or what it costs. */
    public static void checkVideoCanSee(String videoId, String touid, HttpCallback callback) {
        HttpClient.getInstance().get("Video.CheckCanSee", "checkVideoCanSee")
                .params("videoid", videoId)
                .params("touid", touid)
                .execute(callback);
    }

    /** Whether a newer app version exists; info has upgrade (1 forced, 2 optional). */
    public static void checkUpdateV2(int type, NoArrayDataHttpCallback callback) {
        String version = "";
        try {
            PackageInfo info = CommonAppContext.instance.getPackageManager()
                    .getPackageInfo(CommonAppContext.instance.getPackageName(), 0);
            version = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().getNoArrayData("Home.CheckUpdateV2", "checkUpdateV2")
                .params("type", type)
                .params("version", version)
                .execute(callback);
    }

    public static void getCommonWordsList(HttpCallback callback) {
        HttpClient.getInstance().get("Im.GetCommonWords", "getCommonWordsList")
                .execute(callback);
    }

    public static void addCommonWords(String content, HttpCallback callback) {
        HttpClient.getInstance().post("Im.AddCommonWords", "addCommonWords")
                .params("content", content)
                .execute(callback);
    }

    public static void editCommonWords(String id, String content, HttpCallback callback) {
        HttpClient.getInstance().post("Im.EditCommonWords", "editCommonWords")
                .params("id", id)
                .params("content", content)
                .execute(callback);
    }

    public static void deleteCommonWords(String id, HttpCallback callback) {
        HttpClient.getInstance().post("Im.DelCommonWords", "deleteCommonWords")
                .params("id", id)
                .execute(callback);
    }

    /** ids: the phrase ids in display order, comma separated. */
    public static void saveWordListOrder(String ids, HttpCallback callback) {
        HttpClient.getInstance().post("Im.SaveWordListOrder", "saveWordListOrder")
                .params("ids", ids)
                .execute(callback);
    }

    /** Translates each text into language; the callback gets the translations in the same order. */
    public static void translateText(String[] texts, String language, final TranslateCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Im.Translate", "translateText")
                .params("text", JSONArray.toJSONString(texts))
                .params("lang", language)
                .execute(new NoArrayDataHttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        TranslateRes res = code == 0 && !TextUtils.isEmpty(info) ? JSON.parseObject(info, TranslateRes.class) : null;
                        if (res == null || res.getCode() != 0) {
                            callback.onError(msg);
                            return;
                        }
                        List<String> result = res.getResult();
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError() {
                        callback.onError("");
                    }
                });
    }

    public static void uploadLocation(String lat, String lng, String countryCode, String city, HttpCallback callback) {
        HttpClient.getInstance().post("User.UploadLocation", "uploadLocation")
                .params("lat", lat)
                .params("lng", lng)
                .params("country_code", countryCode)
                .params("city", city)
                .execute(callback);
    }

    /** The upload token; info[0] has token (and the upload URL on the backend stand-in). */
    public static void getUploadQiNiuToken(HttpCallback callback) {
        HttpClient.getInstance().get("Upload.GetQiniuToken", "getQiNiuToken")
                .execute(callback);
    }
}
