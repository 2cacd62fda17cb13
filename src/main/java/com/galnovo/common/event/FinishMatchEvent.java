/*
 * Empty marker class whose type alone identifies the event.
 */
package com.galnovo.common.event;

public class FinishMatchEvent {
    public FinishMatchEvent() {

    }
}
