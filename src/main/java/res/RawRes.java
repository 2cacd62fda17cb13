package res;

/** Raw resource ids, taken from R so that they match the linked resources. */
public final class RawRes {
    public static final int login = R.raw.login;
}
