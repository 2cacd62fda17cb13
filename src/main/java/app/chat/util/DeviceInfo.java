/*
 * Builds the device and app description sent to the support server. The battery methods read
 * charge and status from a battery-changed intent, and getNetworkType names the active connection.
 * buildDeviceInfoJson puts the app's name, identifier and version, the device id and model, and
 * the OS, language, SDK version and network type into three sections. buildFallbackInfoJson
 * instead parses the gameInfo text that GameInfoCache kept. The methods share no state and read
 * what they need at each call.
 */
package app.chat.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat6.SdkConfig;
import app.faq2.FaqStore;
import app.identity.Identity;

/**
 * The device and app description (gameInfo) sent to the support server.
 */
public class DeviceInfo {

    /** Percent of charge in a battery-changed intent, e.g. "85%". */
    public static String getBatteryLevel(Intent intent) {
        // A missing extra reads as -1, so the check below returns "" rather than a wrong figure or
        // a division by zero.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division truncates: level 170 of scale 200 gives "85%", level 2 of scale 3 gives
        // "66%".
        return level < 0 || scale <= 0 ? "" : (level * 100 / scale) + "%";
    }

    public static String getBatteryStatus(Intent intent) {
        // A missing status extra, like any code not listed below, ends in "Unknown".
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING: return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL: return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: return "Not charging";
            default: return "Unknown";
        }
    }

    /** "WIFI", "MOBILE", another type name, or "NONE" without a connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as "NONE".
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /** APPLICATION, HARDWARE and OTHER of this device as JSON text. */
    public static String buildDeviceInfoJson(Context context) {
        SdkConfig config = SdkConfig.Holder.INSTANCE;
        Identity identity = config.requestCache;
        JSONObject info = new JSONObject();
        // The three sections join info only at the end, so a failure in any put leaves info empty
        // and the method returns "{}".
        try {
            JSONObject app = new JSONObject();
            app.put("Name", identity.appName);
            app.put("Application_Identifier", identity.applicationIdentifier);
            app.put("Application_Version", identity.appVersion);
            JSONObject hardware = new JSONObject();
            hardware.put("DeviceId", config.valueMap.deviceId);
            hardware.put("Device_Model", Build.MODEL);
            JSONObject other = new JSONObject();
            other.put("OS_Version", Build.VERSION.RELEASE);
            other.put("Platform", "android");
            other.put("Language", FaqStore.getDefaultInstance().getLanguage());
            other.put("SDK_Version", "1.7.4");
            // Reading the network can throw SecurityException without the network-state
            // permission, which the catch below absorbs.
            if (context != null) other.put("Network_Type", getNetworkType(context));
            info.put("APPLICATION", app);
            info.put("HARDWARE", hardware);
            info.put("OTHER", other);
        } catch (JSONException | SecurityException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /** The gameInfo last sent with the init, or null when there is none. */
    public static JSONObject buildFallbackInfoJson() {
        // load falls back to the stored preference when the in-memory copy is blank; blank or
        // unparsable text both give null.
        String cached = GameInfoCache.load();
        if (MessageUtils.isBlank(cached)) return null;
        try {
            return new JSONObject(cached);
        } catch (JSONException e) {
            return null;
        }
    }
}
