package purchase

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import app.comic.bulkpurchase.BulkPurchaseFragment
import app.comic.evdanor.EvdaNorFragment
import app.dialog.AlertDialogFragment
import app.torvenor.TorveNorDialog
import com.calvotor.mage2.generated.api.ComicApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import profile.PointShopFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import title.TitlePages

/**
 * The title page's bulk purchase lists the volumes; more than the points owned has
 * the confirm dialog offer the point shop, two volumes within them are bought (points go down, the
 * volumes are the user's and the title page shows them bought).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class VolumeBulkPurchaseTest {
    // The confirm dialog's card stands in a Compose dialog window of its own.
    private fun card(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun badges() = ComicApi().comicDetailList(5, 0, 0).comicList!!.associate { it.comicId to it.badge }

    @Test
    fun volumesAreBoughtInBulk() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Iron Garden")
        // The day's login bonus (10 points) is in once its dialog shows: 40 points.
        AppStart.waitFor(main, TorveNorDialog::class.java)
        ComposeNodes.tap(page.requireView(), "Volumes")
        TitlePages.idleUntil { page.viewModel.pageIndexState.intValue == 1 }
        ComposeNodes.tap(page.requireView(), "Buy in bulk")
        var bulk = AppStart.waitFor(main, BulkPurchaseFragment::class.java) {
            it.view != null && it.viewModel.detailsSourceLiveData.value?.size == 3 && it.viewModel.errorSourceLiveData.value != null
        }
        TitlePages.idleUntil { false }
        for (volume in listOf("Iron Garden 1", "Iron Garden 2", "Iron Garden 3")) ComposeNodes.tap(bulk.requireView(), volume)
        saveScreenshot(main, "bulk-purchase")

        // All three cost 55 points: the dialog offers the point shop instead.
        ComposeNodes.tap(bulk.requireView(), "Buy 3 volumes for 55 pt")
        AppStart.waitFor(main, EvdaNorFragment::class.java) { it.view != null }
        TitlePages.idleUntil { false }
        saveScreenshot(ShadowDialog.getLatestDialog().window!!, "bulk-purchase-dialog")
        ComposeNodes.tap(card(), "Buy points")
        AppStart.waitFor(main, PointShopFragment::class.java) { it.view != null }
        assertEquals(40, AppStart.points())
        main.onBackPressedDispatcher.onBackPressed()
        bulk = AppStart.waitFor(main, BulkPurchaseFragment::class.java) { it.view != null && it.viewModel.rentalMediator.value == 55 }
        TitlePages.idleUntil { false }

        // Without the third: 30 points, bought.
        ComposeNodes.tap(bulk.requireView(), "Iron Garden 3")
        ComposeNodes.tap(bulk.requireView(), "Buy 2 volumes for 30 pt")
        AppStart.waitFor(main, EvdaNorFragment::class.java) { it.view != null && it.requireArguments().getInt("price") == 30 }
        TitlePages.idleUntil { false }
        // The volumes' own points back (none here) come first, the bulk bonus (20% of 30) in brackets.
        assertTrue(ComposeNodes.texts(card()).toString(), "Point back: 0 pt (+6 pt)" in ComposeNodes.texts(card()))
        ComposeNodes.tap(card(), "Use 30 pt")
        val done = AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true }
        assertEquals(16, AppStart.points())
        assertEquals(mapOf(5001 to 3, 5002 to 3, 5003 to 1), badges())
        (done.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        TitlePages.idleUntil { main.supportFragmentManager.fragments.none { it is BulkPurchaseFragment } }
        assertEquals(0, main.supportFragmentManager.fragments.count { it is BulkPurchaseFragment })
        // Back on the title page, whose volumes show the two bought.
        TitlePages.idleUntil { false }
        val rows = ComposeNodes.texts(page.requireView()).windowed(2)
        assertTrue(rows.toString(), rows.containsAll(listOf(listOf("Iron Garden 1", "Purchased"), listOf("Iron Garden 2", "Purchased"), listOf("Iron Garden 3", "25 pt"))))
        saveScreenshot(main, "bulk-purchase-after")
    }
}
