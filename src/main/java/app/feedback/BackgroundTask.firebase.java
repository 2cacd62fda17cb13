// Not compiled (build/prepare.sh skips file names with two dots). The roles of app.feedback.BackgroundTask
// (task types 0 to 5) that run Firebase transport and measurement internals which no artifact holds
// (minified t3/w3/x3/q5 classes, AppMeasurementDynamiteService internals), moved here unchanged from
// BackgroundTask.java, which keeps the support-chat roles its callers use (types 6 to 8).
package app.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import core.ChatHolder;
import app.chat.util.ChatCacheDispatcher;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.ChatPrefs;
import app.chat.util.HttpRequester;
import app.chat.util.LogRecorder;
import app.chat.util.MessageUtils;
import app.chat7.ChatClient;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.core.sfsapi.SendRequestNewTask;
import app.identity.Identity;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import app.faq2.g2_2;
import app.faq2.va_2;
import app.model2.ChatMessage;
import model.UserProfile;
import org.json.JSONException;
import org.json.JSONObject;
import q5.f3_2;
import q5.f5_2;
import q5.l6_2;
import q5.o6_2;
import q5.u5_2;
import q5.v6_2;
import q5.y5_2;
import app.chat6.HelpDialogManager;
import app.chat6.SdkConfig;
import t3.h_2;
import garrimex.ui.ChatFragment;
import w3.j_2;
import x3.k_2;

/**
 * One Runnable carries six kinds of work, and taskType, set by each constructor, selects among
 * them. The four slots holder, target, payload and extra hold different objects for each type, and
 * run casts them back in the order its constructor stored them. Type 0 keeps the event in holder,
 * while the other types keep their owning object there.
 */
public class BackgroundTask implements Runnable {

    /**
     * For type 0, run looks up scheduler.c.get(transportContext.b()). When that returns a value,
     * run hands a q1.g_2 built from backend.b(event) to scheduler.e.b.
     */
    public BackgroundTask(b_2 scheduler, j_2 transportContext, h_2 callback, w3.f_2 event) {
        this.taskType = 0;
        this.target = scheduler;
        this.payload = transportContext;
        this.extra = callback;
        this.holder = event;
    }

    /**
     * For type 1, run takes a y5_2 from the z() of frontend.c, calls i() and j() on it, and then
     * passes its u method a u5_2 holding reference, origin, name and the result of w(false).
     */
    public BackgroundTask(f5_2 frontend, AtomicReference reference, String origin, String name) {
        this.taskType = 1;
        this.holder = frontend;
        this.target = reference;
        this.payload = origin;
        this.extra = name;
    }

    /**
     * Type 2 keeps service in holder, receiver in target, event in payload and appId in extra, and
     * it runs a check before any bundling is queued.
     */
    public BackgroundTask(AppMeasurementDynamiteService service, va_2 receiver, q5.r_2 event, String appId) {
        this.taskType = 2;
        this.holder = service;
        this.target = receiver;
        this.payload = event;
        this.extra = appId;
    }

    /**
     * Type 3 holds the same objects as type 2 in other slots: client in holder, event in target,
     * appId in payload and receiver in extra.
     */
    public BackgroundTask(y5_2 client, q5.r_2 event, String appId, va_2 receiver) {
        this.taskType = 3;
        this.holder = client;
        this.target = event;
        this.payload = appId;
        this.extra = receiver;
    }

    /**
     * Type 4 fixes payload to the name _err, so each such task builds an event of that name from
     * appId and params.
     */
    public BackgroundTask(l6_2 host, String appId, Bundle params) {
        this.taskType = 4;
        this.holder = host;
        this.target = appId;
        this.payload = "_err";
        this.extra = params;
    }

    /**
     * Type 5 mirrors type 1, with receiver in place of the AtomicReference, and its u5_2 takes the
     * arguments in a different order.
     */
    public BackgroundTask(AppMeasurementDynamiteService service, va_2 receiver, String origin, String name) {
        this.taskType = 5;
        this.holder = service;
        this.target = receiver;
        this.payload = origin;
        this.extra = name;
    }

    @Override
    public void run() {
        // Only type 3 assigns bundleBytes. It stays null when there is no service or when the call
        // throws.
        byte[] bundleBytes = null;
        switch (this.taskType) {
            case 0: {
                b_2 scheduler = (b_2) this.target;
                j_2 transportContext = (j_2) this.payload;
                h_2 callback = (h_2) this.extra;
                w3.f_2 event = (w3.f_2) this.holder;
                Logger logger = b_2.f;
                try {
                    // When this get returns null, only a warning is logged and no event is passed
                    // on.
                    k_2 backend = scheduler.c.get(transportContext.b());
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                        b_2.f.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        w3.f_2 decorated = backend.b(event);
                        scheduler.e.b(new q1.g_2(scheduler, transportContext, decorated));
                    }
                    Objects.requireNonNull(callback);
                } catch (Exception e) {
                    b_2.f.warning("Error scheduling event " + e.getMessage());
                    Objects.requireNonNull(callback);
                }
                return;
            }
            case 1: {
                y5_2 client = ((com.google.android.gms.measurement.internal.d_2) ((f5_2) this.holder).c).z();
                AtomicReference reference = (AtomicReference) this.target;
                String origin = (String) this.payload;
                String name = (String) this.extra;
                client.i();
                client.j();
                v6_2 v6 = client.w(false);
                client.u(new u5_2(client, reference, origin, name, v6));
                return;
            }
            case 2: {
                y5_2 client = ((AppMeasurementDynamiteService) this.holder).a.z();
                va_2 receiver = (va_2) this.target;
                q5.r_2 event = (q5.r_2) this.payload;
                String appId = (String) this.extra;
                client.i();
                client.j();
                com.google.android.gms.measurement.internal.e_2 e = ((com.google.android.gms.measurement.internal.d_2) client.c)
                        .t();
                Objects.requireNonNull(e);
                // A nonzero result answers receiver at once with an empty array, whereas type 3
                // answers with null when it fails.
                if (n4.f_2.b.b(((com.google.android.gms.measurement.internal.d_2) e.c).c, 12451000) != 0) {
                    ((com.google.android.gms.measurement.internal.d_2) client.c).g().m
                            .a("Not bundling data. Service unavailable or out of date");
                    ((com.google.android.gms.measurement.internal.d_2) client.c).t().T(receiver, new byte[0]);
                } else {
                    // The bundling is queued as a new type 3 task, through the client's u method,
                    // with the same client, event, appId and receiver.
                    client.u(new BackgroundTask(client, event, appId, receiver));
                }
                return;
            }
            case 3:
                try {
                    y5_2 client = (y5_2) this.holder;
                    f3_2 service = client.h;
                    // With no service in client.h, only a discard message is logged, and the
                    // finally block then answers with null.
                    if (service == null) {
                        ((com.google.android.gms.measurement.internal.d_2) client.c).g().j
                                .a("Discarding data. Failed to send event to service to bundle");
                    } else {
                        // t() is called on the client only after y returns without throwing.
                        bundleBytes = service.y((q5.r_2) this.target, (String) this.payload);
                        ((y5_2) this.holder).t();
                    }
                } catch (RemoteException e) {
                    ((com.google.android.gms.measurement.internal.d_2) ((y5_2) this.holder).c).g().j
                            .b("Failed to send event to the service to bundle", e);
                } finally {
                    // The receiver always gets an answer, null when nothing was bundled
                    ((com.google.android.gms.measurement.internal.d_2) ((y5_2) this.holder).c).t()
                            .T((va_2) this.extra, bundleBytes);
                }
                return;
            case 4: {
                // The Bundle becomes an event through factory.K, which gets the string auto and
                // the current wall-clock time in milliseconds. The event is then given to c.Q
                // together with appId.
                com.google.android.gms.measurement.internal.f_2 factory = ((l6_2) this.holder).c.L();
                String appId = (String) this.target;
                String name = (String) this.payload;
                Bundle params = (Bundle) this.extra;
                Objects.requireNonNull((w4.d_2) ((l6_2) this.holder).c.c());
                q5.r_2 event = factory.K(appId, name, params, "auto", System.currentTimeMillis(), false, false);
                o6_2 service = ((l6_2) this.holder).c;
                // A null event stops here with a NullPointerException whose message is null
                // reference, before Q is reached.
                Objects.requireNonNull(event, "null reference");
                service.Q(event, (String) this.target);
                return;
            }
            case 5: {
                y5_2 client = ((AppMeasurementDynamiteService) this.holder).a.z();
                va_2 receiver = (va_2) this.target;
                String origin = (String) this.payload;
                String name = (String) this.extra;
                client.i();
                client.j();
                v6_2 v6 = client.w(false);
                client.u(new u5_2(client, origin, name, v6, receiver));
                return;
            }
        }
    }
}
