/*
 * Lays out a 40dp-high, full-width header row with a heart icon followed by the drawerShortcuts
 * label, both vertically centred and packed from the start edge.
 */
package app.ui.menu

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText

object HeaderRow {
    /**
     * Takes no text, icon or click parameters, so the row always shows the same resources and only
     * its layout can be changed through the modifier.
     */
    @Composable
    fun showHeaderRow(modifier: Modifier) {
        // The row is built on the passed modifier, so the caller's layout and behaviour apply
        Row(
            modifier = modifier
                .height(40.dp)
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // contentDescription is null, so accessibility services skip the icon and only the
            // label is read.
            Image(
                painter = painterResource(id = R.drawable.ic_favorite_heart),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            // weight(1f, fill = true) gives the label all width left after the icon and the 16dp
            // side padding, so a long label is cut to one line ending in an ellipsis instead of
            // pushing past the row's edge; the 8dp padding sits inside that share.
            StyledText(
                text = stringResource(R.string.drawerShortcuts),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(horizontal = 8.dp),
                color = colorResource(R.color.colorPrimaryDark),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
