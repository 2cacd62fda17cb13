package app.chatroom;

public final class LogBuilder {
    /**
     * Appends the class name, both markers and the code. For example, code 1008 gives
     * "...CheckLiveCallback--code--->1008--msg--->".
     */
    public static void appendLog(Class clazz, StringBuilder logBuilder, String digitMark, int code, String dollarMark) {
        logBuilder.append(clazz.getName()).append(digitMark).append(code).append(dollarMark);
    }
}
