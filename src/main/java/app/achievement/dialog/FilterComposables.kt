/*
 * Builds the filter bar, with a flexible picker button beside a fixed 64dp clear button.
 * FilterPickerRow gives the picker all the width the clear button and spacer leave, and it passes
 * both callbacks and the selected flag down. The picker always reports taps through its callback.
 * The clear button is clickable only while selected is true; otherwise it is a filled gray box
 * with no click handler, drawn with dimmer colors.
 */
package app.achievement.dialog

import app.ui.unit.nonScaledSp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.clickable.noRippleClickable
import app.ui.compose.StyledText
import com.calvotor.mage2.R

@Composable
fun FilterPickerButton(
    onClickFilterPicker: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so in the row the weight(1f) set by FilterPickerRow
    // applies before the fixed 44dp height and the outline.
    Box(
        modifier = modifier
            .height(44.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(R.color.mg_gray_2e62860),
                shape = RoundedCornerShape(4.dp),
            )
            .noRippleClickable {
                // The whole outlined box is the tap target for opening the picker.
                onClickFilterPicker()
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // The label is centered in the box, while the arrow below is pinned to the end; both keep
        // 16dp from the edges.
        StyledText(
            text = stringResource(id = R.string.mg_res_0x7f120080),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            color = colorResource(R.color.mg_white_8e),
            fontSize = 14.nonScaledSp,
            fontWeight = FontWeight.Bold,
        )
        // A null contentDescription marks the arrow as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_next_gray),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp),
        )
    }
}

@Composable
fun FilterPickerRow(
    onClickedFilterPicker: () -> Unit,
    onClickedFilterClearButton: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) lets the picker take the remaining width: for a 360dp row, 360 minus 32dp of
        // padding, the 8dp spacer and the 64dp clear button leaves 256dp.
        FilterPickerButton(
            modifier = Modifier.weight(1f),
            onClickFilterPicker = onClickedFilterPicker,
        )
        Spacer(modifier = Modifier.width(8.dp))
        FilterClearButton(
            onClick = onClickedFilterClearButton,
            selected = selected,
        )
    }
}

@Composable
fun FilterClearButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean,
) {
    // The selected flag decides both the styling and whether a click handler is attached; both
    // branches show the same label at the same 64x44dp size.
    if (selected) {
        // Clickable outlined button while a filter is selected
        Box(
            modifier = Modifier
                .width(64.dp)
                .height(44.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.filter_chip_border),
                    shape = RoundedCornerShape(4.dp),
                )
                .noRippleClickable {
                    // Only this branch forwards taps to the clear callback.
                    onClick()
                },
            contentAlignment = Alignment.Center,
        ) {
            StyledText(
                text = stringResource(R.string.mg_filter_clear),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.mg_gray_6f7187),
                fontSize = 12.nonScaledSp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        // With no click modifier here, taps do nothing. The clip comes before the background so
        // that the gray fill gets rounded corners.
        Box(
            modifier = Modifier
                .width(64.dp)
                .height(44.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(color = colorResource(id = R.color.mg_gray_f1f3f7)),
            contentAlignment = Alignment.Center,
        ) {
            StyledText(
                text = stringResource(R.string.mg_filter_clear),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.mg_gray_d9dcea),
                fontSize = 12.nonScaledSp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
