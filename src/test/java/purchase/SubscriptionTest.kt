package purchase

import app.data.history.MainTab
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.SubscriptionApi
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import subscription.SubscriptionFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * A magazine's subscribe button opens its plan page from the stand-in; the plan's button opens
 * the store's purchase flow, which takes no payment here, so no plan becomes active.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SubscriptionTest {
    @Test
    fun aPlanIsShownAndTheStoreRefusesIt() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        // The magazine tab offers its purchases once the store lists in-app items (asked at the start).
        title.TitlePages.idleUntil { MageApplication.instance.karteSession!!.billingManager.hasProducts("inapp") }
        AppStart.tab(main, MainTab.MAGAZINE)
        val tab = AppStart.waitFor(main, MagazineFragment::class.java) { it.binding?.items?.recyclerView?.adapter != null }
        ComposeNodes.tap(tab.binding!!.cache, "Subscribe to read every issue", first = true)
        // The stand-in's plan for the magazine shows once it has loaded.
        val page = AppStart.waitFor(main, SubscriptionFragment::class.java) {
            it.view != null && "Monthly Lantern monthly" in ComposeNodes.texts(it.requireView())
        }
        saveScreenshot(main, "subscription")

        // The store's purchase flow for the plan answers that nothing was paid.
        ComposeNodes.tap(page.requireView(), "¥980 / month")
        title.TitlePages.idleUntil { ShadowLog.getLogsForTag("BillingManager").any { it.msg == "the stand-in store takes no payment" } }
        assertTrue(ShadowLog.getLogsForTag("BillingManager").any { it.msg == "the stand-in store takes no payment" })
        assertEquals(0, SubscriptionApi().getSubscriptionInfo(2, 0).subscriptionAssetList.first().status)
    }
}
