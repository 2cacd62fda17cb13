/*
 * Shares one mutable BitmapFactory.Options instance with all callers through a static field.
 */
package ui.render;

import android.graphics.BitmapFactory;

public final class BitmapOptionsHolder {
    public static final BitmapFactory.Options options = new BitmapFactory.Options();
}
