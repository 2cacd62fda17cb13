package app.chat.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Activity helpers of the support chat: keyboard, network state, toasts, store page, language
 * codes and the picked image or video.
 */
public class ActivityUtils {

    /** The code the support server knows: Java's old "in" (Indonesian) becomes "id". */
    public static String normalizeIdLocale(String language) {
        if (language == null) return "";
        return language.equals("in") || language.startsWith("in_") ? "id" + language.substring(2) : language;
    }

    /** The code Android's resources know: "id" (Indonesian) becomes "in". */
    public static String normalizeInLocale(String language) {
        if (language == null) return "";
        return language.equals("id") || language.startsWith("id_") ? "in" + language.substring(2) : language;
    }

    /** The language part of a code: "zh_CN" gives "zh", "" gives "en". */
    public static String getLanguageCode(String language) {
        if (TextUtils.isEmpty(language)) return "en";
        String[] parts = normalizeIdLocale(language).split("[_-]");
        return parts[0];
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** True when the touch lies outside the focused EditText. */
    public static boolean isOutsideEditText(View focus, MotionEvent event) {
        if (!(focus instanceof EditText)) return false;
        int[] location = new int[2];
        focus.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + focus.getWidth(), location[1] + focus.getHeight());
        return !rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the named string, formatted with args; nothing when the string does not exist. */
    public static void showToast(Activity activity, String name, Object... args) {
        int id = ResourceUtils.getResourceId(activity, "string", name);
        if (id != 0) Toast.makeText(activity, activity.getString(id, args), Toast.LENGTH_SHORT).show();
    }

    public static void showNoPngToast(Activity activity) {
        showToast(activity, "garrimex_image_unreadable");
    }

    /** Opens the app's page in the store app, else in the browser. */
    public static void openStorePage(Activity activity) {
        if (activity == null) return;
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /**
     * The image or video picked for the chat (request 1): copied from its content URI into the app's
     * files, then a video goes to MediaUploader.uploadMedia and an image to BitmapUtil.uploadImage.
     */
    public static void handleUploadResult(Activity activity, Intent data, int mode, int requestCode, int resultCode) {
        if (activity == null || data == null || data.getData() == null || resultCode != Activity.RESULT_OK) return;
        Uri uri = data.getData();
        ContentResolver resolver = activity.getContentResolver();
        String mime = resolver.getType(uri);
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            File dir = new File(activity.getFilesDir(), "ElvaPicked");
            dir.mkdirs();
            file = new File(dir, System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) return;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        boolean video = mime != null ? mime.startsWith("video/") : BitmapUtil.hasVideoExtension(file.getName().toLowerCase());
        if (video) {
            MediaUploader.uploadMedia(activity, file);
        } else {
            BitmapUtil.uploadImage(activity, true, file.getAbsolutePath());
        }
    }
}
