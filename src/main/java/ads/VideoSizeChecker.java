/*
 * Checks a picked media item against video limits: items matching none of the validator types
 * pass, while matching ones must fall within the duration bounds and 26214400 bytes.
 */
package ads;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

import app.ids.MediaType2;
import app.res3.StringIds;
import media.MediaItem;
import page.BaseTabPage;
import result.RejectReason;
import units.SizeUtils;

public class VideoSizeChecker extends BaseTabPage {
    public int minDuration;

    @Override
    public RejectReason checkVideoSize(final Context ctx, final MediaItem media) {
        final Set<MediaType2> validators = this.getValidators();
        final Iterator<MediaType2> iterator = validators.iterator();
        boolean matched = false;
        // Stops at the first matching type; an empty validator set leaves matched false, so the
        // item passes.
        while (iterator.hasNext()) {
            if (iterator.next().matches(ctx.getContentResolver(), media.uri)) {
                matched = true;
                break;
            }
        }
        // 不在校验类型内的文件不做限制
        if (!matched) {
            return null;
        }
        final long duration = media.duration;
        // With minDuration 3000, durations 2000 and 16000 are rejected with code 1, and so is a
        // 10000 duration of 30000000 bytes.
        if (duration < this.minDuration || duration > 15000 || media.size > 26214400) {
            // The message shows the converted size limit, 15, and minDuration divided by 1000, so
            // 3000 appears as 3.
            return new RejectReason(1, ctx.getString(StringIds.certification_video_over_size_tips, new Object[] { String.valueOf(SizeUtils.toMegabytes(26214400)), String.valueOf(15), String.valueOf(this.minDuration / 1000) }));
        }
        return null;
    }

    /**
     * Public and non-final, so a subclass can change which types get checked.
     */
    public Set<MediaType2> getValidators() {
        return MediaType2.videoTypes();
    }

    // 只使用最短时长，后两个参数未被使用
    public VideoSizeChecker(final int minDuration, final int maxDuration, final int maxSize) {
        this.minDuration = minDuration;
    }
}
