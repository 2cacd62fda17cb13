package app.chat.util;

/**
 * The device and app description (gameInfo JSON) last sent with the support init, kept for the
 * chat login when it cannot be built again.
 */
public class GameInfoCache {
    public static String gameInfo;

    public static void save(String info) {
        gameInfo = info;
        ChatPrefs.putStringPref("elva_game_info", info == null ? "" : info);
    }

    public static String load() {
        if (MessageUtils.isBlank(gameInfo)) gameInfo = ChatPrefs.getStringPref("elva_game_info");
        return gameInfo;
    }
}
