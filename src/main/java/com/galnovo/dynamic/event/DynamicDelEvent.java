/*
 * Carries only the id of the deleted moment, fixed at construction.
 */
package com.galnovo.dynamic.event;

/** A moment was deleted. */
public class DynamicDelEvent {
    private final String dynamicId;

    public DynamicDelEvent(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
