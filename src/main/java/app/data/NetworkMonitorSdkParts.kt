/*
 * The fields host, state and callback hold different things depending on the constructor, and each
 * method casts them to the types it expects, so a method used with a holder from the wrong
 * constructor fails on its cast. The scope constructor keeps the scope, creates a mutable state
 * flow from an initial state, and shares a flow in that scope. The connectivity constructor
 * registers a callback for internet-capable networks, which isOnline queries through and shutdown
 * unregisters. detachAndNotify and removeView2 instead expect host to be a ViewGroup.
 */
package app.data

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding
import app.ads2.AdReportState
import app.ads2.AdReporter
import app.ads2.ArgumentReader
import app.ads2.MenuFragment
import app.coroutine.TaskScope
import app.flow.BlockFlow
import app.flow.FlowBuilders
import app.flow.MutableValueFlow
import app.flow.SharingPolicy
import app.flow.ValueFlow
import app.home.ChoiceType
import app.network.NetworkObserver
import app.network.NetworkObserverCallback
import app.state.InitialStateFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v0_2
import kotlin.coroutines.EmptyCoroutineContext

/**
 * app.data.NetworkMonitor's other merged classes, moved out: a Moloco SDK flow state (constructor 1), Coil's network
 * observer (constructor 3, onConnectivityChange, isOnline, shutdown: the image loader's own, which the coil library
 * serves) and an AMoAd ad view's report (detachAndNotify, removeView2). Their types stand nowhere in the tree.
 */
class NetworkMonitorSdkParts :
    ArgumentReader,
    NetworkObserver {
    @JvmField
    val host: Any?

    @JvmField
    val state: Any?

    @JvmField
    val callback: Any?

    constructor(initial: Int, scope: TaskScope) {
        this.host = scope
        // The state flow's value is itself a value flow; its current value becomes the initial
        // value of the shared flow stored in callback.
        this.state = FlowBuilders.mutableStateFlow(InitialStateFactory.create(initial, scope))
        val block = v0_2(this, null)
        this.callback = FlowBuilders.stateIn(
            BlockFlow(block, EmptyCoroutineContext, -2, 1),
            scope,
            SharingPolicy.defaultPolicy(),
            ((this.state as MutableValueFlow<*>).value as ValueFlow<*>).value
        )
    }

    /**
     * The callback wraps this object and is registered for internet-capable networks; shutdown
     * must be called later to unregister this same instance.
     */
    constructor(connectivityManager: ConnectivityManager, listener: ChoiceType?) {
        this.host = connectivityManager
        this.state = listener
        this.callback = NetworkObserverCallback(this)
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            this.callback as ConnectivityManager.NetworkCallback
        )
    }

    companion object {
        /**
         * Tells the listener whether any network is online, using [isOnline] for [network]
         * and the current capabilities for all other networks.
         */
        @JvmStatic
        fun onConnectivityChange(monitor: NetworkMonitor, network: Network?, isOnline: Boolean) {
            // For the network that changed, the passed flag is used instead of its queried
            // capabilities; every other network is queried. Example: the changed network reported
            // offline, but a second network has internet, so the result is true. The loop stops at
            // the first online network; with no networks the result is false.
            val allNetworks = (monitor.host as ConnectivityManager).allNetworks
            var isAnyOnline = false
            for (candidate in allNetworks) {
                val candidateOnline: Boolean
                if (candidate == network) {
                    candidateOnline = isOnline
                } else {
                    val capabilities = (monitor.host as ConnectivityManager).getNetworkCapabilities(candidate)
                    candidateOnline = capabilities != null &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (candidateOnline) {
                    isAnyOnline = true
                    break
                }
            }
            val listener = monitor.state as ChoiceType
            // When loaderRef yields nothing, the listener is shut down instead of being updated.
            if (listener.loaderRef.get() != null) {
                listener.isOnline = isAnyOnline
            } else {
                listener.shutdown()
            }
        }
    }

    /**
     * True as soon as one network has internet capability; a network whose capabilities are null
     * counts as offline, and an empty network list gives false.
     */
    override fun isOnline(): Boolean {
        val manager = this.host as ConnectivityManager
        val allNetworks = manager.allNetworks
        var online = false
        for (network in allNetworks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                online = true
                break
            }
        }
        return online
    }

    override fun detachAndNotify(adView: MenuFragment?) {
        val reportState = this.state as AdReportState
        // The reported flag limits the report to one send per report state, while the view is
        // removed on every call.
        if (!reportState.reported) {
            reportState.reported = true
            val url = com.amoad.C_2.b(
                com.amoad.C_2.a(reportState.baseUrl, reportState.path),
                this.callback as String?
            )
            AdReporter.send(reportState.context, url)
        }
        (this.host as ViewGroup).removeView(adView)
    }

    override fun removeView2(adView: MenuFragment?) {
        (this.host as ViewGroup).removeView(adView)
    }

    /**
     * Unregisters the callback that the connectivity constructor registered; callback must still
     * hold that same instance.
     */
    override fun shutdown() {
        (this.host as ConnectivityManager).unregisterNetworkCallback(this.callback as NetworkObserverCallback)
    }
}
