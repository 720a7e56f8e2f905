/*
 * Lays out the column of text and actions shown beside a magazine cover. The category name and
 * issue text sit at the top, then a read or purchase button, then either a subscription button or
 * an empty slot of the same height. The column is 230 dp tall, matching the cover box in
 * CoverImage, and a weighted spacer pushes the buttons to the bottom. Each button only passes the
 * magazine, and the subscription button also the response, to the caller's callbacks, so all state
 * arrives through parameters.
 */
package app.magazine.titles

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.unit.nonScaledSp
import app.ui.button.ButtonWithIcon as IconLabelButton
import app.ui.compose.StyledText
import app.ui.button.Button as TextButton
import app.ui.compose.RoundedTextButton as TitledButton
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.SubscriptionAsset
import java.text.NumberFormat

@Composable
fun MagazineInfo(
    magazine: Magazine,
    subscription: GetSubscriptionInfoResponse,
    isRead: Boolean,
    isPurchased: Boolean,
    isSubscribed: Boolean,
    onClickRead: (Magazine) -> Unit,
    onClickPurchase: (Magazine) -> Unit,
    onClickSubscription: (Magazine, GetSubscriptionInfoResponse) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .height(230.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        StyledText(
            magazine.magazineCategoryName,
            color = colorResource(id = R.color.magazineList_categoryName),
            fontSize = 16.nonScaledSp,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.height(10.dp))

        StyledText(
            magazine.issueText,
            color = colorResource(id = R.color.magazineList_magazineIssue),
            fontSize = 16.nonScaledSp
        )

        // The weight takes whatever height the texts leave, which keeps the buttons at the bottom.
        // The fixed part below it is 44 + 16 + 44 + 16 = 120 dp with the subscription row and 44 +
        // 44 + 16 = 104 dp without it.
        Spacer(Modifier.weight(1f))

        // Either flag alone is enough to show Read instead of the price button.
        if (isRead || isPurchased) {
            TitledButton(
                buttonText = stringResource(id = R.string.read),
                onClick = {
                    onClickRead(
                        magazine
                    )
                },
                fontSize = 14.nonScaledSp,
                modifier = modifier
                    .height(44.dp)
                    .fillMaxWidth()
            )
        } else {
            // The label is the point price formatted for the default locale, for example 1200
            // shows as 1,200 in an English locale.
            IconLabelButton(
                buttonText = NumberFormat.getNumberInstance().format(magazine.paidPoint),
                onClick = {
                    onClickPurchase(
                        magazine
                    )
                },
                modifier = modifier
                    .height(44.dp)
                    .fillMaxWidth()
            )
        }

        // Both conditions must hold: the magazine has isSubscription equal to 1 and the user is
        // subscribed.
        if (magazine.isSubscription == 1 && isSubscribed) {
            Spacer(Modifier.height(16.dp))

            // first() throws if subscriptionAssetList is empty, so this branch needs the response
            // to carry at least one asset. Only that first asset decides the label.
            val subscriptionAsset: SubscriptionAsset = subscription.subscriptionAssetList.first()
            val subscriptionLabel: String =
                if (subscriptionAsset.status == 1) {
                    stringResource(id = R.string.cancel_subscription)
                } else {
                    stringResource(id = R.string.detail_subscription)
                }

            TextButton(
                buttonText = subscriptionLabel,
                onClick = {
                    onClickSubscription(
                        magazine,
                        subscription
                    )
                },
                fontSize = 14.nonScaledSp,
                modifier = modifier
                    .height(44.dp)
                    .fillMaxWidth()
            )
        } else {
            // Reserves the 44 dp that the subscription button would take, so the button above
            // shifts only by the missing 16 dp gap.
            Spacer(Modifier.height(44.dp))
        }
        Spacer(Modifier.height(16.dp))
    }
}
