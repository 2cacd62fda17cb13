/*
 * Marker event with no fields; an instance carries nothing beyond its type.
 */
package com.galnovo.main.guide;

public class SkipAuthEvent {

    public SkipAuthEvent() {
    }
}
