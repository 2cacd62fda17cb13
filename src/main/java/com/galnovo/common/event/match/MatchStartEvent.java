/*
 * Empty event class in the match package whose type is its only content.
 */
package com.galnovo.common.event.match;

public class MatchStartEvent {

    public MatchStartEvent() {
    }
}
