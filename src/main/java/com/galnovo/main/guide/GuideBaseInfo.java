package com.galnovo.main.guide;

/**
 * EventBus event: the user's base info changed (posted after a payment in the web page), so the
 * Me page fetches it again.
 */
public class GuideBaseInfo {
}
