package app.ui.button

/** A magazine's isSubscription value: SUBSCRIPTION_MAGAZINE (1) for a magazine sold by subscription. */
enum class MagazineSubscriptionType(val value: Int) {
    SUBSCRIPTION_MAGAZINE(1)
}
