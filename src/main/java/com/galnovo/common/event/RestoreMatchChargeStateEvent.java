package com.galnovo.common.event;

/**
 * Asks the match page to restore its charge state after recharging.
 */
public class RestoreMatchChargeStateEvent {
}
