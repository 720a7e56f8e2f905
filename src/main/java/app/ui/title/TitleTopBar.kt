/*
 * Draws the title top bar in one of two layouts, chosen from the scroll position. Past a threshold
 * it shows a solid bar with a close icon, a centered title and a share icon. Before it, the bar's
 * background fades in with scroll, with white icons and no title. The threshold is the required
 * height minus the bar height, which is measured only in the fading layout. Stopping the scroll on
 * scrollable content forces the solid layout.
 */
package app.ui.title

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleWithIntervalClickable
import app.comicdetail.ui.TitleActionLambda
import app.toast.SizeUpdateLambda
import app.ui.compose.StyledText
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare

@Composable
fun TitleTopBar(
    title: Title,
    scrollState: ScrollState,
    onBack: () -> Unit,
    onClickShareIcon: (TitleShare?) -> Unit,
    appBarRequiredHeight: Int,
    modifier: Modifier,
) {
    // Starts at 0 and is passed only to SizeUpdateLambda in the fading layout's
    // onGloballyPositioned handler.
    val headerHeightPx = remember { mutableIntStateOf(value = 0) }

    // ヘッダーが表示されるスクロール位置を計算
    val baseScrollPosition = appBarRequiredHeight - headerHeightPx.intValue
    // Keyed on baseScrollPosition, so a new bar height or required height resets the threshold and
    // discards the 1 written below.
    val showHeader = remember(baseScrollPosition) {
        mutableIntStateOf(baseScrollPosition)
    }

    // スクロール位置がshowHeaderを超えているかどうかを判断、スクロール停止時は表示に固定
    var isScrolledPast = scrollState.value > showHeader.intValue
    // If scrolling has stopped on content that can scroll, the threshold drops to 1 and the solid
    // layout is forced. With maxValue 0 nothing can scroll, so the fading layout stays.
    if (!scrollState.isScrollInProgress && scrollState.maxValue != 0 && !isScrolledPast) {
        showHeader.intValue = 1
        isScrolledPast = true
    }

    if (isScrolledPast) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            // Empty bar that only paints the primary-colored background; the Row laid over it in
            // the Box holds the controls.
            TopAppBar(
                backgroundColor = MaterialTheme.colors.primary,
            ) {}
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.padding(start = 8.dp))
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .rippleWithIntervalClickable(
                            onClick = onBack,
                        ),
                    painter = painterResource(id = R.drawable.scroll_close),
                    contentDescription = null,
                )
                // Weight 1 gives the title all the width between the icons, on one line with an
                // ellipsis.
                StyledText(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 8.dp)
                        .weight(weight = 1f, fill = true),
                    text = title.titleName,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.black),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .rippleWithIntervalClickable(
                            onClick = TitleActionLambda(onClickShareIcon as (Any?) -> Unit, title, 7),
                        ),
                    painter = painterResource(id = R.drawable.icon_share),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.padding(end = 12.dp))
            }
        }
    } else {
        // Alpha is scroll divided by the required height, so 100 of 200 gives 0.5. This branch
        // means the scroll is at most the threshold, which cannot exceed the required height while
        // the measured height is not negative.
        val fadeInAlpha = scrollState.value / appBarRequiredHeight.toFloat()
        val fadeInModifier = Modifier.alpha(alpha = fadeInAlpha)
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterStart,
        ) {
            // Only the background bar fades; the icons in the Row stay fully opaque. Its
            // positioning handler is remembered per headerHeightPx.
            TopAppBar(
                modifier = fadeInModifier.onGloballyPositioned(
                    onGloballyPositioned = remember(headerHeightPx) {
                        SizeUpdateLambda(
                            headerHeightPx,
                            2,
                        )
                    },
                ),
                backgroundColor = MaterialTheme.colors.primary,
            ) {}
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.padding(start = 8.dp))
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .rippleWithIntervalClickable(
                            onClick = onBack,
                        ),
                    painter = painterResource(id = R.drawable.scroll_close_white),
                    contentDescription = null,
                )
                // Flexible spacer takes the title's place and pushes the share icon to the right
                // edge.
                Spacer(
                    modifier = Modifier
                        .weight(
                            weight = 1f,
                            fill = true,
                        ),
                )
                Image(
                    modifier = Modifier
                        .size(
                            width = 24.dp,
                            height = 26.dp,
                        )
                        .rippleWithIntervalClickable(
                            onClick = TitleActionLambda(onClickShareIcon as (Any?) -> Unit, title, 8),
                        ),
                    painter = painterResource(
                        id = R.drawable.icon_share_white,
                    ),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.padding(end = 12.dp))
            }
        }
    }
}
