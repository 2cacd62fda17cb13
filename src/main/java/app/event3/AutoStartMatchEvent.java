package app.event3;

/**
 * Asks the match pager to show the loading page (page 1). Carries no data.
 */
public final class AutoStartMatchEvent {
}
