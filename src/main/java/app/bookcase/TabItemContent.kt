/*
 * Renders one bookshelf tab's header: a 22 dp row with the tab's bold 14 sp title, colored by
 * whether currentIndex equals selectedIndex. For the purchase tab, unless hideBadge is set, it
 * passes the view model's trackedItems and a TabBadgeLambda to AppUtils.mergeLiveData. It then
 * observes the returned LiveData as Compose state. While that state is true, a small red dot
 * follows the title, pinned to the top of the row.
 */
package app.bookcase

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bootstrap.TabBadgeLambda
import app.ui.compose.ColoredSurface
import app.ui.compose.StyledText
import app.viewmodel.BookshelfTab
import app.viewmodel.BookshelfViewModel

class TabItemContent(
    private val tab: BookshelfTab,
    private val currentIndex: Int,
    private val selectedIndex: Int,
    private val hideBadge: Boolean,
    private val viewModel: BookshelfViewModel
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.height(22.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val labelResId = this@TabItemContent.tab.labelResId
            val labelText = stringResource(labelResId)
            // Index equality alone picks the color. For example, currentIndex 2 and selectedIndex
            // 2 give the blue resource, while 2 and 0 give the gray one.
            val presetResId = if (this@TabItemContent.currentIndex == this@TabItemContent.selectedIndex) R.color.bca_blue200 else R.color.gray_9fa0a7
            val textColor = colorResource(presetResId)

            StyledText(
                text = labelText,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )

            // Both conditions must hold. A hidden badge, or any other tab, skips the LiveData work
            // entirely, so nothing is observed for them.
            if (!this@TabItemContent.hideBadge && this@TabItemContent.tab == BookshelfTab.PURCHASE_BOOKS_TAB) {
                // mergeLiveData is called again on every recomposition that reaches this branch,
                // since its result is not wrapped in remember.
                val liveData = ui.extensions.AppUtils.mergeLiveData(
                    this@TabItemContent.viewModel.trackedItems,
                    TabBadgeLambda(
                        BookshelfTab.PURCHASE_BOOKS_TAB,
                        this@TabItemContent.viewModel
                    )
                )
                // observeAsState yields false until the LiveData emits, so the dot stays hidden at
                // first.
                val hasBadge = liveData.observeAsState(false).value

                if (hasBadge) {
                    // The 3 dp start padding makes the spacer a 3 dp gap between the title and the
                    // dot.
                    val padding = 3f
                    val paddingModifier = Modifier.padding(start = padding.dp)
                    Spacer(modifier = paddingModifier)

                    // Full row height with Top arrangement puts the 6 dp dot at the top edge of
                    // the 22 dp row rather than centred beside the text.
                    val columnModifier = Modifier.fillMaxHeight(1.0f)
                    val arrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.CenterHorizontally

                    Column(
                        modifier = columnModifier,
                        verticalArrangement = arrangement,
                        horizontalAlignment = horizontalAlignment
                    ) {
                        val surfaceSize = 6f
                        val surfaceColor = R.color.red
                        ColoredSurface(
                            width = surfaceSize,
                            color = surfaceColor,
                            height = null
                        )
                    }
                }
            }
        }
    }
}
