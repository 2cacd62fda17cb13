/*
 * Reports a selected non-null media item together with its index.
 */
package app.guide;

import com.galnovo.main.bean.MediaBean;

import org.jetbrains.annotations.NotNull;

public interface MediaCallback {

    void onMediaSelected(@NotNull MediaBean media, int index);

}
