/*
 * Holds one object whose integer type decides what its two untyped fields carry. Those contents
 * can be SQLite helpers with their open databases for the FAQ and category repositories, maps for
 * the default store, two Vec2 corners of a box, or a headless ProcessFragment for permission and
 * activity-result requests. Every repository query follows one path: lock on the helper in
 * primary, open a database into secondary, query, map rows through readFaq or readSection, then
 * close the cursor and helper before returning. Imports turn JSON sections and their FAQs into
 * rows through faqToValues and sectionToValues inside one transaction. Most instance methods cast
 * the fields unchecked, so calling one that belongs to another type throws ClassCastException.
 */
package faq;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import geometry.Vec2;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.faq3.CategoryRepository;
import app.faq3.FaqDbHelper;
import app.faq3.FaqItemDbHelper;
import app.faq3.FaqRepository;

import app.model.ItemDetail;
import app.model.PlainItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.result.IntentResultCallback;

import app.base.ResultCallback;

import fragments.ProcessFragment;

import app.chatroom.LogBuilder;

/**
 * Shared implementation of several callbacks and repositories; {@link #type} selects
 * which behaviour each method uses and what {@link #primary} and {@link #secondary} hold.
 */
public class FaqStore implements
        CategoryRepository,
        FaqRepository {

    /**
     * Lazily built type 0 store handed out by getInstance; volatile so the double-checked locking
     * there never publishes a half-built object.
     */
    public static volatile FaqStore instance;

    /**
     * Fixed at construction: 2 from the string constructor, 17 from the activity constructor, and
     * 5, 15, 16 or 18 as passed, with 0 and any other value getting the default maps.
     */
    public final int type;

    /**
     * Holds a map, a database helper, the min corner, a string or the ProcessFragment, depending
     * on type.
     */
    public Object primary;

    /**
     * Holds a map or ReferenceQueue, the currently open SQLiteDatabase, the max corner, a string
     * or the FragmentActivity, depending on type.
     */
    public Object secondary;


    public FaqStore(int type) {
        this.type = type;
        switch (type) {
            case 5:
                // Initial capacity 16, load factor 0.75 and concurrency level 10; secondary starts
                // as an empty ReferenceQueue.
                this.primary = new ConcurrentHashMap(16, 0.75f, 10);
                this.secondary = new ReferenceQueue();
                break;

            case 15:
                // Reading the static field makes sure the holder class is initialised.
                int noFlag = FaqDbHelper.NO_FLAG;
                this.primary = FaqDbHelper.Holder.INSTANCE;
                break;
            case 16:
                // Same pattern as type 15, reading the item helper's static flag before taking its
                // holder instance.
                int flag = FaqItemDbHelper.FLAG;
                this.primary = FaqItemDbHelper.Holder.INSTANCE;
                break;
            case 18:
                // Min corner in primary, max corner in secondary, both at the origin, so a new box
                // has zero size and perimeter 0.
                this.primary = new Vec2(0.0f, 0.0f);
                this.secondary = new Vec2(0.0f, 0.0f);
                break;

            default:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                break;
        }
    }

    /**
     * Type 2 keeps the two strings as given and creates no database, map or fragment.
     */
    public FaqStore(String primary, String secondary) {
        this.type = 2;

        this.primary = primary;
        this.secondary = secondary;
    }


    /**
     * The outer null test skips locking once the instance exists; the inner one stops two threads
     * that both saw null from building two stores.
     */
    public static FaqStore getInstance() {
        if (instance == null) {
            synchronized (FaqStore.class) {
                if (instance == null) {
                    instance = new FaqStore(0);
                }
            }
        }
        return instance;
    }


    /**
     * Type 15 treats primary as a FaqDbHelper and every other type as a FaqItemDbHelper. Other
     * contents of primary throw ClassCastException.
     */
    public void openWritableDb() {
        // The open database replaces whatever secondary held, so for the repository types
        // secondary is only meaningful between an open call and the closeDb that follows.
        switch (type) {
            case 15:
                this.secondary = ((FaqDbHelper) this.primary).getWritableDatabase();
                return;

            default:
                this.secondary = ((FaqItemDbHelper) this.primary).getWritableDatabase();
                return;
        }
    }

    /**
     * Closing the helper closes the database it handed out, so no handle is kept between queries
     * and each query reopens one.
     */
    public void closeDb() {
        switch (type) {
            case 15:
                ((FaqDbHelper) this.primary).close();
                return;

            default:
                ((FaqItemDbHelper) this.primary).close();
                return;
        }
    }

    public void openReadableDb() {
        switch (type) {
            case 15:
                this.secondary = ((FaqDbHelper) this.primary).getReadableDatabase();
                return;

            default:
                this.secondary = ((FaqItemDbHelper) this.primary).getReadableDatabase();
                return;
        }
    }


    /**
     * Returns the valid FAQs of one section, reading only the FaqFields.faqFields columns; a null
     * or empty id returns an empty list without touching the database.
     */
    @Override
    public List<ItemDetail> findSectionsByParent(String sectionId) {
        if (TextUtils.isEmpty(sectionId)) return new ArrayList<>();
        List<ItemDetail> faqs = new ArrayList<>();
        // Locking on the shared helper keeps one thread's open, query and close from interleaving
        // with another's, which could close the database in the middle of a read.
        synchronized ((FaqDbHelper) primary) {
            openReadableDb();
            Cursor cursor = ((SQLiteDatabase) secondary).query(
                    "faqs",
                    FaqFields.faqFields,
                    "sectionId = ? and isValid=1",
                    new String[]{sectionId},
                    null,
                    null,
                    null
            );
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // The projection has no row id, so the id is 0 and the sixth argument is null;
                    // columns 0 to 3 fill the strings and 4 and 5 the ints, in projection order.
                    ItemDetail faq = new ItemDetail(
                            0L,
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            null,
                            cursor.getInt(4),
                            cursor.getInt(5)
                    );
                    faqs.add(faq);
                    cursor.moveToNext();
                }

            }
            // The cursor is closed before closeDb so it is not left reading from a closed
            // database.
            cursor.close();
            closeDb();
            return faqs;
        }
    }


    /**
     * Inserts each FAQ object under sectionId and reports whether at least one has isValid 1;
     * insert results are not checked. A JSONException ends the loop, keeps the rows already
     * inserted and returns what was found so far. Example: isValid values 0, 1, 0 give true, all
     * zeros give false, and an empty array gives false.
     */
    public static boolean insertFaqs(SQLiteDatabase db, String sectionId, JSONArray bodyArray) {
        boolean validSection = false;
        try {
            for (int i = 0; i < bodyArray.length(); i++) {
                JSONObject faq = bodyArray.getJSONObject(i);
                db.insert("faqs", null, faqToValues(sectionId, faq));
                // Once true the flag stays true, so later invalid FAQs do not reset it.
                if (!validSection) {
                    if (faq.getInt("isValid") == 1) validSection = true;
                    else validSection = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return validSection;
    }

    /**
     * Reads a whole faqs row by position: column 0 as the row id, 1 to 5 as strings, 6 and 7 as
     * ints, which relies on the table's column order when queried with a null projection.
     */
    public static ItemDetail readFaq(Cursor cursor) {
        ItemDetail faq = new ItemDetail(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getInt(6),
                cursor.getInt(7)
        );
        return faq;
    }

    /**
     * Maps positions 0 to 3 of a sections row; the fifth field is always 0.
     */
    public static PlainItem readSection(Cursor cursor) {
        PlainItem category = new PlainItem(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getInt(3),
                0
        );
        return category;
    }

    /**
     * Maps kmContentId to faqId, kmMainid to publishId, question to title and content to body, and
     * starts isHelpFull at 0, neither of the values setFaqHelpful writes. A missing key throws
     * JSONException.
     */
    public static ContentValues faqToValues(String sectionId, JSONObject faq) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("faqId", faq.getString("kmContentId"));
        values.put("publishId", faq.getString("kmMainid"));
        values.put("sectionId", sectionId);
        values.put("title", faq.getString("question"));
        values.put("body", faq.getString("content"));
        values.put("isValid", faq.getInt("isValid"));
        values.put("isHelpFull", 0);
        return values;
    }

    /**
     * Maps sectionName to the title column; no row id is set, so the database assigns it.
     */
    public static ContentValues sectionToValues(JSONObject section) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("sectionId", section.getString("sectionId"));
        values.put("title", section.getString("sectionName"));
        values.put("isValid", section.getInt("isValid"));
        return values;
    }


    /**
     * Lists every section with isValid 1; on an empty cursor moveToFirst leaves it after the last
     * row, so the loop is skipped and the list is empty.
     */
    @Override
    public List<PlainItem> findAllCategories() {
        List<PlainItem> categories = new ArrayList<>();
        synchronized ((FaqItemDbHelper) primary) {
            openReadableDb();
            Cursor cursor = ((SQLiteDatabase) secondary).query(
                    "sections", null,
                    "isValid=1",
                    null, null, null, null
            );
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PlainItem category = readSection(cursor);
                categories.add(category);
                cursor.moveToNext();
            }
            cursor.close();
            closeDb();
            return categories;
        }
    }


    /**
     * A null or empty id returns a new blank PlainItem while an unknown id returns null, so
     * callers must handle both. Only the first matching row is read, whatever its isValid.
     */
    @Override
    public PlainItem findCategory(String categoryId) {
        PlainItem category = null;
        if (categoryId == null || categoryId.equals("")) return new PlainItem();
        synchronized ((FaqItemDbHelper) primary) {
            openReadableDb();
            Cursor cursor = ((SQLiteDatabase) secondary).query(
                    "sections", null,
                    "sectionId = ?",
                    new String[]{categoryId}, null, null, null
            );

            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                category = readSection(cursor);
            }
            cursor.close();
            closeDb();
            return category;
        }
    }


    /**
     * Compares sectionId with parentId, so it returns the rows carrying that exact id, valid or
     * not; a null or empty id gives an empty list.
     */
    @Override
    public List<PlainItem> findCategories(String parentId) {
        List<PlainItem> categories = new ArrayList<>();
        if (parentId == null || parentId.equals("")) return categories;
        synchronized ((FaqItemDbHelper) primary) {
            openReadableDb();
            Cursor cursor = ((SQLiteDatabase) secondary).query(
                    "sections", null,
                    "sectionId = ?",
                    new String[]{parentId},
                    null,
                    null,
                    null
            );
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                PlainItem category = readSection(cursor);
                categories.add(category);
                cursor.moveToNext();
            }
            cursor.close();
            closeDb();
            return categories;
        }
    }

    /**
     * Looks up the first FAQ whose publishId matches; an empty id returns a blank ItemDetail, and
     * no match returns null.
     */
    @Override
    public ItemDetail findSection(String publishId) {
        if (TextUtils.isEmpty(publishId)) return new ItemDetail();
        ItemDetail faq = null;
        synchronized ((FaqDbHelper) primary) {
            openReadableDb();
            Cursor cursor = ((SQLiteDatabase) secondary).query(
                    "faqs",
                    null,
                    "publishId = ?",
                    new String[]{publishId},
                    null,
                    null,
                    null
            );
            if (cursor.moveToFirst()) {
                faq = readFaq(cursor);
            }
            cursor.close();
            closeDb();
            return faq;
        }
    }

    /**
     * Same as findSection but keyed on faqId.
     */
    @Override
    public ItemDetail findFaq(String faqId) {
        if (TextUtils.isEmpty(faqId)) return new ItemDetail();
        ItemDetail faq = null;
        synchronized ((FaqDbHelper) primary) {
            openReadableDb();
            Cursor cursor = ((SQLiteDatabase) secondary).query(
                    "faqs",
                    null,
                    "faqId = ?",
                    new String[]{faqId},
                    null,
                    null,
                    null
            );
            if (cursor.moveToFirst()) {
                faq = readFaq(cursor);
            }
            cursor.close();
            closeDb();
            return faq;
        }
    }

    /**
     * Empties the item database by dropping its tables and rebuilding them with onCreate on the
     * writable handle, all under the helper lock so no reader runs while the tables are missing.
     */
    @Override
    public void clearCache() {
        synchronized ((FaqItemDbHelper) primary) {
            openWritableDb();
            ((FaqItemDbHelper) primary).dropTables((SQLiteDatabase) secondary);
            ((FaqItemDbHelper) primary).onCreate((SQLiteDatabase) secondary);
            closeDb();
        }

    }

    /**
     * Rebuilds the cache from an array of sections, each with a faqs array. Sections without FAQs
     * are skipped, and if every section is empty the old tables remain. A section row is written
     * only when insertFaqs finds a valid FAQ in it. Example: A with only invalid FAQs, B with
     * none, C with a valid one recreates the tables at A and stores A's FAQs without a section
     * row, skips B, stores C fully, and returns true.
     */
    @Override
    public boolean importCategories(JSONArray array) {
        boolean validSection = false;
        synchronized ((FaqItemDbHelper) primary) {
            openWritableDb();
            // Records whether the tables were already recreated during this import, so the drop
            // happens at most once.
            boolean sections = false;
            ((SQLiteDatabase) secondary).beginTransaction();
            // On JSONException the transaction is never marked successful, so endTransaction rolls
            // back every insert and the drop, leaving the previous cache, and false is returned.
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject section = array.getJSONObject(i);
                    JSONArray categories = section.optJSONArray("faqs");
                    if (categories == null || categories.length() <= 0)
                        continue;
                    // The tables are recreated once, when the first section with FAQs arrives.
                    if (!sections) {
                        ((FaqItemDbHelper) primary).dropTables((SQLiteDatabase) secondary);
                        ((FaqItemDbHelper) primary).onCreate((SQLiteDatabase) secondary);
                        sections = true;
                    }
                    String sectionId = section.getString("sectionId");
                    if (insertFaqs((SQLiteDatabase) secondary, sectionId, categories)) {
                        ((SQLiteDatabase) secondary).insert("sections", null, sectionToValues(section));
                        validSection = true;
                    }
                }
                ((SQLiteDatabase) secondary).setTransactionSuccessful();
            } catch (JSONException e) {
                e.printStackTrace();
                validSection = false;
            } finally {
                ((SQLiteDatabase) secondary).endTransaction();
            }
            closeDb();
            return validSection;
        }
    }

    /**
     * Searches valid FAQs whose body contains the argument anywhere, using LIKE with % on both
     * sides; % or _ in the argument act as wildcards, and null becomes the text null.
     */
    @Override
    public List<ItemDetail> findFaqsBySection(String sectionId) {
        List<ItemDetail> faqs = new ArrayList<>();
        synchronized ((FaqDbHelper) primary) {
            openReadableDb();
            Cursor cursor = ((SQLiteDatabase) secondary).query(
                    "faqs",
                    null,
                    "isValid=1 and body LIKE ?",
                    new String[]{"%" + sectionId + "%"},
                    null,
                    null,
                    null
            );
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    ItemDetail faq = readFaq(cursor);
                    faqs.add(faq);
                    cursor.moveToNext();
                }

            }
            cursor.close();
            closeDb();
            return faqs;
        }
    }

    /**
     * Same search as findFaqsBySection but on the title column.
     */
    @Override
    public List<ItemDetail> findSubSections(String title) {
        List<ItemDetail> faqs = new ArrayList<>();
        synchronized ((FaqDbHelper) primary) {
            openReadableDb();
            Cursor cursor = ((SQLiteDatabase) secondary).query(
                    "faqs",
                    null,
                    "isValid=1 and title LIKE ?",
                    new String[]{"%" + title + "%"},
                    null,
                    null,
                    null
            );
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    ItemDetail faq = readFaq(cursor);
                    faqs.add(faq);
                    cursor.moveToNext();
                }

            }
            cursor.close();
            closeDb();
            return faqs;
        }
    }

    /**
     * Writes 1 for helpful and -1 for not helpful into isHelpFull of the matching FAQ; an unknown
     * faqId updates no row and reports nothing.
     */
    @Override
    public void setFaqHelpful(boolean isHelpful, String faqId) {
        ContentValues values = new ContentValues();
        if (isHelpful) {
            values.put("isHelpFull", 1);
        } else {
            values.put("isHelpFull", -1);
        }
        synchronized ((FaqDbHelper) primary) {
            openWritableDb();
            ((SQLiteDatabase) secondary).update(
                    "faqs",
                    values,
                    "faqId = ?",
                    new String[]{faqId}
            );
            closeDb();
        }
    }


    /**
     * Twice the width plus height of the box. Example: min (1, 2) and max (4, 6) give (3 + 4) * 2
     * = 14.
     */
    public float perimeter() {
        return (((Vec2) this.secondary).x - ((Vec2) this.primary).x + ((Vec2) this.secondary).y -
                ((Vec2) this.primary).y) * 2.0f;
    }

    /**
     * Sets this box to the smallest box enclosing both: per axis the smaller min and the larger
     * max. Example: (0,0)-(2,1) with (1,-1)-(3,2) gives (0,-1)-(3,2). Each line reads and writes
     * only one component, so this may also be first or second.
     */
    public void mergeBounds(FaqStore first, FaqStore second) {
        ((Vec2) this.primary).x = ((Vec2) first.primary).x < ((Vec2) second.primary).x ? ((Vec2) first.primary).x : ((Vec2) second.primary).x;
        ((Vec2) this.primary).y = ((Vec2) first.primary).y < ((Vec2) second.primary).y ? ((Vec2) first.primary).y : ((Vec2) second.primary).y;
        ((Vec2) this.secondary).x = ((Vec2) first.secondary).x > ((Vec2) second.secondary).x ? ((Vec2) first.secondary).x : ((Vec2) second.secondary).x;
        ((Vec2) this.secondary).y = ((Vec2) first.secondary).y > ((Vec2) second.secondary).y ? ((Vec2) first.secondary).y : ((Vec2) second.secondary).y;
    }

    /**
     * Type 18 prints the min and max corners as AABB[min . max]; other types use the default
     * Object form.
     */
    @Override
    public String toString() {
        switch (type) {
            case 18:
                return LogBuilder.start("AABB[").append((Vec2) this.primary).append(" . ").append((Vec2) this.secondary).append("]").toString();
            default:
                return super.toString();
        }
    }

    /**
     * Clears both callbacks stored in the fragment so it no longer refers to them; a null primary
     * makes this a no-op.
     */
    public void clearRef() {
        if (((ProcessFragment) this.primary) != null) {
            ProcessFragment fragment = (ProcessFragment) this.primary;
            fragment.permissionCallback = null;
            fragment.resultCallback = null;
        }
    }

    /**
     * Narrower signature that forwards unchanged.
     */
    public void requestPermissions(String[] permissions, ResultCallback<Boolean> callback) {
        requestPermissionsIfNeeded(permissions, callback);
    }

    /**
     * Does nothing unless the fragment has a host, and returns early on a null callback. If every
     * permission is already granted the callback gets TRUE at once; otherwise it is parked in the
     * fragment and the system request goes out with request code 0, so the answer arrives through
     * the fragment.
     */
    public void requestPermissionsIfNeeded(String[] permissions, ResultCallback<? super Boolean> callback) {
        if (((ProcessFragment) this.primary).getHost() != null) {
            ProcessFragment fragment = (ProcessFragment) this.primary;
            Objects.requireNonNull(fragment);
            if (callback == null) return;
            // Reuses a stored context, otherwise falls back to the fragment's activity and stores
            // that for later calls.
            Context context = fragment.context;
            if (context == null) {
                context = fragment.getActivity();
            }
            fragment.context = context;
            // Granted only when a context exists and every permission is already held.
            boolean granted = false;
            if (context != null) {
                granted = true;
                for (String permission : permissions) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value means
                    // the permission still has to be asked for.
                    if (ContextCompat.checkSelfPermission(fragment.context, permission) != 0) {
                        granted = false;
                        break;
                    }
                }
            }
            if (granted) {
                callback.onResult(Boolean.TRUE);
            } else {
                fragment.permissionCallback = callback;
                fragment.requestPermissions(permissions, 0);
            }
        }
    }

    /**
     * Forwards only while the fragment has a host; otherwise the intent is dropped and the
     * callback never runs.
     */
    public void startActivityForIntent(Intent intent, IntentResultCallback intentCallback) {
        if (((ProcessFragment) this.primary).getHost() != null) {
            ((ProcessFragment) this.primary).startForResult(intent, intentCallback);
        }
    }

    /**
     * Type 17 attaches a new headless ProcessFragment, tagged ProcessFragment, to the activity so
     * permission and result requests have a fragment to go through. commitNowAllowingStateLoss
     * adds it synchronously so it is in place before this constructor returns.
     */
    public FaqStore(FragmentActivity fragmentActivity) {
        this.type = 17;
        this.secondary = fragmentActivity;
        this.primary = new ProcessFragment();
        androidx.fragment.app.FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        transaction.add((ProcessFragment) this.primary, "ProcessFragment");
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            // Built while the activity's fragment manager runs a transaction (a pager creating its page, as
            // HomeVideoFragment does): the fragment is added as soon as that transaction ends.
            transaction.commitAllowingStateLoss();
        }
    }
}
