/*
 * Picks and draws one small round badge for an episode from its numeric badge code. EpisodeBadge
 * is the only function here that reads the Episode. It switches on badge and passes a single field
 * (point, bonusPoint or rentalRestTime), or nothing, to one of six badge composables. Each badge
 * draws a 46 dp circle with a resource color, an optional icon and a bold caption. The caller's
 * modifier goes on that circle, except in RentalBadge, where it wraps a column holding the circle
 * and the time text.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode
import app.ui.compose.StyledText as AppText
import app.ui.unit.nonScaledSp
import java.text.NumberFormat

/**
 * Shows the badge that matches the episode's badge type.
 * The badges are laid out with the given [modifier].
 */
@Composable
fun EpisodeBadge(episode: Episode, modifier: Modifier = Modifier, ignoreTicket: Boolean = false) {
    // Codes other than 1 to 4 draw nothing, so the caller's modifier is not applied at all in that
    // case.
    when (episode.badge) {
        1 -> {
            // Any nonzero ticketRentalEnabled counts as enabled, and ignoreTicket overrides it.
            // For example, badge 1 with ticketRentalEnabled 1 and ignoreTicket true gives
            // PointBadge.
            if (episode.ticketRentalEnabled != 0 && !ignoreTicket) {
                TicketBadge(modifier)
            } else {
                PointBadge(episode.point, modifier)
            }
        }
        2 -> {
            // Zero or negative bonus points fall back to the free badge, so bonusPoint 0 gives
            // NoBonusPointBadge rather than a "0" bonus.
            if (episode.bonusPoint > 0) {
                BonusPointBadge(episode.bonusPoint, modifier)
            } else {
                NoBonusPointBadge(modifier)
            }
        }
        3 -> LabelBadge(modifier)
        4 -> RentalBadge(episode.rentalRestTime, modifier)
        else -> {}
    }
}

@Composable
fun NoBonusPointBadge(modifier: Modifier) {
    // The caller's modifier comes first in the chain, so anything it sets is applied before the
    // fixed 46 dp size and circular background.
    Box(
        modifier.size(46.dp).background(colorResource(R.color.badge_no_bonus_background), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // This badge shows only a caption, with no icon above it, unlike the other badges.
            AppText(
                text = stringResource(R.string.episode_badge_free),
                fontSize = 8.sp,
                color = colorResource(R.color.badge_no_bonus_text),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun BonusPointBadge(bonusPoint: Int, modifier: Modifier) {
    Box(
        modifier.size(46.dp).background(colorResource(R.color.badge_bonus_point_background), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.ic_badge_bonus_point), contentDescription = null)
            Spacer(Modifier.padding(top = 1.dp))
            // The bonus value is inserted into a format string resource through String.format,
            // which uses the default locale.
            AppText(
                text = String.format(stringResource(R.string.episode_badge_bonus_point_format), bonusPoint),
                fontSize = 10.sp,
                color = colorResource(R.color.badge_bonus_point_text),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun PointBadge(point: Int, modifier: Modifier) {
    Box(
        modifier.size(46.dp).background(colorResource(R.color.badge_point_background), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.ic_badge_point), contentDescription = null)
            Spacer(Modifier.padding(top = 1.dp))
            // The point value is grouped by the default locale's number format, so 1200 shows as
            // "1,200" in an English locale.
            AppText(
                text = NumberFormat.getNumberInstance().format(point.toLong()),
                fontSize = 10.sp,
                color = colorResource(R.color.badge_point_text),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun LabelBadge(modifier: Modifier) {
    Box(
        modifier.size(46.dp).background(colorResource(R.color.badge_label_background), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.ic_badge_label), contentDescription = null)
            Spacer(Modifier.padding(top = 4.dp))
            AppText(
                text = stringResource(R.string.episode_badge_label),
                fontSize = 8.nonScaledSp,
                color = colorResource(R.color.badge_label_text),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/** Rental badge; the remaining rental time is shown below it when known. */
@Composable
fun RentalBadge(rentalRestTime: String?, modifier: Modifier) {
    // The modifier goes on this outer column and not on the circle, so callers place and size the
    // circle and the time text together.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier.size(46.dp).background(colorResource(R.color.badge_rental_background), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(R.drawable.ic_badge_rental), contentDescription = null)
                Spacer(Modifier.padding(top = 7.dp))
                AppText(
                    text = stringResource(R.string.episode_badge_rental),
                    fontSize = 8.nonScaledSp,
                    color = colorResource(R.color.badge_rental_text),
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // This spacer is drawn even when rentalRestTime is null, so 4 dp of space always sits
        // below the circle.
        Spacer(Modifier.padding(top = 4.dp))
        // Only null hides the time text, so an empty string still produces an AppText below the
        // spacer.
        if (rentalRestTime != null) {
            AppText(
                text = rentalRestTime,
                fontSize = 10.nonScaledSp,
                color = colorResource(R.color.badge_rental_time_text)
            )
        }
    }
}

@Composable
fun TicketBadge(modifier: Modifier) {
    Box(
        modifier.size(46.dp).background(colorResource(R.color.badge_ticket_background), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.ic_badge_ticket), contentDescription = null)
            Spacer(Modifier.padding(top = 7.dp))
            AppText(
                text = stringResource(R.string.episode_badge_free),
                fontSize = 8.sp,
                color = colorResource(R.color.badge_ticket_text),
                fontWeight = FontWeight.Bold
            )
        }
    }
}
