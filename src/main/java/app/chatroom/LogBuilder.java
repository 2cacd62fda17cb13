package app.chatroom;

public final class LogBuilder {
    /**
     * Appends the class name, both markers and the code. For example, code 1008 gives
     * "...CheckLiveCallback--code--->1008--msg--->".
     */
    public static void appendLog(Class clazz, StringBuilder logBuilder, String digitMark, int code, String dollarMark) {
        logBuilder.append(clazz.getName()).append(digitMark).append(code).append(dollarMark);
    }

    private final StringBuilder text;

    private LogBuilder(String start) {
        text = new StringBuilder(start);
    }

    /** A StringBuilder that starts with the text. */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    /** A StringBuilder that starts with the text (the name LauncherActivity and CommentAdapter use). */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** A StringBuilder that starts with the text (the name VideoBean and faq.FaqStore use). */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    /** A builder that starts with the text. */
    public static LogBuilder of(String text) {
        return new LogBuilder(text);
    }

    public LogBuilder append(Object value) {
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
