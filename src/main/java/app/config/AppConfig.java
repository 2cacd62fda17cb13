package app.config;

/**
 * App-wide constants that the media choosers read.
 */
public final class AppConfig {

    /** Guards the shared chooser state while a media scan fills it. */
    public static final Object LOCK = new Object();

    private AppConfig() {
    }
}
