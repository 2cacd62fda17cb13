/*
 * Empty event type carrying no data beyond its class.
 */
package com.galnovo.common.event;

public class MatchSuccessEvent {
    public MatchSuccessEvent() {

    }
}
