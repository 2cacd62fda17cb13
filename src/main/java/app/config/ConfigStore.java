/*
 * Persists a ConfigPayload's JSON as a UTF-8 file in the app's private files, with one file per
 * namespace. write and read are synchronized on the instance, so through one instance a read never
 * overlaps a write.
 */
package app.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    public static final Map<String, ConfigStore> INSTANCES = new HashMap<>();
    public final Context context;
    public final String namespace;

    public ConfigStore(Context context, String fullyQualifiedNamespace) {
        this.context = context;
        namespace = fullyQualifiedNamespace;
    }

    /**
     * Stores the payload in the app's files under the namespace, replacing what was there.
     */
    public synchronized Void write(ConfigPayload payload) throws IOException {
        // MODE_PRIVATE truncates any existing file, so the new JSON fully replaces the old
        // content.
        FileOutputStream out = context.openFileOutput(namespace, Context.MODE_PRIVATE);
        try {
            out.write(payload.json.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
        return null;
    }

    /**
     * The stored payload, or null when nothing has been stored yet.
     */
    public synchronized ConfigPayload read() throws IOException, JSONException {
        FileInputStream in;
        try {
            in = context.openFileInput(namespace);
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Reads 4096-byte chunks until end of stream and decodes the whole buffer at once, so
            // multi-byte UTF-8 characters split across chunks still decode correctly.
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            // Malformed file content surfaces as JSONException to the caller, and the stream is
            // closed either way.
            return new ConfigPayload(new JSONObject(buffer.toString("UTF-8")));
        } finally {
            in.close();
        }
    }
}
