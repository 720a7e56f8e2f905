/*
 * Runs as a suspend block that asks billingManager.queryProductDetails for the single subscription
 * id under the "subs" product type.
 */
package app.viewer

import kotlinx.coroutines.CoroutineScope

class SubscriptionSyncCoroutine(val billingManager: BillingManager, val subscriptionId: String) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val list = listOf(subscriptionId)
		billingManager.queryProductDetails("subs", list)
	}
}
