package discovery

import app.serial.top.SerialTopFragment
import app.ui.toppage.TopMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import titledetail.TitleDetailFragment
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * The serials tab shows the stand-in's week, a day per page; a day lists the titles updated
 * that day, the free filter lists the titles that turn an episode free that day, and a card opens its
 * title's page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SerialTopTest {
    @Test
    fun aDayListsItsUpdatedTitlesAndTheFreeFilterItsFreeOnes() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java) { it.view != null }
        AppStart.tab(main, app.data.history.MainTab.SERIAL)
        val serials = AppStart.waitFor(main, SerialTopFragment::class.java) { it.view != null && it.viewModel.weeklyLoading.value != null }

        ComposeNodes.tap(serials.requireView(), "Mon")
        val monday = ComposeNodes.texts(serials.requireView())
        saveScreenshot(main, "serials")
        // Monday's updates: Blue Harbor (also the featured title) and Iron Garden.
        assertTrue(monday.containsAll(listOf("Blue Harbor", "Iron Garden")))
        assertFalse("Paper Hearts" in monday)

        ComposeNodes.tap(serials.requireView(), "Free update")
        assertEquals("FREE_EPISODE_UPDATE", serials.viewModel.acquisitionFilter.value.toString())
        assertTrue("Paper Hearts" in ComposeNodes.texts(serials.requireView()))

        // A card opens its title's page.
        ComposeNodes.tap(serials.requireView(), "Paper Hearts")
        AppStart.waitFor(main, TitleDetailFragment::class.java) { it.arguments?.getInt("title_id") == 2 }
    }
}
