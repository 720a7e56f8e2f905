package purchase

import app.data.history.MainTab
import app.dialog.AlertDialogFragment
import app.ui.toppage.TopMainFragment
import app.viewer.BillingManager
import com.android.billingclient.api.ProductDetails
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.SubscriptionApi
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import subscription.SubscriptionFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * J17: a magazine's subscribe button opens its plan page from the stand-in; the plan's button asks
 * the store, which sells nothing here, so the app says so and no plan becomes active.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SubscriptionTest {
    @Test
    fun aPlanIsShownAndTheStoreRefusesIt() {
        val main = AppStart.launch()
        // The magazine tab offers its purchases once the store lists in-app items (set here): a
        // point pack. No subscription plan is listed, as none can be sold here.
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        val products = BillingManager::class.java.getDeclaredField("inAppProducts").apply { isAccessible = true }
            .get(MageApplication.instance.karteSession!!.billingManager) as ArrayList<ProductDetails>
        products.add(constructor.newInstance("""{"productId":"mage.point.120","type":"inapp","title":"120","name":"120","description":""}"""))
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MAGAZINE)
        val tab = AppStart.waitFor(main, MagazineFragment::class.java) { it.binding?.items?.recyclerView?.adapter != null }
        ComposeNodes.tap(tab.binding!!.cache, "Subscribe to read every issue", first = true)
        // The stand-in's plan for the magazine shows once it has loaded.
        val page = AppStart.waitFor(main, SubscriptionFragment::class.java) {
            it.view != null && "Monthly Lantern monthly" in ComposeNodes.texts(it.requireView())
        }
        saveScreenshot(main, "subscription")

        ComposeNodes.tap(page.requireView(), "¥980 / month")
        val notice = AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true }
        saveScreenshot(notice.dialog!!.window!!, "subscription-refused")
        assertEquals(0, SubscriptionApi().getSubscriptionInfo(2, 0).subscriptionAssetList.first().status)
    }
}
