// Not compiled (build/prepare.sh skips file names with two dots). The roles of app.misc.ViewTransformHelper
// that run Play services location, RxJava, Firebase In-App Messaging, FirebaseMessaging topic and Remote Config
// internals which no artifact holds or which their artifacts keep package-private (k5/q4/o5/w4, jf/vf/pf/lf,
// i8/f9/l8, app.topic.e0_2, remoteconfig.internal), moved here unchanged from ViewTransformHelper.java, which
// keeps the roles that compile (view transforms, Glide stream encoder, GmsRpc response continuation).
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
 * One object plays several callback roles: the constructor used sets kind and keeps its single
 * argument in payload, and each interface method casts payload to the type its own role needs, so
 * calling a method on an instance built for another role throws ClassCastException.
 */
public class ViewTransformHelper implements i_2, f_2, e_2, h_2 {

    /**
     * The constructors set kind to 4, 6, 7, 8 or 9, but only onSuccess reads kind.
     */
    public ViewTransformHelper(FusedLocationProviderClient fusedLocationProviderClient) {
        this.kind = 4;
        this.payload = fusedLocationProviderClient;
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

    @Override
    public v5.i_2 b(Object obj) {
        // Valid only on an instance built with the remote config fetch handler (kind 9); the
        // result comes from l_2.e applied to that handler.
        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.payload;
        c_2 value = (c_2) obj;
        int[] codes = com.google.firebase.remoteconfig.internal.a_2.j;
        return l_2.e(fetchHandler);
    }

    @Override
    public boolean e(Object obj) {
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
                // Any other w value fails the item at once, before the clock is read.
                return false;
            }
            long now = clock.a();
            // Both bounds are exclusive: with start 100 and end 200, now 150 gives true, while now
            // 100 or now 200 gives false.
            z = now > start && now < end;
        }
        return z;
    }

    @Override
    public void onSuccess(Object obj) {
        // Only kind 6 takes the emitter branch; every other kind falls to the FirebaseMessaging
        // branch, so an instance built with kind 4, 7 or 9 throws on that cast.
        switch (this.kind) {
            case 6:
                vf.c_2.a_2 emitter = (vf.c_2.a_2) (jf.i_2) this.payload;
                Object current = emitter.get();
                // The atomic getAndSet to DISPOSED lets at most one onSuccess deliver; a repeat
                // call, or one made after disposal, finds DISPOSED and delivers nothing.
                if (current != pf.b_2.DISPOSED) {
                    lf.b_2 previous = (lf.b_2) emitter.getAndSet(pf.b_2.DISPOSED);
                    if (previous != pf.b_2.DISPOSED) {
                        try {
                            // A null value becomes onError with a NullPointerException instead of
                            // being passed downstream, because RxJava 2 does not allow null
                            // values.
                            if (obj == null) {
                                emitter.actual.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                            } else {
                                emitter.actual.onSuccess(obj);
                            }
                        } finally {
                            // Runs in finally, so the previous resource is disposed even when the
                            // downstream callback throws.
                            if (previous != null) {
                                previous.d();
                            }
                        }
                    }
                }
                // Reached on every path, including when the emitter was already disposed.
                emitter.a();
                break;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.payload;
                e0_2 subscriber = (e0_2) obj;
                // h is read under the subscriber's own lock, and g(0L) is called only if h was
                // false at that read.
                if (firebaseMessaging.g.b() && subscriber.i.a() != null) {
                    boolean running;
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
        // The client is read through its b_2 type to get field b, which is passed to F as the tag.
        b_2 client = (FusedLocationProviderClient) this.payload;
        k5.i_2 clientImpl = (k5.i_2) obj;
        j_2 source = (j_2) obj2;
        String tag = client.b;
        r0_2 info = clientImpl.v;
        boolean supported = g_2.a(info == null ? null : info.d, s_2.a);
        k5.h_2 locationEngine = clientImpl.D;
        Location location;
        // q_2.C runs on locationEngine.a.a before either lookup; F(tag) is used when the check
        // above passes, i() otherwise.
        if (supported) {
            q_2.C(locationEngine.a.a);
            location = locationEngine.a.a().F(tag);
        } else {
            q_2.C(locationEngine.a.a);
            location = locationEngine.a.a().i();
        }
        // Whichever location was obtained is handed to source.a.w.
        source.a.w(location);
    }
}
