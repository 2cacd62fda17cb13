/*
 * Maps server JSON about FAQ sections into SQLite rows and reads them back as PlainItem,
 * PinnedItem and ItemDetail objects. It also keeps a device UUID, a chat timestamp and the
 * language choice in preferences. The int kind given to the constructor decides what first and
 * second hold. For the database roles, first is a helper singleton (FaqItemDbHelper for 25,
 * FaqDbHelper for 26, SectionDbHelper otherwise) and second is the SQLiteDatabase handle that each
 * open call replaces. Each method that touches the database locks the helper, opens it into
 * second, works through a cursor or transaction, and closes the helper before releasing the lock.
 */
package app.faq2;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SparseArrayCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chat2.ChatRequest;
import app.faq3.CategoryRepository;
import app.faq3.FaqDbHelper;
import app.faq3.FaqItemDbHelper;
import app.faq3.FaqRepository;
import app.faq3.SectionDbHelper;
import app.model.ItemDetail;
import app.model.PinnedItem;
import app.model.PlainItem;
import event.EventMessage;

/**
 * Multi-purpose helper: {@code kind} selects which of the implemented roles an
 * instance plays (FAQ databases, preference helpers, the delegate list of
 * MultiItemTypeAdapter); {@code first} and {@code second} hold the state of
 * that role. The Firebase roles are kept in FaqStore.firebase.java.
 */
public class FaqStore implements FaqRepository,
        CategoryRepository {

    public static FaqStore instance;
    public static boolean initialized;
    public static FaqStore defaultInstance;

    /**
     * Fixed at construction; every switch in the class branches on it, so an instance cannot
     * change role later.
     */
    public final int kind;
    /**
     * Role-dependent: the helper singleton for database kinds, or the UUID map for the UUID
     * methods, which fill it lazily when it is null.
     */
    public Object first;
    /**
     * Role-dependent: the open SQLiteDatabase for database kinds, overwritten by every open call,
     * or the cache directory path string read by the UUID file methods.
     */
    public Object second;

    /**
     * Sets the starting state per kind. Kind 24 returns without touching either field, so both
     * stay null. Any unlisted kind sets both to null explicitly.
     */
    public FaqStore(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                first = new HashMap<>();
                second = new HashMap<>();
                return;
            case 5:
                first = new AtomicReference<>();
                second = new ArrayMap<>();
                return;
            case 9:
                // Initial capacity 16, load factor 0.75 and concurrency level 10.
                first = new ConcurrentHashMap<>(16, 0.75f, 10);
                second = new ReferenceQueue<>();
                return;
            case 24:
                return;
            case 25:
                first = FaqItemDbHelper.Holder.INSTANCE;
                return;
            case 26:
                first = FaqDbHelper.Holder.INSTANCE;
                return;
            case 27:
                first = SectionDbHelper.Holder.INSTANCE;
                return;
            case 29:
                first = "ItemViewDelegateManager";
                // Starts with room for 10 entries; the string label above is the only other state
                // set for this kind.
                second = new SparseArrayCompat<>(10);
                return;
            default:
                first = null;
                second = null;
        }
    }

    /**
     * Builds a full section row, including parent id, parent title and the two sort orders, each
     * with a fallback when its key is absent.
     */
    public static ContentValues sectionContentValues(JSONObject jsonObj) throws JSONException {
        ContentValues sValues = new ContentValues();
        sValues.put("sectionId", jsonObj.getString("sectionId"));
        sValues.put("title", jsonObj.getString("sectionName"));
        sValues.put("isValid", jsonObj.getInt("isValid"));

        // Sections without a parent get empty strings rather than nulls. The parent queries in
        // findAllCategories test for '' to tell top-level sections from grouped ones.
        if (!jsonObj.has("sectionBId")) {
            sValues.put("parentSectionId", "");
            sValues.put("parentSectionTitle", "");
        } else {
            sValues.put("parentSectionId", jsonObj.getString("sectionBId"));
            sValues.put("parentSectionTitle", jsonObj.getString("sectionBName"));
        }

        if (!jsonObj.has("sectionBOrderNo")) {
            sValues.put("sectionBOrderNo", 0);
        } else {
            // The order arrives as text. A blank string gives 0, "3" gives 3, and non-numeric text
            // makes Integer.valueOf throw NumberFormatException, which is not a JSONException and
            // propagates to the caller.
            String sectionBOrderStr = jsonObj.getString("sectionBOrderNo");
            int sectionBOrder = 0;
            if (!app.chat.util.MessageUtils.isBlank(sectionBOrderStr))
                sectionBOrder = Integer.valueOf(sectionBOrderStr);
            sValues.put("sectionBOrderNo", sectionBOrder);
        }

        // Same parsing as sectionBOrderNo: a missing key and a blank value both end up stored as
        // 0.
        if (jsonObj.has("orderNo")) {
            String orderStr = jsonObj.getString("orderNo");
            int order = 0;
            if (!app.chat.util.MessageUtils.isBlank(orderStr))
                order = Integer.valueOf(orderStr);

            sValues.put("orderNo", order);
        } else {
            sValues.put("orderNo", 0);
        }
        return sValues;
    }

    /**
     * Only id, title and validity are written; the parent and order columns are left out of the
     * row.
     */
    public static ContentValues basicSectionContentValues(JSONObject jsonObj) throws JSONException {
        ContentValues sValues = new ContentValues();
        sValues.put("sectionId", jsonObj.getString("sectionId"));
        sValues.put("title", jsonObj.getString("sectionName"));
        sValues.put("isValid", jsonObj.getInt("isValid"));
        return sValues;
    }

    public static ContentValues faqContentValues(String sectionId, JSONObject faqJson) throws JSONException {
        ContentValues fValues = new ContentValues();
        fValues.put("faqId", faqJson.getString("kmContentId"));  // Use kmContentId as faqId
        fValues.put("publishId", faqJson.getString("kmMainid")); // Use kmMainid as publishId
        fValues.put("sectionId", sectionId);
        fValues.put("title", faqJson.getString("question"));
        fValues.put("body", faqJson.getString("content"));
        fValues.put("isValid", faqJson.getInt("isValid"));
        // Every imported FAQ starts at 0. setFaqHelpful later turns this into 1 or -1, so 0 means
        // no rating has been given yet.
        fValues.put("isHelpFull", 0);
        return fValues;
    }

    // Returns true once any inserted FAQ is valid.
    public static boolean insertFaqs(SQLiteDatabase db, String sectionId, JSONArray faqsArray) {
        // Once the flag is true it stays true, so for isValid values 0, 1, 0 the result is true
        // after the second item.
        boolean bSet = false;
        try {
            // Each FAQ is inserted whether or not it is valid. On a JSONException the loop stops,
            // rows already inserted stay, and the flag reached so far is returned.
            for (int i = 0; i < faqsArray.length(); i++) {
                JSONObject faqObj = faqsArray.getJSONObject(i);
                db.insert("faqs", null, faqContentValues(sectionId, faqObj));
                if (bSet == false)
                    bSet = faqObj.getInt("isValid") == 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bSet;
    }

    /**
     * Reads columns by position, so the cursor must come from a query with a null projection on
     * the faqs table and must already sit on a row.
     */
    public static ItemDetail faqFromCursor(Cursor cursor) {
        return new ItemDetail(
                cursor.getLong(0),        // id
                cursor.getString(1),      // faqId
                cursor.getString(2),      // publishId
                cursor.getString(3),      // sectionId
                cursor.getString(4),      // title
                cursor.getString(5),      // body
                cursor.getInt(6),         // isValid
                cursor.getInt(7));        // isHelpFull
    }

    /**
     * Passes column 7 as the fifth constructor argument, so the cursor must carry at least eight
     * columns. Only kind 26 uses it.
     */
    public static PlainItem sectionFromCursor(Cursor cursor) {
        return new PlainItem(
                cursor.getLong(0),       // id
                cursor.getString(1),    // sectionId
                cursor.getString(2),    // title
                cursor.getInt(3),       // isValid
                cursor.getInt(7));
    }

    /**
     * The fifth constructor argument is fixed at 0, so only the first four columns must be
     * present.
     */
    public static PlainItem defaultSectionFromCursor(Cursor cursor) {
        return new PlainItem(
                cursor.getLong(0),       // id
                cursor.getString(1),    // sectionId
                cursor.getString(2),    // title
                cursor.getInt(3),       // isValid
                0);
    }

    /**
     * Only null and the empty string count as no text; a string of spaces passes.
     */
    public boolean hasText(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Returns a stable UUID: the stored preference, else the value in the
     * cached file, else a newly generated one that is then saved.
     */
    public String getOrCreateUuid() {
        // The preference is checked first, so once saveUuid has run the file is never read again.
        String uuid = app.chat.util.ChatPrefs.getStringPref("suuid");
        if (hasText(uuid)) {
            return uuid;
        }
        // Loads the file lazily on the first call that misses the preference; a failed load leaves
        // first null, and the next call tries again.
        if (first == null) {
            first = loadUuidCache();
        }
        if (first != null && hasText(((HashMap<String, String>) first).get("ELVA_UUID"))) {
            uuid = (((HashMap<String, String>) first).get("ELVA_UUID"));
            return uuid;
        }
        // Reached only when neither the preference nor the cached map holds a non-empty id;
        // saveUuid then stores it in all three places.
        uuid = generateUuid();
        saveUuid(uuid);
        return uuid;
    }

    public String generateUuid() {
        // A random UUID has 36 characters; removing the four hyphens leaves 32 hex digits.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public String getSdkDataPath(Activity activity) {
        // Android returns null here when shared storage is not available, and the method then
        // returns null as well.
        File dir = activity.getExternalFilesDir(null);
        if (dir == null)
            return null;
        // The returned path ends with a slash, so file names can be appended directly.
        return dir.toString() + "/AIHlepSDK/data/";
    }

    public HashMap<String, String> loadUuidCache() {
        // second must hold the directory path as a String; a blank path skips all file access.
        if (app.chat.util.MessageUtils.isBlank((String) second))
            return null;
        ObjectInputStream input = null;
        try {
            File objectDir = new File((String) second);
            if (!objectDir.canRead()) {
                return null;
            }
            File objectFile = new File(objectDir, "elva_data");
            if (!objectFile.exists()) {
                return null;
            }
            // The overridden resolveClass rejects every class other than HashMap and String before
            // it is loaded. A file holding anything else throws InvalidClassException, which the
            // catch turns into a null result.
            input = new ObjectInputStream(new FileInputStream(objectFile)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    if (!HashMap.class.getName().equals(name) && !String.class.getName().equals(name)) {
                        throw new InvalidClassException(name, "Unexpected class in UUID cache");
                    }
                    return super.resolveClass(desc);
                }
            };
            HashMap<String, String> object = (HashMap<String, String>) input.readObject();
            return object;
        } catch (Exception ioException) {
            ioException.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Writes the whole map in first, replacing any earlier file; a blank path or a directory that
     * cannot be written makes it return without writing.
     */
    public void saveUuidCache() {
        if (app.chat.util.MessageUtils.isBlank((String) second))
            return;
        File objectDir = new File((String) second);
        // The file is written once the directory exists or has been created.
        if (objectDir.exists() || objectDir.mkdirs()) {
            if (!objectDir.canWrite())
                return;
            File objectFile = new File(objectDir, "elva_data");
            ObjectOutputStream output = null;
            try {
                output = new ObjectOutputStream(new FileOutputStream(objectFile));
                output.writeObject(first);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public PlainItem findCategory(String sectionId) {
        // Kind 26 reads through FaqDbHelper with sectionFromCursor; every other kind uses
        // SectionDbHelper with defaultSectionFromCursor.
        switch (kind) {
            case 26:
                PlainItem item = null;

                // A null or empty id gives an empty PlainItem without touching the database, while
                // an id with no matching row gives null.
                if (sectionId == null || sectionId.equals("")) {
                    item = new PlainItem();
                } else {
                    // Locks the helper because second is a shared field. Another thread opening or
                    // closing between these steps could close the handle this query is using.
                    synchronized ((FaqDbHelper) first) {
                        openReadableDatabase();
                        Cursor cursor = ((SQLiteDatabase) second).query("sections",
                                null,
                                "sectionId = ?",
                                new String[]{sectionId},
                                null,
                                null,
                                null);

                        // Only the first matching row is used; further rows with the same
                        // sectionId are ignored.
                        cursor.moveToFirst();
                        if (!cursor.isAfterLast()) {
                            item = sectionFromCursor(cursor);
                        }
                        cursor.close();

                        closeDatabase();
                    }
                }
                return item;

            default:

                PlainItem item2 = null;

                if (sectionId == null || sectionId.equals("")) {
                    item2 = new PlainItem();
                } else {
                    synchronized ((SectionDbHelper) first) {
                        openReadableDatabase();
                        Cursor cursor = ((SQLiteDatabase) second).query("sections",
                                null,
                                "sectionId = ?",
                                new String[]{sectionId},
                                null,
                                null,
                                null);

                        cursor.moveToFirst();
                        if (!cursor.isAfterLast()) {
                            item2 = defaultSectionFromCursor(cursor);
                        }
                        cursor.close();

                        closeDatabase();
                    }
                }
                return item2;
        }
    }

    @Override
    public ItemDetail findFaq(String faqId) {
        // An empty id gives an empty ItemDetail, and an id with no matching row gives null, so
        // callers must handle both.
        if (TextUtils.isEmpty(faqId)) {
            return new ItemDetail();
        }
        ItemDetail item = null;
        // first must be FaqItemDbHelper here, which is kind 25.
        synchronized ((FaqItemDbHelper) first) {
            openReadableDatabase();
            Cursor cursor = ((SQLiteDatabase) second).query("faqs",
                    null,
                    "faqId = ?",
                    new String[]{faqId},
                    null,
                    null,
                    null);

            if (cursor.moveToFirst()) {
                item = faqFromCursor(cursor);
            }
            cursor.close();
            closeDatabase();
            return item;
        }
    }

    @Override
    public ItemDetail findSection(String publishId) {
        if (TextUtils.isEmpty(publishId)) {
            return new ItemDetail();
        }
        ItemDetail item = null;
        synchronized ((FaqItemDbHelper) first) {
            openReadableDatabase();
            Cursor cursor = ((SQLiteDatabase) second).query("faqs",
                    null,
                    "publishId = ?",
                    new String[]{publishId},
                    null,
                    null,
                    null);

            if (cursor.moveToFirst()) {
                item = faqFromCursor(cursor);
            }
            cursor.close();
            closeDatabase();
            return item;
        }
    }

    @Override
    public List findAllCategories() {
        // Kind 26 builds a two-part list of grouped parents followed by top-level sections; other
        // kinds return every valid section.
        switch (kind) {
            case 26:
                List faqList = new ArrayList<>();
                synchronized ((FaqDbHelper) first) {
                    openReadableDatabase();

                    // Query unique parentSectionId values
                    try {
                        // Groups valid rows with a real parent by parentSectionId, so each parent
                        // gives one row, ordered by sectionBOrderNo. For sections A and B under
                        // parent P and C without a parent, this yields one PinnedItem for P, and
                        // the later query adds C.
                        Cursor cursor = ((SQLiteDatabase) second).query(
                                "sections",
                                null,
                                "isValid = 1 and parentSectionId !='' and parentSectionId != '(null)' and parentSectionTitle !=''",
                                null,
                                "parentSectionId",
                                null,
                                "sectionBOrderNo");

                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast()) {
                                // Built from columns 4, 5, 3 and 6 of the grouped row rather than
                                // from the section's own id and title columns.
                                PinnedItem item = new PinnedItem(
                                        cursor.getLong(0),      // id
                                        cursor.getString(4),
                                        cursor.getString(5),
                                        cursor.getInt(3),      // isValid
                                        cursor.getInt(6));
                                faqList.add(item);
                                cursor.moveToNext();
                            }
                        }
                        cursor.close();
                    } catch (Exception e) {
                        Cursor cursor = ((SQLiteDatabase) second).query(
                                "sections",
                                null,
                                "isValid = 1",
                                null,
                                null,
                                null,
                                null);

                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            PlainItem item = sectionFromCursor(cursor);
                            faqList.add(item);
                            cursor.moveToNext();
                        }
                        cursor.close();
                        closeDatabase();
                        return faqList;
                    }

                    // Adds sections without a parent, meaning an id of 0, an empty id or an empty
                    // title, ordered by orderNo after the pinned groups.
                    Cursor cursor = ((SQLiteDatabase) second).query("sections",
                            null,
                            "isValid = 1 and (parentSectionId = 0 or parentSectionId = '' or parentSectionTitle = '')",
                            null,
                            null,
                            null,
                            "orderNo");

                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            PlainItem item = sectionFromCursor(cursor);
                            faqList.add(item);
                            cursor.moveToNext();
                        }
                    }
                    cursor.close();

                    closeDatabase();
                    return faqList;
                }

            default:
                List faqList2 = new ArrayList<>();
                synchronized ((SectionDbHelper) first) {
                    openReadableDatabase();
                    Cursor cursor = ((SQLiteDatabase) second).query("sections",
                            null,
                            "isValid=1",
                            null,
                            null,
                            null,
                            null);

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        PlainItem item = defaultSectionFromCursor(cursor);
                        faqList2.add(item);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    closeDatabase();
                    return faqList2;
                }

        }
    }


    @Override
    public List<PlainItem> findCategories(String categoryId) {

        // Kind 26 returns the children whose parentSectionId equals the argument. Other kinds
        // return the rows whose own sectionId equals it.
        switch (kind) {
            case 26:
                List<PlainItem> faqList = new ArrayList<PlainItem>();

                // A null or empty id gives an empty list without opening the database.
                if (categoryId != null && !categoryId.equals("")) {
                    synchronized ((FaqDbHelper) first) {
                        openReadableDatabase();
                        Cursor cursor = ((SQLiteDatabase) second).query("sections",
                                null,
                                "parentSectionId = ?",
                                new String[]{categoryId},
                                null,
                                null,
                                null);

                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            PlainItem item = sectionFromCursor(cursor);
                            faqList.add(item);
                            cursor.moveToNext();
                        }
                        cursor.close();

                        closeDatabase();
                    }
                }
                return faqList;

            default:
                List<PlainItem> faqList2 = new ArrayList<PlainItem>();

                if (categoryId != null && !categoryId.equals("")) {
                    synchronized ((SectionDbHelper) first) {
                        openReadableDatabase();

                        Cursor cursor = ((SQLiteDatabase) second).query("sections",
                                null,
                                "sectionId = ?",
                                new String[]{categoryId},
                                null,
                                null,
                                null);

                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            PlainItem item = defaultSectionFromCursor(cursor);
                            faqList2.add(item);
                            cursor.moveToNext();
                        }
                        cursor.close();

                        closeDatabase();
                    }
                }
                return faqList2;

        }
    }


    @Override
    public List<ItemDetail> findFaqsBySection(String sectionId) {
        List<ItemDetail> faqList = new ArrayList<ItemDetail>();
        return faqList;
    }

    @Override
    public List<ItemDetail> findSubSections(String sectionId) {
        List<ItemDetail> faqList = new ArrayList<ItemDetail>();
        return faqList;
    }

    @Override
    public List<ItemDetail> findSectionsByParent(String parentId) {
        // An empty parent id gives an empty list instead of null.
        if (TextUtils.isEmpty(parentId)) {
            return new ArrayList<ItemDetail>();
        }
        List<ItemDetail> faqList = new ArrayList<ItemDetail>();

        synchronized ((FaqItemDbHelper) first) {
            openReadableDatabase();
            // Only the columns in faq.FaqFields.faqFields are fetched, so the indexes below refer
            // to that projection and not to the table layout.
            Cursor cursor = ((SQLiteDatabase) second).query("faqs",
                    faq.FaqFields.faqFields,
                    "sectionId = ? and isValid=1",
                    new String[]{parentId},
                    null,
                    null,
                    null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    // id is fixed at 0 and body at null, because neither is read by this query.
                    ItemDetail item = new ItemDetail(
                            0L,        // id
                            cursor.getString(0),      // faqId
                            cursor.getString(1),      // publishId
                            cursor.getString(2),      // sectionId
                            cursor.getString(3),      // title
                            null,//body
                            cursor.getInt(4),         // isValid
                            cursor.getInt(5));        // isHelpFull
                    faqList.add(item);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            closeDatabase();
            return faqList;
        }
    }


    @Override
    public void setFaqHelpful(boolean isHelpFull, String faqId) {
        ContentValues values = new ContentValues();
        // Stores 1 for helpful and -1 for not helpful, which keeps both apart from the 0 written
        // on import.
        values.put("isHelpFull", isHelpFull ? 1 : -1);

        synchronized ((FaqItemDbHelper) first) {
            // Needs a writable handle; the update touches every row whose faqId matches, and an
            // unknown id changes nothing.
            openWritableDatabase();
            ((SQLiteDatabase) second).update("faqs",
                    values, "faqId = ?",
                    new String[]{faqId});
            closeDatabase();
        }
    }

    // #########################################################################
    // Helper methods to open and close DB
    // #########################################################################
    public void openWritableDatabase() {
        // The handle goes into second, replacing any earlier one. Every kind other than 25 and 26
        // is treated as the section helper.
        switch (kind) {
            case 25:
                second = ((FaqItemDbHelper) first).getWritableDatabase();
                return;
            case 26:
                second = ((FaqDbHelper) first).getWritableDatabase();
                return;
            default:
                second = ((SectionDbHelper) first).getWritableDatabase();
                return;
        }
    }

    public void openReadableDatabase() {
        switch (kind) {
            case 25:
                second = ((FaqItemDbHelper) first).getReadableDatabase();
                return;
            case 26:
                second = ((FaqDbHelper) first).getReadableDatabase();
                return;
            default:
                second = ((SectionDbHelper) first).getReadableDatabase();
                return;
        }
    }

    /**
     * Closing the helper also closes the database in second. The handle must not be reused until
     * the next open call, which is why every method closes last, inside its lock.
     */
    public void closeDatabase() {
        switch (kind) {
            case 25:
                ((FaqItemDbHelper) first).close();
                return;
            case 26:
                ((FaqDbHelper) first).close();
                return;
            default:
                ((SectionDbHelper) first).close();
                return;
        }
    }

    public void saveChatTimeStamp(String timestamp) {
        String prefStamp = app.chat.util.ChatPrefs.getStringPref("gm_chat_time_stamp");
        // Changes the preference and posts an event only when the timestamp differs, so repeating
        // the same value sends nothing.
        if (TextUtils.isEmpty(prefStamp) || !prefStamp.equals(timestamp)) {
            app.chat.util.ChatPrefs.putStringPref("gm_chat_time_stamp", timestamp);
            ChatRequest request = new ChatRequest(timestamp);
            // Wraps a ChatRequest for the new timestamp in an EventMessage and hands it to
            // TaskRunner under the given label.
            TaskRunner.post(new EventMessage(request), "窗口一");
        }
    }

    public long getChatTimeStamp() {
        String timeStampString = app.chat.util.ChatPrefs.getStringPref("gm_chat_time_stamp");
        if (!TextUtils.isEmpty(timeStampString)) {
            // An empty preference gives 0, while stored text that is not a number makes
            // Long.parseLong throw NumberFormatException.
            return Long.parseLong(timeStampString);
        }
        return 0L;
    }

    public String getLanguage() {
        // Tries three sources in order: the in-memory value, the userLanguage preference, then the
        // device locale. Each is normalized through normalizeIdLocale.
        String language = app.chat6.SdkConfig.SingletonHolder.INSTANCE.eventQueue.language;
        if (TextUtils.isEmpty(language)) {
            language = app.chat.util.ChatPrefs.getStringPref("userLanguage");
            if (TextUtils.isEmpty(language)) {
                // Only the device-locale path compares the result with the stored localLanguage.
                // For example, "en_US" with an empty stored value saves the normalized value and
                // resets the three FAQ keys to "0".
                String localLanguage = Locale.getDefault().toString();
                language = app.chat.util.ActivityUtils.normalizeIdLocale(localLanguage);
                app.chat6.SdkConfig.SingletonHolder.INSTANCE.eventQueue.language = language;
                if (!app.chat.util.MessageUtils.equalsSafe(language, getLocalLanguage())) {
                    app.chat.util.ChatPrefs.putStringPref("localLanguage", language);
                    resetFaqDbKey();
                    resetFaqYYDbKey();
                    resetFaqDbKeyForm();
                }
            } else {
                // The preference value is normalized and cached in memory, so later calls take the
                // first branch.
                String normalizeLang = app.chat.util.ActivityUtils.normalizeIdLocale(language);
                app.chat6.SdkConfig.SingletonHolder.INSTANCE.eventQueue.language = normalizeLang;
                language = normalizeLang;
            }
        } else {
            // The in-memory value is normalized for the return only and is not written back.
            String normalizeLang = app.chat.util.ActivityUtils.normalizeIdLocale(language);
            language = normalizeLang;
        }
        return language;
    }

    public String getLocalLanguage() {
        return app.chat.util.ChatPrefs.getStringPref("localLanguage");
    }

    /**
     * Writes "0" rather than removing the key; getLanguage calls all three resets when the device
     * language changes.
     */
    public void resetFaqDbKey() {
        app.chat.util.ChatPrefs.putStringPref("faqDbKey", "0");
    }

    public void resetFaqDbKeyForm() {
        app.chat.util.ChatPrefs.putStringPref("faqDbKeyForm", "0");
    }

    public void resetFaqYYDbKey() {
        app.chat.util.ChatPrefs.putStringPref("faqYYDbKey", "0");
    }

    public void saveUuid(String uuid) {
        // Saves the id to the preference, the in-memory map and the cache file, the three places
        // getOrCreateUuid reads in that order.
        app.chat.util.ChatPrefs.putStringPref("suuid", uuid);

        if (first == null)
            first = new HashMap<>();
        ((HashMap<String, String>) first).put("ELVA_UUID", uuid);
        saveUuidCache();
    }

    /**
     * Kind 26 writes full section rows through sectionContentValues and insertFaqs.
     * Every other kind writes basic section rows and FAQs that carry the section image.
     */
    @Override
    public boolean importCategories(JSONArray jsonArray) {
        // All inserts and the table reset run in one transaction. A JSONException skips
        // setTransactionSuccessful, so endTransaction rolls back everything, including the dropped
        // tables.
        switch (kind) {
            case 26:
                boolean res = false;
                synchronized ((FaqDbHelper) first) {
                    openWritableDatabase();
                    try {
                        SQLiteDatabase db = (SQLiteDatabase) second;
                        db.beginTransaction();

                        boolean dbCreated = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            JSONArray faqsArray = jsonObj.optJSONArray("faqs");

                            if (faqsArray != null && faqsArray.length() > 0) {
                                // The tables are dropped and recreated only when the first section
                                // with a non-empty faqs array appears. Input with no FAQs leaves
                                // the stored data as it was and returns false.
                                if (!dbCreated) {
                                    // Reset database
                                    ((FaqDbHelper) first).dropTables(db);
                                    ((FaqDbHelper) first).onCreate(db);
                                    dbCreated = true;
                                }

                                String sectionId = jsonObj.getString("sectionId");
                                // The FAQs are inserted before the section row. A section whose
                                // FAQs are all invalid keeps those FAQ rows but gets no section
                                // row.
                                if (insertFaqs(db, sectionId, faqsArray)) {
                                    ContentValues sValues = sectionContentValues(jsonObj);
                                    db.insert("sections", null, sValues);
                                    res = true;
                                }
                            }
                        }
                        db.setTransactionSuccessful();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        res = false;
                    } finally {
                        ((SQLiteDatabase) second).endTransaction();
                    }
                    closeDatabase();
                }
                return res;

            default:
                boolean res2 = false;
                synchronized ((SectionDbHelper) first) {
                    openWritableDatabase();
                    try {
                        ((SQLiteDatabase) second).beginTransaction();

                        boolean dbCreated = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);

                            // Sections without secImgUrl pass an empty string, and
                            // app.event.FaqStore.insertFaqs stores it with each FAQ.
                            String sImg = "";
                            if (jsonObj.has("secImgUrl"))
                                sImg = jsonObj.getString("secImgUrl");

                            JSONArray faqsArray = jsonObj.optJSONArray("faqs");
                            if (faqsArray != null && faqsArray.length() > 0) {
                                if (!dbCreated) {
                                    // Reset database
                                    ((SectionDbHelper) first).dropTables((SQLiteDatabase) second);
                                    ((SectionDbHelper) first).onCreate((SQLiteDatabase) second);
                                    dbCreated = true;
                                }

                                String sectionId = jsonObj.getString("sectionId");
                                // Uses the four-argument insertFaqs of app.event.FaqStore. Its
                                // boolean decides whether the basic section row is added.
                                if (app.event.FaqStore.insertFaqs((SQLiteDatabase) second, sectionId, faqsArray, sImg)) {
                                    ((SQLiteDatabase) second).insert("sections", null, basicSectionContentValues(jsonObj));
                                    res2 = true;
                                }
                            }
                        }
                        ((SQLiteDatabase) second).setTransactionSuccessful();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        res2 = false;
                    } finally {
                        ((SQLiteDatabase) second).endTransaction();
                    }
                    closeDatabase();
                }
                return res2;

        }
    }

    @Override
    public void clearCache() {
        // Drops and recreates the tables for the chosen helper without a transaction, so the
        // database is left empty but with its schema in place.
        switch (kind) {
            case 26:
                synchronized ((FaqDbHelper) first) {
                    openWritableDatabase();
                    // Reset database
                    ((FaqDbHelper) first).dropTables((SQLiteDatabase) second);
                    ((FaqDbHelper) first).onCreate((SQLiteDatabase) second);
                    closeDatabase();
                }
                return;

            default:
                synchronized ((SectionDbHelper) first) {
                    openWritableDatabase();
                    // Reset database
                    ((SectionDbHelper) first).dropTables((SQLiteDatabase) second);
                    ((SectionDbHelper) first).onCreate((SQLiteDatabase) second);
                    closeDatabase();
                }

                return;

        }
    }

    /**
     * Creates the kind 24 instance lazily on first use. Both fields stay null, so only methods
     * that do not rely on first or second work on it.
     */
    public static FaqStore getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new FaqStore(24);
        }
        return defaultInstance;
    }
}
