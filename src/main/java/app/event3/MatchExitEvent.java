package app.event3;

/**
 * The user left matching; the pager returns to the prepare page. Carries no data.
 */
public final class MatchExitEvent {
}
