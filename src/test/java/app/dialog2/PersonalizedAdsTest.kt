/*
 * Drives one flow on a launched app. It opens a viewer from a title page, clicks the page
 * controller's auto-point button, and waits for a showing ComposeDialogFragment among the viewer's
 * child fragments. It checks the card's text, taps the info link and waits for an AdPageFragment.
 * It then checks that the preference starts false, taps inside the card and on the confirm text,
 * and waits for the card to close with the preference now true.
 */
package app.dialog2

import android.view.View
import com.calvotor.mage2.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import title.TitlePages
import viewer.AdPageFragment
import viewer.Viewers

/**
 * The viewer's auto-point button, while auto point is off, opens the personalised-ads card; its
 * link opens the setting page over it, and its confirm area saves the switch and closes the card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PersonalizedAdsTest {
    @Test
    fun autoPointButtonOpensTheCardWhichSavesTheChoice() {
        val main = AppStart.launch()
        AppStart.start(main)
        val viewer = Viewers.openFromTitlePage(main, "Clockwork Cat", "The Missing Key")
        viewer.pageController.findViewById<View>(R.id.viewer_page_controller_auto_point_button)!!.performClick()
        // Only dialogs that are currently showing count, so a dismissed fragment still held by the
        // manager reads as no card.
        fun card() = viewer.childFragmentManager.fragments.filterIsInstance<ComposeDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        TitlePages.idleUntil { card() != null }
        val dialog = card()!!
        val window = dialog.dialog!!.window!!
        assertTrue(main.getString(R.string.personalize_on_adas) in ComposeNodes.texts(window.decorView))
        saveScreenshot(window, "personalized_ads")

        ComposeNodes.tap(window.decorView, main.getString(R.string.personalize_on_adas_info_link))
        // The link's page is expected among the viewer's child fragments while the card stays open
        // above it.
        TitlePages.idleUntil { viewer.childFragmentManager.fragments.any { it is AdPageFragment } }
        assertTrue(viewer.childFragmentManager.fragments.any { it is AdPageFragment })

        // Checked before the confirm taps, so the true read at the end shows a change made by
        // those taps.
        assertFalse(NPrefs.enablePersonalizeOnadsAdsOn)
        ComposeNodes.tapAt(window.decorView, 0)
        ComposeNodes.tap(window.decorView, main.getString(R.string.ress_39631))
        // Closing is judged by the dialog no longer showing, not by the fragment leaving the
        // manager.
        TitlePages.idleUntil { card() == null }
        assertTrue(card() == null)
        assertTrue(NPrefs.enablePersonalizeOnadsAdsOn)
    }
}
