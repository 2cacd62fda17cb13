package com.galnovo.common.event;

/**
 * Posted when the user is banned from matching.
 */
public class PBanEvent {
}
