/*
 * Holds one process-wide session object, plus static settings computed once at class load: the
 * backend URL, the file directories and app-wide flags. uid and token live in memory, and init
 * restores them from the preferences; getUid and getToken call init first. The user bean and the
 * server config are also read back from the preferences, but only while their fields are null; the
 * config can also be fetched from the server. The level maps are rebuilt from the config JSON, and
 * report options are cached by type in memory.
 */
package app.res5;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.CommonAppContext;
import com.galnovo.common.bean.ConfigBean;
import com.galnovo.common.bean.GlobalConfigBean;
import com.galnovo.common.bean.LevelBean;
import com.galnovo.common.bean.ReportOptionsBeanV2;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.bean.UserItemBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.base.ResultCallback;
import app.event2.AnalyticsEvent;
import app.util2.AppPrefs;
import app.util2.StringResolver;

/**
 * The signed-in user's session: uid, token, the user bean, the server config and the flags the
 * screens share. uid and token are kept in the app's preferences ("uid", "token").
 */
public class UserSession {

    /** Base URL of the backend: Java system property app.base_url, else the local stand-in. */
    public static final String BASE_URL = baseUrlSetting();
    public static final String HOST = BASE_URL;
    public static final String baseUrl = BASE_URL;
    /** True for a production build; the back door screen is closed then. */
    public static boolean gIsPrd = !BASE_URL.contains("localhost");
    /**
     * gIsPrd is true unless BASE_URL contains "localhost". With no property set, the default URL
     * does contain it, so both fields start false. backDoorHidden is a separate non-final field,
     * so a later change to either field leaves the other as it was.
     */
    public static boolean backDoorHidden = gIsPrd;

    // Directories of downloaded and recorded files.
    public static final String ROOT_PATH = rootDir();
    /**
     * rootDir runs once, at class load, and always ends in "/", so each path below is a plain
     * concatenation: a root "X/" gives "X/image/" and "X/voice/". If CommonAppContext.instance is
     * still null at that moment, the temp-directory root stays for the whole process.
     */
    public static final String FILE_DIR = ROOT_PATH;
    public static final String IMAGE_PATH = ROOT_PATH + "image/";
    public static final String IMAGE_DIR = IMAGE_PATH;
    public static final String imageDir = IMAGE_PATH;
    public static final String defaultTitle = IMAGE_PATH;
    public static final String uploadConfig = IMAGE_PATH;
    public String getUploadConfig() { return uploadConfig; }
    public static final String DIALOG_WIDTH = IMAGE_PATH;
    public static final String API_URL = IMAGE_PATH;
    public static final String VIDEO_PATH = ROOT_PATH + "video/";
    public static final String voiceDir = ROOT_PATH + "voice/";
    public static final String audioDir = voiceDir;
    public static final String userSessionKey = voiceDir;
    public static final String tempFilePath = ROOT_PATH + "temp";

    public static String idfa = "";
    public static GlobalConfigBean globalConfig;
    /**
     * Process-wide flags that start false at class load and stay false until other code sets them.
     */
    public static boolean afFlagged;
    public static boolean launcherStarted;
    public static boolean versionChecked;
    public static boolean updateChecked;
    public static boolean mainReady;
    public static boolean isUpdating;

    /**
     * Created at class load, after the statics above. getInstance, instance, get and current all
     * return this one object.
     */
    public static final UserSession instance = new UserSession();

    /**
     * Read through getUid and getToken, which call init first, so an empty value in memory is
     * replaced from the preferences when it is read.
     */
    private String uid;
    private String token;
    public UserBean userInfo;
    public ConfigBean config;
    public List<UserItemBean> userItems;
    public Map<Integer, LevelBean> levels;
    public Map<Integer, LevelBean> anchorLevels;
    private final Map<Integer, ReportOptionsBeanV2> reportOptions = new HashMap<>();

    /**
     * Set only by setLoginInfo and cleared by clear. init does not set it, so after a restart that
     * restores uid from the preferences, isLoggedIn stays false until setLoginInfo runs again.
     */
    public boolean loggedIn;
    public boolean imLoggedIn;
    public boolean inForeground;
    public boolean hidden;
    public boolean muted;
    public boolean pushEnabled = true;
    /**
     * The two chat setters keep this equal to anchorChatOpen || audienceChatOpen; a direct write
     * here is overwritten the next time either setter runs.
     */
    public boolean inCall;
    public boolean inMatch;
    public boolean inVideo;
    public boolean inVoice;
    public boolean paid;
    public boolean loginTourist;
    public boolean networkBroken;
    public boolean mainActive;
    /** When MainActivity last started, in seconds since the epoch (also kept in prefs as appLaunchTime). */
    public long launchTime;
    public boolean payPageOpen;
    public boolean scrolling;
    public boolean matchTabSelected;
    public int videoChooseMode;
    public long sessionStartTime;
    public AnalyticsEvent pendingEvent;
    private boolean anchorChatOpen;
    private boolean audienceChatOpen;

    public Boolean disturbSwitch;
    public Boolean videoSwitch;
    public Boolean voiceSwitch;
    public String videoPrice;
    public String voicePrice;

    private double lat;
    private double lng;
    private String city = "";

    public static UserSession getInstance() {
        return instance;
    }

    public static UserSession instance() {
        return instance;
    }

    public static UserSession get() {
        return instance;
    }

    public static UserSession current() {
        return instance;
    }

    /**
     * Reads the system property and falls back to the local default when it is null or empty. A
     * trailing "/" is added when it is missing, so a value "abc" becomes "abc/" and endpoint paths
     * can be appended directly.
     */
    static String baseUrlSetting() {
        String url = System.getProperty("app.base_url");
        if (TextUtils.isEmpty(url)) {
            url = "http://localhost:18080/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Uses the app's files directory when the shared context exists, otherwise "app" under
     * java.io.tmpdir. The directory is not created here.
     */
    static String rootDir() {
        Context context = CommonAppContext.instance;
        File dir = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"), "app");
        return dir.getAbsolutePath() + "/";
    }

    // ---- login state ----

    /** Keeps uid and token; with save they are written to the preferences too. */
    public void setLoginInfo(String uid, String token, boolean save) {
        // Sets loggedIn even for an empty uid, but isLoggedIn also checks uid. sessionStartTime is
        // kept in whole seconds: 12345 ms since the epoch gives 12.
        this.uid = uid;
        this.token = token;
        this.loggedIn = true;
        this.sessionStartTime = System.currentTimeMillis() / 1000;
        // Without save, only memory holds the new values; after a restart, init reads whatever an
        // earlier saved login left in the preferences.
        if (save) {
            AppPrefs.getInstance().prefs.edit().putString("uid", uid).putString("token", token).apply();
        }
    }

    public void save(String uid, String token, boolean save) {
        setLoginInfo(uid, token, save);
    }

    /** Reads uid and token back from the preferences when they are not in memory. */
    public void init() {
        // If either value is empty, both are reloaded, so a uid in memory with an empty token is
        // replaced by the stored uid too. The result is read as [0] for uid and [1] for token, in
        // the order the keys are passed.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            String[] saved = AppPrefs.getInstance().getStrings("uid", "token");
            uid = saved[0];
            token = saved[1];
        }
    }

    /**
     * Like refreshToken, this only reloads uid and token from the preferences; nothing is asked of
     * the server.
     */
    public void prepareUpload() {
        init();
    }

    public void refreshToken() {
        init();
    }

    /** Reads the user bean back from the preferences ("userInfo") when it is not in memory. */
    public void refreshUserInfo() {
        // Loads only when no bean is in memory, so a bean already held is never replaced here.
        // Empty stored JSON leaves the field null.
        if (userInfo == null) {
            String json = AppPrefs.getInstance().prefs.getString("userInfo", "");
            if (!TextUtils.isEmpty(json)) {
                userInfo = JSON.parseObject(json, UserBean.class);
            }
        }
    }

    /** Logs out: forgets the user and removes uid, token and user info from the preferences. */
    public void clear() {
        // Memory is cleared before the preferences. config, the level maps, the location and the
        // call and screen flags are all kept across logout. The "txImUserSign" key is removed too,
        // though this class never writes it.
        uid = null;
        token = null;
        userInfo = null;
        userItems = null;
        loggedIn = false;
        imLoggedIn = false;
        reportOptions.clear();
        AppPrefs.getInstance().remove("uid", "token", "userInfo", "txImUserSign");
    }

    public String getUid() {
        init();
        return uid;
    }

    public String getUserId() {
        return getUid();
    }

    public String userId() {
        return getUid();
    }

    public String getReportInfo() {
        return getUid();
    }

    public String getToken() {
        init();
        return token;
    }

    public String token() {
        return getToken();
    }

    public boolean isLoggedIn() {
        // Needs both the flag and a non-empty uid.
        return loggedIn && !TextUtils.isEmpty(uid);
    }

    public boolean isLogined() {
        return isLoggedIn();
    }

    public boolean isLoginTourist() {
        return loginTourist;
    }

    // ---- user ----

    public UserBean getUser() {
        return userInfo;
    }

    public UserBean user() {
        return userInfo;
    }

    public UserBean getUserBean() {
        return userInfo;
    }

    public UserBean userBean() {
        return userInfo;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public UserBean userInfo() {
        return userInfo;
    }

    public UserBean getCurrentUser() {
        return userInfo;
    }

    public String getAvatarUrl() {
        return userInfo != null ? userInfo.getAvatar() : "";
    }

    public String avatarUrl() {
        return getAvatarUrl();
    }

    public boolean isVip() {
        return userInfo != null && userInfo.isVip();
    }

    /** A certified host. */
    public boolean isAnchor() {
        // True only when there is a user bean whose isAlAuth() is true.
        return userInfo != null && userInfo.isAlAuth();
    }

    public boolean isPaid() {
        return paid;
    }

    // ---- calls and matching ----

    public boolean getAnchorChatOpen() {
        return anchorChatOpen;
    }

    public void setAnchorChatOpen(boolean open) {
        anchorChatOpen = open;
        // Recomputed from both flags: anchor true and audience false give inCall true; setting
        // anchor to false afterwards gives false.
        inCall = anchorChatOpen || audienceChatOpen;
    }

    public boolean getAudienceChatOpen() {
        return audienceChatOpen;
    }

    public void setAudienceChatOpen(boolean open) {
        audienceChatOpen = open;
        inCall = anchorChatOpen || audienceChatOpen;
    }

    public boolean isInCall() {
        return inCall;
    }

    public boolean isInVideo() {
        // True during any call, even when inVideo itself is false.
        return inVideo || inCall;
    }

    public boolean isInVoice() {
        return inVoice;
    }

    public boolean isInMatch() {
        return inMatch;
    }

    public void setInMatch(boolean inMatch) {
        this.inMatch = inMatch;
    }

    public boolean isMatching() {
        return inMatch;
    }

    /** In a call or a match: a new call is not taken. */
    public boolean isBusy() {
        return inCall || inMatch;
    }

    public boolean isOccupied() {
        return isBusy();
    }

    /** Recharge results are passed on while a pay page is open. */
    public boolean isChargeNotify() {
        return payPageOpen;
    }

    public boolean isMainActivityVisible() {
        return mainActive;
    }

    public boolean isForeground() {
        return inForeground;
    }

    public boolean isNetworkBroken() {
        return networkBroken;
    }

    public void setMatchTabSelected(boolean selected) {
        matchTabSelected = selected;
    }

    // ---- config ----

    /** The server config, read back from the preferences ("config") when not in memory. */
    public ConfigBean getConfig() {
        // Loads lazily from the "config" preference and rebuilds levels and anchorLevels from the
        // "levellist" and "levelanchorlist" fields of the same JSON. With nothing stored, it
        // returns null and leaves the level maps as they were. Once config is non-null, the
        // preferences are not read again.
        if (config == null) {
            String json = AppPrefs.getInstance().prefs.getString("config", "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = JSON.parseObject(json);
                config = JSON.toJavaObject(obj, ConfigBean.class);
                setLevelList(obj.getString("levellist"));
                setAnchorLevelList(obj.getString("levelanchorlist"));
            }
        }
        return config;
    }

    public ConfigBean getConfigBean() {
        return getConfig();
    }

    /** Gives the config to callback, asking the server (Home.getConfig) when none is kept. */
    public void getConfig(final ResultCallback<ConfigBean> callback) {
        // A config that is already held, in memory or in the preferences, goes to the callback at
        // once, on the caller's thread.
        ConfigBean bean = getConfig();
        if (bean != null) {
            if (callback != null) {
                callback.onResult(bean);
            }
            return;
        }
        HttpClient.getInstance().get("Home.getConfig", "getConfig")
                .params("packageName", CommonAppContext.instance.getPackageName())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Only code 0 with at least one info entry is used. Any other answer
                        // leaves config as it was and never calls the callback.
                        if (code == 0 && info != null && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            config = JSON.toJavaObject(obj, ConfigBean.class);
                            setLevelList(obj.getString("levellist"));
                            setAnchorLevelList(obj.getString("levelanchorlist"));
                            // The raw text is stored rather than the bean, so getConfig() can
                            // later rebuild both the config and the level maps from it.
                            AppPrefs.getInstance().prefs.edit().putString("config", info[0]).apply();
                            if (callback != null) {
                                callback.onResult(config);
                            }
                        }
                    }
                });
    }

    public void loadConfig(ResultCallback<ConfigBean> callback) {
        getConfig(callback);
    }

    // ---- levels ----

    static Map<Integer, LevelBean> parseLevels(String json) {
        // Keys each entry by "levelid", or by "level" when there is no "levelid": [{"level":3}]
        // maps 3 to its bean. Null or empty JSON gives an empty map, never null, and a repeated
        // key keeps the later entry.
        Map<Integer, LevelBean> map = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            JSONArray array = JSON.parseArray(json);
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                int key = obj.containsKey("levelid") ? obj.getIntValue("levelid") : obj.getIntValue("level");
                map.put(key, obj.toJavaObject(LevelBean.class));
            }
        }
        return map;
    }

    public void setLevelList(String json) {
        // Replaces the whole map, so no entry from an earlier list is kept.
        levels = parseLevels(json);
    }

    public void loadLevels(String json) {
        setLevelList(json);
    }

    public void setAnchorLevelList(String json) {
        anchorLevels = parseLevels(json);
    }

    public LevelBean getAnchorLevel(int level) {
        // getConfig fills anchorLevels only while config is null. If config is already in memory
        // but anchorLevels was never set, this returns null. findLevel and getLevelBean also look
        // in anchorLevels, not levels.
        if (anchorLevels == null) {
            getConfig();
        }
        return anchorLevels != null ? anchorLevels.get(level) : null;
    }

    public LevelBean findLevel(int level) {
        return getAnchorLevel(level);
    }

    public LevelBean getLevelBean(int level) {
        return getAnchorLevel(level);
    }

    // ---- report options, cached by type ----

    public void put(int type, ReportOptionsBeanV2 options) {
        // A later put for the same type replaces the earlier options.
        reportOptions.put(type, options);
    }

    public void putCache(int type, ReportOptionsBeanV2 options) {
        put(type, options);
    }

    public void cacheReportOptions(int type, ReportOptionsBeanV2 options) {
        put(type, options);
    }

    public void setReportOptions(int type, ReportOptionsBeanV2 options) {
        put(type, options);
    }

    public ReportOptionsBeanV2 getReportOptions(int type) {
        return reportOptions.get(type);
    }

    public ReportOptionsBeanV2 getCachedReportOptions(int type) {
        return getReportOptions(type);
    }

    public ReportOptionsBeanV2 getReportOptionsByType(int type) {
        return getReportOptions(type);
    }

    // ---- app, device and display ----

    public String getVersion() {
        // Any failure, including a null shared context, gives an empty string; so does a missing
        // versionName.
        try {
            Context context = CommonAppContext.instance;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppVersion() {
        return getVersion();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getCoinName() {
        return StringResolver.getString(StringResources.coins);
    }

    public String getCurrencyUnit() {
        return getCoinName();
    }

    public String getPrice() {
        return getCoinName();
    }

    public String getStar() {
        return getCoinName();
    }

    public void setLocation(double lat, double lng, String city) {
        this.lat = lat;
        this.lng = lng;
        this.city = city != null ? city : "";
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCity() {
        return city;
    }

    // ---- age from a birthday "yyyy-MM-dd" ----

    public static int getAge(String birthday) {
        // Both empty input and unparsable text give 0.
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        Date date;
        try {
            // SimpleDateFormat is lenient by default, and parse reads from the start of the
            // string. So text after the date is ignored, and an out-of-range month rolls over into
            // the next year.
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
        } catch (ParseException e) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Takes off one year when this year's birthday is still ahead: born on the 15th of a month
        // and checked on the 14th of that month 24 years later gives 24 - 1 = 23.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, so the result is clamped to 0.
        return Math.max(age, 0);
    }

    public static int calculateAge(String birthday) {
        return getAge(birthday);
    }

    public static int computeAge(String birthday) {
        return getAge(birthday);
    }

    public static int ageOf(String birthday) {
        return getAge(birthday);
    }

    public static int ageFromBirthday(String birthday) {
        return getAge(birthday);
    }
}
