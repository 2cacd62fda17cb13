/*
 * Marker event with no state, so an instance differs from others only by its type.
 */
package com.galnovo.common.event;

public class LoginInvalidEvent {
    public LoginInvalidEvent() {
    }
}
