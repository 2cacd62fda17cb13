/*
 * Counterpart of the match start event, likewise with no fields or logic.
 */
package com.galnovo.common.event.match;

public class MatchStopEvent {
    public MatchStopEvent() {
    }
}
