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
 * One class serves many unrelated roles chosen by type, and each method casts primary and
 * secondary for the one type it serves. Calling a method on an instance built for another type
 * fails with a ClassCastException or works on the wrong objects.
 */
public class FaqStore implements v5.a_2, d2_2, v5.f_2, of.a_2, of.d_2, of.e_2, FaqRepository {

    // The meaning of primary and secondary depends on type, which is set by the constructor used.
    public Object primary;
    public Object secondary;
    public int type;

    /**
     * Type 15 gets the shared FaqDbHelper and type 18 gets two points at the origin. Any other
     * number leaves both fields null.
     */
    public FaqStore(int type) {
        this.type = type;
        if (type != 15) {
            if (type != 18) {
                return;
            }
            this.primary = new FloatPoint(0.0F, 0.0F);
            this.secondary = new FloatPoint(0.0F, 0.0F);
            return;
        }
        this.primary = FaqDbHelper.Holder.INSTANCE;
    }

    public FaqStore(EventBus eventBus, Object event) {
        this.type = 0;
        this.primary = eventBus;
        this.secondary = event;
    }

    /**
     * Note the swap here: the list goes into primary and the result into secondary, the reverse of
     * the argument order.
     */
    public FaqStore(l2.f_2 consumeResult, List list) {
        this.type = 2;
        this.primary = list;
        this.secondary = consumeResult;
    }

    public FaqStore(Rpc rpc, Bundle bundle) {
        this.type = 3;
        this.primary = rpc;
        this.secondary = bundle;
    }

    public FaqStore(g2_2 faqStore, String str) {
        this.type = 4;
        this.primary = faqStore;
        this.secondary = str;
    }

    /**
     * Only secondary is set, so primary stays null until something assigns it; cancel checks for
     * that.
     */
    public FaqStore(g6_2 measurementHelper) {
        this.type = 5;
        this.secondary = measurementHelper;
    }

    public FaqStore(FirebaseInstanceId firebaseInstanceId, Store.a_2 aVar) {
        this.type = 6;
        this.primary = firebaseInstanceId;
        this.secondary = aVar;
    }

    public FaqStore(r_2 inAppRunnable, com.google.firebase.inappmessaging.e_2.a_2 aVar) {
        this.type = 7;
        this.primary = inAppRunnable;
        this.secondary = aVar;
    }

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

    public FaqStore(x0_2 inAppManager, m8.i_2 inAppMessage) {
        this.type = 10;
        this.primary = inAppManager;
        this.secondary = inAppMessage;
    }

    public FaqStore(g1_2 impressionFilter, m8.n_2 impressionTrigger) {
        this.type = 11;
        this.primary = impressionFilter;
        this.secondary = impressionTrigger;
    }

    public FaqStore(FileChannel fileChannel, FileLock fileLock) {
        this.type = 12;
        this.primary = fileChannel;
        this.secondary = fileLock;
    }

    public FaqStore(t8.w_2 resultCache, String str) {
        this.type = 13;
        this.primary = resultCache;
        this.secondary = str;
    }

    /**
     * The cache starts with the constant polynomial {1}, so entry 0 exists before any build and
     * entry k is built from entry k-1.
     */
    public FaqStore(galois.GaloisField galoisField) {
        this.type = 14;
        this.primary = galoisField;
        ArrayList arrayList = new ArrayList();
        this.secondary = arrayList;
        arrayList.add(new galois.GaloisPoly(galoisField, new int[]{1}));
    }

    /**
     * Returns entry i of the polynomial cache and extends the list up to i first when needed.
     * Entries are only appended and never replaced. Example: with size 1, a request for 3 builds
     * and appends entries 1, 2 and 3, and later requests reuse them.
     */
    public galois.GaloisPoly buildGeneratorPoly(int i) {
        if (i >= ((List) this.secondary).size()) {
            Object obj = this.secondary;
            galois.GaloisPoly galoisPoly = (galois.GaloisPoly) ((List) obj).get(((List) obj).size() - 1);
            for (int size = ((List) this.secondary).size(); size <= i; size++) {
                galois.GaloisField field = (galois.GaloisField) this.primary;
                // Each new entry is the previous one times the two-term factor {1, field.expTable[(size -
                // 1) + field.generatorBase]}, so its index sets the second term.
                galois.GaloisPoly factor = new galois.GaloisPoly(field, new int[]{1, field.expTable[(size - 1) + field.generatorBase]});
                if (!galoisPoly.field.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                // Schoolbook multiplication: the product has length + otherLength - 1
                // coefficients. For example, 3 and 2 coefficients give 4. Pairwise terms with the
                // same index are combined by XOR.
                if (!galoisPoly.isZero() && !factor.isZero()) {
                    int[] coefficients = galoisPoly.coefficients;
                    int length = coefficients.length;
                    int[] otherCoefficients = factor.coefficients;
                    int otherLength = otherCoefficients.length;
                    int[] product = new int[length + otherLength - 1];
                    for (int j = 0; j < length; j++) {
                        int coefficient = coefficients[j];
                        for (int k = 0; k < otherLength; k++) {
                            int index = j + k;
                            product[index] = galoisPoly.field.multiply(coefficient, otherCoefficients[k]) ^ product[index];
                        }
                    }
                    galoisPoly = new galois.GaloisPoly(galoisPoly.field, product);
                } else {
                    galoisPoly = galoisPoly.field.zero;
                }
                ((List) this.secondary).add(galoisPoly);
            }
        }
        return (galois.GaloisPoly) ((List) this.secondary).get(i);
    }

    /**
     * Type 17 holds its Activity and Fragment only weakly, so this object does not keep them from
     * being collected. Either reference may read null later.
     */
    public FaqStore(Activity activity) {
        this.type = 17;
        this.primary = new WeakReference(activity);
        this.secondary = new WeakReference((Object) null);
    }

    public FaqStore(Activity activity, Fragment fragment) {
        this.type = 17;
        this.primary = new WeakReference(activity);
        this.secondary = new WeakReference(fragment);
    }

    /**
     * The activity is taken from the fragment at this moment; if the fragment is not attached, the
     * activity reference holds null.
     */
    public FaqStore(Fragment fragment) {
        this.type = 17;
        this.primary = new WeakReference(fragment.getActivity());
        this.secondary = new WeakReference(fragment);
    }

    /**
     * Type 7. The dismiss event is logged only when message.b.c is false. Every listener is
     * notified either way, each on the shared executor rather than the calling thread.
     */
    @Override
    public void run() {
        r_2 inAppRunnable = (r_2) this.primary;
        com.google.firebase.inappmessaging.e_2.a_2 aVar = (com.google.firebase.inappmessaging.e_2.a_2) this.secondary;
        x0_2 manager = inAppRunnable.f;
        m8.i_2 message = inAppRunnable.h;
        Objects.requireNonNull(manager);
        if (!message.b.c) {
            manager.c.getId().j(new q1.g_2(manager, message, aVar));
            manager.c(message, "fiam_dismiss", false);
        }
        for (i8.j_2.b_2 listener : manager.f.b.values()) {
            ThreadPoolExecutor executor = i8.j_2.f;
            Objects.requireNonNull(listener);
            executor.execute(new l2.n_2(listener, message));
        }
    }

    /**
     * Type 4. This is a lookup with a process-wide cache guarded by the x1_2 class lock. The first
     * call builds the cache and registers a content observer. When the d flag is set later, all
     * caches are cleared and j gets a new object before the lookup.
     */
    @Override
    public Object a() {
        g2_2 faqStore = (g2_2) this.primary;
        String str = (String) this.secondary;
        ContentResolver contentResolver = ((Context) faqStore.d).getContentResolver();
        Uri uri = x1_2.a;
        Object obj;
        String str2;
        synchronized (x1_2.class) {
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
                x1_2.j = new Object();
            }
            obj = x1_2.j;
            // A cached key answers without a query, even when the cached value is null.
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
        // The provider query runs outside the lock. A null cursor caches nothing and returns null;
        // an empty cursor records null for the key.
        Cursor query = contentResolver.query(x1_2.a, (String[]) null, (String) null, new String[]{str}, (String) null);
        if (query != null) {
            try {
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
                query.close();
            }
        }
        return str2;
    }

    /**
     * An empty id gives an empty ItemDetail, but an id with no row gives null. Callers must handle
     * both.
     */
    @Override
    public ItemDetail findFaq(String str) {
        if (TextUtils.isEmpty(str)) {
            return new ItemDetail();
        }
        ItemDetail faq = null;
        // The helper lock covers the whole open, query and close sequence, because secondary holds
        // the single shared database handle.
        synchronized (((FaqDbHelper) this.primary)) {
            openReadableDatabase();
            Cursor query = ((SQLiteDatabase) this.secondary).query("faqs", (String[]) null, "faqId = ?", new String[]{str}, (String) null, (String) null, (String) null);
            if (query.moveToFirst()) {
                faq = cursorToFaq(query);
            }
            query.close();
            closeDatabase();
        }
        return faq;
    }

    /**
     * Always returns a new empty list.
     */
    @Override
    public List<ItemDetail> findFaqsBySection(String str) {
        return new ArrayList<>();
    }

    @Override
    public ItemDetail findSection(String str) {
        if (TextUtils.isEmpty(str)) {
            return new ItemDetail();
        }
        ItemDetail faq = null;
        synchronized (((FaqDbHelper) this.primary)) {
            openReadableDatabase();
            // Same contract as findFaq, but matched on publishId. Only the first matching row is
            // returned.
            Cursor query = ((SQLiteDatabase) this.secondary).query("faqs", (String[]) null, "publishId = ?", new String[]{str}, (String) null, (String) null, (String) null);
            if (query.moveToFirst()) {
                faq = cursorToFaq(query);
            }
            query.close();
            closeDatabase();
        }
        return faq;
    }

    /**
     * Only rows with isValid=1 are returned. The columns come from FaqFields.faqExtendedFields in
     * order 0 to 8, the id is fixed at 0 and the fifth text field is null.
     */
    @Override
    public List<ItemDetail> findSectionsByParent(String str) {
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        ArrayList<ItemDetail> arrayList = new ArrayList<>();
        synchronized (((FaqDbHelper) this.primary)) {
            openReadableDatabase();
            Cursor query = ((SQLiteDatabase) this.secondary).query("faqs", FaqFields.faqExtendedFields, "sectionId = ? and isValid=1", new String[]{str}, (String) null, (String) null, (String) null);
            if (query.moveToFirst()) {
                while (!query.isAfterLast()) {
                    arrayList.add(new ItemDetail(0L, query.getString(0), query.getString(1), query.getString(2), query.getString(3), (String) null, query.getInt(4), query.getInt(5), query.getString(6), query.getString(7), query.getString(8)));
                    query.moveToNext();
                }
            }
            query.close();
            closeDatabase();
        }
        return arrayList;
    }

    /**
     * Always returns a new empty list.
     */
    @Override
    public List<ItemDetail> findSubSections(String str) {
        return new ArrayList<>();
    }

    /**
     * iArr holds data followed by i slots that this method overwrites with the remainder. It
     * throws when i is 0 or when no data slots are left. Example: 10 entries with i = 4 leave 6
     * data values, and the result goes into indexes 6 to 9.
     */
    public void encodeReedSolomon(int[] iArr, int i) {
        if (i != 0) {
            int length = iArr.length - i;
            if (length > 0) {
                galois.GaloisPoly generator = buildGeneratorPoly(i);
                int[] iArr2 = new int[length];
                System.arraycopy(iArr, 0, iArr2, 0, length);
                // The data is shifted up by i places before division, so the remainder fits in the
                // last i slots.
                galois.GaloisPoly info = new galois.GaloisPoly((galois.GaloisField) this.primary, iArr2).multiplyByMonomial(i, 1);
                if (!info.field.equals(generator.field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (generator.isZero()) {
                    throw new IllegalArgumentException("Divide by 0");
                }
                // Long division of the shifted data by the generator; the remainder holds the parity bytes.
                galois.GaloisPoly quotient = info.field.zero;
                int leadingCoefficient = generator.getCoefficient(generator.getDegree());
                galois.GaloisField field = info.field;
                Objects.requireNonNull(field);
                if (leadingCoefficient == 0) {
                    throw new ArithmeticException();
                }
                int inverseLeading = field.expTable[field.size - field.logTable[leadingCoefficient] - 1];
                galois.GaloisPoly remainder;
                galois.GaloisPoly term;
                // Each pass removes the remainder's leading term with a scaled, shifted copy of
                // the generator. The loop ends once degreeDifference would be negative.
                for (remainder = info; remainder.getDegree() >= generator.getDegree() && !remainder.isZero(); remainder = remainder.add(term)) {
                    int degreeDifference = remainder.getDegree() - generator.getDegree();
                    int scale = info.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLeading);
                    term = generator.multiplyByMonomial(degreeDifference, scale);
                    galois.GaloisField termField = info.field;
                    Objects.requireNonNull(termField);
                    if (degreeDifference < 0) {
                        throw new IllegalArgumentException();
                    }
                    galois.GaloisPoly monomial;
                    if (scale == 0) {
                        monomial = termField.zero;
                    } else {
                        int[] monomialCoefficients = new int[degreeDifference + 1];
                        monomialCoefficients[0] = scale;
                        monomial = new galois.GaloisPoly(termField, monomialCoefficients);
                    }
                    quotient = quotient.add(monomial);
                }
                // Only the remainder is used; the quotient built in the loop is discarded.
                int[] coefficients = (new galois.GaloisPoly[]{quotient, remainder})[1].coefficients;
                // A remainder shorter than i is left-padded with zeros. Example: i = 4 and 3
                // coefficients put one zero at index 6 and the coefficients at 7 to 9.
                int numZeroCoefficients = i - coefficients.length;
                for (int j = 0; j < numZeroCoefficients; j++) {
                    iArr[length + j] = 0;
                }
                System.arraycopy(coefficients, 0, iArr, length + numZeroCoefficients, coefficients.length);
                return;
            }
            throw new IllegalArgumentException("No data bytes provided");
        }
        throw new IllegalArgumentException("No error correction bytes");
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            // Type 6. Listeners are not called when the token equals the one already stored in
            // aVar. Every other token, including the first one, is sent to every listener.
            case 6: {
                FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.primary;
                Store.a_2 aVar = (Store.a_2) this.secondary;
                Objects.requireNonNull(firebaseInstanceId);
                String token = ((w7.g_2) obj).a();
                if (aVar != null && token.equals(aVar.a)) {
                    return;
                }
                for (x7.a_2.a_3 listener : firebaseInstanceId.h) {
                    listener.a(token);
                }
                return;
            }
            // Any type other than 6 lands here as type 10: a click event for the message is built
            // and its bytes are handed to the sender.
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
        // Type 8 filters impressions; every other type is handled as type 9, a campaign fetch.
        int i = this.type;
        if (i != 8) {
            u0_2 campaignFetcher = (u0_2) this.primary;
            jf.h_2 observable = (jf.h_2) this.secondary;
            g9.b_2 impressionList = (g9.b_2) obj;
            jf.h_2 observable2;
            // With data collection off, no fetch happens and an empty response is emitted instead.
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
        a0_2 impressionFetcher = (a0_2) this.primary;
        HashSet hashSet = (HashSet) this.secondary;
        g9.b_2 impressionList2 = (g9.b_2) obj;
        g9.b_2 impressionList3 = a0_2.c;
        b7.f_2.t(LogBuilder.start("Existing impressions: ").append(impressionList2.toString()).toString());
        w_2.a_2 newBuilder = g9.b_2.v();
        // Keeps only the impressions whose u() value is not in hashSet, then stores the reduced
        // list.
        for (g9.a_2 impression : impressionList2.t()) {
            if (!hashSet.contains(impression.u())) {
                newBuilder.g();
                g9.b_2.s((g9.b_2) newBuilder.d, impression);
            }
        }
        g9.b_2 buildPartial = (g9.b_2) newBuilder.e();
        b7.f_2.t(LogBuilder.start("New cleared impression list: ").append(buildPartial.toString()).toString());
        return impressionFetcher.a.b(buildPartial).d(new g2_2(impressionFetcher, buildPartial));
    }

    @Override
    public boolean e(Object obj) {
        g1_2 impressionFilter = (g1_2) this.primary;
        m8.n_2 impressionTrigger = (m8.n_2) this.secondary;
        c1_2 impressionRecord = (c1_2) obj;
        d1_2 filterMode = g1_2.d;
        // Type 11: the test result is the negation of impressionFilter.b for this record and
        // trigger.
        return !impressionFilter.b(impressionRecord, impressionTrigger);
    }

    @Override
    public Object i(v5.i_2 task) {
        switch (this.type) {
            case 3: {
                Rpc rpc = (Rpc) this.primary;
                Bundle bundle = (Bundle) this.secondary;
                Objects.requireNonNull(rpc);
                // Type 3. The bundle is sent again through rpc only when the task passes s() and
                // its result carries the "google.messenger" key. Otherwise the task is returned
                // unchanged.
                if (task.s()) {
                    Bundle result = (Bundle) task.o();
                    if (result != null && result.containsKey("google.messenger")) {
                        return rpc.c(bundle).t(Runnable::run, m4.n_2.c);
                    }
                }
                return task;
            }
            default: {
                // Type 13: the entry for str is removed under the cache's own lock, then the task
                // passes through unchanged.
                t8.w_2 resultCache = (t8.w_2) this.primary;
                String str = (String) this.secondary;
                synchronized (resultCache) {
                    resultCache.b.remove(str);
                }
                return task;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.type) {
            // Type 1 acts as a pair: secondary is compared with the other pair's first element and
            // primary with its second. Nulls match only nulls.
            case 1: {
                if (!(obj instanceof i0.b_2)) {
                    return false;
                }
                i0.b_2 pair = (i0.b_2) obj;
                Object first = pair.a_5;
                if (first != this.secondary && (first == null || !first.equals(this.secondary))) {
                    return false;
                }
                Object obj2 = pair.b;
                return obj2 == this.primary || (obj2 != null && obj2.equals(this.primary));
            }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        switch (this.type) {
            case 1:
                int i = 0;
                // The XOR of both hashes, with a null counting as 0, stays consistent with equals.
                // Swapped pairs get the same hash.
                int hashCode = this.secondary == null ? 0 : this.secondary.hashCode();
                if (this.primary != null) {
                    i = this.primary.hashCode();
                }
                return hashCode ^ i;
        }
        return super.hashCode();
    }

    @Override
    public void setFaqHelpful(boolean z, String str) {
        ContentValues contentValues = new ContentValues();
        // 1 means helpful and -1 means not helpful; insertion stores 0, so 0 marks an FAQ with no
        // rating.
        contentValues.put("isHelpFull", z ? 1 : -1);
        synchronized (((FaqDbHelper) this.primary)) {
            this.secondary = ((FaqDbHelper) this.primary).getWritableDatabase();
            ((SQLiteDatabase) this.secondary).update("faqs", contentValues, "faqId = ?", new String[]{str});
            closeDatabase();
        }
    }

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

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return LogBuilder.start("Pair{").append(String.valueOf(this.secondary)).append(" ").append(String.valueOf(this.primary)).append("}").toString();
            default:
                return super.toString();
        }
    }

    /**
     * Closing the helper leaves secondary pointing at a closed handle, so every access must reopen
     * first.
     */
    public void closeDatabase() {
        ((FaqDbHelper) this.primary).close();
    }

    /**
     * Type 12: the lock is released before its channel is closed, and IOException is ignored.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException unused) {
        }
    }

    public void openReadableDatabase() {
        this.secondary = ((FaqDbHelper) this.primary).getReadableDatabase();
    }

    /**
     * Returns true if at least one inserted FAQ has isValid 1. A JSON error stops the loop, but
     * rows already inserted stay, and the flag reflects only those rows.
     */
    public static boolean insertFaqs(SQLiteDatabase writableDatabase, String str, JSONArray array, String str2) {
        boolean z = false;
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jSONObject = array.getJSONObject(i);
                writableDatabase.insert("faqs", (String) null, faqToValues(str, jSONObject, str2));
                if (!z) {
                    z = jSONObject.getInt("isValid") == 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return z;
    }

    /**
     * Blocks until it holds an exclusive lock on the named file in the app files directory,
     * creating the file if needed. On any failure it releases what it got and returns null.
     * Callers own the result and must call releaseLock.
     */
    public static FaqStore lockFile(Context context, String str) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), str);
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = fileChannel.lock();
            return new FaqStore(fileChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException unused) {
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused2) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused3) {
                }
            }
            return null;
        }
    }

    /**
     * The column order must match the faqs table, because the queries ask for all columns: index 0
     * is a long, 1 to 5 are strings, 6 and 7 are ints and 8 to 10 are strings.
     */
    public static ItemDetail cursorToFaq(Cursor cursor) {
        return new ItemDetail(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
    }

    /**
     * Missing required keys throw JSONException. Missing optional time, date and image keys are
     * stored as empty strings. Example: no imgUrl with a fallback "p" stores "p".
     */
    public static ContentValues faqToValues(String str, JSONObject jSONObject, String str2) throws JSONException {
        ContentValues contentValues = new ContentValues();
        contentValues.put("faqId", jSONObject.getString("kmContentId"));
        contentValues.put("publishId", jSONObject.getString("kmMainid"));
        contentValues.put("sectionId", str);
        contentValues.put("title", jSONObject.getString("question"));
        contentValues.put("body", jSONObject.getString("content"));
        contentValues.put("isValid", Integer.valueOf(jSONObject.getInt("isValid")));
        contentValues.put("isHelpFull", 0);
        String str4 = jSONObject.has("lastUpdateTime") ? jSONObject.getString("lastUpdateTime") : "";
        String str3 = jSONObject.has("lastUpdateDate") ? jSONObject.getString("lastUpdateDate") : "";
        String str5 = jSONObject.has("imgUrl") ? jSONObject.getString("imgUrl") : "";
        // Fall back to the given image URL only when the FAQ has none and the fallback is set.
        String imgUrl = !StringChecks.isBlank(str5) || StringChecks.isBlank(str2) ? str5 : str2;
        contentValues.put("lastUpdateTime", str4);
        contentValues.put("lastUpdateDate", str3);
        contentValues.put("imgUrl", imgUrl);
        return contentValues;
    }
}
