/*
 * Checks findApplicableLimit against a fixed list of three PurchaseLimit values, reading back only
 * the jpy of the limit it returns, or null. The second test writes AppPreferences.purchasedAmount
 * and purchaseMonth, which the function reads, so its results rest on those stored values.
 */
package purchase

import app.ads2.findApplicableLimit
import app.prefs.AppPreferences
import com.calvotor.mage2.generated.model.PurchaseLimit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The monthly purchase-limit rule the shop's check rests on (app.ads2.findApplicableLimit). */
@RunWith(RobolectricTestRunner::class)
class PurchaseLimitRuleTest {
    /**
     * Bands of 5000, 20000 and 9999999 yen; the first value pairs with the age argument, as the
     * third test shows.
     */
    private val limits = arrayOf(PurchaseLimit(16, 2, 5000), PurchaseLimit(20, 2, 20000), PurchaseLimit(200, 2, 9999999))

    @Test
    fun theLargestLimitThePurchaseGoesPastApplies() {
        assertNull(findApplicableLimit(limits, 1000, 3000, null))
        assertEquals(5000, findApplicableLimit(limits, 1000, 10000, null)!!.jpy)
        // 30000 goes past both 5000 and 20000, and the larger of the two applies.
        assertEquals(20000, findApplicableLimit(limits, 4000, 30000, null)!!.jpy)
        assertNull(findApplicableLimit(emptyArray(), 0, 50000, null))
    }

    @Test
    fun aLimitAcceptedThisMonthIsNotShownAgainButLastMonthsIs() {
        AppPreferences.purchasedAmount = 5000
        AppPreferences.purchaseMonth = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.JAPAN).format(java.util.Date())
        assertNull(findApplicableLimit(limits, 0, 10000, null))
        // A date in a past month clears the stored amount, so the 5000 limit counts again.
        AppPreferences.purchaseMonth = "2001-01-15 10:00:00"
        assertEquals(5000, findApplicableLimit(limits, 0, 10000, null)!!.jpy)
        assertEquals(0, AppPreferences.purchasedAmount)
    }

    @Test
    fun withAnAgeOnlyTheBandsAboveItCount() {
        // 18 is past the under-16 band: 10,000 yen crosses no band of an 18-year-old.
        assertNull(findApplicableLimit(limits, 0, 10000, 18))
        assertEquals(5000, findApplicableLimit(limits, 0, 10000, 15)!!.jpy)
        assertEquals(20000, findApplicableLimit(limits, 0, 25000, 18)!!.jpy)
    }
}
