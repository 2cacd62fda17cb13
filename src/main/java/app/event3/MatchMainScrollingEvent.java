/*
 * Immutable value object holding one scrolling flag. Two instances are equal exactly when their
 * flags match, so they can be compared or used as keys in hash-based collections.
 */
package app.event3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchMainScrollingEvent {

    public final boolean isScrolling;

    public MatchMainScrollingEvent(boolean isScrolling){
        this.isScrolling = isScrolling;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof MatchMainScrollingEvent)) return false;
        MatchMainScrollingEvent matchMainScrollingEvent = (MatchMainScrollingEvent) o;
        return isScrolling == matchMainScrollingEvent.isScrolling;
    }

    @Override
    public int hashCode() {
        // Hash is 1 for true and 0 for false, which keeps it consistent with equals.
        return isScrolling ? 1 : 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "MatchMainScrollingEvent(isScrolling=" + isScrolling + ')';
    }
}
