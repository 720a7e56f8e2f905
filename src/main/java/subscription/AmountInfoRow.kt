package subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.repository.SwitchedLambda
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.SubscriptionAsset

/**
 * One plan in the subscription page's bottom bar: its name, hidden once the page is scrolled
 * ([showVivatonConfirmButton]) so that only the purchase button stays, and the button with the
 * monthly price, which hands the plan to [onPurchase].
 */
@Composable
fun AmountInfoRow(asset: SubscriptionAsset, showVivatonConfirmButton: Boolean, onPurchase: SwitchedLambda) {
    Column(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
        if (!showVivatonConfirmButton) {
            Text(
                text = asset.name,
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                color = colorResource(R.color.textSecondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
        Button(
            onClick = { onPurchase(asset) },
            modifier = Modifier.fillMaxWidth().height(44.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.color_9853E4))
        ) {
            Text(String.format(stringResource(R.string.subscription_price_format), asset.jpy), color = colorResource(R.color.color_FFFFFF))
        }
    }
}
