/*
 * Picks a plan type for the category and status held in initialState and hands all three to
 * dispatch exactly once. A non-empty billing period for the first subscription asset selects
 * TRIAL. Otherwise the app link's campaign_id picks the plan, falling back to NORMAL.
 */
package app.magazine

import android.net.Uri
import app.data.history.PlanType
import app.data.history.SubscriptionStatus
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import subscription.StatusHolder
import ui.extensions.AppUtils
import app.util.EnumUtils

internal suspend fun trialCampaign(
    subscriptionInfo: GetSubscriptionInfoResponse,
    dispatch: (Int, SubscriptionStatus, PlanType) -> Unit,
    initialState: StatusHolder,
    appLinkUri: Uri
) {
    val app = MageApplication.instance
    val karteSession = AppUtils.getMageApplication().karteSession
    // first() throws NoSuchElementException if the asset list is empty.
    val googlePlayPrice: String? =
        if (karteSession == null) null
        else karteSession.billingManager.getSubscriptionBillingPeriod(
            subscriptionInfo.subscriptionAssetList.first().productId
        )
    // A null session or an empty result skips this branch and falls through to the campaign path.
    if (!googlePlayPrice.isNullOrEmpty()) {
        // The cast throws ClassCastException if the held status is not a SubscriptionStatus.
        dispatch(
            initialState.magazineCategoryId,
            initialState.subscriptionStatus as SubscriptionStatus,
            PlanType.TRIAL
        )
        return
    }

    // A missing or non-numeric value, such as campaign_id=abc, becomes null.
    val campaignId = appLinkUri.getQueryParameter("campaign_id")?.toIntOrNull()
    val planType = EnumUtils.findByCode(campaignId, PlanType.values())
        ?: PlanType.NORMAL
    dispatch(
        initialState.magazineCategoryId,
        initialState.subscriptionStatus as SubscriptionStatus,
        planType
    )
}
