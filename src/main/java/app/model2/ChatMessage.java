/*
 * A plain data holder: every field is public and mutable, with no constructor or methods, so
 * callers set and read fields directly and any checking of values is up to them.
 */
package app.model2;

/**
 * One message of the support chat (bot side and agent side). Only the fields read so far by the chat classes
 * and the support SDK's screens; the rest of the chat code names more.
 */
public class ChatMessage {
    /**
     * Fields never assigned keep Java defaults: null for the String fields and tagId, 0 for the
     * int fields, false for the boolean fields.
     */
    public String id;
    public String msgId;
    public String sender;
    public String senderName;
    public String msg;
    public String timeStamp;
    public String timeLabel;
    /**
     * Because these ints start at 0, a stored 0 cannot be told apart from a field that was never
     * set.
     */
    public int who;
    public int type;
    public int side;
    public int displayFlag;
    public int status;
    public String ticketId;
    public int feedbackFlag;
    public String feedbackText;
    public String rateInfo;
    public String mediaType;
    public String url;
    public String localPath;
    public String tagName;
    /**
     * Boxed, unlike the other int fields, so it can hold null, and unboxing a null into an int
     * throws NullPointerException.
     */
    public Integer tagId;
    public boolean flagged;
    public String localFilePath;
    public boolean localFileMissing;
    public String question;
    public String sessionId;
    public int commentStatus;
    public int startFlag;
    public String startStr;
    public int urlFlag;
    public String urlTitle;
    public String urlContent;
    public int url2Flag;
    public String url2Title;
    public String url2Content;
    public String url2Id;
    public String url2Type;
    public int actionFlag;
    public String actionStr;
    public String replyStr;
    public String imgFlag;
    public String originalData;
    public String similarMatch;
    public int haveAction;
    public String gmName;
    /**
     * Typed as Object, so readers must cast it to the type the writer stored, and a wrong cast
     * fails at run time with ClassCastException.
     */
    public Object cancelTask;
    public String avatar;
    public boolean uploading;
    public int sourceType;
    public int actionType;
    public int statusType;
    public int evaluationRating;
    public int evaluationSuggestionCode;
    public int messageType;
    public int messageStatus;
    public String criticResultText;
    public String storeReviewText;
    public String similarType;
    public String similarId;
    public boolean imageLoading;
    public String link;
    public String targetImageUrl;
    public String previousImageUrl;
}
