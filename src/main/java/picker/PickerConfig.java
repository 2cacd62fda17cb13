package picker;

import app.image.GlideImageLoader;
import imageloader.ImageLoader;

/**
 * The media picker's shared settings.
 */
public class PickerConfig {
    /** Loads the picker's thumbnails and previews. */
    public ImageLoader imageEngine = new GlideImageLoader();

    public static final class InstanceHolder {
        public static final PickerConfig instance = new PickerConfig();
    }
}
