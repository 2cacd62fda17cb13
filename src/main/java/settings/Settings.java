package settings;

/**
 * Settings of one side of a framed connection, sent with a SETTINGS frame.
 */
public final class Settings {
}
