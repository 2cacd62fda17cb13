/*
 * Carries one feed's like count and like flag; the constructor fixes all three values, and getters
 * only read them.
 */
package com.galnovo.common.event;

/**
 * New like count and like state of one feed.
 */
public class FeedItemLikeUpdateEvent {
    private final String feedId;
    private final int likeNum;
    private final int isLike;

    public FeedItemLikeUpdateEvent(String feedId, int likeNum, int isLike) {
        this.feedId = feedId;
        this.likeNum = likeNum;
        this.isLike = isLike;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getIsLike() {
        return isLike;
    }
}
