package app.bookcase

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bootstrap.TabBadgeLambda
import app.ui.compose.ColoredSurface
import app.ui.compose.StyledText
import app.util3.AppUtils
import app.viewmodel.BookshelfTab
import app.viewmodel.BookshelfViewModel
import kotlin.jvm.internal.Lambda

/**
 * Tab label with an optional badge. Unlike TabLabelContent, the highlight follows the
 * selectedIndex passed in.
 */
class TabItemContent(
    private val tab: BookshelfTab,
    private val currentIndex: Int,
    private val selectedIndex: Int,
    private val hideBadge: Boolean,
    private val viewModel: BookshelfViewModel
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, int: Int) {
        Row(
            modifier = Modifier.size(22.dp),
            horizontalArrangement = Arrangement.e,
            verticalAlignment = Alignment.k
        ) {
            val labelResId = this@TabItemContent.tab.labelResId
            val labelText = stringResource(labelResId)
            // Example: currentIndex 2 with selectedIndex 2 gets the highlight color, and any other
            // pair gets gray.
            val presetResId = if (this@TabItemContent.currentIndex == this@TabItemContent.selectedIndex) R.color.bca_blue200 else R.color.gray_9fa0a7
            val textColor = AppUtils.getComposedColor(presetResId)
            val letterSpacing = MaterialTheme.c(composer).k.a.h

            StyledText(
                label = labelText,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.o,
                onClick = letterSpacing,
                textStyle = TextStyle.d
            )

            // The badge can appear only on PURCHASE_BOOKS_TAB and only when hideBadge is false.
            if (!this@TabItemContent.hideBadge && this@TabItemContent.tab == BookshelfTab.PURCHASE_BOOKS_TAB) {
                val liveData = ui.extensions.AppUtils.mergeLiveData(
                    this@TabItemContent.viewModel.trackedItems,
                    TabBadgeLambda(
                        BookshelfTab.PURCHASE_BOOKS_TAB,
                        this@TabItemContent.viewModel
                    )
                )
                // The initial value is false, so no badge shows until the merged LiveData emits
                // true.
                val hasBadge = liveData.observeAsState(false).value

                // A 3-unit spacer separates the text from a 6-unit red dot.
                if (hasBadge) {
                    val padding = 3f
                    val paddingModifier = PaddingKt.j(Modifier, padding, 0.0f, 0.0f, 0.0f, 14)
                    Spacer(modifier = paddingModifier)

                    val columnModifier = SizeKt.c(Modifier, 1.0f)
                    val arrangement = Arrangement.c
                    val horizontalAlignment = Alignment.m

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
