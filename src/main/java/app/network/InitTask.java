/*
 * Runs the start-up steps in a fixed order. First the HTTP setup, then a version-check listener is
 * added to the shared listener list, then one default-network callback is registered that passes
 * each event to that list, and last the app is marked initialized.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import app.base.NetworkListener;
import app.res5.StartupTask;

import com.galnovo.fliptalk.AppContext;

import java.util.ArrayList;

/**
 * The application's start-up work, run from AppContext.onCreate: sets up the HTTP layer and feeds the
 * system's network events, on the main thread, to every NetworkListener in CommonAppContext.listeners.
 */
public final class InitTask implements Runnable {
    public final AppContext app;
    public final int kind;

    public InitTask(AppContext app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void run() {
        StartupTask.HTTP_INIT_TASK.run();
        // Added before the callback is registered, so this listener is already in the list when
        // the first network event arrives.
        app.listeners.add(new VersionCheckNetworkCallback(app));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Loops over a copy, so a listener that adds or removes listeners while it
                    // handles an event changes the list only for later events; the two loops below
                    // do the same.
                    for (NetworkListener l : new ArrayList<>(app.listeners)) l.onAvailable(network);
                }

                @Override
                public void onLost(Network network) {
                    for (NetworkListener l : new ArrayList<>(app.listeners)) l.onLost(network);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities nc) {
                    for (NetworkListener l : new ArrayList<>(app.listeners)) l.onCapabilitiesChanged(network, nc);
                }
            }, new Handler(Looper.getMainLooper()));
        }
        // Set even when there is no ConnectivityManager and no callback was registered.
        app.appInitialized = true;
    }
}
