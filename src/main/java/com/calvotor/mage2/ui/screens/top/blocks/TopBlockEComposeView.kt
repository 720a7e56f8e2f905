/*
 * Draws a block section inside a View layout by handing the block, its info, navigation data and
 * item listener to BlockSection. It uses no view model and no header action, so only the three
 * lateinit fields must be assigned before the view composes.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.compose.ui.Modifier
import app.block.ui.BlockSection
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Block
import app.top.banner.SetupableView
import app.viewmodel.UriNavigation

class TopBlockEComposeView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs), SetupableView {
    lateinit var blockData: Block
    lateinit var headerViewData: UriNavigation
    lateinit var onClickItem: ItemClickListener

    @Composable
    override fun Content() {
        BlockSection(
            blockData,
            headerViewData,
            blockData.info,
            onClickItem,
            Modifier
        )
    }

    /**
     * Left empty, as nothing in this view is fragment-scoped.
     */
    override fun setUp(fragment: Fragment) {
    }
}
