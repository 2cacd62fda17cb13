/*
 * Runs an endless background loop that waits flushIntervalMs, takes up to batchSize events from
 * EventTracker.pendingEvents and passes them to the sink's upload; the sink must be an
 * EventUploader. An interrupt during the sleep ends the loop. Any other exception in a cycle is
 * ignored and the loop continues.
 */
package app.report;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FlushWorker extends Thread {
    public final EventSink sink;

    public FlushWorker(EventSink sink,EventTracker sch) {
        this.sink = sink;
    }

    @Override
    public void run() {
        // forever flushing
        while (true) {
            if (EventTracker.pendingEvents.isEmpty()) {
                EventSink eventSink = sink;
                Objects.requireNonNull(eventSink);
            }
            try {
                Thread.sleep(EventTracker.flushIntervalMs);
            } catch (InterruptedException e) {
                // stop gracefully
                interrupt();
                break;
            }
            try {
                List<String> data = new ArrayList<>(EventTracker.batchSize);
                if (!EventTracker.pendingEvents.isEmpty()) {
                    // drain events from the queue
                    int length = Math.min(EventTracker.pendingEvents.size(), EventTracker.batchSize);
                    for (int i = 0; i < length; ++i) {
                        data.add(EventTracker.pendingEvents.poll());
                    }
                }
                ((EventUploader) sink).upload(data);
            } catch (Exception e) {
            }
        }
    }
}
