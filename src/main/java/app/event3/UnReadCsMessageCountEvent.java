/*
 * Immutable value object carrying an unread count. The no-argument constructor sets it to zero,
 * and nothing bounds the value, so negative counts are accepted.
 */
package app.event3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnReadCsMessageCountEvent {
  public final int count;
  public UnReadCsMessageCountEvent(){
      this.count = 0;
  }
  public UnReadCsMessageCountEvent(int count){
        this.count = count;
  }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof UnReadCsMessageCountEvent)) return false;
        UnReadCsMessageCountEvent unReadCsMessageCountEvent = (UnReadCsMessageCountEvent) o;
        return count == unReadCsMessageCountEvent.count;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a count of 5 hashes to 5.
        return Integer.hashCode(count);
    }

    @NotNull
    @Override
    public String toString() {
        return "UnReadCsMessageCountEvent(count=" + count + ')';
    }
}
