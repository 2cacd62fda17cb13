/*
 * Callback for a guide flow: it supplies optional upload and config data and hears each step
 * change.
 */
package app.guide;

import com.galnovo.main.guide.GuideConfigData;
import com.galnovo.main.guide.GuideUploadData;

import org.jetbrains.annotations.Nullable;

public interface GuideCallback {

    @Nullable
    GuideUploadData getUploadData();

    @Nullable
    GuideConfigData getConfig();

    void onStepChanged(int step);

}
