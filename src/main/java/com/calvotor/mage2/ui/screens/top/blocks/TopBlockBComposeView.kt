package com.calvotor.mage2.ui.screens.top.blocks

import app.pager.ActionLambda
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.block.ui.AdaptiveBlockHeaders
import callback.HeaderButtonClickListener
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Block
import lists.EmptyItemList
import app.top.banner.SetupableView
import app.topmain.TopMainViewModelFactory
import app.topmain.TopMainViewModel
import app.util2.CommonUtils
import app.viewmodel.UriNavigation

/**
 * This follows the same lifecycle rule as TopBlockAComposeView. setUp must run before composition,
 * because Content reads topViewModel and only setUp assigns it.
 */
class TopBlockBComposeView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs), SetupableView {
    lateinit var blockData: Block
    lateinit var headerViewData: UriNavigation
    lateinit var onClickItem: ItemClickListener
    lateinit var onClickHeaderRightButton: HeaderButtonClickListener
    lateinit var topViewModel: TopMainViewModel

    private val contentCallback: ActionLambda = ActionLambda(this, 20)

    @Composable
    override fun Content() {
        val hasUrlScheme = blockData.urlScheme.length > 0
        // Until the first reservation value arrives, this falls back to EmptyItemList, so
        // AdaptiveBlockHeader always receives a non-null list.
        val reservations = topViewModel.reservationLiveData.observeAsState().value
            ?.let { CommonUtils.toPersistentListOrBuild(it) }
            ?: EmptyItemList
        AdaptiveBlockHeaders.AdaptiveBlockHeader(
            blockData,
            headerViewData,
            blockData.info,
            onClickItem,
            hasUrlScheme,
            reservations,
            null,
            contentCallback
        )
    }

    override fun setUp(fragment: Fragment) {
        // The provider is keyed on the fragment, so repeated setUp calls with one fragment return
        // the existing view model.
        topViewModel = ViewModelProvider(fragment, TopMainViewModelFactory()).get(
            TopMainViewModel::class.java
        )
    }
}
