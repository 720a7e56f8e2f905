/*
 * Displays a block header through showBlockHeader inside a View layout, without any view model or
 * reservation list. Only blockData, headerViewData and onClickItem are read, so those must be set
 * before the view composes.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import app.pager.TopBlockHeaderAction
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.compose.ui.Modifier
import app.block.ui.showBlockHeader
import callback.HeaderButtonClickListener
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Block
import app.top.banner.SetupableView
import app.viewmodel.UriNavigation

class TopBlockCComposeView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs), SetupableView {
    lateinit var blockData: Block
    lateinit var headerViewData: UriNavigation
    lateinit var onClickItem: ItemClickListener
    lateinit var onClickHeaderRightButton: HeaderButtonClickListener

    /**
     * One header action per view, holding this view and reused across recompositions.
     */
    private val contentCallback: TopBlockHeaderAction = TopBlockHeaderAction(this, 21)

    @Composable
    override fun Content() {
        // Any non-empty urlScheme gives true.
        val hasUrlScheme = blockData.urlScheme.length > 0
        showBlockHeader(
            blockData,
            headerViewData,
            onClickItem,
            hasUrlScheme,
            Modifier,
            contentCallback
        )
    }

    /**
     * Does nothing: Content needs no fragment-scoped state.
     */
    override fun setUp(fragment: Fragment) {
    }
}
