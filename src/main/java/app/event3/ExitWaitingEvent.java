package app.event3;

/**
 * A match page left its waiting state; the pager appends the next page. Carries no data.
 */
public final class ExitWaitingEvent {
}
