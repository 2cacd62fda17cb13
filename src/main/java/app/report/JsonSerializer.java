/*
 * Serializes an object to JSON with a default Gson, using the object's runtime class and a
 * JsonWriter set to leave out null fields.
 */
package app.report;

import java.io.IOException;
import java.io.StringWriter;

import com.google.gson.JsonIOException;

public class JsonSerializer implements Serializer {
    public String toJson(Object obj){
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Using the runtime class rather than a declared type includes subclass fields; a null
        // argument throws here.
        Class<?> cls = obj.getClass();
        StringWriter writer = new StringWriter();
        try {
            com.google.gson.stream.JsonWriter jsonWriter = new com.google.gson.stream.JsonWriter(writer);
            jsonWriter.setSerializeNulls(false);
            gson.toJson(obj, cls, jsonWriter);
            jsonWriter.flush();
        } catch (IOException e) {
            // IOException is rethrown wrapped in JsonIOException, so toJson declares no checked exception.
            throw new JsonIOException(e);
        }
        return writer.toString();
    }
}
