package app.event2;

public class ReportEvent extends AnalyticsEvent {
    /**
     * Only the event name is passed on. No action or data entries are set here.
     */
    public ReportEvent(String eventName, Listener listener) {
        super(eventName);
    }

    /** Type of the second argument; every caller passes null. */
    public interface Listener {
    }
}
