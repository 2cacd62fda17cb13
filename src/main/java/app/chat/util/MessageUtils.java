package app.chat.util;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.chat6.SdkConfig;
import app.model.ItemDetail;
import app.model2.ChatMessage;

/** Text and message helpers of the support chat. */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean equalsSafe(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Whether the agent side waits for the session's evaluation (the store-review flag of the last login). */
    public static boolean isFlagOn() {
        return SdkConfig.SingletonHolder.INSTANCE.chatReady;
    }

    /** The lower-case hex MD5 of the UTF-8 text. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A message of the list built from the values of data (msg, timeStamp, nickname, imgFlag, msgStatus, ...). */
    public static ChatMessage buildReply(String sender, String content, Map data, int style) {
        ChatMessage m = new ChatMessage();
        m.sender = sender;
        m.id = content;
        m.who = style;
        if (data != null) {
            m.msg = text(data.get("msg"));
            m.timeStamp = text(data.get("timeStamp"));
            if (m.timeStamp != null) {
                m.id = m.timeStamp;
            }
            m.senderName = text(data.get("nickname"));
            m.url = text(data.get("localFilePath"));
            String imgFlag = text(data.get("imgFlag"));
            m.type = isBlank(imgFlag) ? 0 : Integer.parseInt(imgFlag);
            String status = text(data.get("msgStatus"));
            m.status = isBlank(status) ? 0 : Integer.parseInt(status);
            if ("1".equals(text(data.get("commentStatus")))) {
                m.status = 1;
            }
        }
        return m;
    }

    /** A message the user wrote on this device (shown on the right). */
    public static ChatMessage buildLocalMessage(String sender, String content, Map data, int style) {
        ChatMessage m = buildReply(sender, content, data, style);
        m.side = 1;
        return m;
    }

    /** [{"name":..,"id":..}] of the tags of the bot's replies. */
    public static JSONArray toJsonNameIds(List<ChatMessage> replies) {
        JSONArray array = new JSONArray();
        if (replies != null) {
            for (ChatMessage m : replies) {
                JSONObject o = new JSONObject();
                try {
                    o.put("name", m.tagName);
                    o.put("id", m.tagId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                array.put(o);
            }
        }
        return array;
    }

    /** The messages as [{"msg":..,"timeStamp":..}] for the session report. */
    public static JSONArray toJsonMessages(List<ChatMessage> messages) {
        JSONArray array = new JSONArray();
        if (messages != null) {
            for (ChatMessage m : messages) {
                JSONObject o = new JSONObject();
                try {
                    o.put("msg", m.msg);
                    o.put("timeStamp", m.timeStamp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                array.put(o);
            }
        }
        return array;
    }

    /** The ids of the chosen evaluation reasons, as a JSON array. */
    public static JSONArray toJsonMap(Map<String, ?> selected) {
        JSONArray array = new JSONArray();
        if (selected != null) {
            for (Object item : selected.values()) {
                if (item instanceof app.model2.ResultGroup.Item) {
                    array.put(((app.model2.ResultGroup.Item) item).code);
                }
            }
        }
        return array;
    }

    /** Drops the later entries whose name (title) repeats an earlier one. */
    public static void removeDuplicateGroups(List<ItemDetail> items) {
        if (items == null) {
            return;
        }
        Set<String> seen = new HashSet<>();
        for (Iterator<ItemDetail> it = items.iterator(); it.hasNext(); ) {
            ItemDetail item = it.next();
            if (item == null || !seen.add(String.valueOf(item.name))) {
                it.remove();
            }
        }
    }

    public static List<ItemDetail> firstThree(List<ItemDetail> items) {
        return limit(items, 3);
    }

    /** At most five entries. */
    public static List<ItemDetail> limitItems(List<ItemDetail> items) {
        return limit(items, 5);
    }

    private static List<ItemDetail> limit(List<ItemDetail> items, int max) {
        if (items == null || items.size() <= max) {
            return items;
        }
        return new ArrayList<>(items.subList(0, max));
    }

    /** The FAQ hits ordered by how often the search text splits their answer (StringUtils.sortBySplitCount). */
    public static List<ItemDetail> sortBySplitCount(Collection<ItemDetail> items) {
        return StringUtils.sortBySplitCount(items == null ? null : new ArrayList<>(items));
    }

    /** The text with each match of the query coloured (the chat's StringUtils.highlightMatches). */
    public static android.text.SpannableString highlightMatches(String text, String query) {
        return StringUtils.highlightMatches(text, query);
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
