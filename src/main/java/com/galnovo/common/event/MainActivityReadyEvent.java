package com.galnovo.common.event;

/**
 * Posted when the main screen has set up its tabs.
 */
public class MainActivityReadyEvent {
}
