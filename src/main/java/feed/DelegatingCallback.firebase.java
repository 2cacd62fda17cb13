// Not compiled (build/prepare.sh skips file names with two dots). The members of feed.DelegatingCallback
// that need Firebase in-app-messaging, GMS, Lottie and transition internals which no artifact holds
// (i8.*, jf.*, vf.*, u8.*, z1.*, q1.*, zaq, ...), moved here unchanged from DelegatingCallback.java, which
// keeps the feed-player and bean roles its callers use.
package feed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.IPlayer;
import com.google.android.gms.common.internal.service.zaq;
import com.galnovo.dynamic.views.FeedPlayView;

import i8.c0_2;
import i8.e0_2;
import i8.e_2;
import i8.f0_2;
import i8.i0_2;
import i8.l1_2;
import i8.u0_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import jf.f_2;
import jf.h_2;
import jf.k_2;

import k8.n_2;

import l2.o_2;

import app.faq2.g2_2;

import m6.l_2;

import o8.g_2;

import p1.r_2;

import p4.i_2;

import q4.t_2;

import v5.j_2;

import vf.u_2;
import vf.w_2;

/**
 * type records which constructor filled target; only apply() switches on it, while every other
 * method simply casts target to the type it needs.
 */
public class DelegatingCallback implements
        c4.b_2.a_2,
        i_2,
        c1.d_2,
        l_2,
        v5.d_2,
        f_2,
        of.d_2 {

    public static Class<?> cachedClass;
    public static boolean cachedClassFetched;
    public static Method cachedMethod;
    public static boolean cachedMethodFetched;
    public static Method secondaryMethod;
    public static boolean secondaryMethodFetched;

    /**
     * Type 3, read by execute(), which returns task.d().
     */
    public DelegatingCallback(b4.c_2 task) {
        this.type = 3;
        this.target = task;
    }

    /**
     * Type 7, handled by the default branch of apply().
     */
    public DelegatingCallback(u0_2 manager) {
        this.type = 7;
        this.target = manager;
    }

    /**
     * Type 8, read by b().
     */
    public DelegatingCallback(n_2 holder) {
        this.type = 8;
        this.target = holder;
    }

    /**
     * Type 9, read by o().
     */
    public DelegatingCallback(ScheduledFuture scheduledFuture) {
        this.type = 9;
        this.target = scheduledFuture;
    }

    /**
     * Type 4, read by a(Object, Object).
     */
    public DelegatingCallback(t_2 options) {
        this.type = 4;
        this.target = options;
    }

    /**
     * Type 6, handled by case 6 of apply().
     */
    public DelegatingCallback(j_2 completion) {
        this.type = 6;
        this.target = completion;
    }

    @Override
    public Object execute() {
        b4.c_2 task = (b4.c_2) this.target;
        return task.d();
    }

    @Override
    public void c(ViewGroup viewGroup, View view) {
    }

    /**
     * Only n equal to 5 stores the view's overlay rather than the view; setVisibility() casts
     * target to View, so it needs an instance made with any other n.
     */
    public DelegatingCallback(View view, int n) {
        this.type = n;
        if (n != 5) {
            this.target = view;
            return;
        }
        this.target = view.getOverlay();
    }

    @Override
    public void setVisibility(int n) {
        ((View) this.target).setVisibility(n);
    }

    @Override
    public Object apply(Object object) {
        switch (this.type) {
            default: {
                // Every type except 6 lands here and treats target as u0_2, with object as the
                // trigger string.
                u0_2 manager = (u0_2) this.target;
                String string = (String) object;
                i8.f_2 loader = manager.c;
                Objects.requireNonNull(loader);
                o_2 cacheRead = new o_2(loader);
                h_2 cached = new vf.i_2<>(cacheRead).l(loader.a.a(g9.e_2.x()).e(new e_2(loader, 0)));
                u8.d_2 cacheFilter = new u8.d_2(loader);
                Objects.requireNonNull(cached);
                h_2 cachedCampaigns = new vf.e_2<>(cached, cacheFilter).d(new e_2(loader, 1)).e(c0_2.c).d(Throwable::getMessage).j(h_2.f());
                e0_2 cacheWriter = new e0_2(manager, 0);
                u8.d_2 campaignFilter = new u8.d_2(manager);
                g2_2 triggerFilter = new g2_2(manager, string);
                f0_2 fallback = f0_2.c;
                w7.d_2 campaignSelector = new w7.d_2(manager, string, campaignFilter, triggerFilter, fallback);
                h_2 storedSource = manager.g.a().d(Throwable::getMessage).c(g9.b_2.u()).j(h_2.i(g9.b_2.u()));
                v5.i_2<String> idTask = manager.m.getId();
                oc.e_2 idSource = new oc.e_2(idTask);
                vf.c_2 idMaybe = new vf.c_2<>(idSource);
                // The id and the token are both requested as soon as apply() runs; zipped pairs
                // their results through pairFactory, and the pair is handled on manager.f.a.
                v5.i_2<g_2> tokenTask = manager.m.a(false);
                oc.e_2 tokenSource = new oc.e_2(tokenTask);
                vf.c_2 tokenMaybe = new vf.c_2<>(tokenSource);
                i0_2 pairFactory = i0_2.a;
                qf.a_2.a_3 zipper = new qf.a_2.a_3<>(pairFactory);
                k_2[] sources = {idMaybe, tokenMaybe};
                w_2 zipped = new w_2<>(sources, zipper);
                jf.o_2 scheduler = manager.f.a;
                Objects.requireNonNull(scheduler, "scheduler is null");
                vf.o_2 zippedOnScheduler = new vf.o_2<>(zipped, scheduler);
                bh.h_2 serviceFetch = new bh.h_2(manager, zippedOnScheduler);
                l1_2 settings = manager.k;
                vf.h_2 result;
                // When settings.c is true, the service fetch is forced only for the trigger
                // "ON_FOREGROUND"; otherwise settings.b decides. For example, with settings.c true
                // and trigger "app_launch", the cache path is taken even if settings.b is true.
                if (settings.c ? string.equals("ON_FOREGROUND") : settings.b) {
                    b7.f_2.u(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                            Boolean.valueOf(manager.k.b), Boolean.valueOf(manager.k.c)));
                    Objects.requireNonNull(storedSource);
                    // The forced path chains storedSource into serviceFetch and then
                    // campaignSelector, with no cacheWriter step.
                    vf.h_2 fetched = new vf.h_2<>(storedSource, serviceFetch);
                    result = new vf.h_2<>(fetched, campaignSelector);
                    // A result that is not an rf.b_2 is wrapped in u_2; one that is an rf.b_2 is
                    // unwrapped through its b() at the end of the branch.
                    if (!((Object) result instanceof rf.b_2)) {
                        return new u_2<>(result);
                    }
                } else {
                    b7.f_2.t("Attempting to fetch campaigns using cache");
                    Objects.requireNonNull(storedSource);
                    // On the cache path, what the service chain yields is passed through
                    // cacheWriter before campaignSelector sees it.
                    h_2 campaigns = cachedCampaigns.l(new vf.h_2<>(storedSource, serviceFetch).e(cacheWriter));
                    Objects.requireNonNull(campaigns);
                    result = new vf.h_2<>(campaigns, campaignSelector);
                    if (!((Object) result instanceof rf.b_2)) {
                        return new u_2<>(result);
                    }
                }
                return ((rf.b_2) (Object) result).b();
            }
            case 6: {
                j_2 completion = (j_2) this.target;
                Throwable th = (Throwable) object;
                // completion.a.v always gets an Exception: a Throwable that is not one, such as an
                // Error, is wrapped as the cause of a RuntimeException.
                if (th instanceof Exception) {
                    Exception exception = (Exception) th;
                    completion.a.v(exception);
                } else {
                    completion.a.v(new RuntimeException(th));
                }
                return h_2.f();
            }
        }
    }

    @Override
    public void b(jf.e_2 emitter) {
        n_2 holder = (n_2) this.target;
        // Throws NullPointerException when holder.a is null; nothing else is done.
        Objects.requireNonNull(holder.a);
    }

    @Override
    public void o(v5.i_2 task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    public void drawPathSegments(Path path) {
        // Segments are walked from last to first; null segments and those whose a is true are
        // skipped. d and e are divided by 100 and f by 360, so 25, 75 and 90 become 0.25, 0.75 and
        // 0.25.
        for (int i = ((List) this.target).size() - 1; i >= 0; i--) {
            r_2 segment = (r_2) ((List) this.target).get(i);
            ThreadLocal<PathMeasure> measure = z1.g_2.a;
            if (segment != null && !segment.a) {
                z1.g_2.a(path, ((q1.c_2) segment.d).k() / 100.0f, ((q1.c_2) segment.e).k() / 100.0f, ((q1.c_2) segment.f).k() / 360.0f);
            }
        }
    }

    @Override
    public void a(Object object, Object object2) {
        t_2 options = (t_2) this.target;
        q4.c_2 client = (s4.c_2) object;
        j_2 completion = (j_2) object2;
        com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = zaq.k;
        ((s4.b_2) client.u()).a0(options);
        completion.a.w(null);
    }
}
