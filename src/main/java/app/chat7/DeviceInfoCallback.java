/*
 * Reacts to the result of an MQTT subscription for a ChatClient. On success it builds a login
 * request describing the app, the device and its push tokens, and publishes it. On failure it only
 * records status 2. Progress goes through the static ChatClient.mqttTypeStatus, which is set to 3
 * and then 4 on success. Login data come from the SdkConfig singleton, the Android context held by
 * ChatHolder, and the push settings in ChatPrefs and PushUserConfig. The published request is also
 * kept in ChatClient.callbacksByCmd under its route.
 */
package app.chat7;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import app.chat.util.ChatConnectionHelper;
import app.chat.util.ChatPrefs;
import app.chat.util.DeviceInfo;
import app.chat.util.LogRecorder;
import app.chat.util.MessageUtils;
import app.chat.util.PushUserConfig;

import app.chat2.LoginRequest;

import app.chat6.SdkConfig;

import app.faq2.FaqStore;

import app.model2.WelcomeConfig;

import core.ChatHolder;

import app.request.ApiRequest;

import app.identity.Identity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import org.fusesource.mqtt.client.Callback;
import org.json.JSONObject;

public class DeviceInfoCallback implements Callback<byte[]> {
    public final ChatClient owner;

    public DeviceInfoCallback(ChatClient client) {
        this.owner = client;
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onSuccess(byte[] grantedQos) {
        // The status goes to 3 and then straight to 4 within this same call, before any login work
        // starts.
        ChatClient.mqttTypeStatus = 3;
        LinkedList<HashMap> logHistory = LogRecorder.logHistory;
        LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
        String subscribeTopic = owner.clientInfo.getSubscribeTopic();
        int mqttTypeStatus = ChatClient.mqttTypeStatus;
        ChatClient chatClient = owner;
        ChatClient.mqttTypeStatus = 4;
        // Nothing is sent unless the client is running. needsRefresh, read here, later picks the
        // login type: 2 when it is set and 1 otherwise.
        if (chatClient.isRunning) {
            boolean needsRefresh = chatClient.needsRefresh;
            Map<String, Object> loginParams = null;
            Context context = ChatHolder.getContext();
            // When there is no context, loginParams stays null and the final check publishes
            // nothing.
            if (context != null) {
                SdkConfig sdkConfig = SdkConfig.SingletonHolder.INSTANCE;
                // The id sent as gameUid comes from eventQueue.welcomeText. It falls back to
                // valueMap.deviceId when that value is null or empty.
                String deviceId = sdkConfig.eventQueue.welcomeText;
                if (deviceId == null || deviceId.equals("")) {
                    deviceId = sdkConfig.valueMap.deviceId;
                }
                loginParams = new HashMap<>();
                Identity identity = sdkConfig.requestCache;
                String secretKey = identity.secretKey;
                String appId = identity.getGameId();
                loginParams.put("gameId", appId);
                loginParams.put("gameUid", deviceId);
                Long ts = System.currentTimeMillis();
                // securityCode is the MD5 hex of the millisecond time followed by the secret key;
                // for example, time 1000 and key "k" hash the string "1000k". The same ts goes out
                // as cmdBaseTime, so both fields must come from this one reading.
                String securityCode = MessageUtils.md5Hex(ts + secretKey);
                loginParams.put("securityCode", securityCode);
                loginParams.put("userPlayerName", sdkConfig.eventQueue.id);
                loginParams.put("cmdBaseTime", Long.toString(ts));
                loginParams.put("appId", appId);
                loginParams.put("userDisplayName", sdkConfig.eventQueue.id);
                JSONObject appInfo = new JSONObject();
                JSONObject hardwareInfo = new JSONObject();
                JSONObject otherInfo = new JSONObject();
                JSONObject gameInfo = null;
                // Everything up to the gameInfo assembly runs in one try. An exception before
                // gameInfo is created leaves it null, and one after leaves it partly built. Either
                // way, control falls through to the fallback check below.
                try {
                    appInfo.put("Name", identity.appName);
                    appInfo.put("Application_Identifier", identity.applicationIdentifier);
                    appInfo.put("Application_Version", identity.appVersion);
                    appInfo.put("ServerId", sdkConfig.eventQueue.title);
                    hardwareInfo.put("AdvertiseId", sdkConfig.valueMap.advertiseId);
                    hardwareInfo.put("DeviceId", sdkConfig.valueMap.deviceId);
                    hardwareInfo.put("Device_Model", Build.MODEL);
                    otherInfo.put("OS_Version", Build.VERSION.RELEASE);
                    otherInfo.put("Platform", "android");
                    otherInfo.put("Language", FaqStore.getDefaultInstance().getLanguage());
                    otherInfo.put("SDK_Version", "1.7.4");
                    otherInfo.put("sdkVersionDetail", "1.7.4.5");
                    otherInfo.put("IPAddress", ChatConnectionHelper.pendingPayload);
                    otherInfo.put("parseRegisterId", sdkConfig.eventQueue.url);
                    Objects.requireNonNull(sdkConfig.eventQueue);
                    // If isBlank reports null as not blank, DeviceToken is put as null, and
                    // org.json treats that as removing the key. Otherwise the token depends on the
                    // push platform chosen below.
                    if (!MessageUtils.isBlank((String)null)) {
                        Objects.requireNonNull(sdkConfig.eventQueue);
                        otherInfo.put("DeviceToken", null);
                    } else {
                        WelcomeConfig welcomeConfig = sdkConfig.eventQueue;
                        int pushPlatform;
                        // The push platform is eventQueue.version. When eventQueue is null or the
                        // version is 0, the stored "set_mqtt_push_platform" preference is used
                        // instead, and the same lookup is repeated just below.
                        if (welcomeConfig == null || (pushPlatform = welcomeConfig.version) == 0) {
                            pushPlatform = ChatPrefs.getIntPref("set_mqtt_push_platform");
                        }
                        if (pushPlatform != 0) {
                            WelcomeConfig welcomeConfig2 = sdkConfig.eventQueue;
                            int appPlatform;
                            if (welcomeConfig2 == null || (appPlatform = welcomeConfig2.version) == 0) {
                                appPlatform = ChatPrefs.getIntPref("set_mqtt_push_platform");
                            }
                            // Only platform 2 sends a real DeviceToken. It is taken from
                            // eventQueue.label when that is present and not blank, and otherwise
                            // from the "set_mqtt_push_token" preference. Every other platform,
                            // including 0, sends an empty string.
                            if (appPlatform == 2) {
                                WelcomeConfig welcomeConfig3 = sdkConfig.eventQueue;
                                String customerAvatar;
                                if (welcomeConfig3 != null && !MessageUtils.isBlank(welcomeConfig3.label)) {
                                    customerAvatar = welcomeConfig3.label;
                                } else {
                                    customerAvatar = ChatPrefs.getStringPref("set_mqtt_push_token");
                                }
                                otherInfo.put("DeviceToken", customerAvatar);
                            } else {
                                otherInfo.put("DeviceToken", "");
                            }
                        } else {
                            otherInfo.put("DeviceToken", "");
                        }
                    }
                    {
                        PushUserConfig pushConfig = PushUserConfig.SharedInstanceHolder.INSTANCE;
                        // PushUserConfig is consulted on its own, apart from the platform above.
                        // Platform 3 fills JDeviceToken and platform 4 fills the next token key,
                        // each with getPushToken(). The other key gets an empty string, so at most
                        // one of the two is non-empty.
                        if (pushConfig.getPushPlatform() != 0 && pushConfig.getPushPlatform() == 3) {
                            otherInfo.put("JDeviceToken", pushConfig.getPushToken());
                        } else {
                            otherInfo.put("JDeviceToken", "");
                        }
                        if (pushConfig.getPushPlatform() != 0 && pushConfig.getPushPlatform() == 4) {
                            otherInfo.put("GeTuiDeviceToken", pushConfig.getPushToken());
                        } else {
                            otherInfo.put("GeTuiDeviceToken", "");
                        }
                    }
                    // Storage sizes are measured on the data partition and added only when
                    // chatEnabled is set.
                    if (sdkConfig.chatEnabled) {
                        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                        long blockSize = stat.getBlockSizeLong();
                        long totalBlocks = stat.getBlockCountLong();
                        long availableBlocks = stat.getAvailableBlocksLong();
                        double gb = 1073741824.0;
                        // Byte counts are multiplied as longs, divided by 1073741824 and rounded
                        // to two decimals. For example, 5,000,000 available blocks of 4096 bytes
                        // are 20,480,000,000 bytes. That divides to 19.0735, rounds to 19.07, and
                        // is sent as "19.07 GB".
                        double freeSpaceGB = Math.round(((double) (availableBlocks * blockSize) / gb) * 100.0) / 100.0;
                        double totalSpaceGB = Math.round(((double) (totalBlocks * blockSize) / gb) * 100.0) / 100.0;
                        hardwareInfo.put("Free_Space_Phone", freeSpaceGB + " GB");
                        hardwareInfo.put("Total_Space_Phone", totalSpaceGB + " GB");
                    }
                    // Passing a null receiver for the sticky battery broadcast returns the last
                    // battery intent without registering anything. A null result means none is
                    // available, and the battery fields are left out.
                    Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                    if (intent != null) {
                        hardwareInfo.put("Battery_Level", DeviceInfo.getBatteryLevel(intent));
                        hardwareInfo.put("Battery_Status", DeviceInfo.getBatteryStatus(intent));
                    }
                    // Carrier and Country_Code are left out when the telephony service is
                    // unavailable.
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        otherInfo.put("Carrier", tm.getNetworkOperatorName());
                        otherInfo.put("Country_Code", tm.getSimCountryIso());
                    }

                    // A SecurityException from the network-type lookup only drops Network_Type and
                    // does not abort the rest of the payload.
                    try {
                        otherInfo.put("Network_Type", DeviceInfo.getNetworkType(context));
                    } catch (SecurityException ex) {
                        ex.printStackTrace();
                    }

                    gameInfo = new JSONObject();
                    SdkConfig sdkConfig2 = SdkConfig.SingletonHolder.INSTANCE;
                    String metadata = sdkConfig2.eventQueue.metadata;
                    // CUSTOMDATA is added only when metadata is a non-empty string. The
                    // null-or-empty check reads eventQueue.metadata directly.
                    if (metadata == null || metadata.equals("")) {
                        metadata = null;
                    }
                    if (metadata != null) {
                        gameInfo.put("CUSTOMDATA", sdkConfig2.eventQueue.metadata);
                    }

                    // The three groups are nested under fixed keys inside gameInfo, which itself
                    // becomes the gameInfo login parameter.
                    gameInfo.put("APPLICATION", appInfo);
                    gameInfo.put("HARDWARE", hardwareInfo);
                    gameInfo.put("OTHER", otherInfo);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }

                // Falls back to buildFallbackInfoJson() when gameInfo is null or blank. If the
                // fallback is also null or blank, loginParams becomes null and no login is published.
                if (gameInfo != null) {
                    if (MessageUtils.isBlank(gameInfo.toString())) {
                        gameInfo = DeviceInfo.buildFallbackInfoJson();
                        if (gameInfo != null && !MessageUtils.isBlank(gameInfo.toString())) {
                            loginParams.put("gameInfo", gameInfo);
                            loginParams.put("type", needsRefresh ? 2 : 1);
                        } else {
                            loginParams = null;
                        }
                    } else {
                        loginParams.put("gameInfo", gameInfo);
                        loginParams.put("type", needsRefresh ? 2 : 1);
                    }
                } else {
                    gameInfo = DeviceInfo.buildFallbackInfoJson();
                    if (gameInfo != null && !MessageUtils.isBlank(gameInfo.toString())) {
                        loginParams.put("gameInfo", gameInfo);
                        loginParams.put("type", needsRefresh ? 2 : 1);
                    } else {
                        loginParams = null;
                    }
                }
            }
            // A request is published only when parameters were built. It is then stored in the
            // static callbacksByCmd map keyed by its route, which replaces any earlier request
            // with the same route.
            if (loginParams != null) {
                ApiRequest request = new LoginRequest(loginParams);
                chatClient.publish(request);
                ChatClient.callbacksByCmd.put(request.route, request);
            }
        }
    }

    @Override // org.fusesource.mqtt.client.Callback
    public void onFailure(Throwable e) {
        // A subscription failure sets status 2 and prints the stack trace. No login is sent and no
        // retry is made here.
        ChatClient.mqttTypeStatus = 2;
        LinkedList<HashMap> logHistory = LogRecorder.logHistory;
        LogRecorder logRecorder = LogRecorder.InstanceHolder.INSTANCE;
        e.getMessage();
        int mqttTypeStatus = ChatClient.mqttTypeStatus;
        e.printStackTrace();
    }
}
