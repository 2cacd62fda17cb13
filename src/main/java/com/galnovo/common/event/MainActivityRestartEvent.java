/*
 * Has no fields, so posting it conveys meaning only through its class.
 */
package com.galnovo.common.event;

public class MainActivityRestartEvent {
    public MainActivityRestartEvent() {
    }
}
