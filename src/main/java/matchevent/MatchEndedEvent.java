package matchevent;

/**
 * A live match ended (the peer left or the time ran out). Carries no data.
 */
public final class MatchEndedEvent {
}
