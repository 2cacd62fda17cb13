package app.event3;

/**
 * Drops the page after the current one from the match pager. Carries no data.
 */
public final class MatchRemovePageEvent {
}
