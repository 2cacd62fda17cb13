package com.galnovo.dynamic.event;

/** The user said hi to the author of a moment. */
public class DynamicSayHiEvent {
    private final String dynamicId;

    public DynamicSayHiEvent(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
