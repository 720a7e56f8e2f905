/*
 * Shows the all-titles index screen as a Compose view inside a toolbar fragment. onCreateView
 * first obtains AllTitlesViewModel, then sets content through TitleSearchContentLambda, which
 * reads that view model and the three TitleClickHandler fields. onViewCreated then sets the
 * toolbar title and reports the screen.
 */
package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.feed.R
import app.viewmodel.AllTitlesViewModel
import app.webview.BaseToolbarFragment

class TitleSearchFragment : BaseToolbarFragment() {

    /**
     * Assigned in onCreateView before setContent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AllTitlesViewModel
    val screenType: Int = 3
    /**
     * TitleClickHandler kinds 2, 1 and 0 in turn: open a title, log an index word, load an index
     * section.
     */
    val onTitleClick = TitleClickHandler(this, 2)
    val onIndexWordClick = TitleClickHandler(this, 1)
    val onTitleListLoaded = TitleClickHandler(this, 0)

    override val displayMode: Int
        get() = screenType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(AllTitlesViewModel::class.java)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent { TitleSearchContentLambda(this@TitleSearchFragment, 1)() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setToolbarTitle(getString(R.string.toolbar_title_title_search_all))
        trackScreen(this, 49)
    }
}
