// Not compiled (build/prepare.sh skips file names with two dots). The members of app.event.FaqStore
// that need Firebase and GMS internals which no artifact holds (i8.*, q5.*, v5.*, app.faq2.g2_2, ...),
// moved here unchanged from FaqStore.java, which keeps the FAQ-store role its callers use.
package app.event;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Store;

import h9.w_2;

import i8.a0_2;
import i8.c1_2;
import i8.d1_2;
import i8.e0_2;
import i8.g1_2;
import i8.j0_2;
import i8.k0_2;
import i8.l1_2;
import i8.r_2;
import i8.u0_2;
import i8.x0_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import strings.StringChecks;

import app.faq2.d2_2;
import app.faq2.g2_2;
import app.faq2.w1_2;
import app.faq2.x1_2;

import q5.c3_2;
import q5.c6_2;
import q5.g6_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.faq3.FaqDbHelper;
import app.faq3.FaqRepository;

import app.model.ItemDetail;
import faq.FaqFields;

import geometry.FloatPoint;
import app.chatroom.LogBuilder;

/**
 * Each constructor stores a tag in type and the two objects one role needs in primary and
 * secondary. Each callback casts those fields back by that role, so it must run on an instance
 * built by the matching constructor. Otherwise a cast throws ClassCastException. run, a, e and
 * cancel never check type; onSuccess, apply and i switch on it.
 */
public class FaqStore implements v5.a_2, d2_2, v5.f_2, of.a_2, of.d_2, of.e_2, FaqRepository {

    /**
     * Tag 0 keeps the bus in primary and the event in secondary.
     */
    public FaqStore(EventBus eventBus, Object event) {
        this.type = 0;
        this.primary = eventBus;
        this.secondary = event;
    }

    /**
     * The field order is the reverse of the parameter order: the list goes to primary and the
     * consume result to secondary.
     */
    public FaqStore(l2.f_2 consumeResult, List list) {
        this.type = 2;
        this.primary = list;
        this.secondary = consumeResult;
    }

    /**
     * Tag 3 is read by case 3 of i(task).
     */
    public FaqStore(Rpc rpc, Bundle bundle) {
        this.type = 3;
        this.primary = rpc;
        this.secondary = bundle;
    }

    /**
     * Tag 4 feeds a(), which casts primary to g2_2 and secondary to the String key to look up.
     */
    public FaqStore(g2_2 faqStore, String str) {
        this.type = 4;
        this.primary = faqStore;
        this.secondary = str;
    }

    /**
     * Only secondary is set here. cancel() reads primary as a c6_2 and checks it for null before
     * use.
     */
    public FaqStore(g6_2 measurementHelper) {
        this.type = 5;
        this.secondary = measurementHelper;
    }

    /**
     * Tag 6 is read by case 6 of onSuccess.
     */
    public FaqStore(FirebaseInstanceId firebaseInstanceId, Store.a_2 aVar) {
        this.type = 6;
        this.primary = firebaseInstanceId;
        this.secondary = aVar;
    }

    /**
     * Tag 7 is what run() expects.
     */
    public FaqStore(r_2 inAppRunnable, com.google.firebase.inappmessaging.e_2.a_2 aVar) {
        this.type = 7;
        this.primary = inAppRunnable;
        this.secondary = aVar;
    }

    /**
     * Tag 8 selects the impression-clearing branch of apply; every other tag takes the
     * campaign-fetch branch.
     */
    public FaqStore(a0_2 impressionFetcher, HashSet hashSet) {
        this.type = 8;
        this.primary = impressionFetcher;
        this.secondary = hashSet;
    }

    public FaqStore(u0_2 campaignFetcher, jf.h_2 observable) {
        this.type = 9;
        this.primary = campaignFetcher;
        this.secondary = observable;
    }

    /**
     * Tag 10 reaches the default branch of onSuccess.
     */
    public FaqStore(x0_2 inAppManager, m8.i_2 inAppMessage) {
        this.type = 10;
        this.primary = inAppManager;
        this.secondary = inAppMessage;
    }

    /**
     * Tag 11 is read by e(obj).
     */
    public FaqStore(g1_2 impressionFilter, m8.n_2 impressionTrigger) {
        this.type = 11;
        this.primary = impressionFilter;
        this.secondary = impressionTrigger;
    }

    /**
     * Tag 13 reaches the default branch of i(task).
     */
    public FaqStore(t8.w_2 resultCache, String str) {
        this.type = 13;
        this.primary = resultCache;
        this.secondary = str;
    }

    /**
     * Handles a dismiss for the tag-7 pair. When message.b.c is false, it asks for an id, with
     * q1.g_2 attached to the result, and logs "fiam_dismiss" with false. After that, every
     * listener runs on the shared executor whatever that flag was.
     */
    @Override
    public void run() {
        r_2 inAppRunnable = (r_2) this.primary;
        com.google.firebase.inappmessaging.e_2.a_2 aVar = (com.google.firebase.inappmessaging.e_2.a_2) this.secondary;
        x0_2 manager = inAppRunnable.f;
        m8.i_2 message = inAppRunnable.h;
        // Throws NullPointerException here if inAppRunnable.f is null, before any logging or
        // listener work starts.
        Objects.requireNonNull(manager);
        if (!message.b.c) {
            manager.c.getId().j(new q1.g_2(manager, message, aVar));
            manager.c(message, "fiam_dismiss", false);
        }
        // Each listener gets its own l2.n_2 task on i8.j_2.f, so none of them runs on the calling
        // thread.
        for (i8.j_2.b_2 listener : manager.f.b.values()) {
            ThreadPoolExecutor executor = i8.j_2.f;
            Objects.requireNonNull(listener);
            executor.execute(new l2.n_2(listener, message));
        }
    }

    /**
     * Looks up the value for key str, with a static cache in x1_2.e. The cache is checked under
     * the class lock. On a miss the content provider is queried outside the lock, and the result,
     * null included, is passed to x1_2.a together with the token obj taken under the lock.
     */
    @Override
    public Object a() {
        g2_2 faqStore = (g2_2) this.primary;
        String str = (String) this.secondary;
        ContentResolver contentResolver = ((Context) faqStore.d).getContentResolver();
        Uri uri = x1_2.a;
        Object obj;
        String str2;
        // Every read and reset of the static x1_2 maps happens inside this lock. The provider
        // query below runs after it is released.
        synchronized (x1_2.class) {
            // On the first call the map is created, a fresh token is made, and an observer is
            // registered on x1_2.a with notifyForDescendants true.
            if (x1_2.e == null) {
                x1_2.d.set(false);
                x1_2.e = new HashMap<>();
                x1_2.j = new Object();
                contentResolver.registerContentObserver(x1_2.a, true, new w1_2(0));
            } else if (x1_2.d.getAndSet(false)) {
                x1_2.e.clear();
                x1_2.f.clear();
                x1_2.g.clear();
                x1_2.h.clear();
                x1_2.i.clear();
                // A reset replaces the token j, so obj holds whichever token was current when this
                // lookup started.
                x1_2.j = new Object();
            }
            obj = x1_2.j;
            // containsKey tells a key cached as null from a key never looked up. A cached null
            // returns null at once without a query.
            boolean containsKey = x1_2.e.containsKey(str);
            str2 = null;
            if (containsKey) {
                String str3 = (String) x1_2.e.get(str);
                if (str3 != null) {
                    str2 = str3;
                }
                return str2;
            }
            int columnCount = x1_2.k.length;
        }
        // Only selectionArgs is given, with a null selection, so the provider decides how str is
        // matched.
        Cursor query = contentResolver.query(x1_2.a, (String[]) null, (String) null, new String[]{str}, (String) null);
        // A null cursor caches nothing and returns null, so the next call queries again.
        if (query != null) {
            try {
                // An empty result is still recorded, as null, through x1_2.a.
                if (!query.moveToFirst()) {
                    x1_2.a(obj, str, (String) null);
                } else {
                    String string = query.getString(1);
                    if (string != null && string.equals((Object) null)) {
                        string = null;
                    }
                    x1_2.a(obj, str, string);
                    if (string != null) {
                        str2 = string;
                    }
                }
            } finally {
                // The cursor is closed even when x1_2.a throws.
                query.close();
            }
        }
        return str2;
    }

    @Override
    public void onSuccess(Object obj) {
        // Tag 6 takes the token branch. Any other tag falls to the default branch, which expects
        // the tag-10 pair.
        switch (this.type) {
            case 6: {
                FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.primary;
                Store.a_2 aVar = (Store.a_2) this.secondary;
                Objects.requireNonNull(firebaseInstanceId);
                String token = ((w7.g_2) obj).a();
                // Listeners are skipped when the new token equals the stored aVar.a. For example,
                // stored "t1" and new "t1" returns at once. A null aVar always notifies every
                // listener.
                if (aVar != null && token.equals(aVar.a)) {
                    return;
                }
                for (x7.a_2.a_3 listener : firebaseInstanceId.h) {
                    listener.a(token);
                }
                return;
            }
            // Builds an event from the message and the String result, sets CLICK_EVENT_TYPE,
            // serializes it and passes the bytes to the sender.
            default: {
                x0_2 inAppManager = (x0_2) this.primary;
                m8.i_2 inAppMessage = (m8.i_2) this.secondary;
                String str = (String) obj;
                x0_2.b_2 sender = inAppManager.a;
                com.google.firebase.inappmessaging.c_2 eventType = com.google.firebase.inappmessaging.c_2.CLICK_EVENT_TYPE;
                w_2.a_2 builder = inAppManager.a(inAppMessage, str);
                builder.g();
                y7.a_2.t((y7.a_2) builder.d, eventType);
                byte[] bytes = ((y7.a_2) builder.e()).d();
                ((oc.e_2) sender).l(bytes);
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        int i = this.type;
        // Any tag other than 8 is treated as the tag-9 campaign-fetch pair.
        if (i != 8) {
            u0_2 campaignFetcher = (u0_2) this.primary;
            jf.h_2 observable = (jf.h_2) this.secondary;
            g9.b_2 impressionList = (g9.b_2) obj;
            jf.h_2 observable2;
            // When campaignFetcher.n.a() is false, the method logs and returns an observable of
            // u0_2.a() without touching the input observable.
            if (!campaignFetcher.n.a()) {
                b7.f_2.u("Automatic data collection is disabled, not attempting campaign fetch from service.");
                g9.e_2 emptyResponse = u0_2.a();
                observable2 = new vf.m_2<>(emptyResponse);
            } else {
                j0_2 parser = j0_2.c;
                Objects.requireNonNull(observable);
                vf.e_2 lift = new vf.e_2<>(observable, parser);
                g2_2 fetchTask = new g2_2(campaignFetcher, impressionList);
                jf.h_2 deferred = new vf.n_2<>(lift, fetchTask);
                g9.e_2 emptyResponse = u0_2.a();
                // The chain lifts the observable with parser j0_2.c and adds the g2_2 fetch task.
                // It passes an observable of u0_2.a() to l, then maps through k0_2.c,
                // e0_2(campaignFetcher, 1), analytics and the event logger.
                jf.h_2 map = deferred.l(new vf.m_2<>(emptyResponse)).e(k0_2.c).e(new e0_2(campaignFetcher, 1));
                i8.b_2 analytics = campaignFetcher.j;
                Objects.requireNonNull(analytics);
                jf.h_2 map2 = map.e(new y7.l_2(analytics));
                l1_2 eventLogger = campaignFetcher.k;
                Objects.requireNonNull(eventLogger);
                observable2 = map2.e(new y7.l_2(eventLogger)).d(error -> ((Throwable) error).getMessage()).j(jf.h_2.f());
            }
            return observable2;
        }
        // Tag 8 builds a new impression list that keeps only the impressions whose u() is not in
        // hashSet. It logs the list before and after, then writes the result. For example, ids {A,
        // B, C} with hashSet {B} give {A, C}.
        a0_2 impressionFetcher = (a0_2) this.primary;
        HashSet hashSet = (HashSet) this.secondary;
        g9.b_2 impressionList2 = (g9.b_2) obj;
        g9.b_2 impressionList3 = a0_2.c;
        b7.f_2.t(LogBuilder.start("Existing impressions: ").append(impressionList2.toString()).toString());
        w_2.a_2 newBuilder = g9.b_2.v();
        for (g9.a_2 impression : impressionList2.t()) {
            if (!hashSet.contains(impression.u())) {
                newBuilder.g();
                g9.b_2.s((g9.b_2) newBuilder.d, impression);
            }
        }
        g9.b_2 buildPartial = (g9.b_2) newBuilder.e();
        b7.f_2.t(LogBuilder.start("New cleared impression list: ").append(buildPartial.toString()).toString());
        // The g2_2 built with the same cleared list is chained after the write, so it sees exactly
        // what was stored.
        return impressionFetcher.a.b(buildPartial).d(new g2_2(impressionFetcher, buildPartial));
    }

    /**
     * Tag 11 returns the negation of impressionFilter.b. A record passes only when b reports false
     * for it and the trigger.
     */
    @Override
    public boolean e(Object obj) {
        g1_2 impressionFilter = (g1_2) this.primary;
        m8.n_2 impressionTrigger = (m8.n_2) this.secondary;
        c1_2 impressionRecord = (c1_2) obj;
        d1_2 filterMode = g1_2.d;
        return !impressionFilter.b(impressionRecord, impressionTrigger);
    }

    @Override
    public Object i(v5.i_2 task) {
        switch (this.type) {
            case 3: {
                Rpc rpc = (Rpc) this.primary;
                Bundle bundle = (Bundle) this.secondary;
                Objects.requireNonNull(rpc);
                // When the task succeeded and its Bundle contains "google.messenger", a second
                // rpc.c(bundle) call is made. Its continuation m4.n_2.c runs on the completing
                // thread. Otherwise the original task is returned as is.
                if (task.s()) {
                    Bundle result = (Bundle) task.o();
                    if (result != null && result.containsKey("google.messenger")) {
                        return rpc.c(bundle).t(Runnable::run, m4.n_2.c);
                    }
                }
                return task;
            }
            default: {
                t8.w_2 resultCache = (t8.w_2) this.primary;
                String str = (String) this.secondary;
                // Removes the key from resultCache.b under the cache's own monitor, the same lock
                // the cache synchronizes on. The task is then returned unchanged.
                synchronized (resultCache) {
                    resultCache.b.remove(str);
                }
                return task;
            }
        }
    }

    /**
     * Needs the tag-5 instance: secondary is a g6_2. It calls i() first, then removes the pending
     * c6_2 callback from handler g if one is set. When the c3_2.r0 flag is on, it also calls
     * q().u.b(false).
     */
    public void cancel() {
        ((g6_2) this.secondary).i();
        c6_2 task = (c6_2) this.primary;
        if (task != null) {
            ((g6_2) this.secondary).g.removeCallbacks(task);
        }
        if (((com.google.android.gms.measurement.internal.d_2) ((g6_2) this.secondary).c).k.s(null, c3_2.r0)) {
            ((com.google.android.gms.measurement.internal.d_2) ((g6_2) this.secondary).c).q().u.b(false);
        }
    }
}
