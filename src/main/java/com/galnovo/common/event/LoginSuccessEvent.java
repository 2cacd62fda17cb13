/*
 * Stateless marker event whose no-argument constructor does no work.
 */
package com.galnovo.common.event;

public class LoginSuccessEvent {
    public LoginSuccessEvent() {
    }
}
