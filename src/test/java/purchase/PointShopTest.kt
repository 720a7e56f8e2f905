package purchase

import app.data.history.MainTab
import app.network.ResultStatus
import app.viewer.BillingManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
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
import profile.MyPageFragment
import profile.PointShopFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * J15: My Page's point-purchase button opens the point shop with the stand-in's packs, its bonus
 * episodes and the held points; the store isn't reachable, so no pack is offered for sale. A plan
 * the store says the user holds is restored: its receipt goes to the server as a subscription's.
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
        assertTrue(texts.toString(), texts.containsAll(listOf("Blue Harbor", "Paper Hearts", "40 pt", "Point packs can't be bought right now.")))

        // The shop asked the store for purchases it holds; the test answers as the store would for
        // a magazine plan bought earlier. Its receipt goes to the server as a subscription's (which
        // can't check the store's signature here and refuses it).
        val billing = MageApplication.instance.karteSession!!.billingManager
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"magazine_2_monthly","type":"subs","title":"","name":"","description":""}""")
        (BillingManager::class.java.getDeclaredField("subscriptionProducts").apply { isAccessible = true }.get(billing) as ArrayList<ProductDetails>).add(details)
        val plan = Purchase("""{"orderId":"GPA.1","productId":"magazine_2_monthly","purchaseState":0,"purchaseToken":"t1"}""", "signature")
        billing.onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(0).build(), listOf(plan))
        title.TitlePages.idleUntil { billing.loadingStatus.value == ResultStatus.SUCCESS && billing.pendingProducts.isEmpty() }
        AppStart.waitFor(main, app.dialog.AlertDialogFragment::class.java) { it.message.value == "The subscription receipt could not be verified." }
    }
}
