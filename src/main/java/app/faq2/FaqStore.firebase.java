// Not compiled (build/prepare.sh skips file names with two dots). The members of app.faq2.FaqStore
// that need Firebase, GMS, gRPC, measurement and image-loader internals which no artifact holds
// (app.fiam.*, app.grpc.*, app.measurement.*, app.imageload.*, app.rx.*, app.tasks.*, ...), moved here
// unchanged from FaqStore.java, which keeps the FAQ-store role its callers use (FAQ databases,
// language, chat time stamp, UUID).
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

    /**
     * Returns second when selector is true and first otherwise, as a Key to EngineJob map. The
     * cast to Map is checked at once; the key and value types are checked only when entries are
     * used.
     */
    public Map<Key, EngineJob<?>> selectMap(boolean selector) {
        return ((Map<Key, EngineJob<?>>) (selector ? second : first));
    }

    /**
     * Builds the shared instance once under the class lock. When i_2.d returns 0 for the
     * READ_GSERVICES permission, the context constructor runs and registers an observer; otherwise
     * FaqStore(0) is used. Later calls return the same instance until releaseInstance clears it.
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
     * Unregisters the observer only when both fields are set, as the context constructor leaves
     * them. Clearing instance makes the next getInstance check the permission again and register a
     * new observer.
     */
    public static synchronized void releaseInstance() {
        if (instance != null
                && instance.first != null
                && instance.second != null) {
            ((Context) instance.first).getContentResolver().unregisterContentObserver((ContentObserver) instance.second);
        }
        instance = null;
    }

    /**
     * Kind 0 holds the context in first and registers a GservicesObserver(1) for
     * GservicesContract.CONTENT_URI and its descendants. That observer stays registered until
     * releaseInstance unregisters it.
     */
    public FaqStore(Context context) {
        kind = 0;
        first = context;
        second = new GservicesObserver(1);
        context.getContentResolver().registerContentObserver(GservicesContract.CONTENT_URI, true,
                (ContentObserver) second);
    }

    /**
     * The BillingReceiver is given this instance. unregisterBillingReceiver later reaches the
     * receiver through receiver.owner.second, which is that same receiver.
     */
    public FaqStore(Context context, PurchaseListener listener) {
        kind = 2;
        this.first = context;
        second = new BillingReceiver(this, listener);
    }

    /**
     * Kind 11 is read by displayMessage.
     */
    public FaqStore(FiamDisplay fiam, Activity activity) {
        kind = 11;
        first = fiam;
        second = activity;
    }

    /**
     * Kind 13 is read by case 13 of run().
     */
    public FaqStore(DisplayCallbacks report, MessageAction actionResource) {
        kind = 13;
        first = report;
        second = actionResource;
    }

    /**
     * Kind 23 takes the default branch of then(task), which records the fetch outcome with this
     * date.
     */
    public FaqStore(com.google.firebase.remoteconfig.internal.a_2 frcFetchClient, Date arg) {
        kind = 23;
        first = frcFetchClient;
        second = arg;
    }

    /**
     * Kind 6 is read by execute().
     */
    public FaqStore(Uploader clientApi, TransportContext transportContext) {
        kind = 6;
        first = clientApi;
        second = transportContext;
    }

    /**
     * Kind 7 is read by case 7 of apply.
     */
    public FaqStore(EventStore storage, TransportContext eventInterceptor) {
        kind = 7;
        first = storage;
        second = eventInterceptor;
    }

    /**
     * Kind 12 makes run() store this response as the cached response.
     */
    public FaqStore(CampaignCache gRPCClientInterceptor, FetchResponse campaignsResponse) {
        kind = 12;
        first = gRPCClientInterceptor;
        second = campaignsResponse;
    }

    /**
     * Kind 21 is read by case 21 of then(task).
     */
    public FaqStore(Context context, Intent intent) {
        kind = 21;
        first = context;
        second = intent;
    }

    /**
     * Kind 14 is read by case 14 of apply, which appends this impression.
     */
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

    /**
     * The fields are the reverse of the parameters: the service goes to second, which
     * onNetworkResponse reads, and the function name to first.
     */
    public FaqStore(MeasurementService service, String func) {
        kind = 10;
        second = service;
        first = func;
    }

    /**
     * Kind 15 reaches the default branch of run(), which hands the list to updateCache.
     */
    public FaqStore(ImpressionStore promise, CampaignImpressionList providers) {
        kind = 15;
        first = promise;
        second = providers;
    }

    /**
     * Kind 4: encode uses first as the pool for the wrapped bitmap, and both encoder methods
     * delegate to second.
     */
    public FaqStore(BitmapPool cacheKey, ResourceEncoder exceptionInterceptor) {
        first = cacheKey;
        second = exceptionInterceptor;
        kind = 4;
    }

    /**
     * Kind 19 takes the default branch of apply, which increments one counter in these limits.
     */
    public FaqStore(RateLimits clientApp, RateLimit eventKey) {
        kind = 19;
        first = clientApp;
        second = eventKey;
    }

    /**
     * Kind 18 is read by onSuccess, which logs an impression for this message.
     */
    public FaqStore(MetricsLogger standardMessaging, InAppMessage message) {
        first = standardMessaging;
        second = message;
        kind = 18;
    }

    /**
     * Kind 17 is read by case 17 of apply, which fetches campaigns and sends these impressions as
     * already seen.
     */
    public FaqStore(MessageStream rateLimiter, CampaignImpressionList config) {
        kind = 17;
        first = rateLimiter;
        second = config;
    }

    /**
     * Kind 16 is read by case 16 of apply, where the key is compared with "ON_FOREGROUND".
     */
    public FaqStore(MessageStream rateLimiter, String key) {
        kind = 16;
        first = rateLimiter;
        second = key;
    }

    /**
     * On success exactly one of first and second is non-null: a platform Messenger for
     * "android.os.IMessenger", or the compat wrapper for
     * "com.google.android.gms.iid.IMessengerCompat". Any other descriptor, null included, throws
     * RemoteException. That exception, like one from getInterfaceDescriptor, is rethrown
     * undeclared through sneakyThrow.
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
            throw sneakyThrow(e);
        }
    }

    /**
     * Kind 20 is read by onComplete.
     */
    public FaqStore(EnhancedIntentService service, Intent intent) {
        kind = 20;
        first = service;
        second = intent;
    }

    /**
     * Handles the end of a measurement upload for kind 10. It must run on the worker thread. For
     * 200 or 204 with no error, it deletes the uploaded rows from "queue" in one transaction and
     * reschedules. Any other outcome stamps failure times and increments retry counts. On every
     * path, exceptions included, the finally block clears uploading and releases the upload lock.
     */
    @Override
    public void onNetworkResponse(String appId, int status, Throwable error, byte[] response,
                                  Map<String, List<String>> headers) {
        MeasurementService service = (MeasurementService) second;
        service.getWorker().checkOnWorkerThread();
        service.ensureInitialized();
        try {
            // A null body becomes an empty array, so the success log reports a size of 0.
            if (response == null) {
                response = new byte[0];
            }
            // Takes the ids of the rows being uploaded and clears the field. A callback with no
            // pending ids throws NullPointerException, and the finally block still unlocks.
            List<Long> rowIds = service.uploadingRowIds;
            Objects.requireNonNull(rowIds, "null reference");
            service.uploadingRowIds = null;
            // Both conditions are needed. A 200 that arrives with an error goes down the failure
            // path.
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
                                    // Each delete must remove exactly one row. Zero rows, for
                                    // example a row already gone, is treated as an
                                    // SQLiteException.
                                    if (sqLiteDatabase.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    ((com.google.android.gms.measurement.internal.d_2) queueDatabase.host).g().error
                                            .log("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                List<Long> failedRowIds = service.failedDeletionRowIds;
                                if (failedRowIds == null || !failedRowIds.contains(rowId)) {
                                    throw e;
                                }
                            }
                        }
                        MeasurementDatabase queueDatabase = service.database;
                        MeasurementService.checkReady(queueDatabase);
                        // Reached only after every row was deleted or tolerated. Without this
                        // call, endTransaction rolls the deletions back.
                        queueDatabase.setTransactionSuccessful();
                    } finally {
                        MeasurementDatabase queueDatabase = service.database;
                        MeasurementService.checkReady(queueDatabase);
                        queueDatabase.endTransaction();
                    }
                    // The tolerated-failure list applies to one batch and is dropped once the
                    // batch is committed.
                    service.failedDeletionRowIds = null;
                    NetworkMonitor networkMonitor = service.networkMonitor;
                    MeasurementService.checkReady(networkMonitor);
                    // Uploads continue at once when connected and more rows are pending. Otherwise
                    // scheduledUploadTime is reset to -1 and a new schedule is computed.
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
                    service.uploadDisabledTime = SystemClock.elapsedRealtime();
                    service.getLog().verbose.log("Disable upload, time", service.uploadDisabledTime);
                    return;
                }
            }
            service.getLog().verbose.logPair("Network upload failed. Will retry later. code, error", status, error);
            LongSetting lastFailedUploadTime = service.settings.lastFailedUploadTime;
            lastFailedUploadTime.set(System.currentTimeMillis());
            // 503 and 429 also stamp lastServerErrorTime, on top of the failure time stamped for
            // every failed response.
            if (status == 503 || status == 429) {
                LongSetting lastServerErrorTime = service.settings.lastServerErrorTime;
                lastServerErrorTime.set(System.currentTimeMillis());
            }
            MeasurementDatabase database = service.database;
            MeasurementService.checkReady(database);
            // Only the rows of this batch get a higher retry count.
            database.incrementRetryCount(rowIds);
            service.scheduleUpload();
        } finally {
            service.uploading = false;
            service.releaseUploadLock();
        }
    }

    /**
     * Kind 20 hands the intent and the finished task back to the service's own completion method.
     */
    @Override
    public void onComplete(Task task) {
        ((EnhancedIntentService) first)._lambda$onStartCommand$1$EnhancedIntentService((Intent) second, task);
    }

    @Override
    public void run() {
        // Kinds 12 and 13 have their own cases. Any other kind is treated as 15 and casts first to
        // ImpressionStore.
        switch (kind) {
            case 12:
                ((CampaignCache) first).cachedResponse = (FetchResponse) second;
                return;

            case 13: {
                DisplayCallbacks callbacks = (DisplayCallbacks) first;
                MessageAction action = (MessageAction) second;
                MetricsLogger metricsLogger = callbacks.metricsLogger;
                InAppMessage message = callbacks.inAppMessage;
                // Test messages skip the id request and the "fiam_action" log, but their click
                // listeners still run.
                if (!message.campaignMetadata.isTestMessage) {
                    metricsLogger.installations.getId().addOnSuccessListener(new SharedTask(metricsLogger, message));
                    metricsLogger.logAnalyticsEvent(message, "fiam_action", true);
                }
                // Each registered click listener gets its own ActionClickTask on
                // CALLBACK_EXECUTOR, so listeners run off the calling thread.
                for (DeveloperListenerManager.ClickListenerEntry entry
                        : metricsLogger.listenerManager.clickListeners.values()) {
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
        // Cases 7, 14, 16 and 17 are explicit. Any other kind is treated as the kind-19 rate-limit
        // pair.
        switch (kind) {
            case 7: {
                EventStore eventStore = (EventStore) first;
                TransportContext transportContext = (TransportContext) second;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Long contextId = eventStore.getContextId(database, transportContext);
                Boolean hasEvents;
                // A context with no id answers FALSE without a query. Otherwise "SELECT 1 ...
                // LIMIT 1" stops at the first event, and moveToNext reports whether one exists.
                if (contextId == null) {
                    hasEvents = Boolean.FALSE;
                } else {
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
                // copyOnWrite is called before every direct write to builder.instance, the pattern
                // each mutation in this file follows. The built list is the input plus the new
                // impression at the end.
                GeneratedMessage.Builder builder = CampaignImpressionList.newBuilder(impressions);
                builder.copyOnWrite();
                CampaignImpressionList.addImpression((CampaignImpressionList) builder.instance, impression);
                CampaignImpressionList updated = (CampaignImpressionList) builder.build();
                // The stored list is passed to SharedCallback, which runs when the write
                // completes.
                return impressionStore.storage.write(updated).doOnComplete(new SharedCallback(impressionStore, updated));
            }

            case 16: {
                MessageStream stream = (MessageStream) first;
                String trigger = (String) second;
                ThickContent content = (ThickContent) obj;
                Maybe result;
                // Only non-test content with the exact trigger "ON_FOREGROUND" is checked against
                // the foreground rate limit. All other content passes straight through as a
                // MaybeJust.
                if (!content.getIsTestCampaign() && trigger.equals("ON_FOREGROUND")) {
                    RateLimiterClient rateLimiterClient = stream.rateLimiterClient;
                    RateLimit rateLimit = stream.appForegroundRateLimit;
                    // When no limits are stored, the default RateLimits instance stands in, so the
                    // chain always has limits to check.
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
                    // An error anywhere in the limit check is replaced by FALSE before
                    // RateLimitFilter decides whether the content is emitted.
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
                    // A failure to install the security provider is only printed, and the fetch
                    // goes ahead.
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
                // Every impression in the list is sent as an already-seen campaign.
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
                    versionName = null;
                }
                // A missing package name or an empty versionName leaves appVersion unset instead
                // of sending an empty value.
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
                // The call deadline is 30000 ms, converted to nanoseconds on the system ticker: 30
                // seconds from now.
                Deadline deadline = new Deadline(ticker, unit.toNanos(30000L), true);
                CallOptions deadlineOptions = new CallOptions(stubOptions);
                deadlineOptions.deadline = deadline;
                Checks.checkNotNull(channel, "channel");
                Checks.checkNotNull(deadlineOptions, "callOptions");
                // The descriptor is built lazily with a check, a lock and a second check, so two
                // threads cannot both create it. It describes a unary call with protobuf
                // marshallers for both messages.
                MethodDescriptor<FetchRequest, FetchResponse> method = SdkServingGrpc.fetchEligibleCampaignsMethod;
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
                // Callbacks for this call run on the calling thread each time waitAndDrain runs,
                // which makes the unary call blocking.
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
                            // On an interrupt the call is cancelled and the loop keeps draining
                            // until the future is done. The interrupt flag is restored in the
                            // finally block, so it is not lost.
                            executor.waitAndDrain();
                        } catch (InterruptedException e) {
                            call.cancel("Thread interrupted", e);
                            interrupted = true;
                        }
                    }
                    result = ClientCalls.getUnchecked(future);
                } catch (RuntimeException | Error e) {
                    // cancelThrow always throws
                    ClientCalls.cancelThrow(call, e);
                    throw new AssertionError(e);
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }

                FetchResponse response = (FetchResponse) result;
                long expiration = response.getExpirationMillis();
                long now = apiClient.clock.now();
                // The server's expiration is kept only if it lies between one minute and three
                // days after now. The clock is read again for each check.
                if (expiration >= TimeUnit.MINUTES.toMillis(1L) + now) {
                    long expiration2 = response.getExpirationMillis();
                    long now2 = apiClient.clock.now();
                    if (expiration2 <= TimeUnit.DAYS.toMillis(3L) + now2) {
                        return response;
                    }
                }
                // An expiration outside that window is replaced by now plus one day. For example,
                // now 1,000,000 ms with expiration 1,030,000 is under 1,060,000, so it becomes
                // 87,400,000.
                GeneratedMessage.Builder responseBuilder = response.toBuilder();
                long now3 = apiClient.clock.now();
                long newExpiration = TimeUnit.DAYS.toMillis(1L) + now3;
                responseBuilder.copyOnWrite();
                FetchResponse.setExpirationMillis((FetchResponse) responseBuilder.instance, newExpiration);
                response = (FetchResponse) responseBuilder.build();
                return response;
            }

            // Returns limits with the counter under rateLimit's limiter key replaced. The new
            // counter has clearState applied and a value one higher; for example 4 becomes 5.
            default: {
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

    /**
     * Kind 6 returns the batch that loadBatch gives for this transport context.
     */
    @Override
    public Object execute() {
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
                // isAtLeastO is checked first, so the task result is read only on Android O and
                // later. A result of 402 retries through FcmBroadcastProcessor.a, continued on the
                // calling thread with ResultContinuation. Any other result returns the task
                // unchanged.
                return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                        ? FcmBroadcastProcessor.a(context, intent).continueWithTask(Runnable::run, ResultContinuation.INSTANCE)
                        : task;
            }

            default: {
                com.google.firebase.remoteconfig.internal.a_2 fetchClient =
                        (com.google.firebase.remoteconfig.internal.a_2) this.first;
                Date date = (Date) this.second;
                // A success writes status -1 and the fetch time taken from date. A throttled
                // failure writes 2, and any other exception writes 1. A failed task with a null
                // exception writes nothing.
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = fetchClient.g;
                    // Each write holds metadata.b, and apply() queues the disk write without
                    // waiting for it.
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
        // Only one message is shown at a time. When one is already active, the new message is
        // logged and dropped, not queued.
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
        // Kind 4 takes its encode strategy from the wrapped encoder in second.
        return ((ResourceEncoder) second).getEncodeStrategy(p1);
    }

    @Override
    public boolean encode(Object obj, File file, Options p3) {
        Resource resource = (Resource) obj;
        // The resource must hold a BitmapDrawable, or this cast throws. Its bitmap is wrapped with
        // the pool in first, and the wrapped resource goes to the encoder in second.
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.first);

        return ((ResourceEncoder) second).encode(bitmapResource, file, p3);
    }

    /**
     * Kind 18: the installation id arrives as s. An event with IMPRESSION_EVENT_TYPE is built,
     * serialized and sent through the engagement sink.
     */
    @Override
    public void onSuccess(Object s) {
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
        // An instance with no context in first answers null for every key without querying.
        if (first == null) {
            return null;
        }
        try {
            // The read runs through runClearingIdentity. An IllegalStateException or
            // SecurityException is swallowed and returns null, which callers cannot tell from a
            // key that has no value.
            return (String) IdentityCalls.runClearingIdentity(new SharedTask(this, key));
        } catch (IllegalStateException | SecurityException e) {
            String key2 = String.valueOf(key);
            if (key2.length() != 0) {
                "Unable to read GServices for: ".concat(key2);
            }
            return null;
        }
    }

    /**
     * Unregisters only while receiver.registered is true, then clears the flag, so a second call
     * does not unregister again. This assumes the kind-2 instance, whose receiver's owner.second
     * is that same receiver.
     */
    public void unregisterBillingReceiver() {
        BillingReceiver receiver = (BillingReceiver) this.second;
        Context context = (Context) first;
        if (receiver.registered) {
            context.unregisterReceiver((BillingReceiver) receiver.owner.second);
            receiver.registered = false;
        } else {
            Log.isLoggable("BillingBroadcastManager", 5);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception leaves without a throws clause. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
