package purchase

import app.data.history.MainTab
import app.network.ResultStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.calvotor.mage2.app.MageApplication
import app.ui.toppage.TopMainFragment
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
 * My Page's point-purchase button opens the point shop with the stand-in's packs, their prices,
 * its bonus episodes and the held points; a tapped pack goes through the limit check to the store,
 * which takes no payment. A plan the store says the user holds is restored: its receipt goes to the
 * server as a subscription's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PointShopTest {
    @Test
    fun myPageOpensTheShop() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        // The store lists the shop's packs once connected (asked at the start).
        val billing = MageApplication.instance.karteSession!!.billingManager
        title.TitlePages.idleUntil { billing.hasProducts("inapp") }
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
        // The balance block's button (the first "Details"); the ticket block has the other.
        ComposeNodes.tap(main.window.decorView, "Details", first = true)
        val shop = AppStart.waitFor(main, PointShopFragment::class.java) {
            it.view != null && it.viewModel.thumbnails.value != null && it.viewModel.displayNames.value != null
        }
        saveScreenshot(main, "pointshop")
        assertEquals(listOf(100, 550, 1150, 3000, 10500), shop.viewModel.thumbnails.value!!.map { it.point })
        val texts = ComposeNodes.texts(shop.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Blue Harbor", "Paper Hearts", "40 pt", "¥120", "¥10,000")))

        // A pack within the month's limit: the store's purchase flow answers that nothing was paid.
        ComposeNodes.tap(shop.requireView(), "¥120")
        title.TitlePages.idleUntil { ShadowLog.getLogsForTag("BillingManager").any { it.msg == "the stand-in store takes no payment" } }
        assertTrue(ShadowLog.getLogsForTag("BillingManager").any { it.msg == "the stand-in store takes no payment" })
        assertTrue("40 pt" in ComposeNodes.texts(shop.requireView()))

        // The test has the store report a magazine plan bought earlier; the billing manager's query
        // hands its receipt to the server as a subscription's (which can't check the store's
        // signature here and refuses it).
        BillingClient.holdPurchase(Purchase("""{"orderId":"GPA.1","productId":"magazine_2_monthly","purchaseState":0,"purchaseToken":"t1"}""", "signature"))
        billing.queryPurchases(BillingClient.ProductType.SUBS)
        title.TitlePages.idleUntil { billing.loadingStatus.value == ResultStatus.SUCCESS && billing.pendingProducts.isEmpty() }
        AppStart.waitFor(main, app.dialog.AlertDialogFragment::class.java) { it.message.value == "The subscription receipt could not be verified." }
    }
}
