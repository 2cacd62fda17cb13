package app.model2;

/**
 * One message of the support chat (bot side and agent side). Only the fields read so far by the chat classes
 * and the support SDK's screens; the rest of the chat code names more.
 */
public class ChatMessage {
    public String id;
    public String msgId;
    public String sender;
    public String senderName;
    public String msg;
    public String timeStamp;
    public String timeLabel;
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
    public Integer tagId;
    public boolean flagged;
}
