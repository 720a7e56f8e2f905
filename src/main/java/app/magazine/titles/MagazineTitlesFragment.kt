/*
 * Hosts one magazine's titles screen in Compose and wires each click callback to a handler object
 * holding this fragment. The view model is created before the content that reads it. onViewCreated
 * then loads the pass for the magazine category and the magazine's title list from the arguments,
 * feeding both into the view model's session source. A one-shot observer on the mapped
 * subscription data joins it with the mapped titles.
 */
package app.magazine.titles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import ui.extensions.AppUtils
import app.data.history.PlanType
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.MagazineListByIdsTask
import app.repository.ResponseMapper5
import app.compose.SearchScaffold
import app.ui.support.observeLiveDataOnce
import app.viewmodel.MagazineDataMapper as ResponseMapper
import app.viewmodel.SubscriptionViewModel
import app.webview.BaseToolbarFragment

class MagazineTitlesFragment : BaseToolbarFragment() {
    lateinit var viewModel: SubscriptionViewModel

    override val displayMode: Int = 3
    /**
     * The handlers are built once per fragment and read interaction only when clicked, so they
     * reflect the state at tap time.
     */
    private val pointPurchase = MagazinePointPurchase
    /**
     * Kind 1 handles purchase taps and kind 0 further down handles onClickHiatusTitle taps; the
     * MagazineTitleActions pair splits subscription and title clicks the same way.
     */
    private val magazinePurchaseHandler = TitleMagazineClickHandler(this, 1)
    private val subscribeInfoHandler = MagazineTitleActions(this,0)
    private val titleEpisodeHandler = MagazineTitleActions(this,1)
    private val titleClickHandler = TitleMagazineClickHandler(this,0)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before setContent, because the composition and onViewCreated both read the
        // lateinit viewModel.
        viewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed,
            // following the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    MagazineScreen(
                        viewModel = viewModel,
                        onClickRead = pointPurchase,
                        onClickPurchase = magazinePurchaseHandler,
                        onClickSubscription = subscribeInfoHandler,
                        onClickTitle = titleEpisodeHandler,
                        onClickHiatusTitle = titleClickHandler
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        interaction?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(this, 1)
        trackEvent(AnalyticsEvent.SV_MAG_TITLES, null)
        // A missing arguments bundle falls back to category -1.
        val data = viewModel.authRepository.getPassLive(
            arguments?.getInt("magazine_episode_magazine_category_id")
                ?: -1, PlanType.NORMAL
        )
        viewModel.sessionSource.observe(data.toMediatorLiveData())
        val subscriptionData = AppUtils.mergeLiveData(data, ResponseMapper(0))
        // The request carries a one-element id array holding the magazine id, or -1 when arguments
        // are absent, and the task is passed as a suspend lambda.
        val data2 = NetworkManager.request(
            MagazineListByIdsTask(
                intArrayOf(
                    arguments?.getInt("magazine_episode_magazine_id")
                        ?: -1
                ), 60, 0, 1, null
            ) as suspend () -> Any?, ResponseMapper5.magazineListAlt
        )
        viewModel.sessionSource.observe(data2.toMediatorLiveData())
        val titlesData = AppUtils.mergeLiveData(data2, ResponseMapper(1))
        // The observer combines the subscription result with the mapped title list
        subscriptionData.observeLiveDataOnce(viewLifecycleOwner, MagazineTitlesCallback(16, titlesData, this))
    }
}
