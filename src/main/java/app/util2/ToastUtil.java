/*
 * Shows short toasts through one entry point, show(String): every other method forwards to it,
 * either with the same text or after turning a string resource id into text through
 * StringResolver. Null or empty text is dropped before any toast is made, and calls from other
 * threads are handed to the main looper through the shared MAIN handler.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.galnovo.common.CommonAppContext;

/** Shows a short toast, from any thread. */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The main thread shows the toast at once; any other thread queues the same call on MAIN,
        // so toasts posted from one background thread keep their order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CommonAppContext.instance, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CommonAppContext.instance, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        show(StringResolver.getString(resId));
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToastMessage(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResId(int resId) {
        show(resId);
    }

    public static void showResToast(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }
}
