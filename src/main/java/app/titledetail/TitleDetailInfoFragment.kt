/*
 * Shows the descriptive info for one title in Compose and routes its taps. The
 * TitleDetailViewModel comes from the store owner returned for the title id, the same lookup
 * TitleDetailListFragment uses. onCreateView triggers loadTitle and hands the ViewModel and two
 * callbacks to TitleInfo. The author callback reads the title once, and tapped items go to
 * TitleDetailActionFunction.
 */
package app.titledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.ads2.createUnsafeLazy as unsafeLazy
import analytics.AnalyticsEvent
import app.ui.list.TitleInfo
import app.ui.support.observeLiveDataOnce
import app.theme.AppTheme
import app.viewmodel.ComicIdViewModelFactory
import app.viewmodel.TitleDetailViewModel
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import ui.extensions.AppUtils

class TitleDetailInfoFragment : BaseToolbarFragment() {

    override val displayMode = 3
    lateinit var viewModel: TitleDetailViewModel
    /**
     * Without arguments the id is -1, and that value is still used to look up the store owner and
     * the ViewModel.
     */
    val titleId by unsafeLazy { arguments?.getInt("titleId") ?: -1 }
    /**
     * It observes through viewLifecycleOwner, so it must only run while the view exists. An author
     * action runs only when both the title and its author list are non-null.
     */
    private val observerFunction: () -> Unit = {
        viewModel.titleMediator.observeLiveDataOnce(viewLifecycleOwner) { title ->
            title?.authorList?.let { AuthorItemClickAction(this, 1).invoke(it) }
        }
    }
    /**
     * Built at construction with this fragment. Its string lookups and interaction access need the
     * fragment to be attached when a tap arrives.
     */
    private val actionFunction = TitleDetailActionFunction(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(
            TitleDetailViewModel.getStoreOwner(titleId),
            ComicIdViewModelFactory(titleId, AppUtils.getMageApplication())
        ).get(TitleDetailViewModel::class.java)
        // Called on every view creation, including when the fragment returns from the back stack.
        viewModel.loadTitle()
        return ComposeView(requireContext()).also {
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                AppTheme(null, false, false, false, false, false) {
                    TitleInfo(viewModel, observerFunction, actionFunction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTitle(getString(R.string.title_detail_description_toolbar_title))
        trackScreen(this, 43)
        trackEvent(AnalyticsEvent.TITLEDETAIL_DETAILEDINFO, mapOf("title" to titleId))
    }

}
