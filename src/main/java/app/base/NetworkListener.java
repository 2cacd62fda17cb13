/*
 * Receives network availability, loss and capability changes, each with the Android Network
 * affected.
 */
package app.base;

import android.net.Network;
import android.net.NetworkCapabilities;

public interface NetworkListener {
    void onCapabilitiesChanged(Network network, NetworkCapabilities nc);

    void onAvailable(Network network);

    void onLost(Network network);
}
