/*
 * Hosts the My Page screen as Compose content inside a toolbar fragment. The fragment-scoped
 * MergedListViewModel feeds MyPageScreen. Action codes from the screen go to a new
 * MyPageNavigationAction, and its analytics events go to trackEvent with no extra parameters. Once
 * the view exists, the fragment sets the toolbar title, reloads the view model, and records the
 * screen and page-view analytics.
 */
package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.getStringSetting
import analytics.AnalyticsEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.viewmodel.MergedListViewModel
import app.viewmodel.ToastViewModel
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R

class MyPageFragment : BaseToolbarFragment() {

    override val toolbarType: Int
        get() = 2

    override val menuLayout: Int
        get() = 1

    override val confirmAction: () -> Unit
        get() = this::onSearchClick

    val viewModel by viewModels<MergedListViewModel>()

    private val animViewModel by activityViewModels<ToastViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getStringSetting(1)
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it is rebuilt
            // whenever the fragment view is recreated, while the view model lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyPageScreen(
                    viewModel = viewModel,
                    navigationAction = { action ->
                        MyPageNavigationAction(this@MyPageFragment, action).invoke()
                    },
                    trackEvent = {
                        trackEvent(it, null)
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle(getString(R.string.toolbar_title_my_page))
        // This runs on every view creation, so the data is fetched again each time the view is
        // rebuilt.
        viewModel.reload()

        trackScreen(this, 18)
        trackEvent(AnalyticsEvent.SV_MYPAGE_TOP, null)
    }

}
