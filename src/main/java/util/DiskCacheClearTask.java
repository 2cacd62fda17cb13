package util;

import com.bumptech.glide.Glide;
import com.galnovo.common.CommonAppContext;

import app.util2.StringUtils;

/**
 * Clears the image disk cache off the main thread: Glide's cache, then the folder it lives in.
 */
public class DiskCacheClearTask implements Runnable {

    public final StringUtils util;

    public DiskCacheClearTask(StringUtils util) {
        this.util = util;
    }

    @Override
    public void run() {
        Glide.get(CommonAppContext.instance).clearDiskCache();
        util.deleteDir(CommonAppContext.instance.getCacheDir() + "/image_manager_disk_cache", true);
    }
}
