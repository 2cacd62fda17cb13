/*
 * Carries a moment's id with its new comment count as text. Both values are fixed when the event
 * is built.
 */
package com.galnovo.dynamic.event;

/** A moment's comment count changed. */
public class DynamicCommentEvent {
    private final String dynamicId;
    private final String comments;

    public DynamicCommentEvent(String dynamicId, String comments) {
        this.dynamicId = dynamicId;
        this.comments = comments;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getComments() {
        return comments;
    }
}
