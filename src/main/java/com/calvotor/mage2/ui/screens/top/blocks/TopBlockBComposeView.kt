/*
 * Shows one top-screen block through AdaptiveBlockHeader from within a View-based layout,
 * combining the block, its navigation data, the item listener and reservations observed from
 * TopMainViewModel. Callers assign blockData, headerViewData and onClickItem and run setUp with
 * the owning fragment before the view composes; Content dereferences all of them, and a lateinit
 * read before assignment throws.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import app.pager.TopBlockHeaderAction
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.block.ui.AdaptiveBlockHeader
import callback.HeaderButtonClickListener
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Block
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.top.banner.SetupableView
import app.topmain.TopMainViewModelFactory
import app.topmain.TopMainViewModel
import androidx.compose.ui.Modifier
import app.viewmodel.UriNavigation

class TopBlockBComposeView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs), SetupableView {
    lateinit var blockData: Block
    lateinit var headerViewData: UriNavigation
    lateinit var onClickItem: ItemClickListener
    lateinit var onClickHeaderRightButton: HeaderButtonClickListener
    lateinit var topViewModel: TopMainViewModel

    /**
     * Built a single time with this view and handed over unchanged on every recomposition.
     */
    private val contentCallback: TopBlockHeaderAction = TopBlockHeaderAction(this, 20)

    @Composable
    override fun Content() {
        // Any non-empty urlScheme makes this true; only its length decides, not its content.
        val hasUrlScheme = blockData.urlScheme.length > 0
        // Until the first reservation value arrives, this falls back to an empty list, so
        // AdaptiveBlockHeader always receives a non-null list.
        val reservations = topViewModel.reservationLiveData.observeAsState().value
            ?.toImmutableList()
            ?: persistentListOf()
        AdaptiveBlockHeader(
            blockData,
            headerViewData,
            blockData.info,
            onClickItem,
            hasUrlScheme,
            reservations,
            Modifier,
            contentCallback
        )
    }

    override fun setUp(fragment: Fragment) {
        // Scoped to the fragment's ViewModelStore, so repeat calls with one fragment return the
        // same TopMainViewModel.
        topViewModel = ViewModelProvider(fragment, TopMainViewModelFactory()).get(
            TopMainViewModel::class.java
        )
    }
}
