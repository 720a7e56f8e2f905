/*
 * Runs one of two deferred steps on a ViewerState, chosen by kind. Kind 0 restarts loading when a
 * reload callback exists and otherwise marks a reload as pending. Other kinds send the app boot
 * request and route its results into two AppStartCallback instances.
 */
package app.viewer

import app.network.NetworkManager

// kind 0: 初期化の実行または保留、それ以外: アプリ起動時のリクエスト
class DeferredAction(private val owner: ViewerState,
                     val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                if (owner.reloadCallback != null) {
                    owner.restartLoading()
                } else {
                    owner.isReloadPending = true
                }
            }
            else -> {
                // Kind 2 selects the exception branch of AppStartCallback and kind 0 the version
                // check branch.
                val processThrowable = AppStartCallback(owner, 2)
                val processResponse = AppStartCallback(owner, 0)

                // Responses go to the kind-0 handler; errors reach VersionCheckAction with the
                // kind-2 handler.
                NetworkManager.requestPostAppBoot(VersionCheckAction(processThrowable, null) as suspend () -> Any?, processResponse)
            }
        }
    }
}
