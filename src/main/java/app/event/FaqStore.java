/*
 * Bundles several unrelated helpers in one class, where the int type picks the role and what the
 * untyped fields primary and secondary hold. Type 15 serves a SQLite "faqs" table: each lookup
 * locks the shared SectionDbHelper, opens a readable database into secondary, queries, maps rows
 * to ItemDetail and closes the helper again. Static helpers turn JSON FAQ arrays into rows for
 * that table. Type 14 computes Reed-Solomon parity over a Galois field and caches generator
 * polynomials in secondary. Type 12 holds a file channel and its lock from lockFile until
 * releaseLock, and type 17 keeps weak references to an Activity and a Fragment. Each method casts
 * the fields for one role, so calling it on a store of another type throws ClassCastException.
 */
package app.event;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.chat.util.MessageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.faq3.SectionDbHelper;
import app.faq3.FaqRepository;

import app.model.ItemDetail;
import faq.FaqFields;

import geometry.Vec2;
import app.chatroom.LogBuilder;

public class FaqStore implements FaqRepository {

    // The meaning of primary and secondary depends on type, which is set by the constructor used.
    public Object primary;
    public Object secondary;
    /**
     * Role tag: 1 gives Pair-style equality, 12 file lock, 14 Galois field, 15 database, 17 weak
     * references, 18 two vectors.
     */
    public int type;

    /**
     * Type 15 gets the shared SectionDbHelper and type 18 gets two points at the origin. Any other
     * number leaves both fields null.
     */
    public FaqStore(int type) {
        this.type = type;
        if (type != 15) {
            if (type != 18) {
                return;
            }
            this.primary = new Vec2(0.0F, 0.0F);
            this.secondary = new Vec2(0.0F, 0.0F);
            return;
        }
        this.primary = SectionDbHelper.Holder.INSTANCE;
    }

    /**
     * Built by lockFile; releaseLock later frees both the lock and the channel.
     */
    public FaqStore(FileChannel fileChannel, FileLock fileLock) {
        this.type = 12;
        this.primary = fileChannel;
        this.secondary = fileLock;
    }

    /**
     * Seeds the cache with the constant polynomial 1 as entry 0, so each entry i has degree i and
     * buildGeneratorPoly can always extend from the last entry.
     */
    public FaqStore(galois.GaloisField galoisField) {
        this.type = 14;
        this.primary = galoisField;
        ArrayList polyCache = new ArrayList();
        this.secondary = polyCache;
        polyCache.add(new galois.GaloisPoly(galoisField, new int[]{1}));
    }

    /**
     * Returns entry i of the generator cache, the product of the factors {1, expTable[k +
     * generatorBase]} for k from 0 to i-1, computing only missing entries. Example: with only
     * entry 0 cached, i = 2 appends entry 1 and then entry 2. A negative i skips the loop and
     * fails in List.get.
     */
    public galois.GaloisPoly buildGeneratorPoly(int i) {
        if (i >= ((List) this.secondary).size()) {
            Object generators = this.secondary;
            galois.GaloisPoly galoisPoly = (galois.GaloisPoly) ((List) generators).get(((List) generators).size() - 1);
            for (int size = ((List) this.secondary).size(); size <= i; size++) {
                galois.GaloisField field = (galois.GaloisField) this.primary;
                // Each new entry is the previous one times the two-term factor {1, field.expTable[(size -
                // 1) + field.generatorBase]}, so its index sets the second term.
                galois.GaloisPoly factor = new galois.GaloisPoly(field, new int[]{1, field.expTable[(size - 1) + field.generatorBase]});
                if (!galoisPoly.field.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (!galoisPoly.isZero() && !factor.isZero()) {
                    int[] coefficients = galoisPoly.coefficients;
                    int length = coefficients.length;
                    int[] otherCoefficients = factor.coefficients;
                    int otherLength = otherCoefficients.length;
                    // Schoolbook product: lengths 2 and 2 give 3 slots, each summing the products
                    // whose indexes add to it.
                    int[] product = new int[length + otherLength - 1];
                    for (int j = 0; j < length; j++) {
                        int coefficient = coefficients[j];
                        for (int k = 0; k < otherLength; k++) {
                            int index = j + k;
                            // Addition in this field is XOR, so terms landing in the same slot
                            // combine with ^ rather than +.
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
     * Weak references let the activity and fragment be collected while this store lives. secondary
     * wraps null here, so the field itself is never null.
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
     * getActivity returns null for a fragment that is not attached, and primary then wraps null.
     */
    public FaqStore(Fragment fragment) {
        this.type = 17;
        this.primary = new WeakReference(fragment.getActivity());
        this.secondary = new WeakReference(fragment);
    }

    /**
     * A null or empty id returns a blank ItemDetail without touching the database, while an id
     * with no matching row returns null.
     */
    @Override
    public ItemDetail findFaq(String faqId) {
        if (TextUtils.isEmpty(faqId)) {
            return new ItemDetail();
        }
        ItemDetail faq = null;
        // Holding the shared helper's monitor stops threads from interleaving open, query and
        // close. Without it, one caller's closeDatabase could close the database that another is
        // still reading.
        synchronized (((SectionDbHelper) this.primary)) {
            openReadableDatabase();
            Cursor query = ((SQLiteDatabase) this.secondary).query("faqs", (String[]) null, "faqId = ?", new String[]{faqId}, (String) null, (String) null, (String) null);
            if (query.moveToFirst()) {
                faq = cursorToFaq(query);
            }
            // The cursor is closed before the helper, so it never outlives its database.
            query.close();
            closeDatabase();
        }
        return faq;
    }

    @Override
    public List<ItemDetail> findFaqsBySection(String sectionId) {
        return new ArrayList<>();
    }

    /**
     * Same flow and empty or no-match results as findFaq, but returns the first row whose
     * publishId matches.
     */
    @Override
    public ItemDetail findSection(String publishId) {
        if (TextUtils.isEmpty(publishId)) {
            return new ItemDetail();
        }
        ItemDetail faq = null;
        synchronized (((SectionDbHelper) this.primary)) {
            openReadableDatabase();
            Cursor query = ((SQLiteDatabase) this.secondary).query("faqs", (String[]) null, "publishId = ?", new String[]{publishId}, (String) null, (String) null, (String) null);
            if (query.moveToFirst()) {
                faq = cursorToFaq(query);
            }
            query.close();
            closeDatabase();
        }
        return faq;
    }

    /**
     * Lists rows of the given section flagged isValid=1, and an empty id gives an empty list.
     * Columns are read by position, so FaqFields.faqExtendedFields must list at least nine columns
     * in the order read below.
     */
    @Override
    public List<ItemDetail> findSectionsByParent(String parentSectionId) {
        if (TextUtils.isEmpty(parentSectionId)) {
            return new ArrayList<>();
        }
        ArrayList<ItemDetail> faqs = new ArrayList<>();
        synchronized (((SectionDbHelper) this.primary)) {
            openReadableDatabase();
            Cursor query = ((SQLiteDatabase) this.secondary).query("faqs", FaqFields.faqExtendedFields, "sectionId = ? and isValid=1", new String[]{parentSectionId}, (String) null, (String) null, (String) null);
            if (query.moveToFirst()) {
                while (!query.isAfterLast()) {
                    // Unlike cursorToFaq, this path fixes the id at 0 and passes null as the sixth
                    // argument. Indexes 4 and 5 are read as ints.
                    faqs.add(new ItemDetail(0L, query.getString(0), query.getString(1), query.getString(2), query.getString(3), (String) null, query.getInt(4), query.getInt(5), query.getString(6), query.getString(7), query.getString(8)));
                    query.moveToNext();
                }
            }
            query.close();
            closeDatabase();
        }
        return faqs;
    }

    @Override
    public List<ItemDetail> findSubSections(String parentSectionId) {
        return new ArrayList<>();
    }

    /**
     * toEncode holds data followed by ecBytes slots that this method overwrites with the remainder. It
     * throws when ecBytes is 0 or when no data slots are left. Example: 10 entries with ecBytes = 4 leave 6
     * data values, and the result goes into indexes 6 to 9.
     */
    public void encodeReedSolomon(int[] toEncode, int ecBytes) {
        if (ecBytes != 0) {
            int length = toEncode.length - ecBytes;
            if (length > 0) {
                // The generator has degree ecBytes, so the remainder from dividing by it has at
                // most ecBytes coefficients.
                galois.GaloisPoly generator = buildGeneratorPoly(ecBytes);
                int[] infoCoefficients = new int[length];
                System.arraycopy(toEncode, 0, infoCoefficients, 0, length);
                // The data is shifted up by ecBytes places before division, so the remainder fits in the
                // last ecBytes slots.
                galois.GaloisPoly info = new galois.GaloisPoly((galois.GaloisField) this.primary, infoCoefficients).multiplyByMonomial(ecBytes, 1);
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
                // Zero has no logarithm, so it is rejected before the table lookup.
                if (leadingCoefficient == 0) {
                    throw new ArithmeticException();
                }
                // Inverse of the leading coefficient c as expTable[size - 1 - log c], since
                // nonzero elements repeat with period size - 1. With size 256 and log c = 3, this
                // reads expTable[252].
                int inverseLeading = field.expTable[field.size - field.logTable[leadingCoefficient] - 1];
                galois.GaloisPoly remainder;
                galois.GaloisPoly term;
                // Each pass cancels the remainder's top term by adding a scaled, shifted copy of
                // the generator, since subtraction equals addition here. The loop stops once the
                // degree drops below the generator's or the remainder is zero.
                for (remainder = info; remainder.getDegree() >= generator.getDegree() && !remainder.isZero(); remainder = remainder.add(term)) {
                    int degreeDifference = remainder.getDegree() - generator.getDegree();
                    // The remainder's leading coefficient divided by the generator's, so the added
                    // term's top coefficient matches the remainder's.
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
                int[] coefficients = (new galois.GaloisPoly[]{quotient, remainder})[1].coefficients;
                // A remainder shorter than ecBytes is left-padded with zeros. Example: ecBytes = 4 and 3
                // coefficients put one zero at index 6 and the coefficients at 7 to 9.
                int numZeroCoefficients = ecBytes - coefficients.length;
                for (int j = 0; j < numZeroCoefficients; j++) {
                    toEncode[length + j] = 0;
                }
                // Data slots 0 to length-1 stay untouched, so toEncode ends as data followed by
                // parity.
                System.arraycopy(coefficients, 0, toEncode, length + numZeroCoefficients, coefficients.length);
                return;
            }
            throw new IllegalArgumentException("No data bytes provided");
        }
        throw new IllegalArgumentException("No error correction bytes");
    }

    /**
     * For type 1, equal to any Pair whose first matches secondary and whose second matches
     * primary. Each side is compared by identity, then by equals, and two nulls count as equal.
     * Other types use identity.
     */
    @Override
    public boolean equals(Object obj) {
        switch (this.type) {
            case 1: {
                if (!(obj instanceof Pair)) {
                    return false;
                }
                Pair pair = (Pair) obj;
                Object first = pair.first;
                if (first != this.secondary && (first == null || !first.equals(this.secondary))) {
                    return false;
                }
                Object second = pair.second;
                return second == this.primary || (second != null && second.equals(this.primary));
            }
            default:
                return super.equals(obj);
        }
    }

    /**
     * XOR of both hashes, with null as 0. XOR ignores order, so swapping the two fields gives the
     * same value.
     */
    @Override
    public int hashCode() {
        switch (this.type) {
            case 1:
                int i = 0;
                int hashCode = this.secondary == null ? 0 : this.secondary.hashCode();
                if (this.primary != null) {
                    i = this.primary.hashCode();
                }
                return hashCode ^ i;
        }
        return super.hashCode();
    }

    /**
     * Writes 1 or -1, distinct from the 0 that faqToValues stores on insert. A faqId with no
     * matching row updates nothing.
     */
    @Override
    public void setFaqHelpful(boolean isHelpful, String faqId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("isHelpFull", isHelpful ? 1 : -1);
        synchronized (((SectionDbHelper) this.primary)) {
            // The writable database replaces whatever secondary held, and the helper is closed
            // while the lock is still held.
            this.secondary = ((SectionDbHelper) this.primary).getWritableDatabase();
            ((SQLiteDatabase) this.secondary).update("faqs", contentValues, "faqId = ?", new String[]{faqId});
            closeDatabase();
        }
    }

    /**
     * Type 1 prints secondary before primary, the same first/second order that equals checks
     * against a Pair.
     */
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
     * Closes through the helper, so the next query has to run openReadableDatabase first.
     */
    public void closeDatabase() {
        ((SectionDbHelper) this.primary).close();
    }

    /**
     * Releases the lock before closing the channel it was taken on, and swallows IOException.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException unused) {
        }
    }

    /**
     * The query methods read the database back from secondary, so this must run under the helper's
     * lock before each query.
     */
    public void openReadableDatabase() {
        this.secondary = ((SectionDbHelper) this.primary).getReadableDatabase();
    }

    /**
     * Inserts every element as a row of sectionId and reports whether any has isValid 1, still
     * inserting rows after that. Example: values 0, 1, 0 insert three rows and return true. A
     * JSONException stops the loop, keeps the rows already inserted and returns the flag so far.
     */
    public static boolean insertFaqs(SQLiteDatabase writableDatabase, String sectionId, JSONArray array, String fallbackImgUrl) {
        boolean hasValid = false;
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject faq = array.getJSONObject(i);
                writableDatabase.insert("faqs", (String) null, faqToValues(sectionId, faq, fallbackImgUrl));
                if (!hasValid) {
                    hasValid = faq.getInt("isValid") == 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasValid;
    }

    /**
     * Opens, or creates, fileName in the app's files directory and blocks until it holds an
     * exclusive lock on the whole file. It returns a type-12 store that the caller ends with
     * releaseLock. On IOException, Error or an overlapping lock already held in this process, it
     * frees what it acquired and returns null.
     */
    public static FaqStore lockFile(Context context, String fileName) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), fileName);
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
     * Maps the current row by position, expecting every faqs column in table order: 0 as a long, 6
     * and 7 as ints, the rest as strings.
     */
    public static ItemDetail cursorToFaq(Cursor cursor) {
        return new ItemDetail(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
    }

    /**
     * kmContentId, kmMainid, question, content and isValid are required, and org.json throws
     * JSONException when one is absent. The three optional keys default to "". isHelpFull starts
     * at 0.
     */
    public static ContentValues faqToValues(String sectionId, JSONObject faq, String fallbackImgUrl) throws JSONException {
        ContentValues contentValues = new ContentValues();
        contentValues.put("faqId", faq.getString("kmContentId"));
        contentValues.put("publishId", faq.getString("kmMainid"));
        contentValues.put("sectionId", sectionId);
        contentValues.put("title", faq.getString("question"));
        contentValues.put("body", faq.getString("content"));
        contentValues.put("isValid", Integer.valueOf(faq.getInt("isValid")));
        contentValues.put("isHelpFull", 0);
        String lastUpdateTime = faq.has("lastUpdateTime") ? faq.getString("lastUpdateTime") : "";
        String lastUpdateDate = faq.has("lastUpdateDate") ? faq.getString("lastUpdateDate") : "";
        String faqImgUrl = faq.has("imgUrl") ? faq.getString("imgUrl") : "";
        // Fall back to the given image URL only when the FAQ has none and the fallback is set.
        String imgUrl = !MessageUtils.isBlank(faqImgUrl) || MessageUtils.isBlank(fallbackImgUrl) ? faqImgUrl : fallbackImgUrl;
        contentValues.put("lastUpdateTime", lastUpdateTime);
        contentValues.put("lastUpdateDate", lastUpdateDate);
        contentValues.put("imgUrl", imgUrl);
        return contentValues;
    }
}
