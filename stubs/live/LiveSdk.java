// Stand-in for the live SDK the Messages tab starts (live.LiveSdk; no registry serves it): only what the app
// calls, LiveSdk.Holder.INSTANCE.client.init(uid). The client keeps the user id it was started for.
package live;

public final class LiveSdk {
    public final Client client = new Client();

    private LiveSdk() {
    }

    public static final class Holder {
        public static final LiveSdk INSTANCE = new LiveSdk();
    }

    public static final class Client {
        public String uid;

        public void init(String uid) {
            this.uid = uid;
        }
    }
}
