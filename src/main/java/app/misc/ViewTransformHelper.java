package app.misc;

import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.messaging.FirebaseMessaging;

import i8.u0_2;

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

import k5.q_2;

import o5.s_2;

import of.e_2;

import p4.i_2;

import q4.r0_2;

import app.topic.e0_2;

import v5.f_2;
import v5.h_2;
import v5.j_2;
import v5.l_2;

import w4.g_2;

import app.config.c_2;

/**
 * Serves several unrelated interfaces. kind records which constructor ran, and each method casts
 * payload to the type that constructor stored. Calling a method on an instance of the wrong kind
 * throws ClassCastException.
 */
public class ViewTransformHelper implements q2.a_2, i_2, v5.a_2, f_2, e_2, h_2 {

    public static ViewTransformHelper instance;
    public static Method setFrameMethod;
    public static boolean setFrameMethodFetched;
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;

    public final int kind;
    public Object payload;

    public ViewTransformHelper(AssetManager assetManager) {
        this.kind = 10;
        this.payload = assetManager;
    }

    public ViewTransformHelper(u2.b_2 arrayPool) {
        this.kind = 2;
        this.payload = arrayPool;
    }

    public ViewTransformHelper(FusedLocationProviderClient fusedLocationProviderClient) {
        this.kind = 4;
        this.payload = fusedLocationProviderClient;
    }

    public ViewTransformHelper(w7.f_2 rpc) {
        this.kind = 5;
        this.payload = rpc;
    }

    public ViewTransformHelper(jf.i_2 emitter) {
        this.kind = 6;
        this.payload = emitter;
    }

    public ViewTransformHelper(u0_2 u0_2Var) {
        this.kind = 7;
        this.payload = u0_2Var;
    }

    public ViewTransformHelper(FirebaseMessaging firebaseMessaging) {
        this.kind = 8;
        this.payload = firebaseMessaging;
    }

    public ViewTransformHelper(com.google.firebase.remoteconfig.internal.a_2.a_3 fetchHandler) {
        this.kind = 9;
        this.payload = fetchHandler;
    }

    /**
     * Kind 1 leaves payload null, and every other number stores a TreeSet. setAnimationMatrix
     * reuses payload as a float[9] scratch array, so it needs a kind-1 instance.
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
    public boolean d(Object obj, File file, q2.e_2 options) {
        // Needs the array-pool constructor (kind 2).
        u2.b_2 arrayPool = (u2.b_2) this.payload;
        InputStream inputStream = (InputStream) obj;
        // The buffer goes back to the pool in the finally block on every path.
        byte[] buffer = (byte[]) arrayPool.d(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed close count as a failed copy. The second close
            // in finally is harmless for FileOutputStream.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // A read, write or close failure only leaves success false.
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            ((u2.b_2) this.payload).put(buffer);
        }
        // The input stream is left open for the caller to close.
        return success;
    }

    @Override
    public v5.i_2 b(Object obj) {
        // Needs the fetch-handler constructor (kind 9), and the task depends only on that handler.
        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.payload;
        c_2 value = (c_2) obj;
        int[] codes = com.google.firebase.remoteconfig.internal.a_2.j;
        return l_2.e(fetchHandler);
    }

    @Override
    public boolean e(Object obj) {
        // Needs the kind 7 constructor. When owner.k.b is set, every item passes. Otherwise only
        // types 1 and 2 can pass, and only strictly inside their window. With start 100 and end
        // 200, a now of 100 or 200 fails and 150 passes.
        u0_2 owner = (u0_2) this.payload;
        f9.c_2 item = (f9.c_2) obj;
        boolean skipTimeCheck = owner.k.b;
        boolean z = true;
        if (!skipTimeCheck) {
            l8.a_2 clock = owner.d;
            long start;
            long end;
            if (s.h_2.f(item.w(), 1)) {
                start = item.z().v();
                end = item.z().s();
            } else if (s.h_2.f(item.w(), 2)) {
                start = item.u().v();
                end = item.u().s();
            } else {
                return false;
            }
            long now = clock.a();
            z = now > start && now < end;
        }
        return z;
    }

    @Override
    public Object i(v5.i_2 task) {
        try {
            // Needs kind 5. registration_id is checked first, then unregistered. An error of "RST"
            // becomes INSTANCE_ID_RESET, other error text is thrown as is, and anything else gives
            // SERVICE_NOT_AVAILABLE.
            Objects.requireNonNull((w7.f_2) this.payload);
            Bundle bundle = (Bundle) task.p(IOException.class);
            if (bundle != null) {
                String string = bundle.getString("registration_id");
                if (string == null) {
                    string = bundle.getString("unregistered");
                }
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("error");
                if ("RST".equals(string2)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string2 != null) {
                    throw new IOException(string2);
                }
                String.valueOf(bundle);
                new Throwable();
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (IOException e) {
            // Rethrown unwrapped, so callers catch the IOException itself.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 6 is an emitter. Every other kind is treated as the FirebaseMessaging instance
        // (kind 8).
        switch (this.kind) {
            case 6:
                vf.c_2.a_2 emitter = (vf.c_2.a_2) (jf.i_2) this.payload;
                Object current = emitter.get();
                if (current != pf.b_2.DISPOSED) {
                    // getAndSet makes delivery happen at most once. A racing second call sees
                    // DISPOSED and skips. Null becomes onError, and previous is disposed even if
                    // the downstream throws.
                    lf.b_2 previous = (lf.b_2) emitter.getAndSet(pf.b_2.DISPOSED);
                    if (previous != pf.b_2.DISPOSED) {
                        try {
                            if (obj == null) {
                                emitter.actual.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                            } else {
                                emitter.actual.onSuccess(obj);
                            }
                        } finally {
                            if (previous != null) {
                                previous.d();
                            }
                        }
                    }
                }
                // Runs on every path, including when the emitter is already disposed.
                emitter.a();
                break;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.payload;
                e0_2 subscriber = (e0_2) obj;
                if (firebaseMessaging.g.b() && subscriber.i.a() != null) {
                    boolean running;
                    // h is read under the subscriber's lock, but g(0L) runs outside it.
                    synchronized (subscriber) {
                        running = subscriber.h;
                    }
                    if (!running) {
                        subscriber.g(0L);
                    }
                }
                break;
        }
    }

    @Override
    public void a(Object obj, Object obj2) {
        // Needs kind 4. If the feature check passes, the location is fetched using the client's
        // tag; otherwise the fetch uses no tag.
        b_2 client = (FusedLocationProviderClient) this.payload;
        k5.i_2 clientImpl = (k5.i_2) obj;
        j_2 source = (j_2) obj2;
        String tag = client.b;
        r0_2 info = clientImpl.v;
        boolean supported = g_2.a(info == null ? null : info.d, s_2.a);
        k5.h_2 locationEngine = clientImpl.D;
        Location location;
        if (supported) {
            q_2.C(locationEngine.a.a);
            location = locationEngine.a.a().F(tag);
        } else {
            q_2.C(locationEngine.a.a);
            location = locationEngine.a.a().i();
        }
        source.a.w(location);
    }

    public void clearNonTransitionAlpha(View view) {
        // The saved alpha is dropped only when the view is VISIBLE (0).
        if (view.getVisibility() == 0) {
            view.setTag(c1.j_2.save_non_transition_alpha, null);
        }
    }

    /**
     * Looks up the hidden View.setFrame method once and caches it.
     */
    public void fetchSetFrame() {
        // The fetched flag is set even when the lookup fails, so a missing method is looked up
        // once and setLeftTopRightBottom then does nothing.
        if (!setFrameMethodFetched) {
            try {
                Class<View> viewClass = View.class;
                Class[] parameterTypes = new Class[4];
                Class<Integer> intClass = int.class;
                parameterTypes[0] = intClass;
                parameterTypes[1] = intClass;
                parameterTypes[2] = intClass;
                parameterTypes[3] = intClass;
                (setFrameMethod = viewClass.getDeclaredMethod("setFrame", parameterTypes)).setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            setFrameMethodFetched = true;
        }
    }

    public float getTransitionAlpha(View view) {
        Float savedAlpha = (Float) view.getTag(c1.j_2.save_non_transition_alpha);
        float alpha = view.getAlpha();
        // Returns alpha relative to the saved value, so saved 0.5 and current 0.25 give 0.5. A
        // saved alpha of 0 gives Infinity or NaN.
        return savedAlpha != null ? alpha / savedAlpha.floatValue() : alpha;
    }

    /**
     * The addresses are discarded and failures are only printed. Calls on one instance run one at
     * a time.
     */
    public synchronized void resolveHost(String host) {
        try {
            InetAddress.getAllByName(host);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveNonTransitionAlpha(View view) {
        int saveNonTransitionAlpha = c1.j_2.save_non_transition_alpha;
        // Only the first save is kept, so repeated saves keep the original alpha.
        if (view.getTag(saveNonTransitionAlpha) == null) {
            view.setTag(saveNonTransitionAlpha, Float.valueOf(view.getAlpha()));
        }
    }

    /**
     * Applies the matrix to the view as pivot, translation, rotation and scale; a missing or identity matrix resets them.
     */
    public void setAnimationMatrix(View view, Matrix matrix) {
        // values[3] is taken as the rotation's sine, and cos takes the sign of values[0]. Rotation
        // 0 with scale 2 gives sin 0, cos 1, rotation 0 and scale 2. The pivot is moved to the
        // top-left so the translation matches the matrix.
        if (matrix != null && !matrix.isIdentity()) {
            float[] values = (float[]) this.payload;
            if (values == null) {
                values = new float[9];
                this.payload = values;
            }
            matrix.getValues(values);
            float sin = values[3];
            float cos = (float) Math.sqrt(1.0F - sin * sin) * (values[0] < 0.0F ? -1 : 1);
            float rotation = (float) Math.toDegrees(Math.atan2(sin, cos));
            float scaleX = values[0] / cos;
            float scaleY = values[4] / cos;
            float translationX = values[2];
            float translationY = values[5];
            view.setPivotX(0.0F);
            view.setPivotY(0.0F);
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
            view.setRotation(rotation);
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
        } else {
            // Integer halving, so a width of 101 gives a pivot of 50.
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight() / 2);
            view.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
            view.setRotation(0.0F);
        }
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // Does nothing when setFrame is unavailable. An exception thrown inside setFrame is
        // rethrown wrapped in a RuntimeException.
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
        Float savedAlpha = (Float) view.getTag(c1.j_2.save_non_transition_alpha);
        if (savedAlpha != null) {
            // Scales by the saved alpha, so saved 0.8 and 0.5 set 0.4.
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
            viewFlagsFieldFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int flags = field.getInt(view);
                // 0xc covers the VISIBLE (0), INVISIBLE (4) and GONE (8) bits, and other flags are
                // kept. This writes the field directly instead of calling setVisibility.
                viewFlagsField.setInt(view, visibility | flags & ~0xc);
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Recursing first applies the root's offset outermost. Each parent's scroll is subtracted
     * before the child's position and matrix.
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
     * The inverse of transformMatrixToGlobal, built with post-operations. A view matrix that
     * cannot be inverted is skipped.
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
        // The cast is erased, so the checked exception escapes unchanged. The return type lets
        // callers write throw.
        throw (T) thrown;
    }
}
