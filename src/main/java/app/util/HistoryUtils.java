package app.util;

import java.util.ArrayList;
import java.util.List;

import app.model2.ChatMessage;

/** Helpers of the support chat's message history. */
public final class HistoryUtils {

    /** A new list with the same messages; an absent list gives an empty one. */
    public static ArrayList<ChatMessage> copyMessages(List<ChatMessage> messages) {
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }
}
