package com.calvotor.mage2.ui.screens.top.blocks

import app.pager.ActionLambda
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import app.block.ui.BlockHeader
import callback.HeaderButtonClickListener
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Block
import app.top.banner.SetupableView
import app.viewmodel.UriNavigation

/**
 * This view needs no view model because the header takes no reservations. setUp does nothing, and
 * only the lateinit properties must be assigned before composition.
 */
class TopBlockCComposeView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs), SetupableView {
    lateinit var blockData: Block
    lateinit var headerViewData: UriNavigation
    lateinit var onClickItem: ItemClickListener
    lateinit var onClickHeaderRightButton: HeaderButtonClickListener

    private val contentCallback: ActionLambda = ActionLambda(this, 21)

    @Composable
    override fun Content() {
        // Any non-empty urlScheme counts, even one that is only whitespace.
        val hasUrlScheme = blockData.urlScheme.length > 0
        BlockHeader.showBlockHeader(
            blockData,
            headerViewData,
            onClickItem,
            hasUrlScheme,
            null,
            contentCallback
        )
    }

    override fun setUp(fragment: Fragment) {
    }
}
