/*
 * Relays a top block's header right-button tap. The [kind] given at construction picks the block
 * view type: 19 for A, 20 for B, 21 for C and 22 for D. It casts [target] to that type and calls
 * its callback with its header data. Any other kind does nothing.
 */
package app.pager

import com.calvotor.mage2.ui.screens.top.blocks.TopBlockAComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockBComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockCComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockDComposeView

/**
 * The top blocks' header-button cases of [ActionLambda], moved here so the top blocks do not pull
 * in the screens of the other cases.
 */
internal class TopBlockHeaderAction(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // kind must match target's class, or the cast throws ClassCastException.
        when (kind) {
            19 -> {
                val composeView = target as TopBlockAComposeView
                // headerViewData is read at tap time, not when the action was built.
                composeView.onClickHeaderRightButton.invoke(composeView.headerViewData)
                Unit
            }
            20 -> {
                val composeView = target as TopBlockBComposeView
                composeView.onClickHeaderRightButton.invoke(composeView.headerViewData)
                Unit
            }
            21 -> {
                val composeView = target as TopBlockCComposeView
                composeView.onClickHeaderRightButton.invoke(composeView.headerViewData)
                Unit
            }
            22 -> {
                val composeView = target as TopBlockDComposeView
                composeView.onClickHeaderRightButton.invoke(composeView.headerViewData)
                Unit
            }
        }
    }
}
