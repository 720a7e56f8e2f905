/*
 * Plain holder of charge flags; subScriptionCategories is a bare constructor parameter, so it is
 * never stored.
 */
package app.data.history

class ChargeSettings(
    val chargeType: UserPlanType?,
    val subscriptionInfo: Gender?,
    val isCharged: Boolean,
    subScriptionCategories: Array<Int>,
    val isFree: Boolean
)
