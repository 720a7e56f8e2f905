/*
 * Lays out a padded column for the subscription purchase area from an array of assets, but reads
 * only the first one; an empty array leaves the column empty. Its text comes from the asset's
 * fields through format strings, and the button's click is wrapped in an ActionLambda that carries
 * the asset to the purchase handler.
 */
package subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.repository.ActionLambda
import app.repository.AssetClickHandler
import app.ui.compose.NoticeBalloon
import app.ui.compose.RoundedButton
import app.ui.compose.StyledText
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.SubscriptionAsset

/**
 * Shows the first subscription asset: its name, the term notice for type 3 and the purchase button.
 */
class SubscriptionAssetList(
    private val allBackIssueFlags: Array<SubscriptionAsset>,
    private val isOwnSubscriptionContracted: Boolean,
    private val onPurchase: AssetClickHandler
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp, 12.dp)
        ) {
            val contract = allBackIssueFlags.getOrNull(0)
            if (contract != null) {
                StyledText(
                    text = contract.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.textSecondary),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                if (contract.type == 3) {
                    // String.format uses the device's default locale to put term into the
                    // resource's format string; the price label below is built the same way from
                    // parentJpy.
                    val desc = String.format(stringResource(R.string.subscription_term_format), contract.term)
                    // The offset moves the balloon down 12 dp when it is drawn without changing
                    // the space it takes, so it can overlap the spacer that follows.
                    NoticeBalloon(desc, Modifier.fillMaxWidth().offset(y = 12.dp))
                }
                Spacer(Modifier.height(12.dp))
                val label = String.format(stringResource(R.string.subscription_price_format), contract.parentJpy)
                val onClick = ActionLambda(5, onPurchase, contract)
                // The button is full width and a fixed 44 dp tall, and the contracted flag is
                // passed through unchanged.
                RoundedButton(label, onClick, isOwnSubscriptionContracted, Modifier.fillMaxWidth().height(44.dp))
            }
        }
    }
}
