/*
 * Value object carrying one scroll flag, with equality, hash and string form all derived from that
 * flag alone. The no-argument constructor yields false, and the field stays publicly writable
 * after construction.
 */
package app.event3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeScrollEvent {

    public boolean isScroll;

    public HomeScrollEvent(){
        isScroll = false;
    }

    public HomeScrollEvent(boolean is){
        isScroll = is;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeScrollEvent)) return false;
        HomeScrollEvent homeScrollEvent = (HomeScrollEvent) o;
        return isScroll == homeScrollEvent.isScroll;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so two equal events always share a hash.
        return isScroll ? 1 : 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "HomeScrollEvent(isScroll=" + isScroll + ')';
    }
}
