// Not compiled (build/prepare.sh skips file names with two dots). The members of faq.FaqStore that
// need Firebase internals which no artifact holds (persistence.*, pipeline.*, message.*, campaign.*,
// transport.*, tasks.*, ...), moved here unchanged from FaqStore.java, which keeps the FAQ-store and
// permission-helper roles its callers use.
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

    /**
     * Behaves as a function whose meaning depends on type. Type 3 turns a database into a list of
     * stored events with their metadata attached. Type 10 turns an analytics event into a task
     * holding a decoded in-app message. The default branch expects the type-11 layout (an Emitter
     * and a MessageSource) and returns the input observable with one more entry.
     */
    @Override
    public Object apply(Object input) {
        // type is fixed by the constructor, which also fixes the runtime classes of primary and
        // secondary that each branch casts to. A mismatch between type and the stored objects
        // would fail with a ClassCastException.
        switch (type) {
            case 3:
                // These casts match the type-3 constructor, which puts the EventStore in primary
                // and the Transport in secondary.
                EventStore eventStore = (EventStore) this.primary;
                Transport transport = (Transport) this.secondary;

                // The input must be an open SQLiteDatabase. Both the events query and the
                // event_metadata query run on it.
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) input;
                Logger logger = EventStore.LOGGER;
                // A null store fails here with a NullPointerException, before any query is made.
                Objects.requireNonNull(eventStore);
                // Filled by the CursorConsumer with one PersistedEvent per row read. It is then
                // edited in place and returned as the result.
                ArrayList arrayList = new ArrayList();


                // Looks up the context id for this transport in the same database. A null result
                // means nothing is queried from the events table.
                Long contextId = eventStore.getTransportContextId(sQLiteDatabase, transport);
                if (contextId != null) {
                    // Reads at most the configured batch size of events for this transport's
                    // context. When the transport has no context id, no events are read and the
                    // list stays empty.
                    EventStore.readCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.getBatchSize())), new CursorConsumer(eventStore, arrayList, transport));
                }
                // Maps each event id, as read from column 0 of event_metadata, to the set of
                // metadata entries found for it.
                HashMap hashMap = new HashMap();
                // The ids become one IN list, e.g. ids 4, 7 and 9 give "event_id IN (4,7,9)". With
                // no events the clause is "event_id IN ()", which SQLite accepts and which matches
                // no rows.
                StringBuilder sb = new StringBuilder("event_id IN (");
                // A comma follows every id except the last: for a list of size 3, commas come
                // after positions 0 and 1 and none after position 2.
                int i = 0;
                while (i < arrayList.size()) {
                    sb.append(((PersistedEvent) arrayList.get(i)).getId());
                    if (i < arrayList.size() - 1) sb.append(',');
                    i++;
                }
                sb.append(')');
                // The ids are numbers appended straight into the selection, so no selection
                // arguments are passed. The projection order fixes the columns read below: 0
                // event_id, 1 name, 2 value.
                Cursor cursor = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                // The finally block closes the cursor even when a getter throws, so the cursor
                // never outlives this call.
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
                        // Each row adds one key/value entry built from its name and value columns
                        // to its event's set.
                        set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                } finally {
                    cursor.close();
                }
                // This second pass needs both the read events and the grouped metadata, so it must
                // run after the metadata cursor is fully consumed.
                ListIterator listIterator = arrayList.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
                    // Events whose id never appeared in event_metadata are skipped, so they keep
                    // the LogEvent exactly as it was read.
                    if (hashMap.containsKey(persistedEvent.getId())) {
                        // The metadata is added to a builder made from the stored event, and a new
                        // event is built from it. The id and transport of the persisted event
                        // carry over unchanged.
                        LogEvent.Builder builder = persistedEvent.getEvent().toBuilder();
                        for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(persistedEvent.getId())) {
                            builder.addMetadata(metadata.key, metadata.value);
                        }
                        // Events that have metadata are replaced in place through the iterator, so
                        // the query order is kept. Events without metadata stay as they were read.
                        listIterator.set(new StoredEvent(persistedEvent.getId(), persistedEvent.getTransport(), builder.build()));
                    }
                }
                // The result may be empty, either when the transport has no context id or when the
                // batch query returned no rows.
                return arrayList;

            // Matches the type-10 constructor: a MessageHandler in primary and a String key in
            // secondary. The key is later wrapped together with the decoded message.
            case 10:
                MessageHandler handler = (MessageHandler) this.primary;
                String key = (String) this.secondary;
                // The input must be an AnalyticsEvent. Its payload type decides where the campaign
                // id and name come from.
                AnalyticsEvent analyticsEvent = (AnalyticsEvent) input;
                Objects.requireNonNull(handler);
                // Both variables are assigned in the campaign and experiment branches before use.
                // The early return covers every other payload type.
                String campaignId;
                String campaignName;
                // Payload type 1 takes its ids from the campaign payload and type 2 from the
                // experiment payload. Any other type yields an empty task.
                if (MessageTypes.isType(analyticsEvent.getPayloadType(), 1)) {
                    campaignId = analyticsEvent.getCampaignPayload().getCampaignId();
                    campaignName = analyticsEvent.getCampaignPayload().getCampaignName();
                } else {
                    if (!MessageTypes.isType(analyticsEvent.getPayloadType(), 2)) {
                        // This return happens before the experiment event is queued and before any
                        // content is decoded.
                        return Tasks.empty();
                    }
                    campaignId = analyticsEvent.getExperimentPayload().getCampaignId();
                    campaignName = analyticsEvent.getExperimentPayload().getCampaignName();
                    // For non-test experiment messages, the experiment event is handed to the
                    // connector's executor before the content is decoded.
                    if (!analyticsEvent.isTestMessage()) {
                        // The experiment event goes to a Runner on the connector's executor, so it
                        // runs apart from this decoding. Test messages skip this step.
                        Connector connector = handler.connector;

                        Event event = analyticsEvent.getExperimentPayload().getEvent();
                        connector.executor.execute(new Runner(connector, event));
                    }
                }

                // The content, test flag and data map are read once here and shared by whichever
                // message kind is built below.
                Content content = analyticsEvent.getContent();
                boolean testMessage = analyticsEvent.isTestMessage();
                Map<String, String> map = analyticsEvent.getData();

                // These checks run for both payload types, so a missing content, campaign id or
                // campaign name fails before any decoding.
                ChatHistory.checkNotNull(content, "FirebaseInAppMessaging content cannot be null.");
                ChatHistory.checkNotNull(campaignId, "FirebaseInAppMessaging campaign id cannot be null.");
                ChatHistory.checkNotNull(campaignName, "FirebaseInAppMessaging campaign name cannot be null.");

                // Goes through ChatHolder.log, which writes a debug line under the tag
                // "ChatHolder".
                ChatHolder.log(LogBuilder.create("Decoding message: ").append(content.toString()).toString());
                // Every supported message kind built below receives this same campaign record.
                CaptureConfig campaign = new CaptureConfig(campaignId, campaignName, testMessage);
                // Index 0 is banner, 1 modal, 2 image-only and 3 card. Any other index becomes an
                // unsupported message.
                int index = MessageTypes.index(content.getMessageType());
                // Assigned in every branch of the index chain below, so it is non-null by the time
                // its type is checked.
                InAppMessage inAppMessage;
                if (index == 0) {
                    Banner banner = content.getBanner();

                    // An empty color becomes null, so a banner whose background color is "" fails
                    // the color check further down.
                    String bannerColor = !TextUtils.isEmpty(banner.getBackgroundColor()) ? banner.getBackgroundColor() : null;
                    ImageData bannerImage;
                    // The image is built only for a non-empty URL. An empty URL leaves the banner
                    // without an image.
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
                    // Banner actions are built from the action alone. Modal and card actions are
                    // decoded together with their button.
                    Action bannerAction = banner.hasAction() ? Decoder.actionBuilder(banner.getAction()).build() : null;
                    Text bannerBody = banner.hasBody() ? Decoder.decodeText(banner.getBody()) : null;
                    Text bannerTitle = banner.hasTitle() ? Decoder.decodeText(banner.getTitle()) : null;
                    // The title is checked before the color, so a banner missing both throws
                    // "Banner model must have a title".
                    if (bannerTitle == null) {
                        throw new IllegalArgumentException("Banner model must have a title");
                    }

                    // A banner requires a title and a background color. Body, image and action are
                    // optional.
                    if (TextUtils.isEmpty(bannerColor)) {
                        throw new IllegalArgumentException("Banner model must have a background color");
                    }
                    // The data map travels with the message. The last argument is passed as null.
                    inAppMessage = new BannerMessage(campaign, bannerTitle, bannerBody, bannerImage, bannerAction, bannerColor, map, null);
                } else if (index == 1) {
                    // Follows the banner pattern for color, image, body and title, but decodes its
                    // action together with its button.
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
                    // The action and its button are decoded together. The button check below
                    // depends on this decoding.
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
                    // Order of checks for a modal: title, then action button, then color. The
                    // first failing rule decides the exception message.
                    inAppMessage = new ModalMessage(campaign, modalTitle, modalBody, modalImage, modalAction, modalColor, map, null);
                } else if (index == 2) {
                    // An image-only message has no title, body or color. It needs only its image.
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
                    // Built the same way as a banner action, with no button attached.
                    Action imageAction = imageOnly.hasAction() ? Decoder.actionBuilder(imageOnly.getAction()).build() : null;
                    // An image-only message fails without an image URL. Its action is optional.
                    if (onlyImage == null) {
                        throw new IllegalArgumentException("ImageOnly model must have image data");
                    }
                    inAppMessage = new ImageOnlyMessage(campaign, onlyImage, imageAction, map, null);
                } else if (index != 3) {
                    // Carries a new campaign record with the same id, name and test flag. Its
                    // UNSUPPORTED type makes the method end in the empty task below.
                    inAppMessage = new UnsupportedMessage(new CaptureConfig(campaignId, campaignName, testMessage), MessageType.UNSUPPORTED, map);
                } else {
                    // A card decodes every field first and validates afterwards, so decoding
                    // finishes before any rule throws.
                    Card card = content.getCard();
                    Text cardTitle = card.hasTitle() ? Decoder.decodeText(card.getTitle()) : null;
                    Text cardBody = card.hasBody() ? Decoder.decodeText(card.getBody()) : null;
                    // An empty color becomes null here and is rejected by the last check.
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
                    // The card rules run in this order: primary action, its button, the secondary
                    // button, title, images, color. For example, a card lacking both a title and
                    // images throws "Card model must have a title".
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
                    // Both image slots are passed through, and either one may be null as long as
                    // the other is set.
                    inAppMessage = new CardMessage(campaign, cardTitle, cardBody, portraitImage, landscapeImage, cardColor, primaryAction, secondaryAction, map, null);
                }
                // Unsupported messages end in an empty task instead of a wrapped result.
                if (!inAppMessage.messageType.equals(MessageType.UNSUPPORTED)) {
                    // The decoded message is paired with the key given to the type-10 constructor.
                    Wrapper wrapper = new Wrapper(inAppMessage, key);
                    // Returned as an already completed result, so callers get the wrapper without
                    // waiting.
                    return new Completed<>(wrapper);
                }
                return Tasks.empty();

            // Expects the type-11 layout: an Emitter in primary and a MessageSource in secondary.
            default:
                Emitter emitter = (Emitter) this.primary;
                MessageSource source = (MessageSource) this.secondary;
                // The input must be an Observable. The entry is added to it rather than to the
                // emitter.
                Observable observable = (Observable) input;
                Observable defaultItem = Emitter.DEFAULT_ITEM;
                // Adds an entry keyed by the source id, stamped with the emitter's current
                // timestamp.
                return observable.withEntry(source.getId(), emitter.timestamp());
        }
    }

    /**
     * Type 7 removes its pair from the registry and passes the task through unchanged. The default
     * branch expects the type-13 layout (FirebaseMessaging and a String key) and returns a request
     * task shared per key.
     */
    @Override
    public Object handleResult(Task task) {
        switch (type) {
            case 7:
                // Matches the type-7 constructor: a Registry in primary and a Pair in secondary.
                Registry registry = (Registry) this.primary;
                Pair pair = (Pair) this.secondary;

                synchronized (registry) {
                    // The pair is removed under the registry's own lock, and the same task is
                    // returned unchanged.
                    registry.active.remove(pair);
                }
                return task;

            default:
                // Matches the type-13 constructor: the FirebaseMessaging in primary and the key
                // string in secondary.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.primary;
                String str = (String) this.secondary;

                // The cache's request map, and the executor the continuation runs on, both come
                // from this object.
                ResultCache cache = firebaseMessaging.f;
                Task result;
                // Requests are deduplicated per key. A call made while a request for the same key
                // is stored in the cache gets that task back instead of starting another.
                synchronized (cache) {
                    // The lookup and the store below happen inside one synchronized block, so two
                    // callers with the same key cannot both start a request.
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

                        // Only reached when no request for this key is cached. The sender id is
                        // derived from the client's app.
                        RegistrationClient client = firebaseMessaging.e;
                        // The finished task's result is cast to String and passed as the first
                        // request argument, so the task must have completed with a String. The
                        // scope is "*".
                        result = client.toResult(client.request((String) task.getResult(), Sender.getSenderId(client.app), "*", new Bundle())).continueWithTask(cache.executor, new ResultContinuation(cache, str));
                        // Stored under the same key that was looked up, so later calls made while
                        // it is cached join this task.
                        cache.requests.put(str, result);
                    }
                }
                // Either the joined task or the new one, never null on either path.
                return result;
        }
    }

    /**
     * Ignores type and assumes the type-4 layout, removing this registration from the registry's
     * registrations.
     */
    @Override
    public void onComplete(Task task) {
        ((TaskRegistry) secondary).registrations.remove((Registration) primary);
    }

    /**
     * Type 8 dispatches a pipeline's message, type 9 dispatches a listener on a queue, and the
     * default expects the type-12 layout (an Emitter and an Observable) and caches the item.
     */
    @Override
    public void run() {
        switch (type) {
            case 8:
                // Matches a pipeline in primary and a callback type in secondary. Both are handed
                // to every Job queued below.
                Pipeline pipeline = (Pipeline) this.primary;
                com.google.firebase.inappmessaging.e_2.b_2 callbackType = (com.google.firebase.inappmessaging.e_2.b_2) this.secondary;

                // The dispatcher and the message are read from the pipeline once, so all queued
                // work sees the same pair.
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
                    // The executor is a static of TaskPool, so all entries of all dispatchers
                    // share it.
                    ThreadPoolExecutor executor = TaskPool.EXECUTOR;
                    Objects.requireNonNull(entry);
                    // A null entry fails here before anything for it is queued. Jobs queued for
                    // earlier entries stay queued.
                    executor.execute(new Job(entry, displayMessage, callbackType));
                }

                return;
            // Matches the type-9 constructor: an EventQueue in primary and a Listener in
            // secondary.
            case 9:
                EventQueue eventQueue = (EventQueue) this.primary;
                Listener listener = (Listener) this.secondary;
                Listener emptyListener = EventQueue.EMPTY_LISTENER;
                // The queue does the work, and this branch adds nothing else.
                eventQueue.dispatch(listener);
                return;
            // Matches the type-12 constructor: an Emitter in primary and an Observable in
            // secondary.
            default:
                Emitter emitter = (Emitter) this.primary;
                Observable item = (Observable) this.secondary;
                Observable defaultItem = Emitter.DEFAULT_ITEM;
                // The emitter is checked before the item, so a null emitter throws first, without
                // the "item is null" message.
                Objects.requireNonNull(emitter);
                Objects.requireNonNull(item, "item is null");
                // Caches the item as an already completed result. A null item throws with "item is
                // null".
                emitter.cachedItem = new Completed<>(item);
                return;
        }
    }

    /**
     * Type 3: used by apply to read a batch of this transport's events from the store.
     */
    public FaqStore(EventStore eStore, Transport transport) {
        this.type = 3;
        this.primary = eStore;
        this.secondary = transport;
    }

    /**
     * Type 6 stores the listener in primary and the service in secondary.
     */
    public FaqStore(AppMeasurementDynamiteService service, ClickListener listener) {
        this.type = 6;
        secondary = service;
        primary = listener;
    }

    /**
     * Type 13: used by the default branch of handleResult, with the string as the deduplication
     * key.
     */
    public FaqStore(FirebaseMessaging messaging, String str) {
        this.type = 13;

        primary = messaging;
        secondary = str;
    }

    /**
     * Type 14 holds no caller object in primary. It starts with an empty map, and the options go
     * in secondary.
     */
    public FaqStore(Options options) {
        this.type = 14;

        // Type 14 keeps a synchronized map so the entries can be touched from several threads.
        primary = Collections.synchronizedMap(new HashMap());
        secondary = options;
    }

    /**
     * Type 10: used by apply to decode in-app messages, with the string wrapped alongside each
     * result.
     */
    public FaqStore(MessageHandler handler, String str) {
        this.type = 10;

        primary = handler;
        secondary = str;
    }

    /**
     * Type 11: used by the default branch of apply, which keys the new entry by this source's id.
     */
    public FaqStore(Emitter emitter, MessageSource source) {
        this.type = 11;

        primary = emitter;
        secondary = source;

    }

    /**
     * Type 12: used by the default branch of run, which caches this item on the emitter.
     */
    public FaqStore(Emitter emitter, Observable item) {
        this.type = 12;

        primary = emitter;
        secondary = item;
    }

    /**
     * Type 9: used by run to dispatch this listener on the queue.
     */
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

    /**
     * Type 7: used by handleResult to remove this pair from the registry's active set under its
     * lock.
     */
    public FaqStore(Registry registry, Pair pair) {
        this.type = 7;
        this.primary = registry;
        this.secondary = pair;
    }
}
