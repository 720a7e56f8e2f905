package app.compose

import app.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The limit-reached dialog's go-ahead (kind 4): keeps the limit the purchase went past, with this
 * month, so that the same limit isn't shown again this month, then goes on with the purchase.
 */
class WeeklyActionLambda(private val reachedLimit: Int, private val onNoLimit: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        AppPreferences.purchasedAmount = reachedLimit
        AppPreferences.purchaseMonth = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(Date())
        onNoLimit()
    }
}
