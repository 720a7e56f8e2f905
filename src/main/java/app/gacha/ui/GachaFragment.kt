/*
 * Runs a lottery minigame in a web view when its view is created: it disables interaction,
 * requests a minigame start for the gacha id in its arguments, and passes the response to
 * LotteryLoadingCallback in start mode, which loads the minigame page. The same response also
 * feeds the fragment-scoped GachaViewModel's session source, and the screen view is tracked.
 */
package app.gacha.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.ResponseMapper5
import app.repository.StartLotteryMinigameCall
import app.viewmodel.GachaViewModel
import app.viewmodel.ToastViewModel
import app.webview.BaseToolbarFragment.Companion.trackScreen
import app.webview.WebErrorFragment

class GachaFragment : WebErrorFragment() {

    override val hasBackButton = true

    var gachaViewModel: GachaViewModel? = null

    val viewModel: ToastViewModel by activityViewModels()

    fun getGachaId(): Int {
        // Returns 0 when there are no arguments. Bundle.getInt also returns 0 when the key is
        // absent.
        return arguments?.getInt("gacha_id") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setEnabled(false)

        val purchaseViewModel = ViewModelProvider(this)[GachaViewModel::class.java]
        gachaViewModel = purchaseViewModel
        val minigameStartData =
            NetworkManager.request(
                StartLotteryMinigameCall(getGachaId(), null) as suspend () -> Any?,
                ResponseMapper5.lotteryMinigameStart,
            )
        purchaseViewModel.sessionSource.observe(minigameStartData.toMediatorLiveData())
        // Branch 1 selects the start-response handling in LotteryLoadingCallback, and branch 0 is
        // used for finish responses.
        minigameStartData.observeOnce(LotteryLoadingCallback(this, 1))
        trackScreen(this, 54)
    }
}
