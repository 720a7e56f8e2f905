/*
 * Shows the weekly serial screen as Compose content inside a toolbar fragment, and turns sort and
 * title taps into analytics events plus a filter change or a move to another screen. onViewCreated
 * gets the WeeklyUpdateViewModel and observes the weekly list combined with the latest episodes.
 * It copies parts of that response into other LiveData on the view model, which drawWeeklyScreen
 * receives. onResume asks the view model to reload titles each time the fragment resumes.
 */
package app.serial.top

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.compose.drawWeeklyScreen
import app.data.history.NotificationType
import app.title.createTitleScreen
import app.ui.support.combineLiveData
import app.ui.support.observeLiveData
import app.compose.SearchScaffold
import app.viewmodel.WeeklyUpdateViewModel
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.GetRalmeTixResponse

class SerialTopFragment : BaseToolbarFragment() {

    override val toolbarType = 2
    override val confirmAction: () -> Unit = ::onSearchClick
    override val menuLayout = 1

    private val closeAction = WeeklyReloadAction(this)

    /**
     * Assigned in onViewCreated. Reading it before that throws
     * UninitializedPropertyAccessException, and the listeners and onResume all read it.
     */
    lateinit var viewModel: WeeklyUpdateViewModel

    /**
     * Every type other than LATEST_EPISODE_UPDATE is tracked as the free click, and the tapped
     * type then becomes the filter value.
     */
    private val sortClickListener: (NotificationType) -> Unit = {
        trackEvent(
                if (it == NotificationType.LATEST_EPISODE_UPDATE) {
                    AnalyticsEvent.SERIAL_TOP_CLICK_LATEST
                } else {
                    AnalyticsEvent.SERIAL_TOP_CLICK_FREE
                }, null
        )
        viewModel.acquisitionFilter.setValue(it)
    }
    private val titleClickListener: (Int) -> Unit = {
        val interaction = interaction
        if (interaction != null) {
            // Only the tapped title id varies here; every other argument the title screen receives
            // is a fixed value.
            val bundle = Bundle()
            bundle.putInt("title_id", it)
            bundle.putInt("episode_id_to_jump_first", -1)
            bundle.putInt("ticket_notice", 0)
            bundle.putInt("transition_source", 0)
            bundle.putInt("tab_id", 0)
            bundle.putBoolean("is_point_present_episode_on_top", false)
            bundle.putInt("comic_id_to_jump_first", -1)
            bundle.putBoolean("transition_from_reservation_push_notification", false)
            val fragment = createTitleScreen()
            fragment.arguments = bundle
            // opens the title detail screen
            Navigation.showFragment(interaction, fragment, false, 6)
        }
        trackEvent(AnalyticsEvent.SERIAL_TOP_CLICK_TITLE, mapOf("title" to it))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    drawWeeklyScreen(viewModel, sortClickListener, titleClickListener, closeAction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setHeaderTitle(getString(R.string.top_header_text_serial))
        viewModel = ViewModelProvider(this).get(WeeklyUpdateViewModel::class.java)
        // The cast widens weeklyList's type so it pairs with latestEpisodes. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        combineLiveData(viewModel.weeklyList as LiveData<GetRalmeTixResponse?>, viewModel.latestEpisodes)
                .observeLiveData(viewLifecycleOwner) { (weeklyList, latestEpisodes) ->
                    weeklyList?.let {
                        // toList hands the LiveData a new list rather than the response's own list
                        // object.
                        viewModel.freeEpisodes.setValue(weeklyList.titleList.toList())
                        viewModel.weeklyLoading.setValue(weeklyList.weeklyList.toList())
                        latestEpisodes?.let { viewModel.latestEpisodes.postValue(latestEpisodes) }
                    }
                }

        // Screen view and event are recorded once per view creation, not on each resume.
        trackScreen(this, 6)
        trackEvent(AnalyticsEvent.SV_SEIRIAL_TOP, null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from a title screen, so the lists are requested
        // again each time.
        viewModel.loadAllTitles()
    }
}
