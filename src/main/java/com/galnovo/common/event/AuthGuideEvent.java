/*
 * Empty event class with no fields, so only its type carries meaning.
 */
package com.galnovo.common.event;

public class AuthGuideEvent {
    public AuthGuideEvent() {
    }
}
