/*
 * Sets statusHolder's planType from the subscription billing period reported for key: TRIAL when
 * the value is non-empty, and NORMAL otherwise.
 */
package app.magazine

import com.calvotor.mage2.app.MageApplication
import app.data.history.PlanType
import subscription.StatusHolder
import ui.extensions.AppUtils

suspend fun checkTrialStatus(key: String, statusHolder: StatusHolder) {
    MageApplication.instance
    val karteSession = AppUtils.getMageApplication().karteSession
    // With no karte session the result is null, so the plan is set to NORMAL instead of the call
    // failing.
    val result = if (karteSession == null) null else karteSession.billingManager.getSubscriptionBillingPeriod(key)
    statusHolder.planType = if (result == null || result.length == 0) PlanType.NORMAL else PlanType.TRIAL
}
