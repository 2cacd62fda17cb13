package app.report;

import java.util.List;

/** Where batches of event JSON go (EventUploader posts them to EventTracker.uploadUrl). */
public interface EventSink {
    void upload(List<String> eventJsonList);
}
