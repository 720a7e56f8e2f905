/*
 * Shows one title's volume detail screen as a Compose scaffold, with a view model taken from a
 * store owner for the title id. onCreateView has to run before anything else, because it assigns
 * the lateinit viewModel, which onViewCreated and the action objects read. The screen's callbacks
 * are handed to ComicDetailActions and TitleDetailActionLambda, chosen by case index.
 * onViewCreated then ties the toolbar title to currentComic and records the screen and volume
 * analytics.
 */
package app.titledetail2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.compose.SearchScaffold
import ui.extensions.AppUtils
import android.content.Context
import android.view.View as AndroidView
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.observeLiveData
import app.viewmodel.ComicIdViewModelFactory
import app.viewmodel.TitleDetailViewModel
import app.webview.BaseToolbarFragment
import analytics.AnalyticsEvent
import app.ads2.createUnsafeLazy

class ComicDetailFragment : BaseToolbarFragment() {
    /**
     * It is returned as displayMode.
     */
    final val columnCount = 3

    fun getTitleId(): Int {
        // The lazy value must be a Number, or the cast throws.
        return (titleIdLazy.value as Number).toInt()
    }

    /**
     * The title id comes from TitleDetailActionLambda case 3 and the volume from case 2.
     */
    final val titleIdLazy = createUnsafeLazy(TitleDetailActionLambda(this, 3))
    final val volumeLazy = createUnsafeLazy(TitleDetailActionLambda(this, 2))
    public lateinit var viewModel: TitleDetailViewModel
    /**
     * Returns spanCount, which is 2.
     */
    public override val menuLayout: Int
        get() = spanCount
    override val ellipsizeMode: TextUtils.TruncateAt = TextUtils.TruncateAt.MIDDLE
    final val carouselFactory = TitleDetailActionLambda(this, 1)
    override val displayMode: Int
        get() = columnCount
    final val onBadgeClick = ComicDetailActions(this, 0)
    final val onDetailClick = TitleDetailActionLambda(this, 0)

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title id is used both for the store owner and for the factory, so each title gets
        // its own view model.
        viewModel = ViewModelProvider(
            TitleDetailViewModel.getStoreOwner(getTitleId()),
            ComicIdViewModelFactory(getTitleId(), AppUtils.mageApplication)
        )[TitleDetailViewModel::class.java]
        viewModel.loadTitle()
        return with(requireContext()) {
            ComposeView(this).apply {
                // The composition is disposed when the lifecycle of the view tree is destroyed,
                // not when the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    SearchScaffold(null, false, false, false, false, false) {
                        // Cases 1 and 2 get a new ComicDetailActions object on every call, while
                        // the badge and detail callbacks reuse the fields.
                        ComicDetailScreen(
                            { context: Context -> ComicDetailActions(this@ComicDetailFragment, 1).invoke(context) as AndroidView },
                            { view: RecyclerView -> ComicDetailActions(this@ComicDetailFragment, 2).invoke(view) },
                            { carouselFactory.invoke() },
                            { state -> onBadgeClick.invoke(state) },
                            { onDetailClick.invoke() },
                            viewModel
                        )
                    }
                }
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle("")
        // The toolbar title follows currentComic through case 3 and starts out blank.
        viewModel.currentComic.observeLiveData(viewLifecycleOwner, ComicDetailActions(this, 3))
        BaseToolbarFragment.trackScreen(this, 46)
        // The volume value must be a String, or the cast throws.
        trackEvent(AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL, mapOf(
            Pair("title", getTitleId()),
            Pair("volume", volumeLazy.value as String)
        ))
    }

    /**
     * The toolbar is always hidden for this screen.
     */
    override val isToolbarVisible: Boolean
        get() = false
    final val spanCount = 2
}
