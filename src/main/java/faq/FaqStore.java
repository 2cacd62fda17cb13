package faq;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import persistence.EventStore;
import persistence.PersistedEvent;
import persistence.StoredEvent;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.inappmessaging.model.MessageType;
import com.google.firebase.messaging.FirebaseMessaging;

import pipeline.Connector;
import pipeline.Dispatcher;
import pipeline.EventQueue;
import pipeline.Emitter;
import pipeline.MessageHandler;
import pipeline.Observable;
import pipeline.Pipeline;
import pipeline.TaskPool;

import geometry.Vec2;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import jobs.Job;
import jobs.Runner;

import app.faq3.CategoryRepository;
import faqdb.FaqDatabase;
import app.faq3.FaqDbHelper;
import app.faq3.FaqRepository;

import app.model.ItemDetail;
import app.model.PlainItem;

import faq.FaqFields;

import message.BannerMessage;
import message.CaptureConfig;
import message.CardMessage;
import message.Decoder;
import message.ImageData;
import message.ImageOnlyMessage;
import message.InAppMessage;
import message.Action;
import message.MessageSource;
import message.ModalMessage;
import message.Text;
import message.UnsupportedMessage;
import message.Wrapper;

import helpers.ClickListener;
import helpers.FaqWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import registry.TaskRegistry;

import consumers.CursorConsumer;

import preconditions.ChatHistory;

import enums.MessageTypes;

import app.topic.RegistrationClient;
import app.topic.ResultCache;
import rpc.Sender;

import results.Completed;

import transport.LogEvent;
import transport.Transport;

import campaign.Banner;
import campaign.Card;
import campaign.Content;
import campaign.Event;
import campaign.ImageOnly;
import campaign.Modal;

import tasks.Registration;
import tasks.Task;

import tracking.Registry;
import options.Options;

import maybe.Tasks;

import callbacks.IntentCallback;

import app.base.ResultCallback;

import fragments.ProcessFragment;

import listeners.Listener;

import app.chatroom.LogBuilder;

import core.ChatHolder;

import logging.Logger;

import compat.AppConfig;

import analytics.AnalyticsEvent;

import continuations.ResultContinuation;

/**
 * Shared implementation of several callbacks and repositories; {@link #type} selects
 * which behaviour each method uses and what {@link #primary} and {@link #secondary} hold.
 */
public class FaqStore implements
        EventStore.Function,
        tasks.OnCompleteListener,
        tasks.TaskHandler,
        functions.Operation,
        functions.Handler,
        CategoryRepository,
        FaqRepository {

    public static FaqStore instance;

    public final int type;

    public Object primary;

    public Object secondary;


    public FaqStore(int type) {
        this.type = type;
        switch (type) {
            case 5:
                // Initial capacity 16, load factor 0.75, concurrency level 10.
                this.primary = new ConcurrentHashMap(16, 0.75f, 10);
                this.secondary = new ReferenceQueue();
                break;

            case 15:
                // Reading the static field makes sure the holder class is initialised.
                int noFlag = FaqDbHelper.NO_FLAG;
                // Types 15 and 16 share the process-wide helper instance. The database handle goes
                // into secondary only when a db is opened.
                this.primary = FaqDbHelper.Holder.INSTANCE;
                break;
            case 16:
                int flag = FaqDatabase.FLAG;
                this.primary = FaqDatabase.Holder.INSTANCE;
                break;
            case 18:
                this.primary = new Vec2(0.0f, 0.0f);
                this.secondary = new Vec2(0.0f, 0.0f);
                break;

            default:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                break;
        }
    }

    public FaqStore(String str, String str2) {
        this.type = 2;

        this.primary = str;
        this.secondary = str2;
    }


    /**
     * Creates the shared instance lazily as type 0, which holds two empty HashMaps.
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
     * Type 15 treats primary as a FaqDbHelper and every other type as a FaqDatabase. Other
     * contents of primary throw ClassCastException.
     */
    public void openWritableDb() {
        switch (type) {
            case 15:
                this.secondary = ((FaqDbHelper) this.primary).getWritableDatabase();
                return;

            default:
                this.secondary = ((FaqDatabase) this.primary).getWritableDatabase();
                return;
        }
    }

    @Override
    public Object apply(Object input) {
        switch (type) {
            case 3:
                EventStore eventStore = (EventStore) this.primary;
                Transport transport = (Transport) this.secondary;

                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) input;
                Logger logger = EventStore.LOGGER;
                Objects.requireNonNull(eventStore);
                ArrayList arrayList = new ArrayList();


                Long contextId = eventStore.getTransportContextId(sQLiteDatabase, transport);
                if (contextId != null) {
                    // Reads at most the configured batch size of events for this transport's
                    // context. When the transport has no context id, no events are read and the
                    // list stays empty.
                    EventStore.readCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.getBatchSize())), new CursorConsumer(eventStore, arrayList, transport));
                }
                HashMap hashMap = new HashMap();
                // The ids become one IN list, e.g. ids 4, 7 and 9 give "event_id IN (4,7,9)". With
                // no events the clause is "event_id IN ()", which SQLite accepts and which matches
                // no rows.
                StringBuilder sb = new StringBuilder("event_id IN (");
                int i = 0;
                while (i < arrayList.size()) {
                    sb.append(((PersistedEvent) arrayList.get(i)).getId());
                    if (i < arrayList.size() - 1) sb.append(',');
                    i++;
                }
                sb.append(')');
                Cursor cursor = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                try {
                    Logger logger2 = EventStore.LOGGER;
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        // Metadata rows are grouped by event id, so each event gets one set
                        // however many rows it has.
                        Set set = (Set) hashMap.get(j);
                        if (set == null) {
                            set = new HashSet();
                            hashMap.put(j, set);
                        }
                        set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                } finally {
                    cursor.close();
                }
                ListIterator listIterator = arrayList.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
                    if (hashMap.containsKey(persistedEvent.getId())) {
                        LogEvent.Builder builder = persistedEvent.getEvent().toBuilder();
                        for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(persistedEvent.getId())) {
                            builder.addMetadata(metadata.key, metadata.value);
                        }
                        // Events that have metadata are replaced in place through the iterator, so
                        // the query order is kept. Events without metadata stay as they were read.
                        listIterator.set(new StoredEvent(persistedEvent.getId(), persistedEvent.getTransport(), builder.build()));
                    }
                }
                return arrayList;

            case 10:
                MessageHandler handler = (MessageHandler) this.primary;
                String key = (String) this.secondary;
                AnalyticsEvent analyticsEvent = (AnalyticsEvent) input;
                Objects.requireNonNull(handler);
                String campaignId;
                String campaignName;
                // Payload type 1 takes its ids from the campaign payload and type 2 from the
                // experiment payload. Any other type yields an empty task.
                if (MessageTypes.isType(analyticsEvent.getPayloadType(), 1)) {
                    campaignId = analyticsEvent.getCampaignPayload().getCampaignId();
                    campaignName = analyticsEvent.getCampaignPayload().getCampaignName();
                } else {
                    if (!MessageTypes.isType(analyticsEvent.getPayloadType(), 2)) {
                        return Tasks.empty();
                    }
                    campaignId = analyticsEvent.getExperimentPayload().getCampaignId();
                    campaignName = analyticsEvent.getExperimentPayload().getCampaignName();
                    // For non-test experiment messages, the experiment event is handed to the
                    // connector's executor before the content is decoded.
                    if (!analyticsEvent.isTestMessage()) {
                        Connector connector = handler.connector;

                        Event event = analyticsEvent.getExperimentPayload().getEvent();
                        connector.executor.execute(new Runner(connector, event));
                    }
                }

                Content content = analyticsEvent.getContent();
                boolean testMessage = analyticsEvent.isTestMessage();
                Map<String, String> map = analyticsEvent.getData();

                ChatHistory.checkNotNull(content, "FirebaseInAppMessaging content cannot be null.");
                ChatHistory.checkNotNull(campaignId, "FirebaseInAppMessaging campaign id cannot be null.");
                ChatHistory.checkNotNull(campaignName, "FirebaseInAppMessaging campaign name cannot be null.");

                ChatHolder.log(LogBuilder.create("Decoding message: ").append(content.toString()).toString());
                CaptureConfig campaign = new CaptureConfig(campaignId, campaignName, testMessage);
                // Index 0 is banner, 1 modal, 2 image-only and 3 card. Any other index becomes an
                // unsupported message.
                int index = MessageTypes.index(content.getMessageType());
                InAppMessage inAppMessage;
                if (index == 0) {
                    Banner banner = content.getBanner();

                    String bannerColor = !TextUtils.isEmpty(banner.getBackgroundColor()) ? banner.getBackgroundColor() : null;
                    ImageData bannerImage;
                    if (!TextUtils.isEmpty(banner.getImageUrl())) {
                        String imageUrl = banner.getImageUrl();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        bannerImage = new ImageData(imageUrl, null);
                    } else {
                        bannerImage = null;
                    }
                    Action bannerAction = banner.hasAction() ? Decoder.actionBuilder(banner.getAction()).build() : null;
                    Text bannerBody = banner.hasBody() ? Decoder.decodeText(banner.getBody()) : null;
                    Text bannerTitle = banner.hasTitle() ? Decoder.decodeText(banner.getTitle()) : null;
                    if (bannerTitle == null) {
                        throw new IllegalArgumentException("Banner model must have a title");
                    }

                    // A banner requires a title and a background color. Body, image and action are
                    // optional.
                    if (TextUtils.isEmpty(bannerColor)) {
                        throw new IllegalArgumentException("Banner model must have a background color");
                    }
                    inAppMessage = new BannerMessage(campaign, bannerTitle, bannerBody, bannerImage, bannerAction, bannerColor, map, null);
                } else if (index == 1) {
                    Modal modal = content.getModal();

                    String modalColor = !TextUtils.isEmpty(modal.getBackgroundColor()) ? modal.getBackgroundColor() : null;
                    ImageData modalImage;
                    if (!TextUtils.isEmpty(modal.getImageUrl())) {
                        String imageUrl = modal.getImageUrl();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        modalImage = new ImageData(imageUrl, null);
                    } else {
                        modalImage = null;
                    }
                    Action modalAction = modal.hasAction() ? Decoder.decodeAction(modal.getAction(), modal.getActionButton()) : null;
                    Text modalBody = modal.hasBody() ? Decoder.decodeText(modal.getBody()) : null;
                    Text modalTitle = modal.hasTitle() ? Decoder.decodeText(modal.getTitle()) : null;
                    if (modalTitle == null) {
                        throw new IllegalArgumentException("Modal model must have a title");
                    }

                    // A modal action is optional, but if present it must carry a button.
                    if (modalAction != null && modalAction.button == null) {
                        throw new IllegalArgumentException("Modal model action must be null or have a button");
                    }

                    if (TextUtils.isEmpty(modalColor)) {
                        throw new IllegalArgumentException("Modal model must have a background color");
                    }
                    inAppMessage = new ModalMessage(campaign, modalTitle, modalBody, modalImage, modalAction, modalColor, map, null);
                } else if (index == 2) {
                    ImageOnly imageOnly = content.getImageOnly();
                    ImageData onlyImage;
                    if (!TextUtils.isEmpty(imageOnly.getImageUrl())) {
                        String imageUrl = imageOnly.getImageUrl();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        onlyImage = new ImageData(imageUrl, null);
                    } else {
                        onlyImage = null;
                    }
                    Action imageAction = imageOnly.hasAction() ? Decoder.actionBuilder(imageOnly.getAction()).build() : null;
                    // An image-only message fails without an image URL. Its action is optional.
                    if (onlyImage == null) {
                        throw new IllegalArgumentException("ImageOnly model must have image data");
                    }
                    inAppMessage = new ImageOnlyMessage(campaign, onlyImage, imageAction, map, null);
                } else if (index != 3) {
                    inAppMessage = new UnsupportedMessage(new CaptureConfig(campaignId, campaignName, testMessage), MessageType.UNSUPPORTED, map);
                } else {
                    Card card = content.getCard();
                    Text cardTitle = card.hasTitle() ? Decoder.decodeText(card.getTitle()) : null;
                    Text cardBody = card.hasBody() ? Decoder.decodeText(card.getBody()) : null;
                    String cardColor = !TextUtils.isEmpty(card.getBackgroundColor()) ? card.getBackgroundColor() : null;
                    // The primary action is decoded when either the action or its button is
                    // present. The secondary action follows the same rule.
                    Action primaryAction = (card.hasPrimaryAction() || card.hasPrimaryActionButton()) ? Decoder.decodeAction(card.getPrimaryAction(), card.getPrimaryActionButton()) : null;
                    Action secondaryAction = (card.hasSecondaryAction() || card.hasSecondaryActionButton()) ? Decoder.decodeAction(card.getSecondaryAction(), card.getSecondaryActionButton()) : null;
                    ImageData portraitImage;
                    if (!TextUtils.isEmpty(card.getPortraitImageUrl())) {
                        String imageUrl = card.getPortraitImageUrl();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        portraitImage = new ImageData(imageUrl, null);
                    } else {
                        portraitImage = null;
                    }
                    ImageData landscapeImage;
                    if (!TextUtils.isEmpty(card.getLandscapeImageUrl())) {
                        String imageUrl = card.getLandscapeImageUrl();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = null;
                        }
                        if (TextUtils.isEmpty(imageUrl)) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        landscapeImage = new ImageData(imageUrl, null);
                    } else {
                        landscapeImage = null;
                    }
                    if (primaryAction == null) {
                        throw new IllegalArgumentException("Card model must have a primary action");
                    }
                    if (primaryAction.button == null) {
                        throw new IllegalArgumentException("Card model must have a primary action button");
                    }
                    if (secondaryAction != null && secondaryAction.button == null) {
                        throw new IllegalArgumentException("Card model secondary action must be null or have a button");
                    }

                    if (cardTitle == null) {
                        throw new IllegalArgumentException("Card model must have a title");
                    }

                    // A card needs at least one of the portrait and landscape images.
                    if (portraitImage == null && landscapeImage == null) {
                        throw new IllegalArgumentException("Card model must have at least one image");
                    }

                    if (TextUtils.isEmpty(cardColor)) {
                        throw new IllegalArgumentException("Card model must have a background color");
                    }
                    inAppMessage = new CardMessage(campaign, cardTitle, cardBody, portraitImage, landscapeImage, cardColor, primaryAction, secondaryAction, map, null);
                }
                // Unsupported messages end in an empty task instead of a wrapped result.
                if (!inAppMessage.messageType.equals(MessageType.UNSUPPORTED)) {
                    Wrapper wrapper = new Wrapper(inAppMessage, key);
                    return new Completed<>(wrapper);
                }
                return Tasks.empty();

            default:
                Emitter emitter = (Emitter) this.primary;
                MessageSource source = (MessageSource) this.secondary;
                Observable observable = (Observable) input;
                Observable defaultItem = Emitter.DEFAULT_ITEM;
                // Adds an entry keyed by the source id, stamped with the emitter's current
                // timestamp.
                return observable.withEntry(source.getId(), emitter.timestamp());
        }
    }

    /**
     * Closes the helper, which closes the handle stored in secondary. Every repository call opens
     * afresh.
     */
    public void closeDb() {
        switch (type) {
            case 15:
                ((FaqDbHelper) this.primary).close();
                return;

            default:
                ((FaqDatabase) this.primary).close();
                return;
        }
    }

    public void openReadableDb() {
        switch (type) {
            case 15:
                this.secondary = ((FaqDbHelper) this.primary).getReadableDatabase();
                return;

            default:
                this.secondary = ((FaqDatabase) this.primary).getReadableDatabase();
                return;
        }
    }

    @Override
    public Object handleResult(Task task) {
        switch (type) {
            case 7:
                Registry registry = (Registry) this.primary;
                Pair pair = (Pair) this.secondary;

                synchronized (registry) {
                    // The pair is removed under the registry's own lock, and the same task is
                    // returned unchanged.
                    registry.active.remove(pair);
                }
                return task;

            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.primary;
                String str = (String) this.secondary;

                ResultCache cache = firebaseMessaging.f;
                Task result;
                // Requests are deduplicated per key. A call made while a request for the same key
                // is stored in the cache gets that task back instead of starting another.
                synchronized (cache) {
                    result = cache.requests.get(str);
                    if (result != null) {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            String valueOf = String.valueOf(str);
                            if (valueOf.length() != 0) {
                                "Joining ongoing request for: ".concat(valueOf);
                            }
                        }
                    } else {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            String valueOf = String.valueOf(str);
                            if (valueOf.length() != 0) {
                                "Making new request for: ".concat(valueOf);
                            }
                        }

                        RegistrationClient client = firebaseMessaging.e;
                        // The finished task's result is cast to String and passed as the first
                        // request argument, so the task must have completed with a String. The
                        // scope is "*".
                        result = client.toResult(client.request((String) task.getResult(), Sender.getSenderId(client.app), "*", new Bundle())).continueWithTask(cache.executor, new ResultContinuation(cache, str));
                        cache.requests.put(str, result);
                    }
                }
                return result;
        }
    }


    @Override
    public List<ItemDetail> findSectionsByParent(String sectionId) {
        // An empty or null id returns an empty list without touching the database.
        if (TextUtils.isEmpty(sectionId)) return new ArrayList<>();
        List<ItemDetail> faqs = new ArrayList<>();
        // secondary holds the open database handle for this instance. The lock spans open, query
        // and close so concurrent calls cannot replace or close each other's handle.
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
                    // Columns are read by position from the FaqFields.faqFields projection, so
                    // index 0 is its first entry. The row id is always 0 here.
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
            cursor.close();
            closeDb();
            return faqs;
        }
    }

    @Override
    public void onComplete(Task task) {
        ((TaskRegistry) secondary).registrations.remove((Registration) primary);
    }


    /**
     * Opens no transaction of its own; the caller decides whether the inserts are atomic. A
     * JSONException ends the loop, keeps the rows already inserted and returns the result so far.
     */
    public static boolean insertFaqs(SQLiteDatabase db, String sectionId, JSONArray bodyArray) {
        boolean validSection = false;
        try {
            for (int i = 0; i < bodyArray.length(); i++) {
                JSONObject faq = bodyArray.getJSONObject(i);
                db.insert("faqs", null, faqToValues(sectionId, faq));
                if (!validSection) {
                    // Once any FAQ has isValid 1 the result stays true. For example, isValid
                    // values 0, 1, 0 give true.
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
     * Reads a row queried with a null projection, so the indices follow the faqs table's column
     * order.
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
     * Reads a sections row by table column order. The last constructor argument is always 0.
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
     * Throws JSONException if any of the listed keys is missing or has the wrong type.
     */
    public static ContentValues faqToValues(String sectionId, JSONObject faq) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("faqId", faq.getString("kmContentId"));
        values.put("publishId", faq.getString("kmMainid"));
        values.put("sectionId", sectionId);
        values.put("title", faq.getString("question"));
        values.put("body", faq.getString("content"));
        values.put("isValid", faq.getInt("isValid"));
        // Every imported FAQ starts unrated at 0. setFaqHelpful later writes 1 or -1.
        values.put("isHelpFull", 0);
        return values;
    }

    public static ContentValues sectionToValues(JSONObject section) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("sectionId", section.getString("sectionId"));
        values.put("title", section.getString("sectionName"));
        values.put("isValid", section.getInt("isValid"));
        return values;
    }


    @Override
    public List<PlainItem> findAllCategories() {
        List<PlainItem> categories = new ArrayList<>();
        synchronized ((FaqDatabase) primary) {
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


    @Override
    public PlainItem findCategory(String categoryId) {
        PlainItem category = null;
        // A null or empty id returns an empty PlainItem. An id with no matching row returns null.
        if (categoryId == null || categoryId.equals("")) return new PlainItem();
        synchronized ((FaqDatabase) primary) {
            openReadableDb();
            Cursor cursor = ((SQLiteDatabase) secondary).query(
                    "sections", null,
                    "sectionId = ?",
                    new String[]{categoryId}, null, null, null
            );

            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                category = (PlainItem) readSection(cursor);
            }
            cursor.close();
            closeDb();
            return category;
        }
    }


    @Override
    public List<PlainItem> findSubSections(String parentId) {
        List<PlainItem> categories = new ArrayList<>();
        // Matches on sectionId itself, so the list holds the section rows whose sectionId equals
        // parentId.
        if (parentId == null || parentId.equals("")) return categories;
        synchronized ((FaqDatabase) primary) {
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

    @Override
    public ItemDetail findSection(String publishId) {
        // An empty id returns an empty ItemDetail. An id with no matching row returns null.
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

    @Override
    public ItemDetail findFaq(String faqId) {
        // An empty id returns an empty ItemDetail. An id with no matching row returns null.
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

    @Override
    public void clearCache() {
        synchronized ((FaqDatabase) primary) {
            openWritableDb();
            ((FaqDatabase) primary).dropTables((SQLiteDatabase) secondary);
            ((FaqDatabase) primary).onCreate((SQLiteDatabase) secondary);
            closeDb();
        }

    }

    @Override
    public boolean importCategories(JSONArray array) {
        boolean validSection = false;
        synchronized ((FaqDatabase) primary) {
            openWritableDb();
            boolean sections = false;
            ((SQLiteDatabase) secondary).beginTransaction();
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject section = array.getJSONObject(i);
                    JSONArray categories = section.optJSONArray("faqs");
                    // Sections without FAQs are skipped and do not trigger the wipe. If no section
                    // has FAQs, the existing tables are left untouched.
                    if (categories == null || categories.length() <= 0)
                        continue;
                    // The tables are recreated once, when the first section with FAQs arrives.
                    if (!sections) {
                        ((FaqDatabase) primary).dropTables((SQLiteDatabase) secondary);
                        ((FaqDatabase) primary).onCreate((SQLiteDatabase) secondary);
                        sections = true;
                    }
                    String sectionId = section.getString("sectionId");
                    // A section row is written only when at least one of its FAQs has isValid 1.
                    // Its FAQ rows are inserted either way.
                    if (FaqWriter.insertFaqs((SQLiteDatabase) secondary, sectionId, categories)) {
                        ((SQLiteDatabase) secondary).insert("sections", null, sectionToValues(section));
                        validSection = true;
                    }
                }
                ((SQLiteDatabase) secondary).setTransactionSuccessful();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                ((SQLiteDatabase) secondary).endTransaction();
            }
            closeDb();
            // True when at least one section row was inserted.
            return validSection;
        }
    }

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
                    ItemDetail faq = (ItemDetail) readFaq(cursor);
                    faqs.add(faq);
                    cursor.moveToNext();
                }

            }
            cursor.close();
            closeDb();
            return faqs;
        }
    }

    @Override
    public List<ItemDetail> findFaqsBySectionTitle(String title) {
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
                    ItemDetail faq = (ItemDetail) readFaq(cursor);
                    faqs.add(faq);
                    cursor.moveToNext();
                }

            }
            cursor.close();
            closeDb();
            return faqs;
        }
    }

    @Override
    public void setFaqHelpful(boolean isHelpful, String faqId) {
        ContentValues values = new ContentValues();
        // Stores 1 for helpful and -1 for not helpful. 0 stays the unrated value set at import.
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
     * primary is the minimum corner and secondary the maximum, so this is 2 × (width + height).
     * For example, (0,0) to (3,2) gives 10.
     */
    public float perimeter() {
        return (((Vec2) this.secondary).x - ((Vec2) this.primary).x + ((Vec2) this.secondary).y -
                ((Vec2) this.primary).y) * 2.0f;
    }

    /**
     * Takes the component-wise minimum of the minimum corners and maximum of the maximum corners.
     * For example, (0,0)-(2,2) and (1,-1)-(3,1) give (0,-1)-(3,2). This may be first or second,
     * since each source component is read before it is overwritten.
     */
    public void mergeBounds(FaqStore first, FaqStore second) {
        ((Vec2) this.primary).x = ((Vec2) first.primary).x < ((Vec2) second.primary).x ? ((Vec2) first.primary).x : ((Vec2) second.primary).x;
        ((Vec2) this.primary).y = ((Vec2) first.primary).y < ((Vec2) second.primary).y ? ((Vec2) first.primary).y : ((Vec2) second.primary).y;
        ((Vec2) this.secondary).x = ((Vec2) first.secondary).x > ((Vec2) second.secondary).x ? ((Vec2) first.secondary).x : ((Vec2) second.secondary).x;
        ((Vec2) this.secondary).y = ((Vec2) first.secondary).y > ((Vec2) second.secondary).y ? ((Vec2) first.secondary).y : ((Vec2) second.secondary).y;
    }

    @Override
    public String toString() {
        switch (type) {
            case 18:
                return LogBuilder.create("AABB[").append((Vec2) this.primary).append(" . ").append((Vec2) this.secondary).append("]").toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void run() {
        switch (type) {
            case 8:
                Pipeline pipeline = (Pipeline) this.primary;
                com.google.firebase.inappmessaging.e_2.b_2 callbackType = (com.google.firebase.inappmessaging.e_2.b_2) this.secondary;

                Dispatcher dispatcher = pipeline.dispatcher;
                InAppMessage displayMessage = pipeline.message;
                Objects.requireNonNull(dispatcher);
                if (!displayMessage.campaign.testMessage) {
                    // For non-test messages the installation id is fetched asynchronously. The
                    // jobs below are queued whether or not that succeeds.
                    dispatcher.installations.getId().addOnSuccessListener(new CursorConsumer(dispatcher, displayMessage, callbackType));
                }

                // Each task pool entry gets its own Job on the shared executor, all with the same
                // message and callback type.
                for (TaskPool.Entry entry : dispatcher.taskPool.entries.values()) {
                    ThreadPoolExecutor executor = TaskPool.EXECUTOR;
                    Objects.requireNonNull(entry);
                    executor.execute(new Job(entry, displayMessage, callbackType));
                }

                return;
            case 9:
                EventQueue eventQueue = (EventQueue) this.primary;
                Listener listener = (Listener) this.secondary;
                Listener emptyListener = EventQueue.EMPTY_LISTENER;
                eventQueue.dispatch(listener);
                return;
            default:
                Emitter emitter = (Emitter) this.primary;
                Observable item = (Observable) this.secondary;
                Observable defaultItem = Emitter.DEFAULT_ITEM;
                Objects.requireNonNull(emitter);
                Objects.requireNonNull(item, "item is null");
                // Caches the item as an already completed result. A null item throws with "item is
                // null".
                emitter.cachedItem = new Completed<>(item);
                return;
        }
    }

    public void clearRef() {
        // Drops both callbacks so the fragment no longer holds them.
        if (((ProcessFragment) this.primary) != null) {
            ProcessFragment fragment = (ProcessFragment) this.primary;
            fragment.permissionCallback = null;
            fragment.resultCallback = null;
        }
    }

    public void requestPermissionsIfNeeded(String[] strArr, ResultCallback<Boolean> callback) {
        // Does nothing while the fragment has no host.
        if (((ProcessFragment) this.primary).getHost() != null) {
            ProcessFragment fragment = (ProcessFragment) this.primary;
            Objects.requireNonNull(fragment);
            // A null callback returns before any permission check or request.
            if (callback == null) return;
            Context context = fragment.context;
            if (context == null) {
                context = fragment.getActivity();
            }
            // The context is cached from the activity on first use.
            fragment.context = context;
            // Granted only when a context exists and every permission is already held.
            boolean granted = false;
            if (context != null) {
                granted = true;
                for (String permission : strArr) {
                    if (AppConfig.checkSelfPermission(fragment.context, permission) != 0) {
                        granted = false;
                        break;
                    }
                }
            }
            if (granted) {
                callback.onResult(Boolean.TRUE);
            } else {
                fragment.permissionCallback = callback;
                // The callback is kept on the fragment until the permission result arrives. The
                // request code is always 0.
                fragment.requestPermissions(strArr, 0);
            }
        }
    }

    public void startActivityForIntent(Intent intent, IntentCallback intentCallback) {
        // Does nothing while the fragment has no host.
        if (((ProcessFragment) this.primary).getHost() != null) {
            ((ProcessFragment) this.primary).startForResult(intent, intentCallback);
        }
    }

    public FaqStore(FragmentActivity fragmentActivity) {
        this.type = 17;
        this.secondary = fragmentActivity;
        this.primary = new ProcessFragment();
        // A fragment with no view is added under the tag "ProcessFragment". It carries permission
        // and activity-result callbacks for this activity.
        androidx.fragment.app.FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        transaction.add((ProcessFragment) this.primary, "ProcessFragment");
        transaction.commitNowAllowingStateLoss();
    }

    public FaqStore(EventStore eStore, Transport transport) {
        this.type = 3;
        this.primary = eStore;
        this.secondary = transport;
    }

    public FaqStore(AppMeasurementDynamiteService service, ClickListener listener) {
        this.type = 6;
        secondary = service;
        primary = listener;
    }

    public FaqStore(FirebaseMessaging messaging, String str) {
        this.type = 13;

        primary = messaging;
        secondary = str;
    }

    public FaqStore(Options options) {
        this.type = 14;

        // Type 14 keeps a synchronized map so the entries can be touched from several threads.
        primary = Collections.synchronizedMap(new HashMap());
        secondary = options;
    }

    public FaqStore(MessageHandler handler, String str) {
        this.type = 10;

        primary = handler;
        secondary = str;
    }

    public FaqStore(Emitter emitter, MessageSource source) {
        this.type = 11;

        primary = emitter;
        secondary = source;

    }

    public FaqStore(Emitter emitter, Observable item) {
        this.type = 12;

        primary = emitter;
        secondary = item;
    }

    public FaqStore(EventQueue queue, Listener listener) {
        this.type = 9;
        primary = queue;
        secondary = listener;
    }

    public FaqStore(TaskRegistry taskRegistry, Registration registration) {
        this.type = 4;
        // Here the registry is in secondary and the registration in primary. onComplete relies on
        // this order.
        this.secondary = taskRegistry;
        this.primary = registration;
    }

    public FaqStore(Registry registry, Pair pair) {
        this.type = 7;
        this.primary = registry;
        this.secondary = pair;
    }


}
