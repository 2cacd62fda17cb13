package com.galnovo.common.event;

/**
 * Posted when a match recharge dialog opens.
 */
public class MatchChargeEvent {
}
