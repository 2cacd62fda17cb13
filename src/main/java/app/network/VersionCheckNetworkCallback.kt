/*
 * Starts VersionUpdateCheckService each time a network's capabilities change while the user is
 * logged in, the app is in the foreground and no update is running; network availability and loss
 * do nothing.
 */
package app.network

import android.content.Intent
import android.net.Network
import android.net.NetworkCapabilities
import app.base.NetworkListener
import app.res5.UserSession
import com.galnovo.fliptalk.AppContext
import com.galnovo.main.service.VersionUpdateCheckService

class VersionCheckNetworkCallback(private val appContext: AppContext) : NetworkListener {

    override fun onAvailable(network: Network) {
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val userSession = UserSession.getInstance()
        if (userSession.isLoggedIn && userSession.isForeground && !UserSession.isUpdating) {
            try {
                // Exceptions from startService are caught and dropped, so a refused start never
                // propagates out of the callback.
                appContext.startService(Intent(appContext, VersionUpdateCheckService::class.java))
            } catch (e: Exception) {
                e.message
            }
        }
    }

    override fun onLost(network: Network) {
    }
}
