/*
 * Exposes the id as a public, non-final field that any holder can overwrite.
 */
package com.galnovo.common.event;

public class PhotoBurnedEvent {
    public String id;

    public PhotoBurnedEvent(String id) {
        this.id = id;
    }
}
