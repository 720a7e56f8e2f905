/*
 * Decides whether a point purchase crosses one of the purchase limits and, if it does, shows a
 * dialog instead of going on. findApplicableLimit does the matching for every entry point: it
 * first zeroes the stored month's total when the stored purchase month is not the current month,
 * then picks among the limits of limitType 2. checkPurchaseLimit matches without an age.
 * checkPurchaseLimitAndShow works out an age from the birthdate, and shows the limit list dialog
 * when there is none. showLimitDialogIfNeeded only shows the dialog. Each dialog needs a non-null
 * toolbar, and the entry points call onNoLimit directly only when no limit applies.
 */
@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package app.ads2

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.util.createIntBundle
import app.compose.WeeklyActionLambda
import app.deeplink.ToolbarController
import app.dialog.LimitListDialog
import app.dialog.LimitReachedDialog
import app.dialog.PurchaseLimitDialog
import app.prefs.AppPreferences
import app.purchaselimit.PurchaseLimitDialogLauncher
import app.util5.calculateYearsSince
import app.util5.parseDate
import com.calvotor.mage2.generated.model.PurchaseLimit
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

// The purchase-limit checks, moved from the CommonUtilsKt grab-bag.

fun buildLimitListText(resources: Resources, purchaseLimits: Array<PurchaseLimit>): String {
    // One line per limit, formatted with its jpy and age; a jpy of 9999999 takes the unlimited
    // description instead.
    return purchaseLimits.joinToString("\n") { limit ->
        val jpy = limit.jpy
        resources.getString(if (jpy == 9999999) app.manga2.R.string.unlimited_limit_list_description else app.manga2.R.string.limit_list_description).format(limit.jpy, limit.age)
    }
}

fun findApplicableLimit(
    purchaseLimits: Array<PurchaseLimit>,
    purchasedAmount: Int,
    purchaseAmount: Int,
    age: Int?
): PurchaseLimit? {
    // No limits means none can be reached, and the stored month is not even read.
    if (purchaseLimits.isEmpty())
        return null

    val purchaseMonthDate = parseDate(AppPreferences.purchaseMonth)
    val totalAmount = purchasedAmount + purchaseAmount
    val finalPurchasedAmount = run {
        // With no stored purchase month, the stored total is used as it is.
        if (purchaseMonthDate != null) {
            val now = Date()
            val purchaseMonthCal = Calendar.getInstance()
            purchaseMonthCal.time = purchaseMonthDate
            purchaseMonthCal.timeZone = TimeZone.getTimeZone("GMT+0900")
            val nowCal = Calendar.getInstance()
            nowCal.time = now
            nowCal.timeZone = TimeZone.getTimeZone("GMT+0900")
            // Both calendars read their fields in GMT+0900, so the month turns at that zone's
            // midnight; a stored month in another month or year zeroes the stored total, and that
            // reset is saved.
            if (purchaseMonthCal.get(Calendar.YEAR) != nowCal.get(Calendar.YEAR) || purchaseMonthCal.get(
                    Calendar.MONTH
                ) != nowCal.get(Calendar.MONTH)
            ) {
                AppPreferences.purchasedAmount = 0
            }
        }
        // The lower bound comes from the stored total, while totalAmount uses the passed amount.
        AppPreferences.purchasedAmount
    }

    // Only limits of limitType 2 take part, though every limit still appears in the list text.
    val weeklyLimits = purchaseLimits.filter { purchaseLimit ->
        purchaseLimit.limitType == 2
    }

    return if (age == null) {
        // Highest jpy first, so the largest limit crossed wins: with limits 5000 and 10000, stored
        // 4000, passed 4000 and purchase 7000, the total is 11000 and 10000 is returned, since
        // 4000 < 10000 <= 11000.
        weeklyLimits
            .sortedWith { limit1, limit2 ->
                Integer.compare(limit2.jpy, limit1.jpy)
            }
            .firstOrNull { limit ->
                val jpy = limit.jpy
                finalPurchasedAmount < jpy && jpy <= totalAmount
            }
    } else {
        // Youngest age first, then highest jpy; a limit applies only to buyers younger than its
        // age, so a buyer aged 17 skips a limit whose age is 16.
        weeklyLimits
            .sortedWith { limit1, limit2 ->
                Integer.compare(limit1.age, limit2.age).takeIf { it != 0 } ?: Integer.compare(
                    limit2.jpy,
                    limit1.jpy
                )
            }
            .firstOrNull { purchaseLimit ->
                val jpy = purchaseLimit.jpy
                finalPurchasedAmount < jpy && jpy <= totalAmount && age < purchaseLimit.age
            }
    }
}

fun checkPurchaseLimit(
    toolbar: ToolbarController?,
    resources: Resources,
    purchaseLimitList: Array<PurchaseLimit>?,
    purchasedAmount: Int?,
    purchaseAmount: Int,
    onNoLimit: () -> Unit
) {
    val purchaseLimits = purchaseLimitList ?: emptyArray()
    val purchaseLimit = findApplicableLimit(purchaseLimits, purchasedAmount ?: 0, purchaseAmount, null)

    // A found limit never calls onNoLimit here; it is only handed to the dialog's callback, and
    // with no toolbar nothing shows and the purchase stops.
    if (purchaseLimit != null) {
        val reachedLimit = purchaseLimit.jpy
        if (toolbar != null) {
            val limitListText = buildLimitListText(resources, purchaseLimits)
            val callback = WeeklyActionLambda(reachedLimit, onNoLimit, 4)
            val dialog = LimitReachedDialog()
            val bundle = Bundle()
            bundle.putInt("reachedLimit", reachedLimit)
            bundle.putString("limitListText", limitListText)
            dialog.arguments = bundle
            dialog.callback = callback
            toolbar.showDialog(dialog)
        }
        return
    }
    onNoLimit()
}

fun checkPurchaseLimitAndShow(
    toolbar: ToolbarController?,
    resources: Resources,
    lifecycleOwner: LifecycleOwner,
    purchaseLimitList: Array<PurchaseLimit>?,
    purchasedAmount: Int?,
    purchaseAmount: Int,
    birthdate: String?,
    onNoLimit: () -> Unit
) {
    val purchaseLimits = purchaseLimitList ?: emptyArray()

    // With no limits the purchase goes on without reading the birthdate.
    if (purchaseLimits.isEmpty()) {
        onNoLimit()
        return
    }

    val actualPurchasedAmount = purchasedAmount ?: 0
    val age = calculateYearsSince(birthdate)

    // Without an age the limits cannot be matched, so the list dialog shows, and its positive
    // callback holds all the inputs and onNoLimit.
    if (age == null) {
        if (toolbar != null) {
            val limitListText = buildLimitListText(resources, purchaseLimits)
            val callback = PurchaseLimitDialogLauncher(toolbar, resources, lifecycleOwner, purchaseLimits, actualPurchasedAmount, purchaseAmount, onNoLimit)
            val dialog = LimitListDialog()
            val bundle = Bundle()
            bundle.putString("limitListText", limitListText)
            dialog.arguments = bundle
            dialog.positiveCallback = callback
            toolbar.showDialog(dialog)
        }
        return
    }

    val purchaseLimit = findApplicableLimit(purchaseLimits, actualPurchasedAmount, purchaseAmount, age)

    if (purchaseLimit != null) {
        showPurchasedLimitDialog(toolbar, resources, purchaseLimits, purchaseLimit.jpy, actualPurchasedAmount)
    } else {
        onNoLimit()
    }
}

fun showLimitDialogIfNeeded(
    toolbar: ToolbarController?,
    resources: Resources,
    purchaseLimitList: Array<PurchaseLimit>?,
    purchasedAmount: Int?,
    purchaseAmount: Int,
    birthdate: String?
) {
    val purchaseLimits = purchaseLimitList ?: emptyArray()
    val age = calculateYearsSince(birthdate)

    // Show-only variant: nothing is called back, and a missing age or an empty list shows nothing.
    if (purchaseLimits.isEmpty() || age == null)
        return

    val actualPurchasedAmount = purchasedAmount ?: 0
    val purchaseLimit = findApplicableLimit(purchaseLimits, actualPurchasedAmount, purchaseAmount, age)

    if (purchaseLimit != null) {
        showPurchasedLimitDialog(toolbar, resources, purchaseLimits, purchaseLimit.jpy, actualPurchasedAmount)
    }
}

fun showPurchasedLimitDialog(
    toolbar: ToolbarController?,
    resources: Resources,
    purchaseLimits: Array<PurchaseLimit>,
    reachedLimit: Int,
    purchasedAmount: Int
) {
    if (toolbar != null) {
        val limitListText = buildLimitListText(resources, purchaseLimits)
        val dialog = PurchaseLimitDialog()
        val bundle = createIntBundle(reachedLimit, purchasedAmount, "reachedLimit", "purchasedAmount")
        bundle.putString("limitListText", limitListText)
        dialog.arguments = bundle
        toolbar.showDialog(dialog)
    }
}
