package page;

import android.content.Context;

import java.util.Set;

import app.ids.MediaType2;
import media.MediaItem;
import result.RejectReason;

/**
 * A check the media picker runs on each picked item of the types it validates: null accepts the
 * item, a RejectReason refuses it with a message.
 */
public abstract class BaseTabPage {

    /** The media types this check applies to. */
    public abstract Set<MediaType2> getValidators();

    public abstract RejectReason checkVideoSize(Context ctx, MediaItem media);
}
