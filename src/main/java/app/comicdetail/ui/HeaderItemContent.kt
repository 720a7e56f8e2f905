/*
 * Draws a shelf's section header as a lazy-list item. It shows a 32dp light-grey bar with a bold
 * label taken from the TitleListCategory entry that the shelf's alphabetOrder selects. After
 * drawing, it passes that same entry's orderIndex to onHeaderClick, and it does so every time the
 * item is composed.
 */
package app.comicdetail.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.history.ShelfSettings
import app.data.history.TitleListCategory
import app.ui.compose.StyledText

class HeaderItemContent(private val onHeaderClick: (Int) -> Unit, private val header: ShelfSettings) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(
                    colorResource(R.color.light_grey),
                    RectangleShape
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // alphabetOrder is treated as 1-based. A value of 1 selects
            // TitleListCategory.values()[0], and a value of 3 selects index 2. A value of 0, or
            // one above the number of entries, throws IndexOutOfBoundsException while composing.
            StyledText(
                text = stringResource(
                    id = TitleListCategory.values()[
                        header.alphabetOrder - 1
                    ].labelResId
                ),
                modifier = Modifier.padding(
                    start = 8.dp
                ),
                color = colorResource(R.color.black_2),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }
        // This is the same 1-based lookup as the label. It runs as part of composition rather than
        // from a click handler, so the callback fires again on every recomposition.
        onHeaderClick(TitleListCategory.values()[header.alphabetOrder - 1].orderIndex)
    }
}
