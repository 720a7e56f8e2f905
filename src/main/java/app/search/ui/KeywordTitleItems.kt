/*
 * Draws one search-result row with a top divider, the title in a single line, the keyword matches
 * in that title picked out in a highlight colour, and a fixed-width genre label. Match offsets are
 * found first by searching the normalized title for the normalized keyword. Those offsets are then
 * used to cut the original title into plain and highlighted segments. Tapping anywhere in the row
 * reports its itemPosition.
 */
package app.search.ui

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import androidx.core.content.ContextCompat
import app.clickable.rippleClickable
import app.support.AppUtils
import app.data.history.ContentGenre
import app.error.IllegalSortTypeException
import app.textunit.textUnitOf
import kotlin.math.min

@Composable
fun KeywordTitleRow(
    keyword: String,
    itemPosition: Int,
    titleName: String,
    genre: ContentGenre,
    onClickItem: (position: Int) -> Unit,
    modifier: Modifier = Modifier
) {

    // The context is read here because the highlight colour is fetched with ContextCompat inside
    // buildAnnotatedString, whose builder lambda cannot call composable functions such as
    // colorResource.
    val context = LocalContext.current

    // The click modifier sits on the whole column, so the divider and spacers are part of the tap
    // target as well.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.content_item_background))
            .rippleClickable { onClickItem(itemPosition) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Divider()

        Spacer(modifier = Modifier.height(15.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // An empty keyword or title gives no offsets, and the title is then shown without any
            // highlight.
            val highlightRangeList = run {
                if (keyword.isEmpty() || titleName.isEmpty()) {
                    return@run listOf<Int>()
                }
                // The search compares the normalized forms of both strings rather than the raw
                // text.
                val normalizedKeyword = AppUtils.normalizeJapanese(keyword)
                val normalizedTitleName = AppUtils.normalizeJapanese(titleName)
                val indexList = mutableListOf<Int>()
                // Each search resumes after the previous match, so matches never overlap: "aa" in
                // "aaaa" yields [0, 2], not [0, 1, 2].
                var start = normalizedTitleName.indexOf(normalizedKeyword, startIndex = 0)
                while (start >= 0) {
                    indexList.add(start)
                    start =
                        normalizedTitleName.indexOf(
                            normalizedKeyword,
                            startIndex = start + normalizedKeyword.length
                        )
                }
                return@run indexList
            }
            val annotatedString = run {
                if (highlightRangeList.isEmpty()) {
                    buildAnnotatedString {
                        append(titleName)
                    }
                } else {
                    if (keyword.isEmpty() || titleName.isEmpty()) {
                        return@run buildAnnotatedString {
                            append(titleName)
                        }
                    }
                    // The highlight length comes from the normalized keyword, while the offsets
                    // are applied as indices into the original titleName.
                    val normalizedKeyword = AppUtils.normalizeJapanese(keyword)
                    // titleNameの元ソースのキーワードの位置にハイライトする
                    buildAnnotatedString {
                        // startIndex marks the end of the last highlighted segment. For the title
                        // "abab" and keyword "b", the offsets are [1, 3], which gives "a",
                        // highlighted "b", "a", highlighted "b", and startIndex ends at 4.
                        var startIndex = 0
                        for (highlightRange in highlightRangeList) {
                            val rangeStart = min(highlightRange, titleName.length)
                            val rangeEnd = rangeStart + normalizedKeyword.length
                            min(rangeEnd, titleName.length)
                            val beforeTitleName = titleName.substring(startIndex, rangeStart)
                            val keywordTitle = titleName.substring(rangeStart, rangeEnd)
                            append(beforeTitleName)
                            val searchColor =
                                ContextCompat.getColor(context, R.color.keyword_highlight_color)
                            withStyle(style = SpanStyle(color = Color(searchColor))) {
                                append(keywordTitle)
                            }
                            startIndex = rangeEnd
                        }
                        // Any text after the last match is appended unstyled. In the "abab"
                        // example nothing is left over.
                        val lastTitleNameLength = titleName.length - startIndex
                        if (lastTitleNameLength > 0) {
                            val lastTitleName =
                                titleName.substring(startIndex, startIndex + lastTitleNameLength)
                            append(lastTitleName)
                        }
                    }
                }
            }
            // The weight lets the title take all the width the 88dp genre label leaves over, and a
            // long title is cut to one line with an ellipsis.
            Text(
                modifier = Modifier.weight(1f, true),
                text = annotatedString,
                color = colorResource(id = R.color.text_regular_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Only COMIC and ANIME have a label. Composing a row whose genre is UNKNOWN throws
            // IllegalSortTypeException.
            val genreId = when (genre) {
                ContentGenre.COMIC -> R.string.book_detail_text_comic
                ContentGenre.ANIME -> R.string.book_detail_text_anime
                ContentGenre.UNKNOWN -> throw IllegalSortTypeException()
            }
            Text(
                modifier = Modifier.width(88.dp),
                text = stringResource(id = genreId),
                color = colorResource(id = R.color.text_sub_color),
                fontSize = textUnitOf(12),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                maxLines = 1
            )
        }

        // The bottom spacer is 1dp taller than the top one.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
