/*
 * Bundles a Glide stream encoder and a Play services continuation that turns a GmsRpc reply Bundle
 * into a registration string or an IOException. It also holds view helpers for transitions: alpha
 * kept relative to a saved base, visibility written into View flags, frames set through hidden
 * setFrame, and matrices mapped between a view and its root. Only encode, then and
 * setAnimationMatrix touch payload; the other view helpers use just their arguments and the static
 * reflection caches. saveNonTransitionAlpha stores a base alpha in a view tag, getTransitionAlpha
 * and setTransitionAlpha scale against it, and clearNonTransitionAlpha removes it.
 */
package app.misc;

import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.GmsRpc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Objects;
import java.util.TreeSet;

/**
 * Serves several unrelated interfaces. kind records which constructor ran, and each method casts
 * payload to the type that constructor stored. Calling a method on an instance of the wrong kind
 * throws ClassCastException. The roles that need location, RxJava, In-App Messaging, FirebaseMessaging topic
 * and Remote Config internals are kept, unchanged and not compiled, in ViewTransformHelper.firebase.java.
 */
public class ViewTransformHelper implements Encoder, Continuation {

    public static ViewTransformHelper instance;
    /**
     * These reflection caches are static, so one lookup serves every instance and every view.
     */
    public static Method setFrameMethod;
    public static boolean setFrameMethodFetched;
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;

    public final int kind;
    /**
     * Not final, because setAnimationMatrix replaces a null payload with its own float[9].
     */
    public Object payload;

    public ViewTransformHelper(AssetManager assetManager) {
        this.kind = 10;
        this.payload = assetManager;
    }

    public ViewTransformHelper(ArrayPool arrayPool) {
        this.kind = 2;
        this.payload = arrayPool;
    }

    public ViewTransformHelper(GmsRpc rpc) {
        this.kind = 5;
        this.payload = rpc;
    }

    /**
     * Kind 1 leaves payload null, the only case in which setAnimationMatrix can allocate its
     * array. Every other value stores an empty raw TreeSet, so encode or then on such an instance
     * fails at its cast.
     */
    public ViewTransformHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                break;
            default:
                this.payload = new TreeSet();
                break;
        }
    }

    /**
     * Copies the stream into the file with a pooled buffer; returns whether the copy succeeded.
     */
    @Override
    public boolean encode(Object obj, File file, Options options) {
        ArrayPool arrayPool = (ArrayPool) this.payload;
        InputStream inputStream = (InputStream) obj;
        // Borrows a 64 KiB byte array from the pool; the finally block returns it on success and
        // on failure.
        byte[] buffer = arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 only at end of stream; a read of 0 bytes writes nothing and
                // loops again. The input stream is not closed here.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try means a failed flush on close still returns false; the close
            // in finally then meets an already closed stream and ignores any IOException.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            ((ArrayPool) this.payload).put(buffer);
        }
        return success;
    }

    @Override
    public Object then(Task task) {
        try {
            // A null payload throws NullPointerException before the task is read, and any payload
            // other than a GmsRpc throws ClassCastException.
            Objects.requireNonNull((GmsRpc) this.payload);
            // getResult rethrows a task failure of type IOException as is; a result that is not a
            // Bundle fails the cast.
            Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
            if (bundle != null) {
                // registration_id is preferred; when it is absent, an unregistered value is
                // returned in its place.
                String string = bundle.getString("registration_id");
                if (string == null) {
                    string = bundle.getString("unregistered");
                }
                if (string != null) {
                    return string;
                }
                String error = bundle.getString("error");
                // The error value RST becomes INSTANCE_ID_RESET, and any other error string
                // becomes the exception message; for example, error "X" yields IOException("X").
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                String.valueOf(bundle);
                new Throwable();
                // A bundle with none of the three keys ends the same way as a null bundle.
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (IOException e) {
            // rethrowUnchecked throws the same IOException object, not a wrapper, so callers see
            // its original type and message.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * After the tag is cleared, getTransitionAlpha and setTransitionAlpha fall back to the raw
     * view alpha.
     */
    public void clearNonTransitionAlpha(View view) {
        // The saved alpha is dropped only when the view is VISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(androidx.transition.R.id.save_non_transition_alpha, null);
        }
    }

    /**
     * Looks up the hidden View.setFrame method once and caches it.
     */
    public void fetchSetFrame() {
        if (!setFrameMethodFetched) {
            try {
                Class<View> viewClass = View.class;
                // The lookup targets setFrame(int, int, int, int) declared on View itself; if it
                // is absent, NoSuchMethodException leaves setFrameMethod null.
                Class[] parameterTypes = new Class[4];
                Class<Integer> intClass = int.class;
                parameterTypes[0] = intClass;
                parameterTypes[1] = intClass;
                parameterTypes[2] = intClass;
                parameterTypes[3] = intClass;
                (setFrameMethod = viewClass.getDeclaredMethod("setFrame", parameterTypes)).setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            // Set even after a failed lookup, so later calls skip the reflection and see a null
            // method.
            setFrameMethodFetched = true;
        }
    }

    public float getTransitionAlpha(View view) {
        Float savedAlpha = (Float) view.getTag(androidx.transition.R.id.save_non_transition_alpha);
        float alpha = view.getAlpha();
        // Divides out the saved base; with a saved 0.5 and a view alpha of 0.25 it returns 0.5,
        // and without a saved value it returns the raw alpha.
        return savedAlpha != null ? alpha / savedAlpha.floatValue() : alpha;
    }

    /**
     * Blocks until the lookup finishes; the addresses are discarded and any failure is only
     * printed. synchronized makes lookups through the same instance run one at a time.
     */
    public synchronized void resolveHost(String host) {
        try {
            InetAddress.getAllByName(host);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveNonTransitionAlpha(View view) {
        int saveNonTransitionAlpha = androidx.transition.R.id.save_non_transition_alpha;
        // Only the first call stores a value, so repeated calls keep the first alpha as the base.
        if (view.getTag(saveNonTransitionAlpha) == null) {
            view.setTag(saveNonTransitionAlpha, Float.valueOf(view.getAlpha()));
        }
    }

    /**
     * Applies the matrix to the view as pivot, translation, rotation and scale; a missing or identity matrix resets them.
     */
    public void setAnimationMatrix(View view, Matrix matrix) {
        if (matrix != null && !matrix.isIdentity()) {
            // Reuses the array cached in payload across calls; a payload of any other type fails
            // this cast.
            float[] values = (float[]) this.payload;
            if (values == null) {
                values = new float[9];
                this.payload = values;
            }
            matrix.getValues(values);
            // values[3] is read as the sine of the rotation, and the cosine is rebuilt from it
            // with its sign taken from values[0]. For example, a 30-degree rotation at unit scale
            // gives values[0] 0.866 and values[3] 0.5, hence cos 0.866, rotation 30 and scaleX 1.
            float sin = values[3];
            float cos = (float) Math.sqrt(1.0F - sin * sin) * (values[0] < 0.0F ? -1 : 1);
            float rotation = (float) Math.toDegrees(Math.atan2(sin, cos));
            float scaleX = values[0] / cos;
            float scaleY = values[4] / cos;
            float translationX = values[2];
            float translationY = values[5];
            // A 0,0 pivot makes rotation and scale act about the view's origin, as the matrix
            // does, with the translation taken from values[2] and values[5].
            view.setPivotX(0.0F);
            view.setPivotY(0.0F);
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
            view.setRotation(rotation);
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
        } else {
            // The reset pivots on the view centre using integer division; for example, width 101
            // gives 50.
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight() / 2);
            view.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
            view.setRotation(0.0F);
        }
    }

    /**
     * Does nothing when setFrame could not be found. An IllegalAccessException is ignored, while
     * an exception thrown by setFrame itself is rethrown as a RuntimeException wrapping its cause.
     */
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        fetchSetFrame();
        Method method = setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public void setTransitionAlpha(View view, float alpha) {
        Float savedAlpha = (Float) view.getTag(androidx.transition.R.id.save_non_transition_alpha);
        if (savedAlpha != null) {
            // This is the inverse of getTransitionAlpha: with a saved 0.5, setting 0.5 makes the
            // view alpha 0.25, which getTransitionAlpha reads back as 0.5.
            view.setAlpha(savedAlpha * alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    /**
     * Writes the visibility bits straight into View.mViewFlags via reflection.
     */
    public void setTransitionVisibility(View view, int visibility) {
        if (!viewFlagsFieldFetched) {
            try {
                (viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            // As with setFrame, a missing field is not looked up again and leaves viewFlagsField
            // null, which turns the method into a no-op.
            viewFlagsFieldFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int flags = field.getInt(view);
                // & binds tighter than |, so the bits 0x4 and 0x8 (the values of View.INVISIBLE
                // and View.GONE) are cleared before the new visibility is ORed in. For example,
                // GONE flags with VISIBLE (0) become visible. setVisibility is not called.
                viewFlagsField.setInt(view, visibility | flags & ~0xc);
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Recurses to the root first, so pre-multiplied steps pile up from the root down. At each
     * level the parent's scroll is removed, the view's left and top are added and its own matrix
     * is applied. The final matrix maps points in this view's coordinates to the root's.
     */
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformMatrixToGlobal(parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    /**
     * Mirrors transformMatrixToGlobal with post-multiplied, negated steps in reverse order, so the
     * result maps root coordinates into this view's. A view matrix that cannot be inverted is
     * skipped.
     */
    public void transformMatrixToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformMatrixToLocal(parentView, matrix);
            matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            Matrix inverted = new Matrix();
            if (viewMatrix.invert(inverted)) {
                matrix.postConcat(inverted);
            }
        }
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrowUnchecked(e).
        throw (T) thrown;
    }
}
