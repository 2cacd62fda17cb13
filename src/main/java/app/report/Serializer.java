package app.report;

/** Turns an event map into JSON text (JsonSerializer). */
public interface Serializer {
    String toJson(Object obj);
}
