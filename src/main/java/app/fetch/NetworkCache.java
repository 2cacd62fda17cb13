package app.fetch;

import android.os.Bundle;

import com.facebook.bolts.CancellationTokenSource;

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

import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.internal.RegexCache;

import app.chatroom.LogBuilder;

import com.google.firebase.iid.GmsRpc;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Holds a single value whose use depends on the {@link #type} it was created with. The roles that need
 * In-App Messaging, RxJava or unknown library internals are kept, not compiled, in NetworkCache.firebase.java.
 */
public class NetworkCache implements com.google.android.gms.tasks.Continuation {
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
    public boolean matchesPattern(CharSequence matchExecutor, Phonemetadata.PhoneNumberDesc searchExecutor, boolean anchored) {
        String searchText = searchExecutor.getNationalNumberPattern();
        int patternLength = searchText.length();
        if (patternLength == 0) {
            // An empty pattern never matches.
            return false;
        } else {
            // Data must be the RegexCache that type 11 creates.
            Pattern fastPattern = ((RegexCache) data).getPatternForRegex(searchText);
            Matcher fastMatcher = fastPattern.matcher(matchExecutor);
            boolean fastMatches = fastMatcher.lookingAt(); // the start of the input has to match
            if (!fastMatches) { return false; }
            if (fastMatcher.matches()) { return true; } // the whole input matches
            // Only a proper prefix matched.
            return anchored;
        }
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
                final GmsRpc oneTimeToken = (GmsRpc) this.data;

                final Bundle extras = (Bundle) ((Task<?>) task).getResult(IOException.class);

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
     * Fixes what data holds: 0 AppContextHolder, 2 CancellationTokenSource, 5 collection, 6 LinkedHashMap, 7 task,
     * 8 topic, 9 client, 10 Field; via the int constructor, 3 list, 11 RegexCache, else HashMap.
     * Methods cast data unchecked, so a wrong type throws ClassCastException.
     */
    public final int type;
    public Object data;

    public NetworkCache(AppContextHolder holder) {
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

    public NetworkCache(GmsRpc client) {
        this.type = 9;
        this.data = client;
    }

    public NetworkCache(String topic) {
        this.type = 8;
        this.data = topic;
    }
}
