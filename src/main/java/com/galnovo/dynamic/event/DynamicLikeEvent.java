/*
 * Carries the moment's id, its new like state and its like count as text. All three are fixed when
 * the event is built.
 */
package com.galnovo.dynamic.event;

/** A moment was liked or unliked (Dynamic.addLike). */
public class DynamicLikeEvent {
    private final String dynamicId;
    private final int isLike;
    private final String likes;

    public DynamicLikeEvent(String dynamicId, int isLike, String likes) {
        this.dynamicId = dynamicId;
        this.isLike = isLike;
        this.likes = likes;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getLikes() {
        return likes;
    }
}
