/*
 * Carries one feed's new like, comment and gift counts plus its like and follow flags; the
 * constructor fixes every value, and getters only read them.
 */
package com.galnovo.common.event;

/**
 * New counts and follow state of one feed, sent so every list holding it can update its copy.
 */
public class FeedInfoUpdateEvent {
    private final String feedId;
    private final int likeNum;
    private final int commentaryNum;
    private final int giftNum;
    /**
     * isLike and follow are kept as the ints given; this class does not interpret their values.
     */
    private final int isLike;
    private final int follow;

    public FeedInfoUpdateEvent(String feedId, int likeNum, int commentaryNum, int giftNum, int isLike, int follow) {
        this.feedId = feedId;
        this.likeNum = likeNum;
        this.commentaryNum = commentaryNum;
        this.giftNum = giftNum;
        this.isLike = isLike;
        this.follow = follow;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentaryNum() {
        return commentaryNum;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getFollow() {
        return follow;
    }
}
