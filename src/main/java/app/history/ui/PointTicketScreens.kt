/*
 * Shows a rounded summary card with the user's point total and ticket count, read from two
 * LiveData streams on PointTicketViewModel. Both streams are observed as Compose state, so an
 * emission from either one recomposes the card. The point figure is the sum of free and paid
 * points, and the ticket figure is the Ticket total. Each figure is formatted with locale digit
 * grouping and then placed in its localized label. Missing data is shown as 0 rather than hiding a
 * row.
 */
package app.history.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import app.viewmodel.PointTicketViewModel
import java.text.NumberFormat
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket

object PointTicketScreens {
    @Composable
    fun PointTicketSummary(viewModel: PointTicketViewModel, modifier: Modifier = Modifier) {
        val rankingLiveData = viewModel.rankingLiveData.observeAsState()
        val newsLiveData = viewModel.newsLiveData.observeAsState()

        // The observed value must be a Point or null, because a non-null value of any other type
        // makes this cast throw. Null, as before the first emission, yields 0 for both point
        // kinds.
        val ranking = rankingLiveData.value as Point?
        val point = ranking?.freePoint ?: 0

        val paidPoint = ranking?.paidPoint ?: 0

        // For example, freePoint 1200 and paidPoint 300 give 1500. The default-locale number
        // format renders this with grouping, such as 1,500 in an English locale, and the result is
        // inserted into the profile_point pattern.
        val totalPoint = point + paidPoint

        val pointText = String.format(
            stringResource(R.string.profile_point),
            NumberFormat.getNumberInstance().format(totalPoint)
        )

        // The same cast rule applies here: the value must be a Ticket or null, and null shows 0.
        // stringResource with a format argument formats the text the same way String.format does
        // above.
        val ticketText = stringResource(
            R.string.profile_ticket,
            NumberFormat.getNumberInstance().format((newsLiveData.value as Ticket?)?.totalNum ?: 0)
        )

        Box(
            modifier = modifier
                .background(colorResource(R.color.NoReadColor))
        ) {
            // Padding comes before clip and background, so the 16dp and 12dp margin shows the
            // Box's NoReadColor and only the inner area is drawn as the rounded card.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(R.color.WhiteToBlack))
            ) {
                // Point row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    StyledText(
                        text = stringResource(R.string.profile_point_title),
                        color = colorResource(R.color.BlackToWhite),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With contentDescription set to null, accessibility services treat the
                        // icon as decorative and read only the figure beside it.
                        Image(
                            painter = painterResource(R.drawable.amount_point),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                        // A Spacer whose only size comes from end padding is exactly that wide,
                        // which leaves a 6dp gap between the icon and the figure.
                        Spacer(modifier = Modifier.padding(end = 6.dp))
                        StyledText(
                            text = pointText,
                            color = colorResource(R.color.BlackToWhite),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // The horizontal padding insets the divider 16dp from each card edge, matching the
                // start and end padding of both rows.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )

                // Ticket row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    StyledText(
                        text = stringResource(R.string.profile_ticket_title),
                        color = colorResource(R.color.BlackToWhite),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // This icon is 24dp wide by 12dp high, unlike the square 20dp point icon
                        // above.
                        Image(
                            painter = painterResource(R.drawable.amount_ticket),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp, 12.dp)
                        )
                        Spacer(modifier = Modifier.padding(end = 6.dp))
                        StyledText(
                            text = ticketText,
                            color = colorResource(R.color.BlackToWhite),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
