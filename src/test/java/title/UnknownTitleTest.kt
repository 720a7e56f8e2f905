package title

import app.dialog.AlertDialogFragment
import app.network.ResultStatus
import app.ui.toppage.TopMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import titledetail.TitleDetailFragment

/**
 * A title the server doesn't know (the home tab's opener with an unknown id) ends
 * as the request's failure: the page shows none of a title, and stops loading.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class UnknownTitleTest {
    @Test
    fun unknownTitleEndsInTheRequestsFailure() {
        val main = AppStart.launch()
        AppStart.start(main)
        val home = AppStart.waitFor(main, TopMainFragment::class.java) { (it.recyclerView.adapter?.itemCount ?: 0) > 1 }
        home.openComicFragment(999, -1, false)
        val page = AppStart.waitFor(main, TitleDetailFragment::class.java) { it.view != null }
        TitlePages.idleUntil { page.viewModel.loadingTracker.loadingState.value == ResultStatus.SUCCESS }
        TitlePages.idleUntil { false }

        assertNull(page.viewModel.titleMediator.value)
        assertNull(page.viewModel.primaryData.value)
        assertTrue(ComposeNodes.texts(page.requireView()).isEmpty())
        // The request's failure (the stand-in's 404) reaches the app-wide handler, which shows the network error.
        AppStart.waitFor(main, AlertDialogFragment::class.java) { it.requestKey() == "request_key_network_error_dialog" }
        assertEquals(ResultStatus.SUCCESS, page.viewModel.loadingTracker.loadingState.value)
    }
}
