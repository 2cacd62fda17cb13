/*
 * Lists the picker's media types, each with one MIME type and a set of lower-case file extensions,
 * and groups them into image and video sets. matches tells whether the content at a Uri is of one
 * type. The resolver's MIME type decides when it is known; otherwise the extension comes from the
 * Uri string or, failing that, from the text after the path's last dot.
 */
package app.ids;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The media types the picker offers: a MIME type and its file extensions.
 */
public enum MediaType2 {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    public final String mimeType;
    public final Set<String> extensions;

    MediaType2(String mimeType, String... extensions) {
        this.mimeType = mimeType;
        // Extensions are stored lower case, and matches lower-cases its input before it looks them
        // up.
        this.extensions = new HashSet<>(Arrays.asList(extensions));
    }

    public static Set<MediaType2> all() {
        // EnumSet gives a new mutable set on each call, so a caller can change it without
        // affecting other callers.
        return EnumSet.allOf(MediaType2.class);
    }

    public static Set<MediaType2> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** The types of the photo pickers. */
    public static Set<MediaType2> defaultTypes() {
        return ofImage();
    }

    public static Set<MediaType2> videoTypes() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
    }

    public static Set<MediaType2> ofVideo() {
        return videoTypes();
    }

    /** True when the content at uri is of this type, by its MIME type or else its file extension. */
    public boolean matches(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        String type = resolver != null ? resolver.getType(uri) : null;
        if (type != null) {
            // A known MIME type is final: a .jpg file whose resolver reports image/png does not
            // match JPEG.
            return mimeType.equals(type.toLowerCase(Locale.US));
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) {
            String path = uri.getPath();
            // For example, the path /x/IMG.JPG gives JPG, which is lowered to jpg and found in
            // JPEG; a path with no dot gives null, so the result is false.
            int dot = path != null ? path.lastIndexOf('.') : -1;
            extension = dot >= 0 ? path.substring(dot + 1) : null;
        }
        return extension != null && extensions.contains(extension.toLowerCase(Locale.US));
    }
}
