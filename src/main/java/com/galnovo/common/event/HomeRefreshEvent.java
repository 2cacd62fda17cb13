package com.galnovo.common.event;

/**
 * Asks the home tab to reload.
 */
public class HomeRefreshEvent {
}
