/*
 * Draws one tappable sort choice: a tinted icon followed by a small gray label, both taken from
 * resource ids the caller passes in. The clickable modifier sits on the whole row, so a tap on the
 * icon, the gap or the label calls onClickSort.
 */
package app.ui.toolbar

import com.calvotor.mage2.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.compose.StyledText

object SortButton {
    /**
     * string and icon must be valid string and drawable resource ids, because a missing id makes
     * the resource lookup throw when the row composes.
     */
    @Composable
    fun SortOption(
        onClickSort: () -> Unit,
        string: Int,
        icon: Int,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = { onClickSort() }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services announce only the label text
            // that follows.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                tint = colorResource(R.color.color_item)
            )
            Spacer(modifier = Modifier.width(8.dp))
            StyledText(
                text = stringResource(string),
                color = colorResource(R.color.color_item_gray),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}
