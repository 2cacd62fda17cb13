/*
 * Static wrappers that send the app's requests to its server: profile, matching, photo wall,
 * feeds, payments, login and settings. Most methods read uid and token from the UserSession
 * singleton at call time, add their own parameters to a request named by a service string, and
 * pass the caller's callback to execute, so results come back only through that callback. Two
 * methods do more. fetchUserBaseInfo parses the profile reply and copies it into UserSession and
 * SharedPreferences. getFreeTrial posts a JSON body and maps the reply's status code onto a
 * NoArrayDataHttpCallback itself. The class keeps no state of its own, and several methods only
 * forward to others.
 */
package app.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerLib;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.galnovo.common.CommonAppContext;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.bean.UserItemBean;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.common.http.HttpExceptionUtil;
import com.galnovo.common.http.JsonRef;
import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.bean.MainMeUserBean;
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback;

import java.util.Locale;

import app.chat.util.SharedPrefsWriter;

import app.base.ResultCallback;

import app.json.ResponseParser;

import app.prefs.BoolPrefsUtil;

import app.res5.UserSession;

import app.util2.AppPrefs;
import app.util2.Md5Util;
import app.util2.RouteNavigator;
import app.util2.StringUtils;

import okhttp3.Response;

import org.json.JSONException;

/**
 * Has no fields or instances; all shared state is read from UserSession, AppPrefs and
 * CommonAppContext when a method runs.
 */
public class ServerApi  {

    /**
     * Sends a GET to User.GetUserEditBase with the session uid and token; the HttpCallback family
     * receives the reply as an array of info strings, which fetchUserBaseInfo below reads as
     * info[0].
     */
    public static void getUserEditBase(HttpCallback callback) {
        HttpClient.getInstance().get("User.GetUserEditBase", "getUserEditBase")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Uses noArrayDataPost with the NoArrayDataHttpCallback family, whose onSuccess gets info as
     * one String (see EmptyNoArrayCallback), rather than the String[] of HttpCallback.
     */
    public static void getUserEditBasePhoto(NoArrayDataHttpCallback callback){
        HttpClient.getInstance().noArrayDataPost("User.getUserEditBasePhoto","getUserEditBasePhoto")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Sends only the session uid plus the viewed user's id as liveuid; unlike its neighbours it
     * adds no token.
     */
    public static void getUserHome(String touid, HttpCallback callback) {
        HttpClient.getInstance().get("User.getUserHome", "getUserHome")
                .params("uid", UserSession.getInstance().getUid())
                .params("liveuid", touid)
                .execute(callback);
    }

    /**
     * The getNoArrayData builder is a GET that pairs with the single-string callback family, as in
     * startAnchorMatch and hangUpMatch.
     */
    public static void getVipActivityData(NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().getNoArrayData("VipSign.GetData", "getVipActivityData")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);

    }

    /**
     * Sends no session uid or token, only third-party identity fields, so it works with an empty
     * session. source is fixed at 1, package at the same string getSkuList sends, and country_code
     * is the device locale's country, for example "US" when the default locale is en_US. Only
     * openid is covered by sign, so nicename, avatar and the other fields can vary without
     * changing it.
     */
    public static void loginByThird(String openid, String name, String headImg, int type, String package_key, HttpCallback callback) {
        // Request signature: MD5 over the openid and the signing key
        String sign = Md5Util.md5(StringUtils.join("openid=", openid, "&", "YOUR_SIGN_KEY"));
        HttpClient.getInstance().get("Login.userLoginByThird", "loginByThird")
                .params("openid", openid)
                .params("nicename", name)
                .params("avatar", headImg)
                .params("type", type)
                .params("source", 1)
                .params("sign", sign)
                .params("marketing_channel", package_key)
                .params("country_code", Locale.getDefault().getCountry())
                .params("package", "oye_pro_android")
                .execute(callback);
    }

    /**
     * Anchor and audience cancellation differ only in the service name and tag; both send just the
     * session uid and token.
     */
    public static void cancelAnchorMatch(HttpCallback callback) {
        HttpClient.getInstance().get("Match.AnchorCancel", "matchV3AnchorCancel")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    public static void cancelAudienceMatch(HttpCallback callback) {
        HttpClient.getInstance().get("Match.UserCancel", "matchV3AudienceCancel")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    /**
     * roomId is sent as given; the same field name is used by hangUpMatch.
     */
    public static void getMatchOnGoing(String roomId, HttpCallback callback) {
        HttpClient.getInstance().get("Match.MatchOnGoing", "matchV3OnGoing")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("roomId", roomId)
                .execute(callback);
    }

    /**
     * Starting a match uses the single-string callback family, while the cancel calls above use
     * HttpCallback, so callers must hold the matching callback type for each step.
     */
    public static void startAnchorMatch(NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().getNoArrayData("Match.AnchorMatch", "matchV3AnchorStart")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    /**
     * The caller's type argument is sent under the name sex.
     */
    public static void startAudienceMatch(int type, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().getNoArrayData("Match.UserMatch", "matchV3AudienceStart")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("sex", type)
                .execute(callback);
    }

    /**
     * The tag string here equals the service name, unlike most methods, where the tag is a
     * lower-camel label.
     */
    public static void hangUpMatch(String roomId, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().getNoArrayData("Match.HangUp", "Match.HangUp")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("roomId", roomId)
                .execute(callback);
    }

    /**
     * offset is passed through as the caller's string; updateTimezone forwards here unchanged.
     */
    public static void setTimezone(String timezone_offset, HttpCallback callback) {
        HttpClient.getInstance().get("User.SetTimezone", "User.SetTimezone")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("offset", timezone_offset)
                .execute(callback);
    }

    /**
     * Hits the same User.SetAuthInfo service as uploadPersonalEdit with the same type and value
     * fields; only the tag differs.
     */
    public static void setAuthInfo(int type, String value, HttpCallback callback) {
        HttpClient.getInstance().get("User.SetAuthInfo", "setAUuhInfo")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("type", type)
                .params("value", value)
                .execute(callback);
    }

    /**
     * The boolean becomes isdisturb 1 or 0, the same encoding fetchUserBaseInfo reads back with
     * getIntValue("isdisturb") == 1.
     */
    public static void setDisturbSwitch(boolean isOpen, HttpCallback callback) {
        HttpClient.getInstance().get("User.SwitchDisturb", "setDisturbSwitch")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("isdisturb", isOpen ? 1 : 0)
                .execute(callback);
    }

    /**
     * The caller's id goes out as type and is not part of the signature; uid is read from the
     * session twice, once for sign and once as a parameter, so both carry the same value only if
     * the session does not change in between.
     */
    public static void setEditWall(int id, String filename, HttpCallback callback) {
        // Request signature: MD5 over the thumb, the uid and the signing key
        String sign = Md5Util.md5(StringUtils.join("thumb=", filename, "&uid=", UserSession.getInstance().getUid(), "&", "YOUR_SIGN_KEY"));
        HttpClient.getInstance().get("Wall.setEditWallV2", "setEditWallV2")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("thumb", filename)
                .params("type", id)
                .params("sign", sign)
                .execute(callback);
    }

    /**
     * Fire-and-forget: the request runs with CommonHttpUtil.NO_CALLBACK, so the caller gets no
     * result and no error.
     */
    public static void setPushToken(String deviceToken) {
        HttpClient.getInstance().post("User.Setpushtoken", "setPushToken")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("pushtoken", deviceToken)
                .execute(CommonHttpUtil.NO_CALLBACK);
    }

    /**
     * type selects which profile field value replaces; updateUserInfo forwards here unchanged.
     */
    public static void setUserInfo(int type, String newInfo, HttpCallback callback) {
        HttpClient.getInstance().get("User.SetUserInfo", "setUserInfo")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("type", type)
                .params("value", newInfo)
                .execute(callback);
    }

    /**
     * The caller's oldUrl and newUrl go out as oldid and newid. setWallPhoto sends to the same
     * service with type fixed at 0 and an explicit uid.
     */
    public static void setWall(int action, int type, String oldUrl, String newUrl, HttpCallback callback) {
        HttpClient.getInstance().get("Wall.SetWall", "setWall")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("action", action)
                .params("type", type)
                .params("oldid", oldUrl)
                .params("newid", newUrl)
                .execute(callback);
    }

    /**
     * Besides the session fields it sends the app's package name, gp fixed at 1, the AppsFlyer id
     * for the application context, and the static UserSession.idfa. paymethod and charge_id are
     * passed through unchanged.
     */
    public static void createOrder(String charge_id, String paymethod, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Trade.CreateOrder", "TradeCreateOrder")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("charge_id", charge_id)
                .params("packagename", CommonAppContext.instance.getPackageName())
                .params("gp", 1)
                .params("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(CommonAppContext.instance))
                .params("idfa", UserSession.idfa)
                .params("paymethod", paymethod)
                .execute(callback);
    }

    /**
     * Takes a path, trade/finishGoogle, through noServiceNoArrayDataPost instead of a dotted
     * service name. It reuses the TradeCreateOrder tag of createOrder. orderId and order_id are
     * separate parameters, and both are sent exactly as passed. verifyPurchase, verifyGooglePay
     * and retryUnfinishedOrder all end here.
     */
    public static void finishGooglePay(String packageName, String productId, String purchaseToken, String orderId, String order_id, int order_type, NotifityGooglePayDataHttpCallback callback) {
        HttpClient.getInstance().noServiceNoArrayDataPost("trade/finishGoogle", "TradeCreateOrder")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("packageName", packageName)
                .params("productId", productId)
                .params("purchaseToken", purchaseToken)
                .params("orderId", orderId)
                .params("order_id", order_id)
                .params("order_type", order_type)
                .execute(callback);
    }

    /**
     * Sends the same fixed package string as loginByThird.
     */
    public static void getSkuList(NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Trade.GetSkuList", "TradeGetSkuList")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("package", "oye_pro_android")
                .execute(callback);
    }

    /**
     * The parameter name is the caller's key and its value is fixed at 1; passing key "k" sends
     * k=1, so one call marks one kind of message.
     */
    public static void updateMessageHandleTime(String key, HttpCallback callback) {
        HttpClient.getInstance().get("Im.UpdateMessageHandleTime", "updateMessageHandleTime")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params(key, 1)
                .execute(callback);
    }

    /**
     * Same request as setAuthInfo apart from the tag string.
     */
    public static void uploadPersonalEdit(int key, String value, HttpCallback callback) {
        HttpClient.getInstance().get("User.SetAuthInfo", "uploadNewPersonalEdit")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("type", key)
                .params("value", value)
                .execute(callback);
    }


    /**
     * Passes the tag straight to HttpClient.cancel; fetchUserBaseInfo builds its tag as
     * getBaseInfo plus a uuid, so a caller that knows the uuid can name that one request.
     */
    public static void cancelRequest(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * wallId goes out as wallid; the request carries no signature, unlike setEditWall.
     */
    public static void deleteEditWall(String wallId, HttpCallback callback) {
        HttpClient.getInstance().get("Wall.delEditWallV2", "delEditWallV2")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("wallid", wallId)
                .execute(callback);
    }

    /**
     * The feed id goes out as id, the same field name deleteFeedCommentary uses for a review id.
     */
    public static void deleteFeed(String tweet_id, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.destroy", "deleteFeed")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("id", tweet_id)
                .execute(callback);
    }

    public static void deleteFeedCommentary(String review_id, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.DeleteReview", "deleteFeedCommentary")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("id", review_id)
                .execute(callback);
    }

    /**
     * deleteAlbumPhoto forwards here unchanged.
     */
    public static void deletePhoto(String photoId, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.DelPhoto", "deletePhoto")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("photoid", photoId)
                .execute(callback);
    }

    /**
     * A null callback is replaced by EmptyNoArrayCallback, so execute always receives a callback
     * object and the reply is dropped.
     */
    public static void cancelFeedLike(String tweet_id, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.CancelLike", "feedCancelLike")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("id", tweet_id)
                .execute(callback == null ? new EmptyNoArrayCallback() : callback);
    }

    public static void getFeedMessageNum(NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.MessageNum", "feedMessageNum")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    /**
     * review_id is sent alongside tweet_id as passed; the server reply reaches the caller's
     * callback unparsed.
     */
    public static void addFeedComment(String tweet_id, String review_id, String content, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.AddReview", "feedComment")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("tweet_id", tweet_id)
                .params("review_id", review_id)
                .params("content", content)
                .execute(callback);
    }

    /**
     * Shares the null-callback substitution of cancelFeedLike.
     */
    public static void likeFeed(String tweet_id, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.Like", "feedLike")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("id", tweet_id)
                .execute(callback == null ? new EmptyNoArrayCallback() : callback);
    }

    /**
     * Loads a user's profile for the given uid and token and, on success, makes it the session's
     * current profile. It also stores prices and switch flags in UserSession and
     * SharedPreferences, and decorates the returned item list. callback may be null.
     */
    public static void fetchUserBaseInfo(String uid, String token, final ResultCallback<UserBean> callback, String uuid) {
        // The tag is getBaseInfo followed by uuid, so concurrent calls with different uuids carry
        // distinct tags.
        HttpClient.getInstance().get("User.getBaseInfo", "getBaseInfo" + uuid)
                .params("uid", uid)
                .params("token", token)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Only code 0 with at least one info string counts as success; info[0]
                        // holds the profile JSON.
                        if (code == 0 && info != null && info.length > 0) {
                            JSONObject jsonObject = JSON.parseObject(info[0]);
                            UserBean bean = JSON.toJavaObject(jsonObject, UserBean.class);
                            // The parsed bean replaces UserSession.userInfo before any other field
                            // is read, so session readers see the new profile even if later steps
                            // throw.
                            UserSession.getInstance().userInfo = bean;
                            // Each price is written both to preferences and to the session. A
                            // missing video_value gives null from getString, and the item loop
                            // below then falls back to the userPriceVideo preference.
                            String userPriceVideo = jsonObject.getString("video_value");
                            SharedPrefsWriter.writeString(AppPrefs.getInstance().sharedPreferences, "userPriceVideo", userPriceVideo);
                            UserSession.getInstance().videoPrice = userPriceVideo;

                            String userPriceVoice = jsonObject.getString("voice_value");
                            SharedPrefsWriter.writeString(AppPrefs.getInstance().sharedPreferences, "userPriceVoice", userPriceVoice);
                            UserSession.getInstance().voicePrice = userPriceVoice;

                            // A flag is true only when the int field equals 1; a missing field
                            // reads as 0 and gives false.
                            Boolean switch_disturb = jsonObject.getIntValue("isdisturb") == 1;
                            BoolPrefsUtil.writeBoolean(AppPrefs.getInstance().sharedPreferences, "userSwitchDisturb", switch_disturb);
                            UserSession.getInstance().disturbSwitch = switch_disturb;

                            Boolean isvideo_value = jsonObject.getIntValue("isvideo") == 1;
                            BoolPrefsUtil.writeBoolean(AppPrefs.getInstance().sharedPreferences, "userSwitchVideo", isvideo_value);
                            UserSession.getInstance().videoSwitch = isvideo_value;

                            Boolean isvoice_value = jsonObject.getIntValue("isvoice") == 1;
                            BoolPrefsUtil.writeBoolean(AppPrefs.getInstance().sharedPreferences, "userSwitchVoice", isvoice_value);
                            UserSession.getInstance().voiceSwitch = isvoice_value;

                            // The list field is a JSON array string; when it is absent or empty,
                            // userItems keeps its previous value.
                            String list = jsonObject.getString("list");
                            if (!TextUtils.isEmpty(list)) {
                                try {
                                    // userItems is replaced with a fresh list parsed from the
                                    // reply before the loop marks it up.
                                    UserSession.getInstance().userItems = JSON.parseArray(list, UserItemBean.class);
                                    // Item ids: 8 = do-not-disturb, 6 = video, 7 = voice
                                    for (UserItemBean userItemBean : UserSession.getInstance().userItems) {
                                        int id = userItemBean.getId();
                                        if (id == 8) {
                                            if (UserSession.getInstance().disturbSwitch == null) {
                                                UserSession.getInstance().disturbSwitch = AppPrefs.getInstance().sharedPreferences.getBoolean("userSwitchDisturb", false);
                                            }
                                            // The item's radio state follows the session switch,
                                            // which is filled from the stored preference, default
                                            // false, if it is null.
                                            userItemBean.setRadioBtnChecked(UserSession.getInstance().disturbSwitch);
                                        } else if (id == 6) {
                                            if (UserSession.getInstance().videoSwitch == null) {
                                                UserSession.getInstance().videoSwitch = AppPrefs.getInstance().sharedPreferences.getBoolean("userSwitchVideo", false);
                                            }
                                            userItemBean.setRadioBtnChecked(UserSession.getInstance().videoSwitch);
                                            if (TextUtils.isEmpty(UserSession.getInstance().videoPrice)) {
                                                UserSession.getInstance().videoPrice = AppPrefs.getInstance().sharedPreferences.getString("userPriceVideo", "");
                                            }
                                            // An empty session price is filled from the stored
                                            // preference, default empty string, before it becomes
                                            // the item's price text.
                                            userItemBean.setPriceText(UserSession.getInstance().videoPrice);
                                        } else if (id == 7) {
                                            if (UserSession.getInstance().voiceSwitch == null) {
                                                UserSession.getInstance().voiceSwitch = AppPrefs.getInstance().sharedPreferences.getBoolean("userSwitchVoice", false);
                                            }
                                            userItemBean.setRadioBtnChecked(UserSession.getInstance().voiceSwitch);
                                            if (TextUtils.isEmpty(UserSession.getInstance().voicePrice)) {
                                                UserSession.getInstance().voicePrice = AppPrefs.getInstance().sharedPreferences.getString("userPriceVoice", "");
                                            }
                                            userItemBean.setPriceText(UserSession.getInstance().voicePrice);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A malformed list only prints the trace; the raw profile is
                                    // still saved and the callback still gets the bean.
                                    e.printStackTrace();
                                }
                            }
                            // The raw profile JSON is saved under userInfo after the list is
                            // handled, even when list parsing failed.
                            SharedPrefsWriter.writeString(AppPrefs.getInstance().sharedPreferences, "userInfo", info[0]);
                            if (callback != null) {
                                callback.onResult(bean);
                            }
                        } else if (callback != null) {
                            // A non-zero code or missing info ends in onResult(null), the same
                            // signal the one-argument onError gives.
                            callback.onResult(null);
                        }

                    }

                    @Override
                    public void onError(String error) {
                        // Network-level errors reported as a string alone surface as
                        // onResult(null) and carry no message.
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onError(String error, Throwable throwable) {
                        // The base handling runs first; callers then get onError with the
                        // throwable, a separate path from onResult(null).
                        super.onError(error, throwable);
                        if (callback != null) {
                            callback.onError(error, throwable);
                        }
                    }
                });
    }

    /**
     * Uses the session uid and token; getBaseInfo forwards here unchanged.
     */
    public static void fetchCurrentUserBaseInfo(final ResultCallback<UserBean> callback, String uuid) {
        fetchUserBaseInfo(UserSession.getInstance().getUid(), UserSession.getInstance().getToken(), callback, uuid);
    }

    /**
     * Needs no session: sends only type, from recommend, and lang fixed at en.
     */
    public static void getCountryList(int recommend, HttpCallback callback) {
        HttpClient.getInstance().post("Login.getCountryList", "getCountryList")
                .params("type", recommend)
                .params("lang", "en")
                .execute(callback);
    }

    /**
     * Pages are fixed at 20 reviews; page is passed through as given.
     */
    public static void getFeedCommentaries(String tweet_id, int page, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.GetReviews", "getFeedCommentaries")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("tweet_id", tweet_id)
                .params("page", page)
                .params("size", 20)
                .execute(callback);
    }

    /**
     * Same paging as getFeedCommentaries: caller's page, size 20.
     */
    public static void getFeedNotifications(int page, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.MessageList", "getFeedNotification")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("page", page)
                .params("size", 20)
                .execute(callback);
    }

    /**
     * The caller's type goes out under the name p, the field getMyAlbum uses for its p argument.
     */
    public static void getFollowList(String touid, int type, HttpCallback callback) {
        HttpClient.getInstance().get("User.getFollowsList", "getFollowList")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("touid", touid)
                .params("p", type)
                .execute(callback);
    }

    /**
     * Posts a JSON body holding only the token to a path, not a named service. A JSONException
     * from put is printed and the request is still sent with whatever the body holds.
     */
    public static void getFreeTrial(NoArrayDataHttpCallback callback) {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("token", UserSession.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Its reply is a JsonRef built by convertResponse below. Success, status 700 and other
        // outcomes are routed to different places.
        HttpClient.getInstance().postJsonRec("ref/activity/freeTrail/v2", params)
                .execute(new Callback<JsonRef>() {


                    // The start, cache, finish and progress hooks are left empty; only onSuccess,
                    // onError and convertResponse affect what the caller sees.
                    @Override
                    public void onStart(Request<JsonRef, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<JsonRef> response) {
                        // body() is the JsonRef returned by convertResponse, which can be null,
                        // for example when parsing yields nothing; that case goes to onError().
                        JsonRef jsonRef = response.body();
                        if (jsonRef != null) {
                            if (200 == jsonRef.getStatusCode()) {
                                if (callback != null) {
                                    // Status 200 is forwarded as code 200 with the message and
                                    // data string, not as code 0 as in the HttpCallback flows
                                    // above.
                                    callback.onSuccess(200, jsonRef.getMessage(), jsonRef.getData());
                                }
                            } else {
                                jsonRef.getStatusCode();
                                jsonRef.getMessage();
                                // 700: login no longer valid
                                if (700 == jsonRef.getStatusCode()) {
                                    // A 700 status opens the login-invalid screen with the
                                    // server's message, and the caller's callback is not called at
                                    // all.
                                    RouteNavigator.openLoginInvalid(jsonRef.getMessage());
                                } else if (callback != null) {
                                    // Any other status reaches the callback as a bare onError()
                                    // with no code or message.
                                    callback.onError();
                                }
                            }
                        } else if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<JsonRef> response) {

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<JsonRef> response) {
                        // Transport failures also reach the callback as onError() with no details;
                        // with a null callback nothing happens.
                        if (callback != null) {
                            HttpExceptionUtil.INSTANCE.getExceptionTypeMsg(response.getException());
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void uploadProgress(Progress progress) {

                    }

                    @Override
                    public void downloadProgress(Progress progress) {

                    }

                    @Override
                    public JsonRef convertResponse(Response response) {
                        // Turns the raw okhttp response into a JsonRef through ResponseParser; its
                        // return value is what onSuccess reads with response.body().
                        JsonRef data = ResponseParser.parseResponse(response, JsonRef.class);
                        return data;
                    }
                });
    }

    /**
     * A do-nothing callback: cancelFeedLike and likeFeed use it when the caller passes null, and
     * only onSuccess is overridden.
     */
    public static class EmptyNoArrayCallback extends NoArrayDataHttpCallback {

        @Override
        public void onSuccess(int code, String msg, String info) {

        }
    }

    /**
     * Posts the session uid and token; the reply goes to callback unparsed.
     */
    public static void getGiftBag(HttpCallback callback) {
        HttpClient.getInstance().post("User.GetGiftbagInfo", "giftBag")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Sends to User.getNewBaseInfo with a lower-case g, while fetchNewBaseInfo uses
     * User.GetNewBaseInfo. Here the raw reply goes to callback without touching UserSession.
     */
    public static void getHistoryRecord(HttpCallback callback) {
        HttpClient.getInstance().get("User.getNewBaseInfo", "historyRecord")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Needs no session. country_code is the caller's areaCode, not the locale country loginByThird
     * sends, and only the mobile number is covered by sign.
     */
    public static void getLoginCode(String phone, String areaCode, HttpCallback callback) {
        // Request signature: MD5 over the mobile number and the signing key
        String sign = Md5Util.md5(StringUtils.join("mobile=", phone, "&", "YOUR_SIGN_KEY"));
        HttpClient.getInstance().post("Login.getCode", "getLoginCode")
                .params("mobile", phone)
                .params("country_code", areaCode)
                .params("sign", sign)
                .execute(callback);
    }

    /**
     * Adds the AppsFlyer id and UserSession.idfa, the same identifiers createOrder sends.
     */
    public static void getMatchSetting(HttpCallback callback) {
        HttpClient.getInstance().get("Match.GetMatchSetings", "getMatchV3Setting")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(CommonAppContext.instance))

                .params("idfa", UserSession.idfa)
                .execute(callback);
    }

    /**
     * p is sent as given.
     */
    public static void getMyAlbum(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Photo.MyPhoto", "getMyAlbum")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    /**
     * Size is fixed at 20 feeds a page.
     */
    public static void getMyFeeds(int page, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.my", "getMyFeeds")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("page", page)
                .params("size", 20)
                .execute(callback);
    }

    /**
     * Visitor pages are fixed at 50, larger than the feed lists' 20.
     */
    public static void getMyVisitors(int page, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Visitor.myVisitHistory", "getMyVisitors")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("page", page)
                .params("size", 50)
                .execute(callback);
    }

    /**
     * Loads the Me-page profile and stores it in UserSession.userInfo; that field also accepts the
     * UserBean from fetchUserBaseInfo, so the later call wins.
     */
    public static void fetchNewBaseInfo(final ResultCallback<MainMeUserBean> callback) {
        HttpClient.getInstance().get("User.GetNewBaseInfo", "getNewBaseInfo")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // On a non-zero code or empty info the callback is not called, unlike
                        // fetchUserBaseInfo, which answers onResult(null).
                        if (code == 0 && info != null && info.length > 0) {
                            JSONObject jsonObject = JSON.parseObject(info[0]);
                            MainMeUserBean bean = JSON.toJavaObject(jsonObject, MainMeUserBean.class);
                            UserSession.getInstance().userInfo = bean;
                            if (callback != null) {
                                callback.onResult(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * topics and topicname are both sent as given, with the usual page size of 20.
     */
    public static void getTopicDynamic(String topics, String topicname, int page, NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost("Tweet.topicList", "DynamicgetTopicDynamic")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("page", page)
                .params("topic", topics)
                .params("topicname", topicname)
                .params("size", 20)
                .execute(callback);
    }

    /**
     * The service name comes from the caller's url, so one method serves every list that takes the
     * same paging fields.
     */
    public static void getAnchorFlowOrAttention(String url, int page,NoArrayDataHttpCallback callback) {
        HttpClient.getInstance().noArrayDataPost(url, "getAnchorFlowOrAttention")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("page", page)
                .params("size", 20)
                .execute(callback);
    }

    /**
     * Alias of fetchCurrentUserBaseInfo with the same uuid-based tag.
     */
    public static void getBaseInfo(final ResultCallback<UserBean> callback, String uuid) {
        fetchCurrentUserBaseInfo(callback, uuid);
    }

    public static void updateTimezone(String timezone_offset, HttpCallback callback) {
        setTimezone(timezone_offset, callback);
    }

    public static void updateUserInfo(int type, String newInfo, HttpCallback callback) {
        setUserInfo(type, newInfo, callback);
    }

    public static void deleteAlbumPhoto(String photoId, HttpCallback callback) {
        deletePhoto(photoId, callback);
    }

    /**
     * Puts a photo of the album on the photo wall: action as in setWall, type 0 (photo), replacing
     * oldId (empty when the slot is free) with newId.
     */
    public static void setWallPhoto(String uid, int action, String oldId, String newId, HttpCallback callback) {
        // uid comes from the argument while the token still comes from the session, so the pair
        // matches only when uid is the session's own.
        HttpClient.getInstance().get("Wall.SetWall", "setWall")
                .params("uid", uid)
                .params("token", UserSession.getInstance().getToken())
                .params("action", action)
                .params("type", 0)
                .params("oldid", oldId)
                .params("newid", newId)
                .execute(callback);
    }

    /** A purchase just acknowledged on Google Play, reported to trade/finishGoogle. */
    public static void verifyPurchase(String packageName, String productId, String purchaseToken, String orderId, String order_id, int order_type, NotifityGooglePayDataHttpCallback callback) {
        // All three payment wrappers forward unchanged, so they share finishGooglePay's request
        // and its TradeCreateOrder tag.
        finishGooglePay(packageName, productId, purchaseToken, orderId, order_id, order_type, callback);
    }

    /** A Google Play payment confirmed by the billing client, reported to trade/finishGoogle. */
    public static void verifyGooglePay(String packageName, String productId, String purchaseToken, String orderId, String order_id, int order_type, NotifityGooglePayDataHttpCallback callback) {
        finishGooglePay(packageName, productId, purchaseToken, orderId, order_id, order_type, callback);
    }

    /** An order kept as unfinished, reported to trade/finishGoogle again. */
    public static void retryUnfinishedOrder(String packageName, String productId, String purchaseToken, String orderId, String order_id, int order_type, NotifityGooglePayDataHttpCallback callback) {
        finishGooglePay(packageName, productId, purchaseToken, orderId, order_id, order_type, callback);
    }

    /** hidden: true to show the user as offline to others (online status 0), false to show them online (3), the
     *  values the Me page reads back as onLineStatus. */
    public static void updateOnlineStatus(boolean hidden, HttpCallback callback) {
        // Nothing in UserSession is changed here; the reply reaches callback as the server sends
        // it.
        HttpClient.getInstance().get("User.UpdateOnlineStatus", "updateOnlineStatus")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("status", hidden ? 0 : 3)
                .execute(callback);
    }

    /** Result of Visitor.addVisit; nothing to show. */
    public static class AddVisitCallback extends NoArrayDataHttpCallback {

        @Override
        public void onSuccess(int code, String msg, String info) {

        }
    }

}
