/*
 * Draws the table-of-contents panel shown inside the chapter dialog: a 44dp header with a back
 * icon and a centered title, a 1dp divider, then a vertically scrolling list with one row per
 * chapter. The data comes from the fragment's chapters and indexOffset fields. Each row is handed
 * back to the fragment's ChapterRow, which decides the highlighting and what a tap does.
 */
package app.chapterlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import com.calvotor.mage2.R

@Composable
fun ChapterListContent(fragment: ChapterListFragment) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = R.drawable.lib_ic_back),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp)
                    .clickable {
                        // Tapping the back icon closes the dialog through the same dismissQuietly
                        // call that the dialog's own dismiss request uses.
                        fragment.dismissQuietly()
                    },
            )
            StyledText(
                text = stringResource(R.string.dialog_contents_title),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 14.sp,
                fontWeight = FontWeight.W700,
                color = colorResource(id = R.color.primaryTextColor),
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    color = colorResource(id = R.color.item_line),
                    shape = RectangleShape,
                ),
        )
        // fillMaxSize plus verticalScroll lets a long chapter list scroll while the header and
        // divider above stay fixed outside this column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val chapterList = fragment.chapters
            val startIndex = fragment.indexOffset
            // Both fields must be set before composition, and if either is null the list area
            // stays empty. They are plain fields, not Compose state, so changing them after the
            // first composition does not by itself redraw the list.
            if (chapterList != null && startIndex != null) {
                for ((i, content) in chapterList.withIndex()) {
                    // prevIndex actually holds where the following chapter starts, shifted by the
                    // same offset, so ChapterRow can bound the current row's range. The last
                    // chapter gets null. Example: raw indexes 0, 5 and 12 with offset 1 give the
                    // rows (1, 6), (6, 13) and (13, null).
                    val prevIndex = if (i + 1 < chapterList.size) {
                        chapterList[i + 1].index + startIndex
                    } else null
                    fragment.ChapterRow(
                        chapterText = content.chapterText,
                        index = content.index + startIndex,
                        nextIndex = prevIndex,
                    )
                    // A 1dp divider follows every row, including the last one.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(
                                color = colorResource(id = R.color.item_line),
                                shape = RectangleShape,
                            ),
                    )
                }
            }
        }
    }
}
