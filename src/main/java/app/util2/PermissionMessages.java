/*
 * Collects refused Android permission names, flattening nested lists, maps each one to a refusal
 * string resource and joins the distinct texts with newlines. Unknown names add no line, and the
 * three public methods share one path.
 */
package app.util2;

import android.Manifest;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.res3.StringIds;

/**
 * The text of the "open settings" prompt: one line per refused permission. Takes the refused
 * permission names, as a list or as the details lists of a permission request.
 */
public class PermissionMessages {

    public static String buildPermissionMessage(List<?> permissions) {
        // Keeps insertion order and drops duplicates: FINE and COARSE location both map to the
        // location text, yet it shows once.
        Set<String> lines = new LinkedHashSet<>();
        collect(permissions, lines);
        // [CAMERA, [RECORD_AUDIO, CAMERA]] gives the camera line, a newline, then the record-audio
        // line; null or empty input gives "".
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        return sb.toString();
    }

    public static String buildMessage(List<?> permissions) {
        return buildPermissionMessage(permissions);
    }

    public static String getMessage(List<?> permissions) {
        return buildPermissionMessage(permissions);
    }

    private static void collect(List<?> items, Set<String> lines) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            // Nested lists, at any depth, are walked depth first and in order.
            if (item instanceof List) {
                collect((List<?>) item, lines);
            } else if (item != null) {
                // Uses toString, so any element whose string form is a permission name counts.
                int res = refusedText(item.toString());
                if (res != 0) {
                    lines.add(StringResolver.getString(res));
                }
            }
        }
    }

    private static int refusedText(String permission) {
        // The media permissions are matched as literal strings and share the storage text with the
        // external storage pair.
        switch (permission) {
            case Manifest.permission.CAMERA:
                return StringIds.permission_camera_refused;
            case Manifest.permission.RECORD_AUDIO:
                return StringIds.permission_record_audio_refused;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return StringIds.permission_location_refused;
            case Manifest.permission.READ_PHONE_STATE:
                return StringIds.permission_read_phone_state_refused;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case "android.permission.READ_MEDIA_IMAGES":
            case "android.permission.READ_MEDIA_VIDEO":
                return StringIds.permission_storage_refused;
            default:
                return 0;
        }
    }
}
