/*
 * Draws the ticket status badge: a fixed 87 by 18 dp rounded box holding a progress bar filled to
 * the captured percentage and, when ticket info is present, a small text line on top. The text is
 * either the enough-tickets message or a free charge countdown. The countdown fits the remaining
 * seconds into days, hours or minutes.
 */
package app.ui.title

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.theme.FontSize
import app.ui.compose.StyledText
import com.calvotor.mage2.generated.model.TitleTicketInfo
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

internal class TicketProgressContent(
    private val progressPercent: Int,
    private val ticketInfo: TitleTicketInfo?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 11 keeps bits 0, 1 and 3. The body is skipped only when that equals 2 and
        // the composer allows skipping, so a caller that sets the low bit always gets a fresh
        // draw.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Box(
                Modifier.width(87.dp).height(18.dp)
                    .background(colorResource(R.color.ticket_invalid), RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The percent is divided by 100, so 40 gives 0.4. The track colour matches the box
                // background, so the unfilled part blends in.
                LinearProgressIndicator(
                    progressPercent.toFloat() / 100,
                    Modifier.width(87.dp).height(18.dp).clip(RoundedCornerShape(9.dp)),
                    colorResource(R.color.ticket_valid),
                    colorResource(R.color.ticket_invalid)
                )
                if (ticketInfo != null) {
                    // Exactly zero seconds selects the enough-tickets string instead of a
                    // countdown. Negative values fall through to the else branch and leave the
                    // time text empty.
                    val text = if (ticketInfo.nextTicketRecoverSecond == 0L) {
                        stringResource(R.string.card_ticket_enough)
                    } else {
                        val recoverSecond = ticketInfo.nextTicketRecoverSecond
                        // Remaining time until the next free ticket, shown in the largest fitting unit
                        val timeText = if (recoverSecond <= 0L) {
                            ""
                        } else {
                            // For example, 93784 s gives 1 day with 7384 s left, then 2 hours and
                            // 3 minutes; 5400 s gives 0 days, 1 hour and 30 minutes.
                            val days = TimeUnit.SECONDS.toDays(recoverSecond)
                            val restSeconds = recoverSecond - TimeUnit.DAYS.toSeconds(days)
                            val hours = TimeUnit.SECONDS.toHours(restSeconds)
                            val minutes = TimeUnit.SECONDS.toMinutes(restSeconds - TimeUnit.HOURS.toSeconds(hours))
                            TimeUnit.MINUTES.toSeconds(minutes)
                            // Days win whenever nonzero, so 93784 s shows only 1 day. 3600 s has
                            // no minutes and uses the hours-only format. 30 s truncates to 0
                            // minutes and is raised to 1.
                            if (days > 0L) {
                                String.format(stringResource(R.string.ticket_progress_days_format), days)
                            } else if (hours > 0L && minutes > 0L) {
                                String.format(stringResource(R.string.ticket_progress_hours_minutes_format), hours, minutes)
                            } else if (hours > 0L) {
                                String.format(stringResource(R.string.ticket_progress_hours_format), hours)
                            } else {
                                String.format(stringResource(R.string.ticket_progress_minutes_format), maxOf(minutes, 1L))
                            }
                        }
                        String.format(stringResource(R.string.card_free_charge_time_format), timeText)
                    }
                    val fontSize = FontSize.of(9)
                    StyledText(
                        text,
                        color = colorResource(R.color.text_badge),
                        fontSize = fontSize,
                        fontWeight = FontWeight.o
                    )
                }
            }
        }
    }
}
