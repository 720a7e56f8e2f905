/*
 * Renders a block's grid once its titles load: Content builds a MediatorLiveData, attaches a title
 * fetch for the grid's target ids as its source, and shows showBlockGridSection after the mediator
 * holds a list. setUp must supply topViewModel, whose titleRepository the fetch uses, and the
 * other lateinit fields must be set before the view composes.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import app.pager.TopBlockHeaderAction
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.Modifier
import app.block.ui.showBlockGridSection
import callback.HeaderButtonClickListener
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Block
import app.top.banner.SetupableView
import titles.TitleLiveData
import app.topmain.TopMainViewModelFactory
import app.topmain.TopMainViewModel
import app.viewmodel.GridItemData
import kotlinx.collections.immutable.toImmutableList
import app.viewmodel.FunctionObserver
import app.viewmodel.TopResultHandler
import app.viewmodel.UriNavigation

class TopBlockDComposeView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs), SetupableView {
    lateinit var blockData: Block
    lateinit var headerViewData: UriNavigation
    lateinit var onClickItem: ItemClickListener
    lateinit var onClickHeaderRightButton: HeaderButtonClickListener
    lateinit var topViewModel: TopMainViewModel

    private val contentCallback: TopBlockHeaderAction = TopBlockHeaderAction(this, 22)

    @Composable
    override fun Content() {
        val hasUrlScheme = blockData.urlScheme.length > 0
        // Remembered so recompositions keep the same mediator; it only pulls from its sources
        // while it has an active observer, which observeAsState below provides.
        val liveData = remember { MediatorLiveData<List<GridItemData>>() }
        // Ids keep grid order, so a grid of three entries gives a three-element array in the same
        // order.
        val titleIds = blockData.gridList.map { it.targetTitleId }.toIntArray()
        // Loads the titles of the grid and forwards them into the mediator
        remember(liveData) {
            // Keyed only on liveData, this runs once per composition; a later change to
            // blockData.gridList does not start a new fetch.
            liveData.addSource(
                TitleLiveData.fetchTitles(topViewModel.titleRepository, titleIds),
                FunctionObserver(6, TopResultHandler(blockData, liveData))
            )
        }
        // Null until the mediator first holds a value, so nothing is drawn before then.
        liveData.observeAsState().value?.let { comics ->
            showBlockGridSection(
                blockData,
                headerViewData,
                blockData.info,
                comics.toImmutableList(),
                onClickItem,
                hasUrlScheme,
                Modifier,
                contentCallback
            )
        }
    }

    override fun setUp(fragment: Fragment) {
        topViewModel = ViewModelProvider(fragment, TopMainViewModelFactory()).get(
            TopMainViewModel::class.java
        )
    }
}
