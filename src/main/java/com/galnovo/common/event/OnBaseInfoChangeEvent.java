package com.galnovo.common.event;

/**
 * Posted when the user's base info (nickname, birthday) was saved.
 */
public class OnBaseInfoChangeEvent {
}
