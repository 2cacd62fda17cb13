package com.galnovo.common.event;

/**
 * Asks the story tab to refresh its follow list.
 */
public class AttentionRefreshEvent {
}
