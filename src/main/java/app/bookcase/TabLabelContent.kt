/*
 * Renders a tab's title as bold 14 sp text in a 22 dp row, choosing between two color resources by
 * index.
 */
package app.bookcase

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import app.viewmodel.BookshelfTab

class TabLabelContent(
    private val title: BookshelfTab,
    private val index: Int
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.height(22.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val labelText = stringResource(title.labelResId)
            // Selection is fixed at index 1. Only the label built with index 1 takes the selected
            // color, which matches the indicator TabIndicatorLambda always draws under the second
            // tab. Every other index gets the gray resource.
            val isSelected = 1 == index
            val presetResId = if (isSelected) R.color.bca_blue200 else R.color.gray_9fa0a7

            val textColor = colorResource(presetResId)

            StyledText(
                text = labelText,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
