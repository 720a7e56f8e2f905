/*
 * Draws a points-and-tickets panel in Jetpack Compose from nullable Point and Ticket models.
 * pointSection stacks these parts from top to bottom: the balance block from pointBalance, the
 * button from purchaseButton, an optional sale countdown, a divider and the ticket row from
 * ownTicket. It hands each part its own click lambda and test tag. No state is held, and every
 * value is read again from the arguments on each recomposition. Null fields are shown as zero or
 * empty text.
 */
package app.point.ticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import app.ui.compose.TextWithIcon
import app.ui.compose.StyledText
import app.util5.convertDateFormat
import app.util5.getHoursUntil
import app.util5.formatNumber
import app.clickable.noRippleClickable
import app.testtag.TestTagDelegate

/**
 * Only the outer Column uses the caller's modifier. Each child gets a fresh Modifier carrying its
 * own test tag, so the caller's padding is applied once, around the whole panel.
 */
@Composable
fun pointSection(
    point: Point?,
    ticket: Ticket?,
    pointSaleAction: () -> Unit,
    pointBalanceAction: () -> Unit,
    ownTicketAction: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The whole balance block is clickable and runs pointSaleAction, while the button below it
        // runs pointBalanceAction.
        pointBalance(point, pointSaleAction, modifier = Modifier.testTag(pointOwnSectionTestTag))

        Spacer(modifier = Modifier.height(12.dp))

        purchaseButton(pointBalanceAction, Modifier.testTag(pointPurchaseButtonTestTag))

        // The countdown appears only when point is non-null and pointSaleText is non-empty; a null
        // point, null text or "" all take the else branch. With the countdown the gap before the
        // divider is 12dp, and without it the gap is 16dp.
        if (point?.pointSaleText?.isNotEmpty() == true) {
            saleCountdown(
                point.pointSaleText ?: "",
                point.pointSaleFinishDatetime ?: "", Modifier.testTag(pointNoticeBalloonTestTag)
            )
            Spacer(modifier = Modifier.height(12.dp))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        Divider(color = colorResource(id = R.color.color_ffffff_3f))

        Spacer(modifier = Modifier.height(12.dp))

        // A tap anywhere on the ticket column, including its details link, runs ownTicketAction
        // without a ripple.
        ownTicket(ticket, Modifier.noRippleClickable {
            ownTicketAction()
        }.testTag(pointOwnTicketTestTag))
    }
}

// Test tags resolve to the property names through the delegate
private val pointOwnSectionTestTag by TestTagDelegate
private val pointPurchaseButtonTestTag by TestTagDelegate
private val pointNoticeBalloonTestTag by TestTagDelegate

private val pointOwnTicketTestTag by TestTagDelegate

/**
 * These tags mark the separate parts inside ownTicket, so a test can check the label, both icons,
 * the count, the details link and the expiry notice one by one.
 */
private val ownTicketLabel by TestTagDelegate
private val ownTicketIconPremium by TestTagDelegate
private val ownTicketIconCross by TestTagDelegate
private val ownTicketTotalNum by TestTagDelegate
private val ownTicketNavigateNext by TestTagDelegate
private val ownTicketNotice by TestTagDelegate

@Composable
fun saleCountdown(saleText: String, finishDatetime: String, modifier: Modifier) {

    // getHoursUntil yields a nullable count, named days here, and the branches below choose the
    // text from it. For example, 50 takes the first numeric branch and passes days / 24, which is
    // 2 when days is an integer. A count of 5 takes the second branch and is passed as is, and 0
    // or below takes the past-sale string.
    val remainingText = getHoursUntil(finishDatetime).let { days ->
        when {
            // A null count shows saleText alone, with no remaining-time wording added.
            days == null -> saleText

            days >= 24 -> {
                stringResource(R.string.point_time_remaining_days_and_hours, saleText, days / 24)
            }

            days >= 1 -> {
                stringResource(R.string.point_time_remaining_days, saleText, days)
            }

            else -> {
                stringResource(R.string.point_time_remaining_past, saleText)
            }
        }
    }

    // The ConstraintLayout is given an empty ConstraintSet, so its single text child gets no
    // constraints, and only the caller's modifier affects the layout.
    ConstraintLayout(
        constraintSet = ConstraintSet { },
        modifier = modifier,
    ) {
        StyledText(remainingText)
    }
}

/**
 * Both rows start at the left edge. The first row shows the combined total with a purchase link,
 * and the second shows the paid figure, then the free one.
 */
@Composable
fun pointBalance(
    point: Point?,
    pointPurchaseAction: () -> Unit,
    modifier: Modifier
) {

    Column(
        modifier = modifier.noRippleClickable {
            pointPurchaseAction()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StyledText(
                stringResource(R.string.own_point),
                color = colorResource(id = R.color.point_text),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(painter = painterResource(id = R.drawable.point), null, Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(8.dp))
            // The total adds freePoint and paidPoint, counting a missing point or field as 0. For
            // example, free 300 and paid 1200 give 1500 before formatNumber.
            StyledText(
                stringResource(
                    R.string.own_point_total,
                    ((point?.freePoint ?: 0) + (point?.paidPoint ?: 0)).formatNumber()
                ),
                color = colorResource(id = R.color.point_text),
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Moved 4dp down so this 18sp suffix sits lower beside the 32sp total.
            StyledText(
                stringResource(R.string.of_the),
                Modifier.offset(y = 4.dp),
                color = colorResource(id = R.color.point_text),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes all leftover width, which pushes the purchase link to the
            // right edge of the row.
            Spacer(modifier = Modifier.weight(1F, true))
            TextWithIcon(stringResource(R.string.purchase))
        }

        Spacer(modifier = Modifier.height(2.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            StyledText(
                stringResource(R.string.ironpoint),
                color = colorResource(id = R.color.point_sub_text),
                fontSize = 10.sp
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Unlike the total, a null field here puts an empty string into the format rather than
            // 0.
            StyledText(
                stringResource(
                    R.string.point,
                    point?.paidPoint?.let { it.formatNumber() } ?: ""
                ),
                color = colorResource(id = R.color.point_sub_text),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(4.dp))
            StyledText(
                stringResource(R.string.of_two),
                color = colorResource(id = R.color.point_sub_text),
                fontSize = 10.sp
            )
            Spacer(modifier = Modifier.width(4.dp))
            StyledText(
                stringResource(
                    R.string.point,
                    point?.freePoint?.let { it.formatNumber() } ?: ""
                ),
                color = colorResource(id = R.color.point_sub_text),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            StyledText(
                stringResource(R.string.point_breakdown_end),
                color = colorResource(id = R.color.point_sub_text),
                fontSize = 10.sp
            )
        }
    }
}

@Composable
fun ownTicket(
    ticket: Ticket?,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {

            StyledText(
                stringResource(R.string.own_ticket),
                Modifier.testTag(ownTicketLabel),
                color = colorResource(id = R.color.point_text),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(id = R.drawable.ticket_small),
                null,
                Modifier
                    .size(24.dp, 12.dp)
                    .testTag(ownTicketIconPremium)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Image(
                painter = painterResource(id = R.drawable.cross),
                null,
                Modifier.size(8.dp).testTag(ownTicketIconCross)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // formatNumber is called on the nullable totalNum, so a null ticket reaches it
            // directly instead of being replaced by 0.
            StyledText(
                ticket?.totalNum.formatNumber(),
                Modifier
                    .testTag(ownTicketTotalNum)
                    .offset(y = -2.dp),
                color = colorResource(id = R.color.point_text),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            // Takes the leftover width so the details link sits at the right end of the row.
            Spacer(modifier = Modifier.weight(1F, true))

            TextWithIcon(
                stringResource(R.string.details),
                Modifier.testTag(ownTicketNavigateNext)
            )
        }
        // The expiry notice shows only for a ticket with a positive totalNum; a null ticket or a
        // count of zero leaves just the top row.
        if (ticket != null && ticket.totalNum > 0) {
            Spacer(modifier = Modifier.height(2.dp))

            Row(
                modifier = Modifier.testTag(ownTicketNotice),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.triangle_exclamation_solid),
                    null
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The expiry date comes from the first entry of detailList. Because Kotlin's
                // first() throws on an empty list, that list must hold at least one entry whenever
                // totalNum is positive. The date is rewritten from "yyyy-MM-dd" to "yyyy/M/d",
                // which drops leading zeros in the month and day. A null result from
                // convertDateFormat shows as empty text.
                StyledText(
                    stringResource(
                        R.string.xx_expiration,
                        convertDateFormat(ticket.detailList.first().expired, "yyyy-MM-dd", "yyyy/M/d") ?: ""
                    ),
                    color = colorResource(id = R.color.ticket_expiration_text),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

// ポイント購入ボタン
@Composable
fun purchaseButton(
    action: () -> Unit,
    modifier: Modifier
) {
    // The corner shape is built once here and passed to the surface, which runs the action.
    Column(modifier = modifier) {
        val shape = RoundedCornerShape(4.dp)
        // The 44dp height and the no-ripple click are set on the Surface, so only that area reacts
        // to a tap. Zero elevation keeps the button flat, with no shadow.
        Surface(
            modifier = Modifier.height(44.dp).noRippleClickable { action() },
            shape = shape,
            elevation = 0.dp
        ) {
            // The label uses R.string.details, the same string as the link in the ticket row.
            StyledText(stringResource(R.string.details))
        }
    }
}
