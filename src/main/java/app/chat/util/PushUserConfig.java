/*
 * Reads and updates the push and user settings kept on the WelcomeConfig of the shared SdkConfig
 * singleton. The push getters prefer a set value on that config and fall back to ChatPrefs.
 * refreshEnabledState writes a flag on the same singleton from network availability. applyUserInfo
 * copies user fields from a Bundle onto the config, keeping earlier values or fixed defaults for
 * missing or blank keys.
 */
package app.chat.util;

import android.content.Context;
import android.os.Bundle;

import app.chat6.SdkConfig;
import app.model2.WelcomeConfig;

public class PushUserConfig {
	public static class SharedInstanceHolder {
		public static final PushUserConfig INSTANCE = new PushUserConfig();
	}

	/**
	 * A version of 0 counts as unset, so the stored preference decides, as it does when the config
	 * is null.
	 */
	public int getPushPlatform() {
		WelcomeConfig welcomeinfo = SdkConfig.InstanceHolder.INSTANCE.eventQueue;
		if (welcomeinfo != null) {

			int version = welcomeinfo.version;

			if (version != 0) {
				return version;
			}
		}

		int platform = ChatPrefs.getIntPref("set_mqtt_push_platform");
		return platform;
	}

	/**
	 * A blank label, like a null config, falls back to the stored token.
	 */
	public String getPushToken() {
		WelcomeConfig welcomeinfo = SdkConfig.InstanceHolder.INSTANCE.eventQueue;
		if (welcomeinfo != null) {

			String token = welcomeinfo.label;

			if (!StringUtils.isBlank(token)) {
				return token;
			}
		}
		String token = ChatPrefs.getStringPref("set_mqtt_push_token");
		return token;

	}

	/**
	 * The flag is set to the opposite of network availability: true only when no network is found.
	 */
	public void refreshEnabledState(Context context) {

		boolean hasNetwork = ActivityUtils.isNetworkAvailable(context);

		if (hasNetwork) {

			SdkConfig.InstanceHolder.INSTANCE.elvaReady = false;
		} else {
			SdkConfig.InstanceHolder.INSTANCE.elvaReady = true;
		}

	}

	/**
	 * Returns the bundle's customData when it is non-blank, else the metadata the config held
	 * before the call; with a null config it returns "" and changes nothing.
	 */
	public String applyUserInfo(Bundle userInfo, int showFlagStatus) {

		SdkConfig csc = SdkConfig.InstanceHolder.INSTANCE;
		WelcomeConfig config = csc.eventQueue;
		String customMetadata = "";
		if (config != null) {

			// Every default is read from the config before any field is overwritten below, so a
			// missing or blank key keeps the earlier value; e.g. an empty title and no serverId
			// leave title as "-1".
			String defaultWelcomText = "";
			if (config.welcomeText != null && !config.welcomeText.equals("")) {
				defaultWelcomText = config.welcomeText;
			} else {
				// the first time welcometext is not existed ,we use the userid
				// as default welcome text
				defaultWelcomText = csc.valueMap.userId;
			}

			// server id default
			String defaultserverId = "-1";
			if (config.title != null && !config.title.equals("")) {
				defaultserverId = config.title;
			}
			// user name default
			String defaultUserName = "anonymous";
			if (config.id != null && !config.id.equals("")) {
				defaultUserName = config.id;
			}

			// user metadata
			String defaultCustomdata = "";
			if (csc.eventQueue.metadata != null && !csc.eventQueue.metadata.equals("")) {
				defaultCustomdata = csc.eventQueue.metadata;
			}

			// type is overwritten with the same fixed string on every call.
			config.type = "garrimex_default_player_elva";
			if (userInfo.containsKey("userName") && !StringUtils.isBlank(userInfo.getString("userName"))) {
				config.id = userInfo.getString("userName");
			} else {

				config.id = defaultUserName;
			}

			if (userInfo.containsKey("userId") && !StringUtils.isBlank(userInfo.getString("userId"))) {
				config.setWelcomeText(userInfo.getString("userId"));
			} else {
				config.setWelcomeText(defaultWelcomText);
			}

			// serverid
			if (userInfo.containsKey("serverId") && !StringUtils.isBlank(userInfo.getString("serverId"))) {
				config.title = userInfo.getString("serverId");
			} else {

				config.title = defaultserverId;
			}

			// customdata
			if (userInfo.containsKey("customData")) {
				// A present but blank customData is handled like an absent key.
				customMetadata = userInfo.getString("customData");
				if (!StringUtils.isBlank(customMetadata)) {

					config.metadata = customMetadata;
				} else {

					if (StringUtils.isBlank(defaultCustomdata)) {
						config.metadata = "";
					} else {

						config.metadata = defaultCustomdata;
					}
					customMetadata = defaultCustomdata;

				}
			} else {
				if (StringUtils.isBlank(defaultCustomdata)) {
					config.metadata = "";
				} else {

					config.metadata = defaultCustomdata;
				}
				customMetadata = defaultCustomdata;

			}

			// Without a non-blank parseId, url is reset to "0" rather than kept.
			if (userInfo.containsKey("parseId") && !StringUtils.isBlank(userInfo.getString("parseId"))) {
				config.url = userInfo.getString("parseId");
			} else {
				config.url = "0";
			}

			// show conversation flag
			if (showFlagStatus == 0) {
				// icon is only touched when showFlagStatus is 0; with the key absent it becomes
				// "0", which isFlagOn reads as off.
				if (userInfo.containsKey("showConversationFlag")) {

					config.icon = userInfo.getString("showConversationFlag");

				} else {
					config.icon = "0";
				}
			}

		}
		return customMetadata;
	}

}
