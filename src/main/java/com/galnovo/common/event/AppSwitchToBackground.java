package com.galnovo.common.event;

/**
 * Posted when the app goes to the background or the login is lost.
 */
public class AppSwitchToBackground {
}
