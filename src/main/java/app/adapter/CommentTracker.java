/*
 * Records a ChatEvent built from the given source and type code.
 */
package app.adapter;

import app.report.EventTracker;
import app.event2.ChatEvent;

public final class CommentTracker {
    public static void report(String source, int type) {
        ChatEvent event = new ChatEvent(source, type);
        EventTracker.recordEvent(event);
    }
}
