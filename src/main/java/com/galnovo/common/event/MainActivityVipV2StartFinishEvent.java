package com.galnovo.common.event;

/**
 * Posted when the VIP start-up checks on the main screen are done.
 */
public class MainActivityVipV2StartFinishEvent {
}
