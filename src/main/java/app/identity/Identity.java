package app.identity;

/**
 * The app's registration with the support backend (app id, key, domain, secret) and its own
 * name and version, as sent with init and login.
 */
public class Identity {
    /** The app's id on the support backend (system property app.support_app_id). */
    public String appId = System.getProperty("app.support_app_id", "galnovo_support");
    public String appKey = "";
    public String domain = "";
    public String secretKey = "";
    public String appName = "";
    public String applicationIdentifier = "";
    public String appVersion = "";
    /** The AIML bot's name, set once the bot's files are there. */
    public String initMethodName = "";
    public String cacheDir = "";
    public String title = "";
    public String defaultTitle = "";

    public String getAppId() {
        return appId;
    }

    /** The same id under the name the push side uses. */
    public String getGameId() {
        return appId;
    }
}
