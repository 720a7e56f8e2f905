package purchase

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import app.data.history.MainTab
import app.dialog.LimitReachedDialog
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import profile.MyPageFragment
import profile.PointShopFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * With the store offering the packs (nothing can be paid), a pack that takes the month past a
 * purchase limit shows the limit dialog before any purchase; going on anyway reaches the store, which
 * takes no payment.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PurchaseLimitTest {
    @Test
    fun aPackPastTheLimitShowsTheLimitDialog() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        // The store lists the shop's packs once connected (asked at the start).
        title.TitlePages.idleUntil { MageApplication.instance.karteSession!!.billingManager.hasProducts("inapp") }
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
        ComposeNodes.tap(main.window.decorView, "Details", first = true)
        val shop = AppStart.waitFor(main, PointShopFragment::class.java) { it.view != null && it.viewModel.thumbnails.value != null }
        saveScreenshot(main, "pointshop-packs")

        val points = AppStart.points()
        // ¥10,000 goes past the ¥5,000 limit of the stand-in's list (nothing bought this month).
        ComposeNodes.tap(shop.requireView(), "¥10,000")
        val limit = AppStart.waitFor(main, LimitReachedDialog::class.java) { it.dialog?.isShowing == true }
        saveScreenshot(limit.dialog!!.window!!, "limit-reached")
        val text = limit.dialog!!.findViewById<TextView>(R.id.limit_reached_text)!!.text.toString()
        assertTrue(text, text.contains("5,000"))
        // Going on anyway takes the pack to the store, whose purchase flow takes no payment.
        (limit.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        title.TitlePages.idleUntil { ShadowLog.getLogsForTag("BillingManager").any { it.msg == "the stand-in store takes no payment" } }
        assertTrue(ShadowLog.getLogsForTag("BillingManager").any { it.msg == "the stand-in store takes no payment" })
        assertEquals(points, AppStart.points())
    }
}
