/*
 * Hosts the new-volume schedule in a toolbar fragment. onCreate builds the BaseDateViewModel keyed
 * by the current time, onCreateView puts the Compose schedule grid inside a SearchScaffold, and
 * onViewCreated sets the toolbar title and records the screen. The grid's two callbacks lead back
 * here: a tap opens the title's screen, and reaching the end of the grid asks the view model for
 * the next page.
 */
package schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.webview.BaseToolbarFragment
import app.title.TitleFragmentBuilder
import com.calvotor.mage2.R
import com.moloco.sdk.internal.publisher.Navigation
import app.compose.SearchScaffold
import app.viewmodel.BaseDateViewModel
import app.viewmodel.StringKeyViewModelFactory
import com.calvotor.mage2.generated.model.ComicReservation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NewComicScheduleFragment : BaseToolbarFragment() {
    /**
     * Assigned in onCreate, which runs before onCreateView, so the composition and
     * onLoadMoreListener can read it without hitting an uninitialized lateinit.
     */
    lateinit var viewModel: BaseDateViewModel

    override val displayMode: Int = 3
    // A volume opens its title's detail screen, as the home tab's new-volume row does.
    private val onClickListener: (ComicReservation) -> Unit = { comic ->
        interaction?.let {
            val bundle = Bundle()
            bundle.putInt("title_id", comic.titleId)
            bundle.putInt("episode_id_to_jump_first", -1)
            bundle.putInt("ticket_notice", 0)
            bundle.putInt("transition_source", 0)
            bundle.putInt("tab_id", 0)
            bundle.putBoolean("is_point_present_episode_on_top", false)
            // createArgs receives the filled bundle plus two more key and value pairs, and the
            // same bundle is then set as the returned fragment's arguments.
            val fragment = TitleFragmentBuilder.createArgs(bundle, "comic_id_to_jump_first", -1, "transition_from_reservation_push_notification", false)
            fragment.arguments = bundle
            Navigation.showFragment(it, fragment, false, 6)
        }
    }
    // The next page continues after the volumes already loaded.
    private val onLoadMoreListener: () -> Unit = { viewModel.baseDateChanged(true, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The time is formatted in the fixed GMT+0900 zone whatever the device's zone, to whole
        // seconds; a UTC time of 15:30 becomes 00:30 of the following day.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+0900")
        val current = dateFormat.format(Date())
        // ViewModelProvider calls the factory only when this fragment has no stored
        // BaseDateViewModel yet; after a configuration change the existing one is returned and the
        // newly formatted time is not used.
        ViewModelProvider(this, StringKeyViewModelFactory(current)).get(BaseDateViewModel::class.java).apply {
            this@NewComicScheduleFragment.viewModel = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle owner is destroyed, so it is
            // rebuilt with each new view rather than kept for the fragment's whole life.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    ComicScheduleScreen(viewModel, onClickListener, onLoadMoreListener)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set once the view exists, and is skipped when interaction is null.
        interaction?.setTitle(getString(R.string.toolbar_title_new_comic_schedule))
        BaseToolbarFragment.trackScreen(this, 22)
    }
}
