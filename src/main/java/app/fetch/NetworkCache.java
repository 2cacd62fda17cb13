package app.fetch;

import android.os.Bundle;

import analytics.AnalyticsEvent;

import core.ChatHolder;

import completion.CompletableTask;

import events.EventSink;

import com.facebook.bolts.CancellationTokenSource;

import i.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import provider.AppContextHolder;

import regex.PatternCache;

import search.SearchTerm;

import app.chatroom.LogBuilder;

import app.topic.RegistrationClient;

import triggers.EventTrigger;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Holds a single value whose use depends on the {@link #type} it was created with.
 */
public class NetworkCache implements com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.OnFailureListener, EventSink {
    /** Generate the name for the given fileName of type. */
    public static String buildCacheFileName(String fileName, FileFormat type, boolean isTemp) {
        StringBuilder name = LogBuilder.builder("lottie_cache_");
        // Removes every non-word character, so names differing only in those characters map to the
        // same file.
        name.append(fileName.replaceAll("\\W+", ""));
        name.append(isTemp ? ".temp" + type.extension : type.extension);
        return name.toString();
    }
    /**
     * Check whether the input matches the pattern of the given term.
     *
     * @param matchExecutor The input to test
     * @param searchExecutor The term holding the pattern
     * @param anchored result when only a prefix of the input matches the pattern
     * @return true if the input matches the pattern, false if not even a prefix matches it
     */
    public boolean matchesPattern(CharSequence matchExecutor, SearchTerm searchExecutor, boolean anchored) {
        String searchText = searchExecutor.getPattern();
        int patternLength = searchText.length();
        if (patternLength == 0) {
            // An empty pattern never matches.
            return false;
        } else {
            // Data must be the PatternCache that type 11 creates.
            Pattern fastPattern = ((PatternCache) data).get(searchText);
            Matcher fastMatcher = fastPattern.matcher(matchExecutor);
            boolean fastMatches = fastMatcher.lookingAt(); // the start of the input has to match
            if (!fastMatches) { return false; }
            if (fastMatcher.matches()) { return true; } // the whole input matches
            // Only a proper prefix matched.
            return anchored;
        }
    }
    @Override
    public boolean shouldTrigger(Object event) {
        final String eventName = (String) this.data;
        final AnalyticsEvent analyticsEvent = (AnalyticsEvent) event;

        // "ON_FOREGROUND" also matches any event flagged to trigger on foreground, before the
        // trigger list is checked.
        if (eventName.equals("ON_FOREGROUND") && analyticsEvent.triggersOnForeground()) {
            return true;
        }

        for (final EventTrigger eventTrigger : analyticsEvent.getTriggers()) {
            // The name matches either a trigger's own name or its event's name; the first match
            // ends the scan.
            if (eventTrigger.getTrigger().toString().equals(eventName) || eventTrigger.getEvent().getName().equals(eventName)) {
                ChatHolder.log(String.format("The event %s is contained in the list of triggers", eventName));
                return true;
            }
        }

        return false;
    }
    public File getCacheDir() {
        final AppContextHolder appContextHolder = (AppContextHolder) data;

        File cacheDir = new File(appContextHolder.context.getCacheDir(), "lottie_network_cache");

        // A plain file here would block mkdirs, so it is removed first; neither result is checked,
        // so the directory may still be missing.
        if (cacheDir.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.delete();
        }

        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }

        return cacheDir;
    }
    @Override
    public Object then(Task task) throws IOException {
        switch (type) {
            case 5: {
                List<Object> items = new ArrayList<>();
                items.addAll((Collection<?>) this.data);
                return Tasks.forResult(items);
            }
            default: {
                final RegistrationClient oneTimeToken = (RegistrationClient) this.data;

                final Bundle extras = (Bundle) task.getResult(IOException.class);

                // Keys are tried in order: registration_id, then unregistered, then error; a null
                // bundle or none of them gives SERVICE_NOT_AVAILABLE.
                if (extras != null) {
                    final String registrationId = extras.getString("registration_id");
                    if (registrationId != null) {
                        return registrationId;
                    }
                    final String unregistered = extras.getString("unregistered");
                    if (unregistered != null) {
                        return unregistered;
                    }
                    final String error2 = extras.getString("error");
                    // The error "RST" is reported as INSTANCE_ID_RESET; any other error text
                    // passes through as the message.
                    if ("RST".equals(error2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error2 != null) {
                        throw new IOException(error2);
                    }
                    String.valueOf(extras);
                    new Throwable();
                }
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
    }
    @Override
    public void onFailure(Exception exception) {
        CompletableTask.Completer completer = (CompletableTask.Completer) this.data;
        completer.setError(exception);
        completer.complete();
    }

    @Override
    public String toString() {
        switch (type) {
            case 2: {
                return String.format(Locale.US, "%s@%s[cancellationRequested=%s]", NetworkCache.class.getName(), Integer.toHexString(hashCode()), Boolean.toString(((CancellationTokenSource) this.data).isCancellationRequested()));
            }
            default:
                return super.toString();
        }
    }

    /**
     * Fixes what data holds: 0 CacheProvider, 2 CancellationTokenSource, 5 collection, 6 LinkedHashMap, 7 task, 8
     * topic, 9 client, 10 Field; via the int constructor, 3 list, 11 PatternCache, else HashMap.
     * Methods cast data unchecked, so a wrong type throws ClassCastException.
     */
    public final int type;
    public Object data;

    public NetworkCache(int type, b_2 options) {
        this.type = type;
        switch (type) {
            case 3: {
                data = new ArrayList();
            } break;
            case 11: {
                data = new PatternCache(100);
            } break;
            default:
                data = new HashMap<>();
        }
    }

    public NetworkCache(CacheProvider holder) {
        this.type = 0;
        this.data = holder;
    }

    public NetworkCache(int initialCapacity) {
        this.type = 6;
        // capacity that holds the expected entries at the default load factor
        int capacity;
        // Worked sizes: 2 gives 3; 12 gives 12 / 0.75 + 1 = 17; from 1 << 30 up the capacity is
        // Integer.MAX_VALUE.
        if (initialCapacity < 3) {
            capacity = initialCapacity + 1;
        } else if (initialCapacity < 1 << Integer.SIZE - 2) {
            capacity = (int) ((float) initialCapacity / 0.75F + 1.0F);
        } else {
            capacity = Integer.MAX_VALUE;
        }
        this.data = new LinkedHashMap<>(capacity);
    }

    public NetworkCache(CancellationTokenSource token) {
        this.type = 2;
        this.data = token;
    }

    public NetworkCache(Collection collection) {
        this.type = 5;
        this.data = collection;
    }

    /**
     * NaN means absent: unknown object, unknown field or index past the end. Test it with
     * Float.isNaN, since NaN never equals itself.
     */
    public float getFloatValue(Object obj, String field, int index) {
        if (!((HashMap) data).containsKey(obj)) {
            return Float.NaN;
        }
        HashMap<String, float[]> elements = (HashMap<String, float[]>) ((HashMap<?, ?>) data).get(obj);

        if (!elements.containsKey(field)) {
            return Float.NaN;
        }

        float[] elementArray = elements.get(field);

        if (elementArray.length > index) {
            return elementArray[index];
        }

        return Float.NaN;
    }

    public boolean isCancellationRequested() {
        return ((CancellationTokenSource) data).isCancellationRequested();
    }

    public File writeToCache(final String fileName, final InputStream is, final FileFormat fileExtension) throws IOException {
        // Writes under the .temp name and returns that temporary file, overwriting any existing
        // one.
        String fileCache = buildCacheFileName(fileName, fileExtension, true);
        File temporaryFile = new File(getCacheDir(), fileCache);
        try (OutputStream output = new FileOutputStream(temporaryFile)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            // The input stream is closed in every case, including when the file cannot be opened.
            is.close();
        }
        return temporaryFile;
    }

    public NetworkCache(Field field) {
        this.type = 10;
        this.data = field;
    }

    public NetworkCache(jf.i_2 task) {
        this.type = 7;
        this.data = task;
    }

    public NetworkCache(RegistrationClient client) {
        this.type = 9;
        this.data = client;
    }

    public NetworkCache(String topic) {
        this.type = 8;
        this.data = topic;
    }
}
