package com.galnovo.common.event;

/**
 * Posted when the caller taps end during a call.
 */
public class ChatAudienceEndClickEvent {
}
