package purchase

import android.widget.TextView
import app.shop.point.PurchaseShortageFragment
import app.dialog.FilterFragment
import app.torvenor.TorveNorDialog
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import title.TitlePages

/**
 * With too few points the purchase dialog leads to the charge-and-buy screen,
 * whose covering pack the store takes no payment for; nothing is bought.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PointShortageTest {
    @Test
    fun tooFewPointsLeadToChargeAndBuy() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Clockwork Cat")
        // Once the day's login bonus is in, another episode takes all of the user's 40 points.
        AppStart.waitFor(main, TorveNorDialog::class.java)
        EpisodeApi().execEpisodePaid(103, 40, 0, 0)
        assertEquals(0, AppStart.points())
        ComposeNodes.tap(page.requireView(), "The Wet Footprint")
        val dialog = AppStart.waitFor(main, FilterFragment::class.java) { it.dialog?.isShowing == true }
        // 35 points against none left: the button opens the point purchase.
        dialog.binding!!.readByPointButton.performClick()
        val shortage = AppStart.waitFor(main, PurchaseShortageFragment::class.java) { it.binding?.pointButton?.hasOnClickListeners() == true }
        saveScreenshot(main, "charge-and-buy")
        assertEquals("Buy 100 pt for ¥120 and read", (shortage.binding!!.pointButton as TextView).text.toString())
        shortage.binding!!.pointButton.performClick()
        // The pack passes the limit check and goes to the store, whose purchase flow takes no payment.
        TitlePages.idleUntil { ShadowLog.getLogsForTag("BillingManager").any { it.msg == "the stand-in store takes no payment" } }
        assertTrue(ShadowLog.getLogsForTag("BillingManager").any { it.msg == "the stand-in store takes no payment" })
        assertEquals(0, AppStart.points())
        assertEquals(1, EpisodeApi().getEpisodeStatus(303, 0).episodeStatusInfo.badge)
    }
}
