package app.res4;

/** Raw resource ids, taken from R so that they match the linked resources. */
public final class RawResourceIds {
    public static final int incoming_call = R.raw.incoming_call;
    public static final int outgoing_call = R.raw.outgoing_call;
}
