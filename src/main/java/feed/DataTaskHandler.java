/*
 * Wraps one Object target whose meaning depends on the constructor: a string separator, an
 * AtomicLong for type 10, or nothing. getInstance lazily builds one shared instance with
 * double-checked locking, and that instance has a null target. appendJoined writes an iterator's
 * elements separated by the string target. The play, pause and stop methods drive a FeedPlayView
 * target, and stopPlayer clears it afterwards.
 */
package feed;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.views.FeedPlayView;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves several roles but has no type field: each method casts target to what one constructor
 * stored. The library roles (Firebase remote config and in-app messaging, WorkManager, Lottie
 * keyframes) are kept, not compiled, in DataTaskHandler.firebase.java.
 */
public class DataTaskHandler {

    public Object target;

    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed instance.
     */
    public static volatile DataTaskHandler sInstance;

    public static DataTaskHandler getInstance() {
        if (sInstance == null)
            synchronized (DataTaskHandler.class) {
                if (sInstance == null)
                    sInstance = new DataTaskHandler(0);
            }
        return sInstance;
    }

    public DataTaskHandler(String separator) {
        // Rejects null here, so a separator given through this constructor is never null.
        Objects.requireNonNull(separator);
        this.target = separator;
    }

    /**
     * Only 10 creates the AtomicLong that b(long) (in DataTaskHandler.firebase.java) adds to; any
     * other value leaves target null.
     */
    public DataTaskHandler(int type) {
        if (type != 10) {
            return;
        }
        this.target = new AtomicLong();
    }

    public void setPlaying(boolean playing) {
        FeedPlayView feedPlayView = (FeedPlayView) this.target;
        if (feedPlayView != null) {
            feedPlayView.play(playing);
        }
    }

    /**
     * Writes each element, appending a CharSequence directly and any other element through
     * toString, with the separator between elements. For example, "a", 2, "b" with separator ", "
     * gives "a, 2, b". An empty iterator returns the appendable untouched. A null element throws
     * NullPointerException and leaves text already appended in place.
     */
    public <A extends Appendable> A appendJoined(A appendable, Iterator<?> iterator) throws IOException {
        Objects.requireNonNull(appendable);
        if (!iterator.hasNext()) return appendable;
        Object object = iterator.next();
        Objects.requireNonNull(object);
        // The two loops differ only in how the first element is handled. Control moves to the
        // second loop at the first CharSequence element and stays there, converting later
        // non-CharSequence elements with toString.
        if (!(object instanceof CharSequence)) {
            do {
                appendable.append(object.toString());
                if (!iterator.hasNext()) return appendable;
                appendable.append((String) this.target);
                object = iterator.next();
                Objects.requireNonNull(object);
            } while (!(object instanceof CharSequence));
        }
        while (true) {
            CharSequence sequence = (CharSequence) object;
            while (true) {
                appendable.append(sequence);
                if (!iterator.hasNext()) return appendable;
                appendable.append((String) this.target);
                object = iterator.next();
                Objects.requireNonNull(object);
                if (object instanceof CharSequence) break;
                sequence = object.toString();
            }
        }
    }

    public void pausePlayer() {
        FeedPlayView feedPlayView = (FeedPlayView) this.target;
        if (feedPlayView != null) {
            IPlayer aliPlayer = feedPlayView.player;
            if (aliPlayer != null) {
                aliPlayer.pause();
            }
        }
    }

    public void stopPlayer() {
        FeedPlayView feedPlayView = (FeedPlayView) this.target;
        if (feedPlayView != null) {
            IPlayer aliPlayer = feedPlayView.player;
            if (aliPlayer != null) {
                aliPlayer.stop();
            }
            // Clearing target makes later setPlaying, pausePlayer and stopPlayer calls do nothing.
            this.target = null;
        }
    }

}
