package app.faq2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FcmBroadcastProcessor;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chat2.ChatRequest;
import app.collection.ArrayMapCompat;
import app.collection.IntMap;
import app.concurrent.AbstractFuture;
import app.concurrent.ListenableFuture;
import app.faq3.CategoryRepository;
import app.faq3.FaqDbHelper;
import app.faq3.FaqItemDbHelper;
import app.faq3.FaqRepository;
import app.faq3.SectionDbHelper;
import app.fiam.ApiClient;
import app.fiam.CampaignCache;
import app.fiam.DeveloperListenerManager;
import app.fiam.DisplayCallbacks;
import app.fiam.GrpcClient;
import app.fiam.ImpressionStore;
import app.fiam.InstallationInfo;
import app.fiam.MessageStream;
import app.fiam.MetricsLogger;
import app.fiam.ProviderInstaller;
import app.fiam.RateLimitCounter;
import app.fiam.RateLimitFilter;
import app.fiam.RateLimitPredicate;
import app.fiam.RateLimitResultMapper;
import app.fiam.RateLimiterClient;
import app.fiam.RateLimits;
import app.fiam.analytics.CampaignAnalytics;
import app.fiam.content.ThickContent;
import app.fiam.display.FiamDisplay;
import app.fiam.log.FiamLog;
import app.fiam.model.InAppMessage;
import app.fiam.model.MessageAction;
import app.fiam.model.RateLimit;
import app.fiam.proto.CampaignImpression;
import app.fiam.proto.CampaignImpressionList;
import app.fiam.proto.ClientAppInfo;
import app.fiam.proto.FetchRequest;
import app.fiam.proto.FetchResponse;
import app.fiam.proto.SdkServingGrpc;
import app.fiam.signals.ClientSignals;
import app.gms.ServicesRepairableException;
import app.gms.ServicesUnavailableException;
import app.gms.security.SecurityProviderHelper;
import app.gms.util.PlatformVersion;
import app.grpc.CallOptions;
import app.grpc.Channel;
import app.grpc.ClientCall;
import app.grpc.Deadline;
import app.grpc.MethodDescriptor;
import app.grpc.protobuf.ProtoUtils;
import app.grpc.stub.BlockingStub;
import app.grpc.stub.ClientCalls;
import app.imageload.Key;
import app.imageload.Options;
import app.imageload.ResourceEncoder;
import app.imageload.bitmap.BitmapResource;
import app.imageload.engine.EngineJob;
import app.imageload.engine.Resource;
import app.imageload.pool.BitmapPool;
import app.measurement.Checks;
import app.measurement.LongSetting;
import app.measurement.MeasurementDatabase;
import app.measurement.MeasurementService;
import app.measurement.NetworkMonitor;
import app.measurement.UploadCallback;
import app.merged.IdentityCalls;
import app.merged.SharedCallback;
import app.merged.SharedTask;
import app.merged.ValueCallback;
import app.messaging.ResultContinuation;
import app.model.ItemDetail;
import app.model.PinnedItem;
import app.model.PlainItem;
import app.protobuf.GeneratedMessage;
import app.protobuf.MapField;
import app.remoteconfig.FetchThrottledException;
import app.rx.Maybe;
import app.rx.functions.Action;
import app.rx.functions.Function;
import app.rx.internal.Functions;
import app.rx.maybe.MaybeFilter;
import app.rx.maybe.MaybeFilterSingle;
import app.rx.maybe.MaybeIsEmptySingle;
import app.rx.maybe.MaybeJust;
import app.rx.maybe.MaybeMap;
import app.rx.single.SingleJust;
import app.rx.single.SingleMap;
import app.rx.single.SingleResumeNext;
import app.support.ActionClickTask;
import app.support.BillingReceiver;
import app.support.EventMessage;
import app.support.PurchaseListener;
import app.tasks.Continuation;
import app.tasks.OnCompleteListener;
import app.tasks.OnSuccessListener;
import app.tasks.Task;
import app.transport.TransportContext;
import app.transport.store.EventStore;
import app.transport.sync.SynchronizationGuard;
import app.transport.upload.Uploader;

/**
 * Multi-purpose helper: {@code kind} selects which of the implemented roles an
 * instance plays (FAQ databases, GServices lookups, preference helpers and
 * various task and stream callbacks); {@code first} and {@code second} hold
 * the state of that role.
 */
public class FaqStore implements GservicesLookup,
        ResourceEncoder,
        SynchronizationGuard.CriticalSection,
        EventStore.Function,
        UploadCallback,
        FirebaseInAppMessagingDisplay,
        Action,
        Function,
        OnSuccessListener,
        OnCompleteListener,
        Continuation,
        FaqRepository,
        CategoryRepository {

    public static FaqStore instance;
    public static boolean initialized;
    public static FaqStore defaultInstance;

    public final int kind;
    public Object first;
    public Object second;

    /**
     * Only the kinds listed get initial state here. Every other kind starts with both fields null.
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
                second = new ArrayMapCompat<>();
                return;
            case 9:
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
                second = new IntMap<>(10);
                return;
            default:
                first = null;
                second = null;
        }
    }

    /**
     * true returns second and false returns first. The cast assumes the chosen field holds a Map.
     */
    public Map<Key, EngineJob<?>> selectMap(boolean selector) {
        return ((Map<Key, EngineJob<?>>) (selector ? second : first));
    }

    /**
     * Built once and kept until releaseInstance. When the permission check does not return 0, the
     * instance has kind 0 and a null first, so lookup always returns null.
     */
    public static synchronized FaqStore getInstance(Context context) {
        if (instance == null) {
            if (androidx.appcompat.widget.i_2.d(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0)
                instance = new FaqStore(context);
            else
                instance = new FaqStore(0);
        }
        return instance;
    }

    /**
     * Unregisters the observer only when the instance has both a context and an observer. The
     * singleton is cleared either way, so the next getInstance checks the permission again.
     */
    public static synchronized void releaseInstance() {
        if (instance != null
                && instance.first != null
                && instance.second != null) {
            ((Context) instance.first).getContentResolver().unregisterContentObserver((ContentObserver) instance.second);
        }
        instance = null;
    }

    public FaqStore(Context context) {
        kind = 0;
        first = context;
        second = new GservicesObserver(1);
        // Observes the GServices URI and its descendants. The registration lasts until
        // releaseInstance.
        context.getContentResolver().registerContentObserver(GservicesContract.CONTENT_URI, true,
                (ContentObserver) second);
    }

    public FaqStore(Context context, PurchaseListener listener) {
        kind = 2;
        this.first = context;
        second = new BillingReceiver(this, listener);
    }

    public FaqStore(FiamDisplay fiam, Activity activity) {
        kind = 11;
        first = fiam;
        second = activity;
    }

    public FaqStore(DisplayCallbacks report, MessageAction actionResource) {
        kind = 13;
        first = report;
        second = actionResource;
    }

    public FaqStore(com.google.firebase.remoteconfig.internal.a_2 frcFetchClient, Date arg) {
        kind = 23;
        first = frcFetchClient;
        second = arg;
    }

    public FaqStore(Uploader clientApi, TransportContext transportContext) {
        kind = 6;
        first = clientApi;
        second = transportContext;
    }

    public FaqStore(EventStore storage, TransportContext eventInterceptor) {
        kind = 7;
        first = storage;
        second = eventInterceptor;
    }

    public FaqStore(CampaignCache gRPCClientInterceptor, FetchResponse campaignsResponse) {
        kind = 12;
        first = gRPCClientInterceptor;
        second = campaignsResponse;
    }

    public FaqStore(Context context, Intent intent) {
        kind = 21;
        first = context;
        second = intent;
    }

    public FaqStore(ImpressionStore promise, CampaignImpression clientApp) {
        kind = 14;
        first = promise;
        second = clientApp;
    }

    public FaqStore(String str, Map map) {
        kind = 28;
        first = str;
        second = map;
    }

    public FaqStore(MeasurementService service, String func) {
        kind = 10;
        second = service;
        first = func;
    }

    public FaqStore(ImpressionStore promise, CampaignImpressionList providers) {
        kind = 15;
        first = promise;
        second = providers;
    }

    public FaqStore(BitmapPool cacheKey, ResourceEncoder exceptionInterceptor) {
        first = cacheKey;
        second = exceptionInterceptor;
        kind = 4;
    }

    public FaqStore(RateLimits clientApp, RateLimit eventKey) {
        kind = 19;
        first = clientApp;
        second = eventKey;
    }

    public FaqStore(MetricsLogger standardMessaging, InAppMessage message) {
        first = standardMessaging;
        second = message;
        kind = 18;
    }

    public FaqStore(MessageStream rateLimiter, CampaignImpressionList config) {
        kind = 17;
        first = rateLimiter;
        second = config;
    }

    public FaqStore(MessageStream rateLimiter, String key) {
        kind = 16;
        first = rateLimiter;
        second = key;
    }

    /**
     * Either first holds a Messenger or second holds the compat wrapper, never both. Any other
     * descriptor throws RemoteException.
     */
    public FaqStore(IBinder binder) {
        kind = 8;
        try {
            String descriptor = binder.getInterfaceDescriptor();
            if ("android.os.IMessenger".equals(descriptor)) {
                first = new Messenger(binder);
                second = null;
                return;
            }
            if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
                second = new com.google.android.gms.cloudmessaging.a_2(binder);
                first = null;
                return;
            }
            String descriptor2 = String.valueOf(descriptor);
            if (descriptor2.length() != 0) {
                "Invalid interface descriptor: ".concat(descriptor2);
            }
            throw new RemoteException();
        } catch (RemoteException e) {
            // The checked RemoteException leaves the constructor unchecked, without being
            // declared.
            throw sneakyThrow(e);
        }
    }

    public FaqStore(EnhancedIntentService service, Intent intent) {
        kind = 20;
        first = service;
        second = intent;
    }

    /**
     * Missing parent fields become empty strings, and missing or blank order fields become 0. For
     * example, "3" gives 3 and "" gives 0. A non-numeric value such as "x" throws
     * NumberFormatException, which handlers that catch only JSONException do not catch.
     */
    public static ContentValues sectionContentValues(JSONObject jsonObj) throws JSONException {
        ContentValues sValues = new ContentValues();
        sValues.put("sectionId", jsonObj.getString("sectionId"));
        sValues.put("title", jsonObj.getString("sectionName"));
        sValues.put("isValid", jsonObj.getInt("isValid"));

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
            String sectionBOrderStr = jsonObj.getString("sectionBOrderNo");
            int sectionBOrder = 0;
            if (!app.chat.util.MessageUtils.isBlank(sectionBOrderStr))
                sectionBOrder = Integer.valueOf(sectionBOrderStr);
            sValues.put("sectionBOrderNo", sectionBOrder);
        }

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

    public static ContentValues basicSectionContentValues(JSONObject jsonObj) throws JSONException {
        ContentValues sValues = new ContentValues();
        sValues.put("sectionId", jsonObj.getString("sectionId"));
        sValues.put("title", jsonObj.getString("sectionName"));
        sValues.put("isValid", jsonObj.getInt("isValid"));
        return sValues;
    }

    /**
     * isHelpFull always starts at 0, the no-vote value used by setFaqHelpful.
     */
    public static ContentValues faqContentValues(String sectionId, JSONObject faqJson) throws JSONException {
        ContentValues fValues = new ContentValues();
        fValues.put("faqId", faqJson.getString("kmContentId"));  // Use kmContentId as faqId
        fValues.put("publishId", faqJson.getString("kmMainid")); // Use kmMainid as publishId
        fValues.put("sectionId", sectionId);
        fValues.put("title", faqJson.getString("question"));
        fValues.put("body", faqJson.getString("content"));
        fValues.put("isValid", faqJson.getInt("isValid"));
        fValues.put("isHelpFull", 0);
        return fValues;
    }

    // Returns true once any inserted FAQ is valid.
    public static boolean insertFaqs(SQLiteDatabase db, String sectionId, JSONArray faqsArray) {
        // Rows inserted before a JSONException stay in the table. An empty array returns false.
        boolean bSet = false;
        try {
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
     * Columns are read by position, so this depends on the column order of the faqs table.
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
     * The last value comes from column 7, so the sections table must have at least eight columns.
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
     * Same as sectionFromCursor, but the last value is always 0.
     */
    public static PlainItem defaultSectionFromCursor(Cursor cursor) {
        return new PlainItem(
                cursor.getLong(0),       // id
                cursor.getString(1),    // sectionId
                cursor.getString(2),    // title
                cursor.getInt(3),       // isValid
                0);
    }

    public boolean hasText(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Returns a stable UUID: the stored preference, else the value in the
     * cached file, else a newly generated one that is then saved.
     */
    public String getOrCreateUuid() {
        // In this role first holds the cache map and second the data directory path. A UUID found
        // in the cache file is returned without being written back to the preference.
        String uuid = app.chat.util.ChatPrefs.getStringPref("suuid");
        if (hasText(uuid)) {
            return uuid;
        }
        if (first == null) {
            first = loadUuidCache();
        }
        if (first != null && hasText(((HashMap<String, String>) first).get("ELVA_UUID"))) {
            uuid = (((HashMap<String, String>) first).get("ELVA_UUID"));
            return uuid;
        }
        uuid = generateUuid();
        saveUuid(uuid);
        return uuid;
    }

    public String generateUuid() {
        // Yields 32 hex characters with the dashes removed, for example
        // 123e4567e89b12d3a456426614174000.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public String getSdkDataPath(Activity activity) {
        // getExternalFilesDir returns null when shared storage is unavailable, and the method then
        // returns null.
        File dir = activity.getExternalFilesDir(null);
        if (dir == null)
            return null;
        // The returned path ends with a slash.
        return dir.toString() + "/AIHlepSDK/data/";
    }

    public HashMap<String, String> loadUuidCache() {
        if (app.chat.util.MessageUtils.isBlank((String) second))
            return null;
        ObjectInputStream input = null;
        try {
            File objectDir = new File((String) second);
            // An unreadable directory or a missing file yields null, the same as a failed read.
            if (!objectDir.canRead()) {
                return null;
            }
            File objectFile = new File(objectDir, "elva_data");
            if (!objectFile.exists()) {
                return null;
            }
            // Only HashMap and String are resolved. Any other class fails with
            // InvalidClassException, which is caught like every other error and yields null.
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

    public void saveUuidCache() {
        if (app.chat.util.MessageUtils.isBlank((String) second))
            return;
        File objectDir = new File((String) second);
        // The file is written only right after the directory has been created.
        if (!objectDir.exists() && objectDir.mkdirs()) {
            if (!objectDir.canWrite())
                return;
            File objectFile = new File(objectDir, "elva_data");
            ObjectOutputStream output = null;
            try {
                output = new ObjectOutputStream(new FileOutputStream(objectFile));
                // Writes the whole map held in first, not just the UUID.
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

    /**
     * A null or empty id yields an empty PlainItem, and an unknown id yields null. Kind 26 fills
     * the last value from column 7; other kinds set it to 0.
     */
    @Override
    public PlainItem findCategory(String sectionId) {
        switch (kind) {
            case 26:
                PlainItem item = null;

                if (sectionId == null || sectionId.equals("")) {
                    item = new PlainItem();
                } else {
                    // Locks the shared helper singleton rather than this instance. Every instance
                    // of the same kind uses that helper, and closeDatabase closes it, so open,
                    // query and close must not interleave across threads.
                    synchronized ((FaqDbHelper) first) {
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
                            item = sectionFromCursor(cursor);
                        }
                        // The cursor is closed before the helper, because closing the helper ends
                        // the database it reads from.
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

    /**
     * An empty id returns an empty ItemDetail, while an id with no row returns null. Callers must
     * handle both.
     */
    @Override
    public ItemDetail findFaq(String faqId) {
        if (TextUtils.isEmpty(faqId)) {
            return new ItemDetail();
        }
        ItemDetail item = null;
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

    /**
     * Looks up the faqs table by publishId, with the same empty and null results as findFaq.
     */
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

    /**
     * Kind 26 returns one PinnedItem per parent section, ordered by sectionBOrderNo, followed by
     * top-level sections ordered by orderNo. Other kinds return every valid section in table
     * order.
     */
    @Override
    public List findAllCategories() {
        switch (kind) {
            case 26:
                List faqList = new ArrayList<>();
                synchronized ((FaqDbHelper) first) {
                    openReadableDatabase();

                    // Query unique parentSectionId values
                    try {
                        // Parents stored as empty or as the literal text '(null)' are excluded. If
                        // this grouped query throws, the method returns every valid section as
                        // plain items instead and skips the top-level query.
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
                                // Columns 4, 5 and 6 are read by position, so the column order of
                                // the sections table must stay as it is.
                                PinnedItem item = new PinnedItem(
                                        cursor.getLong(0),      // id
                                        cursor.getString(4),
                                        cursor.getString(5),
                                        cursor.getInt(3),      // isValid
                                        cursor.getInt(6));
                                faqList.add(item);
                                cursor.moveToNext();
                            }
                            cursor.close();
                        }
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

                    // Top-level means a parentSectionId of 0 or empty, or an empty
                    // parentSectionTitle. These rows are appended after the pinned parents.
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


    /**
     * Kind 26 returns the sections whose parentSectionId equals categoryId. Other kinds return the
     * sections whose own sectionId matches. A null or empty id returns an empty list.
     */
    @Override
    public List<PlainItem> findCategories(String categoryId) {

        switch (kind) {
            case 26:
                List<PlainItem> faqList = new ArrayList<PlainItem>();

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

    /**
     * Returns only the valid FAQs of one section. An empty parentId returns an empty list without
     * opening the database.
     */
    @Override
    public List<ItemDetail> findSectionsByParent(String parentId) {
        if (TextUtils.isEmpty(parentId)) {
            return new ArrayList<ItemDetail>();
        }
        List<ItemDetail> faqList = new ArrayList<ItemDetail>();

        synchronized ((FaqItemDbHelper) first) {
            openReadableDatabase();
            Cursor cursor = ((SQLiteDatabase) second).query("faqs",
                    faq.FaqFields.faqFields,
                    "sectionId = ? and isValid=1",
                    new String[]{parentId},
                    null,
                    null,
                    null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    // Indices follow the faqFields projection, not the table order. The id is 0
                    // and the body null because neither is read here.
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


    /**
     * Stores 1 for helpful and -1 for not helpful. The 0 written at import means no vote yet. An
     * unknown faqId updates no row.
     */
    @Override
    public void setFaqHelpful(boolean isHelpFull, String faqId) {
        ContentValues values = new ContentValues();
        values.put("isHelpFull", isHelpFull ? 1 : -1);

        synchronized ((FaqItemDbHelper) first) {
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
        // The opened database is kept in second until closeDatabase. Kinds other than 25 and 26
        // are treated as SectionDbHelper, here and in openReadableDatabase.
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
     * Closes the helper itself, so the database held in second must not be used again until it is
     * reopened.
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
        // Posts a ChatRequest only when the stored stamp differs. Saving the same value again does
        // nothing.
        if (TextUtils.isEmpty(prefStamp) || !prefStamp.equals(timestamp)) {
            app.chat.util.ChatPrefs.putStringPref("gm_chat_time_stamp", timestamp);
            ChatRequest request = new ChatRequest(timestamp);
            TaskRunner.post(new EventMessage(request), "窗口一");
        }
    }

    public long getChatTimeStamp() {
        String timeStampString = app.chat.util.ChatPrefs.getStringPref("gm_chat_time_stamp");
        if (!TextUtils.isEmpty(timeStampString)) {
            // Non-numeric stored text throws NumberFormatException. An empty or missing stamp
            // gives 0.
            return Long.parseLong(timeStampString);
        }
        return 0L;
    }

    public String getLanguage() {
        // Checks the in-memory config first, then the userLanguage preference, then the device
        // locale. Every result passes through normalizeIdLocale.
        String language = app.chat6.SdkConfig.SingletonHolder.INSTANCE.eventQueue.language;
        if (TextUtils.isEmpty(language)) {
            language = app.chat.util.ChatPrefs.getStringPref("userLanguage");
            if (TextUtils.isEmpty(language)) {
                String localLanguage = Locale.getDefault().toString();
                language = app.chat.util.ActivityUtils.normalizeIdLocale(localLanguage);
                app.chat6.SdkConfig.SingletonHolder.INSTANCE.eventQueue.language = language;
                // Only the device-locale path compares with the stored localLanguage. On a change
                // it stores the new value and resets the three FAQ database keys to "0".
                if (!app.chat.util.MessageUtils.equalsSafe(language, getLocalLanguage())) {
                    app.chat.util.ChatPrefs.putStringPref("localLanguage", language);
                    resetFaqDbKey();
                    resetFaqYYDbKey();
                    resetFaqDbKeyForm();
                }
            } else {
                String normalizeLang = app.chat.util.ActivityUtils.normalizeIdLocale(language);
                app.chat6.SdkConfig.SingletonHolder.INSTANCE.eventQueue.language = normalizeLang;
                language = normalizeLang;
            }
        } else {
            // The in-memory value is normalized for the return but not written back.
            String normalizeLang = app.chat.util.ActivityUtils.normalizeIdLocale(language);
            language = normalizeLang;
        }
        return language;
    }

    public String getLocalLanguage() {
        return app.chat.util.ChatPrefs.getStringPref("localLanguage");
    }

    public void resetFaqDbKey() {
        app.chat.util.ChatPrefs.putStringPref("faqDbKey", "0");
    }

    public void resetFaqDbKeyForm() {
        app.chat.util.ChatPrefs.putStringPref("faqDbKeyForm", "0");
    }

    public void resetFaqYYDbKey() {
        app.chat.util.ChatPrefs.putStringPref("faqYYDbKey", "0");
    }

    /**
     * The preference is written first, so it holds the value even when the cache file is not
     * written.
     */
    public void saveUuid(String uuid) {
        app.chat.util.ChatPrefs.putStringPref("suuid", uuid);

        if (first == null)
            first = new HashMap<>();
        ((HashMap<String, String>) first).put("ELVA_UUID", uuid);
        saveUuidCache();
    }

    /**
     * Kind 26 writes full section rows through sectionContentValues and SharedCallback.insertFaqs.
     * Every other kind writes basic section rows and FAQs that carry the section image.
     */
    @Override
    public boolean importCategories(JSONArray jsonArray) {
        switch (kind) {
            case 26:
                boolean res = false;
                synchronized ((FaqDbHelper) first) {
                    openWritableDatabase();
                    try {
                        SQLiteDatabase db = (SQLiteDatabase) second;
                        // All drops and inserts share one transaction. A JSONException skips
                        // setTransactionSuccessful, so endTransaction rolls back everything,
                        // including the table reset.
                        db.beginTransaction();

                        boolean dbCreated = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            JSONArray faqsArray = jsonObj.optJSONArray("faqs");

                            // Sections with a missing or empty faqs array are skipped. If every
                            // section is like that, the existing tables are left untouched and
                            // false is returned.
                            if (faqsArray != null && faqsArray.length() > 0) {
                                // The tables are reset only once, on the first section that has
                                // FAQs. Later sections are added to the fresh tables instead of
                                // resetting them again.
                                if (!dbCreated) {
                                    // Reset database
                                    ((FaqDbHelper) first).dropTables(db);
                                    ((FaqDbHelper) first).onCreate(db);
                                    dbCreated = true;
                                }

                                String sectionId = jsonObj.getString("sectionId");
                                // The section row is written only when the FAQ insert reports
                                // true. res becomes true once at least one section is written.
                                if (SharedCallback.insertFaqs(db, sectionId, faqsArray)) {
                                    ContentValues sValues = sectionContentValues(jsonObj);
                                    db.insert("sections", null, sValues);
                                    res = true;
                                }
                            }
                        }
                        db.setTransactionSuccessful();
                    } catch (JSONException e) {
                        e.printStackTrace();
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

                            // A missing secImgUrl is passed on as an empty string.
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
                                if (SharedTask.insertFaqsWithImage((SQLiteDatabase) second, sectionId, faqsArray, sImg)) {
                                    ((SQLiteDatabase) second).insert("sections", null, basicSectionContentValues(jsonObj));
                                    res2 = true;
                                }
                            }
                        }
                        ((SQLiteDatabase) second).setTransactionSuccessful();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        ((SQLiteDatabase) second).endTransaction();
                    }
                    closeDatabase();
                }
                return res2;

        }
    }

    /**
     * Drops and recreates the tables without a transaction, under the shared helper lock.
     */
    @Override
    public void clearCache() {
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

    @Override
    public void onNetworkResponse(String appId, int status, Throwable error, byte[] response,
                                  Map<String, List<String>> headers) {
        MeasurementService service = (MeasurementService) second;
        // Must run on the measurement worker thread; this is checked before any state is read.
        service.getWorker().checkOnWorkerThread();
        service.ensureInitialized();
        try {
            // A null body becomes an empty array so its length can still be logged.
            if (response == null) {
                response = new byte[0];
            }
            List<Long> rowIds = service.uploadingRowIds;
            Objects.requireNonNull(rowIds, "null reference");
            // The pending row ids are taken and cleared before either outcome is handled, so a
            // batch is acknowledged at most once. requireNonNull throws if no upload was in
            // progress.
            service.uploadingRowIds = null;
            // Only 200 or 204 with no error counts as success. Every other status, including other
            // 2xx codes, takes the retry path below.
            if ((status == 200 || status == 204) && error == null) {
                try {
                    LongSetting lastUploadTime = service.settings.lastUploadTime;
                    lastUploadTime.set(System.currentTimeMillis());
                    service.settings.lastFailedUploadTime.set(0L);
                    service.scheduleUpload();
                    service.getLog().verbose.logPair("Successful upload. Got network response. code, size",
                            status, response.length);
                    MeasurementDatabase database = service.database;
                    MeasurementService.checkReady(database);
                    database.beginTransaction();
                    try {
                        for (Long rowId : rowIds) {
                            try {
                                MeasurementDatabase queueDatabase = service.database;
                                MeasurementService.checkReady(queueDatabase);
                                long id = rowId;
                                queueDatabase.checkOnWorkerThread();
                                queueDatabase.checkInitialized();
                                SQLiteDatabase sqLiteDatabase = queueDatabase.getWritableDatabase();
                                String[] args = {String.valueOf(id)};
                                try {
                                    // Each queued bundle must delete exactly one row. Zero rows,
                                    // or a failed delete, becomes an SQLiteException.
                                    if (sqLiteDatabase.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    ((com.google.android.gms.measurement.internal.d_2) queueDatabase.host).g().error
                                            .log("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // A deletion failure is tolerated only for a row already listed in
                                // failedDeletionRowIds. Any other failure leaves the loop and
                                // skips setTransactionSuccessful, so every deletion of this batch
                                // is rolled back.
                                List<Long> failedRowIds = service.failedDeletionRowIds;
                                if (failedRowIds == null || !failedRowIds.contains(rowId)) {
                                    throw e;
                                }
                            }
                        }
                        MeasurementDatabase queueDatabase = service.database;
                        MeasurementService.checkReady(queueDatabase);
                        queueDatabase.setTransactionSuccessful();
                    } finally {
                        MeasurementDatabase queueDatabase = service.database;
                        MeasurementService.checkReady(queueDatabase);
                        queueDatabase.endTransaction();
                    }
                    // Cleared only after the whole batch has committed.
                    service.failedDeletionRowIds = null;
                    NetworkMonitor networkMonitor = service.networkMonitor;
                    MeasurementService.checkReady(networkMonitor);
                    // With a connection and more bundles queued, the queue is processed at once.
                    // Otherwise the scheduled time is reset to -1 before rescheduling.
                    if (networkMonitor.isConnected() && service.hasPendingUploads()) {
                        service.processQueue();
                    } else {
                        service.scheduledUploadTime = -1L;
                        service.scheduleUpload();
                    }
                    service.uploadDisabledTime = 0L;
                    return;
                } catch (SQLiteException e) {
                    service.getLog().error.log("Database error while trying to delete uploaded bundles", e);
                    // Upload is disabled from this moment, measured on the elapsed-since-boot
                    // clock rather than wall time.
                    service.uploadDisabledTime = SystemClock.elapsedRealtime();
                    service.getLog().verbose.log("Disable upload, time", service.uploadDisabledTime);
                    return;
                }
            }
            service.getLog().verbose.logPair("Network upload failed. Will retry later. code, error", status, error);
            LongSetting lastFailedUploadTime = service.settings.lastFailedUploadTime;
            lastFailedUploadTime.set(System.currentTimeMillis());
            // 503 and 429 also record a server-error time, on top of the general failure time.
            if (status == 503 || status == 429) {
                LongSetting lastServerErrorTime = service.settings.lastServerErrorTime;
                lastServerErrorTime.set(System.currentTimeMillis());
            }
            MeasurementDatabase database = service.database;
            MeasurementService.checkReady(database);
            // Every row of the batch has its retry count raised, whatever the failure code.
            database.incrementRetryCount(rowIds);
            service.scheduleUpload();
        } finally {
            // Runs on every path, including thrown exceptions, so the uploading flag and the
            // upload lock are always released.
            service.uploading = false;
            service.releaseUploadLock();
        }
    }

    /**
     * Passes the stored intent and the finished task to the service.
     */
    @Override
    public void onComplete(Task task) {
        ((EnhancedIntentService) first)._lambda$onStartCommand$1$EnhancedIntentService((Intent) second, task);
    }

    @Override
    public void run() {
        // Kind 12 replaces the cached response and kind 13 reports a click. Every other kind, as
        // built here kind 15, refreshes the impression cache.
        switch (kind) {
            case 12:
                ((CampaignCache) first).cachedResponse = (FetchResponse) second;
                return;

            case 13: {
                DisplayCallbacks callbacks = (DisplayCallbacks) first;
                MessageAction action = (MessageAction) second;
                MetricsLogger metricsLogger = callbacks.metricsLogger;
                InAppMessage message = callbacks.inAppMessage;
                // Test messages skip the impression listener and the fiam_action event, but click
                // listeners are still notified.
                if (!message.campaignMetadata.isTestMessage) {
                    metricsLogger.installations.getId().addOnSuccessListener(new SharedTask(metricsLogger, message));
                    metricsLogger.logAnalyticsEvent(message, "fiam_action", true);
                }
                for (DeveloperListenerManager.ClickListenerEntry entry
                        : metricsLogger.listenerManager.clickListeners.values()) {
                    // Each listener runs as its own task on the shared callback executor, not on
                    // the calling thread.
                    ThreadPoolExecutor executor = DeveloperListenerManager.CALLBACK_EXECUTOR;
                    executor.execute(new ActionClickTask(entry, message, action));
                }
                return;
            }

            default: {
                ImpressionStore impressionStore = (ImpressionStore) first;
                CampaignImpressionList impressions = (CampaignImpressionList) second;
                impressionStore.updateCache(impressions);
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 7: {
                EventStore eventStore = (EventStore) first;
                TransportContext transportContext = (TransportContext) second;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Long contextId = eventStore.getContextId(database, transportContext);
                Boolean hasEvents;
                // Without a context id the answer is false, and no query is run.
                if (contextId == null) {
                    hasEvents = Boolean.FALSE;
                } else {
                    // LIMIT 1 stops at the first matching event, because only existence matters.
                    Cursor cursor = eventStore.getDatabase()
                            .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                    new String[]{contextId.toString()});
                    try {
                        hasEvents = cursor.moveToNext();
                    } finally {
                        cursor.close();
                    }
                }
                return hasEvents;
            }

            case 14: {
                ImpressionStore impressionStore = (ImpressionStore) first;
                CampaignImpression impression = (CampaignImpression) second;
                CampaignImpressionList impressions = (CampaignImpressionList) obj;
                // The new impression is added through a builder. The list that gets written is the
                // one passed to SharedCallback on completion.
                GeneratedMessage.Builder builder = CampaignImpressionList.newBuilder(impressions);
                builder.copyOnWrite();
                CampaignImpressionList.addImpression((CampaignImpressionList) builder.instance, impression);
                CampaignImpressionList updated = (CampaignImpressionList) builder.build();
                return impressionStore.storage.write(updated).doOnComplete(new SharedCallback(impressionStore, updated));
            }

            case 16: {
                MessageStream stream = (MessageStream) first;
                String trigger = (String) second;
                ThickContent content = (ThickContent) obj;
                Maybe result;
                // Rate limiting applies only to non-test campaigns on the ON_FOREGROUND trigger.
                // Any other trigger, or a test campaign, passes the content through unchanged.
                if (!content.getIsTestCampaign() && trigger.equals("ON_FOREGROUND")) {
                    RateLimiterClient rateLimiterClient = stream.rateLimiterClient;
                    RateLimit rateLimit = stream.appForegroundRateLimit;
                    Maybe limits = rateLimiterClient.getRateLimits()
                            .switchIfEmpty(Maybe.just(RateLimits.getDefaultInstance()));
                    MaybeMap mapped = new MaybeMap<>(limits, new SharedCallback(rateLimiterClient, rateLimit));
                    MaybeFilter filtered = new MaybeFilter<>(mapped, new RateLimitPredicate(rateLimiterClient, rateLimit, 1));
                    MaybeIsEmptySingle isEmpty = new MaybeIsEmptySingle<>(filtered);
                    SingleMap notLimited = new SingleMap<>(isEmpty, RateLimitResultMapper.INSTANCE);
                    Boolean fallback = Boolean.FALSE;
                    Objects.requireNonNull(fallback, "value is null");
                    SingleJust fallbackSingle = new SingleJust<>(fallback);
                    Functions.JustValue resumeFunction = new Functions.JustValue<>(fallbackSingle);
                    // An error during the limit check resumes with false instead of failing the
                    // chain.
                    SingleResumeNext safe = new SingleResumeNext<>(notLimited, resumeFunction);
                    MaybeFilterSingle allowed = new MaybeFilterSingle<>(safe, RateLimitFilter.INSTANCE);
                    result = new MaybeMap<>(allowed, new ValueCallback(content));
                } else {
                    result = new MaybeJust<>(content);
                }
                return result;
            }

            case 17: {
                MessageStream stream = (MessageStream) first;
                CampaignImpressionList impressions = (CampaignImpressionList) second;
                InstallationInfo installation = (InstallationInfo) obj;
                ApiClient apiClient = stream.apiClient;
                FiamLog.debug("Fetching campaigns from service.");
                ProviderInstaller providerInstaller = apiClient.providerInstaller;
                try {
                    // A failed security provider install is only logged, and the fetch still goes
                    // ahead.
                    SecurityProviderHelper.installIfNeeded(providerInstaller.context);
                } catch (ServicesRepairableException e) {
                    e.printStackTrace();
                } catch (ServicesUnavailableException e) {
                    e.printStackTrace();
                }
                GrpcClient grpcClient = apiClient.grpcClientProvider.get();
                GeneratedMessage.Builder requestBuilder = FetchRequest.newBuilder();
                FirebaseApp firebaseApp = apiClient.firebaseApp;
                firebaseApp.a();
                String projectNumber = firebaseApp.c.e;
                requestBuilder.copyOnWrite();
                FetchRequest.setProjectNumber((FetchRequest) requestBuilder.instance, projectNumber);
                List<CampaignImpression> seenCampaigns = impressions.getImpressionsList();
                requestBuilder.copyOnWrite();
                FetchRequest.addAllAlreadySeenCampaigns((FetchRequest) requestBuilder.instance, seenCampaigns);
                GeneratedMessage.Builder signalsBuilder = ClientSignals.newBuilder();
                String platformVersion = String.valueOf(Build.VERSION.SDK_INT);
                signalsBuilder.copyOnWrite();
                ClientSignals.setPlatformVersion((ClientSignals) signalsBuilder.instance, platformVersion);
                String languageCode = Locale.getDefault().toString();
                signalsBuilder.copyOnWrite();
                ClientSignals.setLanguageCode((ClientSignals) signalsBuilder.instance, languageCode);
                String timeZone = TimeZone.getDefault().getID();
                signalsBuilder.copyOnWrite();
                ClientSignals.setTimeZone((ClientSignals) signalsBuilder.instance, timeZone);
                String versionName;
                try {
                    versionName = apiClient.context.getPackageManager()
                            .getPackageInfo(apiClient.context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.getMessage();
                    // If the package is not found, versionName stays null, and an empty version is
                    // never sent.
                    versionName = null;
                }
                if (!TextUtils.isEmpty(versionName)) {
                    signalsBuilder.copyOnWrite();
                    ClientSignals.setAppVersion((ClientSignals) signalsBuilder.instance, versionName);
                }
                ClientSignals signals = (ClientSignals) signalsBuilder.build();
                requestBuilder.copyOnWrite();
                FetchRequest.setClientSignals((FetchRequest) requestBuilder.instance, signals);
                GeneratedMessage.Builder appBuilder = ClientAppInfo.newBuilder();
                FirebaseApp firebaseApp2 = apiClient.firebaseApp;
                firebaseApp2.a();
                String gmpAppId = firebaseApp2.c.b;
                appBuilder.copyOnWrite();
                ClientAppInfo.setGmpAppId((ClientAppInfo) appBuilder.instance, gmpAppId);
                String installationId = installation.getInstallationId();
                appBuilder.copyOnWrite();
                ClientAppInfo.setAppInstanceId((ClientAppInfo) appBuilder.instance, installationId);
                String authToken = installation.getAuthToken().getToken();
                appBuilder.copyOnWrite();
                ClientAppInfo.setAppInstanceIdToken((ClientAppInfo) appBuilder.instance, authToken);
                ClientAppInfo clientApp = (ClientAppInfo) appBuilder.build();
                requestBuilder.copyOnWrite();
                FetchRequest.setRequestingClientApp((FetchRequest) requestBuilder.instance, clientApp);
                FetchRequest request = (FetchRequest) requestBuilder.build();

                BlockingStub stub = grpcClient.stub;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Channel channel = stub.channel;
                CallOptions stubOptions = stub.callOptions;
                Deadline.Ticker ticker = Deadline.SYSTEM_TICKER;
                Objects.requireNonNull(unit, "units");
                // 30000 ms gives a 30-second deadline on every fetch, that is 30000000000 ns.
                Deadline deadline = new Deadline(ticker, unit.toNanos(30000L), true);
                CallOptions deadlineOptions = new CallOptions(stubOptions);
                deadlineOptions.deadline = deadline;
                Checks.checkNotNull(channel, "channel");
                Checks.checkNotNull(deadlineOptions, "callOptions");
                MethodDescriptor<FetchRequest, FetchResponse> method = SdkServingGrpc.fetchEligibleCampaignsMethod;
                // Double-checked lazy creation. The descriptor is built once under the class lock
                // and reused by later calls.
                if (method == null) {
                    synchronized (SdkServingGrpc.class) {
                        method = SdkServingGrpc.fetchEligibleCampaignsMethod;
                        if (method == null) {
                            MethodDescriptor.MethodType type = MethodDescriptor.MethodType.UNARY;
                            String fullMethodName = MethodDescriptor.generateFullMethodName(
                                    "google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                    "FetchEligibleCampaigns");
                            ProtoUtils.Marshaller requestMarshaller = new ProtoUtils.Marshaller<>(FetchRequest.getDefaultInstance());
                            ProtoUtils.Marshaller responseMarshaller = new ProtoUtils.Marshaller<>(FetchResponse.getDefaultInstance());
                            method = new MethodDescriptor<>(type, fullMethodName, requestMarshaller, responseMarshaller,
                                    null, false, false, true, null);
                            SdkServingGrpc.fetchEligibleCampaignsMethod = method;
                        }
                    }
                }
                // The call's callbacks run on this thread while it drains the executor, which
                // makes the call blocking.
                ClientCalls.ThreadlessExecutor executor = new ClientCalls.ThreadlessExecutor();
                CallOptions callOptions = new CallOptions(deadlineOptions);
                callOptions.executor = executor;
                ClientCall call = channel.newCall(method, callOptions);

                // Blocking unary call: drain the executor until the future completes.
                boolean interrupted = false;
                Object result;
                try {
                    ListenableFuture future = ClientCalls.futureUnaryCall(call, request);
                    while (!((AbstractFuture) future).isDone()) {
                        try {
                            executor.waitAndDrain();
                        } catch (InterruptedException e) {
                            // An interrupt cancels the call, but the loop keeps draining until the
                            // future is done. The interrupt flag is restored in the finally block.
                            call.cancel("Thread interrupted", e);
                            interrupted = true;
                        }
                    }
                    result = ClientCalls.getUnchecked(future);
                } catch (RuntimeException | Error e) {
                    // cancelThrow always throws
                    ClientCalls.cancelThrow(call, e);
                    // Reached only if cancelThrow returns; it ends this path for the compiler.
                    throw new AssertionError(e);
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }

                FetchResponse response = (FetchResponse) result;
                long expiration = response.getExpirationMillis();
                long now = apiClient.clock.now();
                // The response expiry is kept only when it falls between one minute and three days
                // from now. Otherwise it is replaced with now plus one day. For example, with now
                // at 0, an expiry of 30000 ms and an expiry of 345600000 ms (four days) both
                // become 86400000.
                if (expiration >= TimeUnit.MINUTES.toMillis(1L) + now) {
                    long expiration2 = response.getExpirationMillis();
                    long now2 = apiClient.clock.now();
                    if (expiration2 <= TimeUnit.DAYS.toMillis(3L) + now2) {
                        return response;
                    }
                }
                GeneratedMessage.Builder responseBuilder = response.toBuilder();
                long now3 = apiClient.clock.now();
                long newExpiration = TimeUnit.DAYS.toMillis(1L) + now3;
                responseBuilder.copyOnWrite();
                FetchResponse.setExpirationMillis((FetchResponse) responseBuilder.instance, newExpiration);
                response = (FetchResponse) responseBuilder.build();
                return response;
            }

            default: {
                // Increments the counter for this limit by one and stores it under the limiter
                // key, replacing any earlier counter. For example, a value of 4 is stored as 5.
                RateLimits limits = (RateLimits) first;
                RateLimit rateLimit = (RateLimit) second;
                RateLimitCounter counter = (RateLimitCounter) obj;
                GeneratedMessage.Builder counterBuilder = RateLimitCounter.newBuilder(counter);
                counterBuilder.copyOnWrite();
                RateLimitCounter.clearState((RateLimitCounter) counterBuilder.instance);
                long value = counter.getValue() + 1L;
                counterBuilder.copyOnWrite();
                RateLimitCounter.setValue((RateLimitCounter) counterBuilder.instance, value);
                RateLimitCounter updated = (RateLimitCounter) counterBuilder.build();
                GeneratedMessage.Builder limitsBuilder = RateLimits.newBuilder(limits);
                String key = rateLimit.getLimiterKey();
                limitsBuilder.copyOnWrite();
                ((MapField) RateLimits.mutableLimits((RateLimits) limitsBuilder.instance)).put(key, updated);
                return (RateLimits) limitsBuilder.build();
            }
        }
    }

    @Override
    public Object execute() {
        // Returns the event batch stored for this transport context.
        Uploader uploader = (Uploader) first;
        TransportContext transportContext = (TransportContext) second;
        return uploader.eventStore.loadBatch(transportContext);
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 21: {
                final Context context = (Context) this.first;
                final Intent intent = (Intent) this.second;
                // Only on Android O or later, with a result of 402, is the intent handed to
                // FcmBroadcastProcessor. Every other case returns the original task.
                return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                        ? FcmBroadcastProcessor.a(context, intent).continueWithTask(Runnable::run, ResultContinuation.INSTANCE)
                        : task;
            }

            default: {
                com.google.firebase.remoteconfig.internal.a_2 fetchClient =
                        (com.google.firebase.remoteconfig.internal.a_2) this.first;
                Date date = (Date) this.second;
                // last_fetch_status becomes -1, with the fetch time, on success; 2 when throttled;
                // and 1 for other failures. A failed task without an exception changes nothing.
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = fetchClient.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        boolean throttled = exception instanceof FetchThrottledException;
                        com.google.firebase.remoteconfig.internal.b_2 metadata = fetchClient.g;
                        if (throttled) {
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                return task;
            }
        }
    }

    @Override
    public void displayMessage(InAppMessage inAppMessage, com.google.firebase.inappmessaging.e_2 callbacks) {
        FiamDisplay display = (FiamDisplay) first;
        Activity activity = (Activity) second;
        // Only one message is shown at a time. A message arriving while one is active is dropped,
        // not queued.
        if (display.inAppMessage == null) {
            display.inAppMessage = inAppMessage;
            display.callbacks = callbacks;
            display.showActiveFiam(activity);
        } else {
            Checks.logDebug("Active FIAM exists. Skipping trigger");
        }
    }

    @Override
    public com.bumptech.glide.load.c_2 getEncodeStrategy(Options p1) {
        return ((ResourceEncoder) second).getEncodeStrategy(p1);
    }

    @Override
    public boolean encode(Object obj, File file, Options p3) {
        // The resource must hold a BitmapDrawable. Its bitmap is wrapped with the pool held in
        // first and encoded by the delegate held in second.
        Resource resource = (Resource) obj;
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.first);

        return ((ResourceEncoder) second).encode(bitmapResource, file, p3);
    }

    @Override
    public void onSuccess(Object s) {
        // Builds an impression event for the given installation id and sends it serialized.
        MetricsLogger metricsLogger = (MetricsLogger) this.first;
        InAppMessage message = (InAppMessage) this.second;
        String installationId = (String) s;
        MetricsLogger.EngagementSink engagementSink = metricsLogger.engagementSink;
        com.google.firebase.inappmessaging.c_2 eventType = com.google.firebase.inappmessaging.c_2.IMPRESSION_EVENT_TYPE;
        GeneratedMessage.Builder builder = metricsLogger.createEventBuilder(message, installationId);
        builder.copyOnWrite();
        CampaignAnalytics.setEventType((CampaignAnalytics) builder.instance, eventType);
        byte[] bytes = ((CampaignAnalytics) builder.build()).toByteArray();
        ((ValueCallback) engagementSink).send(bytes);
    }

    @Override
    public String lookup(String key) {
        // The kind-0 instance built when the permission check fails has no context, so it always
        // answers null.
        if (first == null) {
            return null;
        }
        try {
            // The read runs with the calling identity cleared. IllegalStateException or
            // SecurityException yields null instead of propagating.
            return (String) IdentityCalls.runClearingIdentity(new SharedTask(this, key));
        } catch (IllegalStateException | SecurityException e) {
            String key2 = String.valueOf(key);
            if (key2.length() != 0) {
                "Unable to read GServices for: ".concat(key2);
            }
            return null;
        }
    }

    public void unregisterBillingReceiver() {
        BillingReceiver receiver = (BillingReceiver) this.second;
        Context context = (Context) first;
        // Unregisters only while registered and clears the flag, so a repeated call does nothing.
        if (receiver.registered) {
            context.unregisterReceiver((BillingReceiver) receiver.owner.second);
            receiver.registered = false;
        } else {
            Log.isLoggable("BillingBroadcastManager", 5);
        }
    }

    public static FaqStore getDefaultInstance() {
        // Lazily created kind-24 instance with both fields null.
        if (defaultInstance == null) {
            defaultInstance = new FaqStore(24);
        }
        return defaultInstance;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The return type lets callers write throw sneakyThrow(e), so the
        // compiler treats the path as ending.
        throw (T) thrown;
    }

}
