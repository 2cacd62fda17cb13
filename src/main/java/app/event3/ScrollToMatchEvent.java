/*
 * Immutable value object holding one matching flag, with equals, hashCode and toString all based
 * on that flag alone.
 */
package app.event3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScrollToMatchEvent {

    public final boolean isMatching;

    public ScrollToMatchEvent(boolean isMatching){
        this.isMatching = isMatching;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ScrollToMatchEvent)) return false;
        ScrollToMatchEvent scrollToMatchEvent = (ScrollToMatchEvent) o;
        return isMatching == scrollToMatchEvent.isMatching;
    }

    @Override
    public int hashCode() {
        return isMatching ? 1 : 0;
    }

    @NotNull
    @Override
    public String toString() {
        // The printed label is ScrollToMatch, which is shorter than the class name.
        return "ScrollToMatch(isMatching=" + isMatching + ')';
    }
}
