package events;

/**
 * The device's identity in the support chat: device id, advertising id, the user ids and the
 * agent key. kind tells which role the holder plays (16: the device values of SdkConfig).
 */
public class FaqStore {
    public final int kind;
    public String deviceId = "";
    public String advertiseId = "";
    public String title = "";
    public String userId = "";
    public String defaultUserId = "";
    public String gmKey = "";

    public FaqStore(int kind) {
        this.kind = kind;
    }
}
