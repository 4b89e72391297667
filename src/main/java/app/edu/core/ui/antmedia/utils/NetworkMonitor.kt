package app.edu.core.ui.antmedia.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/** Follows whether the device has a network connection while monitoring is on. */
class NetworkMonitor {
    private var connectivityManager: ConnectivityManager? = null
    var isConnected: Boolean = false
        private set

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isConnected = true
        }

        override fun onLost(network: Network) {
            isConnected = false
        }
    }

    fun register(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun startMonitoring() {
        val cm = connectivityManager ?: return
        isConnected = cm.activeNetwork != null
        cm.registerDefaultNetworkCallback(callback)
    }

    fun stopMonitoring() {
        connectivityManager?.unregisterNetworkCallback(callback)
    }
}
