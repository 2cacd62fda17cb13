/*
 * Holds an id and an href string in public non-final fields.
 */
package com.galnovo.common.event;

public class VideoBurnedEvent {
    public String id;
    public String href;
    public VideoBurnedEvent(String id,String href) {
        this.id = id;
        this.href=href;
    }
}
