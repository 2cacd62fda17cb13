package com.galnovo.common.event;

/**
 * Posted when a new post was published.
 */
public class FeedPublishSuccessEvent {
}
