/*
 * Lays out the Compose panel showing a title's receive status, an optional status badge, an action
 * card, count totals and a note. TitleInfoPanel stacks these vertically and passes the click
 * action and enabled flag down to InfoCard. InfoCard wraps ViewerPageCallback in a rounded
 * Surface. Test tags on the title value, badge text, card and note let UI tests find each element.
 */
package app.comic.bulkpurchase

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.testtag.noteTextTag
import app.comic.testtag.ownPointValueTag
import app.comic.testtag.paidPointButtonTag
import app.comic.testtag.pointBackTextTag
import app.ui.compose.HtmlView
import app.ui.compose.NoticeBalloon
import app.ui.compose.StyledText
import app.data.history.ReceiveStatus
import java.text.NumberFormat

/**
 * The header always shows the label and title, then a status-dependent block, the card, a totals
 * box and the note. badgeText is only shown for statuses 1 and 2.
 */
@Composable
fun TitleInfoPanel(
    title: String,
    status: ReceiveStatus,
    badgeText: String,
    infoTitle: String,
    count: Int,
    total: Int,
    enabled: Boolean,
    action: EvdaNorTrackingAction,
    modifier: Modifier
) {
    // The outer column paints the body background edge to edge with RectangleShape, and the 16dp
    // horizontal padding insets every child equally.
    Column(
        modifier = modifier
            .background(colorResource(R.color.ds_background_body), shape = RectangleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = stringResource(R.string.library_title_list_receive_status_label),
                color = colorResource(R.color.text_body),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.width(4.dp))
            StyledText(
                text = title,
                modifier = Modifier.testTag(ownPointValueTag),
                color = colorResource(R.color.ds_text_title),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The block below the header depends on the receive status
        when (status.ordinal) {
            // Branches on the enum's ordinal, so they follow the declaration order of
            // ReceiveStatus, and reordering its constants would change which block appears.
            // Statuses 0 and 3 get only a 12dp gap, and any ordinal not listed adds nothing.
            0, 3 -> {
                Spacer(Modifier.height(12.dp))
            }
            // Status 1 shows badgeText as small inline text with 8dp gaps above and below it.
            1 -> {
                Spacer(Modifier.height(8.dp))
                StyledText(
                    text = badgeText,
                    modifier = Modifier.testTag(pointBackTextTag),
                    color = colorResource(R.color.ds_interactive_secondary),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(8.dp))
            }
            // Status 2 shows badgeText inside a NoticeBalloon. It has no trailing gap, so the card
            // follows the balloon directly.
            2 -> {
                Spacer(Modifier.height(12.dp))
                NoticeBalloon(balloonText = badgeText)
            }
            else -> {}
        }
        // The card receives the caller's modifier chain with full width, and enabled is passed
        // through unchanged to control the card's action.
        InfoCard(
            title = infoTitle,
            action = action,
            modifier = Modifier.fillMaxWidth().testTag(paidPointButtonTag),
            enabled = enabled
        )
        Spacer(Modifier.height(8.dp))
        Column(
            modifier = Modifier.background(colorResource(R.color.stroke_elevation), RoundedCornerShape(4.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The headline total is count plus total, formatted with the default locale's
                // number format, so count 1200 and total 300 show as "1,500" in an English locale.
                // The string resource is rendered as HTML, so it may carry markup.
                HtmlView(
                    html = stringResource(
                        R.string.library_title_list_receive_status_total_value,
                        NumberFormat.getNumberInstance().format(count + total)
                    ),
                    i = R.color.ds_color_text,
                    modifier = Modifier
                )
            }
            // The breakdown line formats count and total separately into the same resource, so the
            // two parts always add up to the headline figure above.
            StyledText(
                text = stringResource(
                    R.string.library_title_list_receive_status_total_label,
                    NumberFormat.getNumberInstance().format(count),
                    NumberFormat.getNumberInstance().format(total)
                ),
                color = colorResource(R.color.ds_color_text),
                fontSize = 12.sp
            )
            Spacer(Modifier.height(8.dp))
        }
        Spacer(Modifier.height(8.dp))
        StyledText(
            text = stringResource(R.string.library_title_list_receive_status_note_label),
            modifier = Modifier.testTag(noteTextTag),
            color = colorResource(R.color.text_body),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * The card has 4dp rounded corners and zero elevation, and title, enabled and action are passed
 * unchanged to ViewerPageCallback.
 */
@Composable
fun InfoCard(
    title: String,
    action: EvdaNorTrackingAction,
    modifier: Modifier,
    enabled: Boolean
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        ViewerPageCallback(
            title = title,
            enabled = enabled,
            action = action,
        )
    }
}
