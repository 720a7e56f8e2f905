/*
 * Draws a full-width header bar on the toolbar color, with a sort icon followed by a bold label
 * taken from a string resource. Tapping either the icon or the label calls onClickSort. The
 * composable holds no sort state of its own, so the caller decides what a sort tap changes.
 */
package app.teltera.ui

import com.calvotor.mage2.R
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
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
import app.clickable.noRippleClickable

/**
 * text must be a string resource id, because it is resolved through stringResource each time the
 * header is composed.
 */
@Composable
fun SortHeader(
    onClickSort: () -> Unit,
    @StringRes text: Int,
    modifier: Modifier = Modifier
) {
    // The row's own click handler is an empty lambda, so a tap on the bar away from the icon and
    // the label runs no code of its own.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.toolbarColor), RectangleShape)
            .noRippleClickable { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before clickable in the chain, so the 16dp start inset and the 14dp
        // vertical insets are not part of the tap target. With a null contentDescription,
        // accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(R.drawable.round_sort_24),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, top = 14.dp, bottom = 14.dp)
                .clickable { onClickSort() },
            tint = colorResource(R.color.colorIcon)
        )
        // The 8dp start padding also sits outside this clickable area, which leaves a gap between
        // the icon and the text that does not trigger a sort.
        StyledText(
            text = stringResource(text),
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable { onClickSort() },
            color = colorResource(R.color.colorWhite),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
