/*
 * Groups string-keyed maps of flags, bitmaps, strings, text paints, static layouts and canvas draw
 * callbacks, plus a dirty flag, as a shared mutable holder with no logic.
 */
package ui.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class RenderCache {
    @NotNull
    public HashMap<String, Boolean> flags = new HashMap<>();
    @NotNull
    public HashMap<String, Bitmap> bitmaps = new HashMap<>();
    @NotNull
    public HashMap<String, String> strings = new HashMap<>();
    @NotNull
    public HashMap<String, TextPaint> paints = new HashMap<>();
    @NotNull
    public HashMap<String, StaticLayout> layouts = new HashMap<>();
    /**
     * Each callback takes a Canvas and an Integer and returns a Boolean.
     */
    @NotNull
    public HashMap<String, Function2<Canvas, Integer, Boolean>> drawers = new HashMap<>();
    /**
     * Starts false until some caller sets it.
     */
    public boolean dirty;
}
