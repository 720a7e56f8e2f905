/*
 * Shows the subscription info body only once a response is present and renders nothing while it is
 * null. The page address is built by putting viewModel.assetId into a fixed template through its
 * %1$s slot. The caller's padding is applied before subscriptionInfo draws the page with the terms
 * and privacy callbacks.
 */
package subscription

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel.AssetViewModel
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse

class SubscriptionInfoContent(
    private val response: GetSubscriptionInfoResponse?,
    private val onTermsClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val scrollState: ScrollState,
    private val viewModel: AssetViewModel
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        if (response != null) {
            val url = String.format("https://cdn.service.example/static/etc/subscription_info_%1\$s.html", viewModel.assetId)
            val modifier = Modifier.padding(innerPadding)
            subscriptionInfo(onTermsClick, onPrivacyClick, response, scrollState, url, modifier)
        }
    }
}
