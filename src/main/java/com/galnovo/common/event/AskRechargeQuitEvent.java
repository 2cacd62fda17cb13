package com.galnovo.common.event;

/**
 * Asks the open recharge dialog to close.
 */
public class AskRechargeQuitEvent {
}
