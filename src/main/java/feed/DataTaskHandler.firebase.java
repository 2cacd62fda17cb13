// Not compiled (build/prepare.sh skips file names with two dots). The members of feed.DataTaskHandler
// that need Firebase remote-config and in-app-messaging, WorkManager and Lottie internals which no artifact
// holds (i8.*, m8.*, v8.*, w8.*, a4.*, f9.*, q1.*, a2.*, ...), moved here unchanged from DataTaskHandler.java,
// which keeps the feed-player and joiner roles its callers use.
package feed;

import android.database.Cursor;
import android.graphics.PointF;

import com.aliyun.player.IPlayer;
import com.galnovo.dynamic.views.FeedPlayView;

import i8.r_2;
import i8.x0_2;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;

import l2.w_2;

import app.faq2.b2_2;
import app.faq2.d2_2;
import app.faq2.g2_2;

import m8.h_2;

import org.json.JSONArray;
import org.json.JSONException;

import t1.f_2;

import v5.i_2;
import v5.l_2;

import w3.j_2;

import app.config.e_2;

import ze.g1_2;

/**
 * Each constructor puts a different kind of object into target, and each interface method casts
 * target back to the one type it expects, so an instance answers only the methods that match the
 * constructor that built it; any other call fails with a ClassCastException.
 */
public class DataTaskHandler implements
        d2_2,
        f_2,
        c4.b_2.a_2,
        v5.a_2,
        of.d_2,
        g1_2,
        of.a_2 {

    /**
     * The r_2 form, read by run().
     */
    public DataTaskHandler(r_2 task) {
        this.target = task;
    }

    /**
     * The b2_2 form, read by a().
     */
    public DataTaskHandler(b2_2 query) {
        this.target = query;
    }

    /**
     * The v8.c_2 form, read by i().
     */
    public DataTaskHandler(v8.c_2 remoteConfig) {
        this.target = remoteConfig;
    }

    /**
     * The a4.f_2 form, read by execute().
     */
    public DataTaskHandler(a4.f_2 scheduler) {
        this.target = scheduler;
    }

    /**
     * The f9.c_2 form, which apply() hands back whatever Boolean it gets.
     */
    public DataTaskHandler(f9.c_2 result) {
        this.target = result;
    }

    /**
     * The list form, read by isStatic(), d() and c().
     */
    public DataTaskHandler(List list) {
        this.target = list;
    }

    @Override
    public Object i(i_2 task) {
        v8.c_2 remoteConfig = (v8.c_2) this.target;
        Objects.requireNonNull(remoteConfig);
        boolean successful = task.s();
        // A task whose s() is false changes nothing and yields false; from here on the method
        // yields true even if the experiments step below fails.
        if (!successful) return false;
        w8.b_2 configFetcher = remoteConfig.d;
        // Each of the two writes is made while holding the monitor of the object it changes.
        synchronized (configFetcher) {
            configFetcher.c = l_2.e(null);
        }
        e_2 configStore = configFetcher.b;
        synchronized (configStore) {
            configStore.a.deleteFile(configStore.b);
        }
        // The experiments step runs only when task.o() is non-null and remoteConfig.b is non-null;
        // a JSONException or i7.a_2 raised while converting or passing them is dropped.
        if (task.o() != null) {
            JSONArray experiments = ((w8.c_2) task.o()).d;
            if (remoteConfig.b != null) {
                try {
                    List<Map<String, String>> list = v8.c_2.e(experiments);
                    remoteConfig.b.d(list);
                } catch (JSONException jsonException) {
                } catch (i7.a_2 exception) {
                }
            }
        }
        return true;
    }

    @Override
    public boolean isStatic() {
        // True only for a one-element list whose entry's d() is true; an empty list gives false
        // without reaching get(0), because && stops at the size test.
        return ((List) this.target).size() == 1 && ((a2.a_2) ((List) this.target).get(0)).d();
    }

    @Override
    public Object execute() {
        a4.f_2 scheduler = (a4.f_2) this.target;
        // Every j_2 from scheduler.b.k() is passed to scheduler.c.a with 1, in iteration order.
        for (j_2 work : scheduler.b.k()) {
            scheduler.c.a(work, 1);
        }
        return null;
    }

    @Override
    public void b(long n) {
        ((AtomicLong) this.target).getAndAdd(n);
    }

    @Override
    public Object apply(Object object) {
        f9.c_2 result = (f9.c_2) this.target;
        Boolean flag = (Boolean) object;
        return result;
    }

    @Override
    public Object a() {
        b2_2 query = (b2_2) this.target;
        // The map is built from column 0 as key and column 1 as value; when two rows share a key,
        // the later row wins.
        Cursor cursor = query.c.query(query.d, b2_2.l, null, null, null);
        if (cursor == null) {
            // A null cursor or a zero-row result gives an immutable empty map; the finally block
            // closes the cursor on every path once it is non-null, the empty return included.
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            Map map;
            // small result sets use the compact map
            if (count <= 256) {
                map = new p.a_2<>(count);
            } else {
                // With load factor 1.0 the table never grows while it is filled: 300 rows get a
                // capacity of 512 and a threshold of 512.
                map = new HashMap<>(count, 1.0f);
            }
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<a2.a_2<PointF>> d() {
        // Hands out the very list held in target.
        return (List) this.target;
    }

    @Override
    public q1.a_2<PointF, PointF> c() {
        // An empty list throws IndexOutOfBoundsException here; when the first entry's d() is true
        // a q1.d_2 built with 1 is returned, else a q1.i_2.
        if (((a2.a_2) ((List) this.target).get(0)).d()) {
            return (q1.a_2<PointF, PointF>) (q1.a_2) new q1.d_2((List) this.target, 1);
        }
        return new q1.i_2((List) this.target);
    }

    @Override
    public void run() {
        r_2 task = (r_2) this.target;
        x0_2 callbacks = task.f;
        m8.i_2 message = task.h;
        Objects.requireNonNull(callbacks);
        // The impression block runs only when message.b.c is false: it first passes a g2_2 through
        // callbacks.c.getId().j, then sets noAction by message type and reports "fiam_impression"
        // with it.
        if (!message.b.c) {
            callbacks.c.getId().j(new g2_2(callbacks, message));
            boolean noAction = false;
            m8.a_2 action;
            switch (message.a) {
                case CARD: {
                    m8.f_2 card = (m8.f_2) message;
                    boolean primaryMissing = !callbacks.b(card.g);
                    boolean secondaryMissing = !callbacks.b(card.h);
                    // A card counts as having no action only when both card.g and card.h fail
                    // callbacks.b; one that passes is enough.
                    if (primaryMissing && secondaryMissing) {
                        noAction = true;
                    }
                    break;
                }
                case MODAL:
                    action = ((m8.j_2) message).g;
                    noAction = !callbacks.b(action);
                    break;
                case BANNER:
                    action = ((m8.c_2) message).g;
                    noAction = !callbacks.b(action);
                    break;
                case IMAGE_ONLY:
                    action = ((h_2) message).e;
                    noAction = !callbacks.b(action);
                    break;
                // Any other message type keeps noAction false.
                default:
                    break;
            }
            callbacks.c(message, "fiam_impression", noAction);
        }
        // Listeners are submitted even when the impression block was skipped; each runs later on
        // i8.j_2.f, and a null listener throws NullPointerException, so the ones after it are not
        // submitted.
        for (i8.j_2.f_2 listener : callbacks.f.d.values()) {
            ThreadPoolExecutor executor = i8.j_2.f;
            Objects.requireNonNull(listener);
            executor.execute(new w_2(listener, message));
        }
    }
}
