package app.report;

import java.io.IOException;
import java.io.StringWriter;

import x8.n_2;

public class JsonSerializer implements Serializer {
    public String toJson(Object obj){
        x8.h_2 gson = new x8.h_2();
        // obj must be non-null. Its runtime class, not a declared type, drives what is written.
        Class<?> cls = obj.getClass();
        StringWriter writer = new StringWriter();
        try {
            e9.c_2 jsonWriter = new e9.c_2(writer);
            jsonWriter.m = false;
            gson.e(obj, cls, jsonWriter);
        } catch (IOException e) {
            // IOException is rethrown wrapped in n_2, so toJson declares no checked exception.
            throw new n_2(e);
        }
        return writer.toString();
    }
}
