package title

import android.os.Looper
import app.data.history.FavoriteState
import androidx.room.RoomDatabase
import app.database.DatabaseProvider
import app.dialog.FilterFragment
import org.robolectric.RuntimeEnvironment
import app.dialog.ItemRecoverDialog
import app.data.history.DialogType
import app.ui.viewer.BaseViewerFragment
import com.calvotor.mage2.generated.api.EpisodeApi
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.generated.api.TitleApi
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import titledetail.TitleDetailFragment
import java.time.Duration
import android.webkit.WebView
import app.webview.WebImageFragment
import com.calvotor.mage2.app.MageApplication

/**
 * A title row on the home tab opens the title page with the stand-in's title and episodes;
 * its favourite button adds the title to the user's favourites on the stand-in, and removes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class TitlePageTest {
    @Test
    fun titleRowOpensTheTitlePageAndTheFavouriteToggles() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Clockwork Cat")
        // Clockwork Cat on the stand-in, with its three episodes.
        val texts = ComposeNodes.texts(page.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Clockwork Cat", "The Missing Key", "The Loud Parrot", "The Wet Footprint")))
        saveScreenshot(main, "title")

        // The favourite button is the page's first clickable without a text.
        ComposeNodes.tapAt(page.requireView(), 0)
        TitlePages.idleUntil { page.viewModel.favoriteStatus.value == FavoriteState.FAVORITE }
        assertEquals(FavoriteState.FAVORITE, page.viewModel.favoriteStatus.value)
        assertEquals(FavoriteState.FAVORITE.code, TitleApi().getTitleDetail(arrayOf(3)).titleList.single().favoriteStatus)
        // Taps on one button less than a second apart count once; the button's animation ends meanwhile.
        Thread.sleep(1000)
        TitlePages.idleUntil { false }
        ComposeNodes.tapAt(page.requireView(), 0)
        TitlePages.idleUntil { page.viewModel.favoriteStatus.value == FavoriteState.NONE }
        assertEquals(FavoriteState.NONE, page.viewModel.favoriteStatus.value)
        assertEquals(FavoriteState.NONE.code, TitleApi().getTitleDetail(arrayOf(3)).titleList.single().favoriteStatus)

        // The title's event banners show under the events heading.
        TitlePages.idleUntil { page.viewModel.supplementData.value != null }
        val sections = ComposeNodes.texts(page.requireView())
        assertTrue(sections.toString(), "Events" in sections && "Terms of use" !in sections)
        // The title's event banner (an image) opens the event's page: its click handler with the
        // banner's event, as the banner's click passes it.
        page.onClickEventBanner.invoke(page.viewModel.eventList.value!!.single())
        val event = AppStart.waitFor(main, WebImageFragment::class.java) { it.binding != null && shadowOf(it.binding!!.webView as WebView).lastLoadedUrl != null }
        val url = shadowOf(event.binding!!.webView as WebView).lastLoadedUrl
        assertTrue(url, url.contains("/event/page?event_id=2"))
    }

    /**
     * A title with tickets shows how they recover when its ticket help is tapped; a paid
     * episode of it is read with the title's ticket: the stand-in rents it, the ticket is used and
     * the viewer opens it.
     */
    @Test
    fun ticketHelpShowsTheRecoverDialogAndATicketReadsAnEpisode() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Blue Harbor")
        TitlePages.idleUntil { page.viewModel.titleTicketInfo.value != null }
        page.onClickTicketHelpButton()
        val dialog = AppStart.waitFor(main, ItemRecoverDialog::class.java) { it.dialog?.isShowing == true }
        fun texts(view: android.view.View): List<String> = if (view is android.widget.TextView) listOf(view.text.toString())
            else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        val texts = texts(dialog.dialog!!.window!!.decorView)
        // The stand-in's title ticket: one at most, recovering in 23 hours.
        assertTrue(texts.toString(), texts.containsAll(listOf("You can hold up to 1.", "Items recover over time.")) && texts.any { it.startsWith("Recovers in") && "23" in it })
        saveScreenshot(dialog.dialog!!.window!!, "title_ticket_recover")
        dialog.dismiss()

        // The title's ticket was last used on an earlier day, so using it now fetches the title again.
        val db = DatabaseProvider.getPersistentDatabase(RuntimeEnvironment.getApplication()).database as RoomDatabase
        db.openHelper.writableDatabase.execSQL("UPDATE TitleTicketStatus SET last_used_date = '2000-01-01 00:00:00' WHERE title_id = 1")
        @Suppress("UNCHECKED_CAST")
        val titles = MageApplication.instance.repositories.titleRepository.target as Map<Int?, Any?>
        val cached = titles[1]
        ComposeNodes.tap(page.requireView(), "Chapter 3")
        val purchase = AppStart.waitFor(main, FilterFragment::class.java) { it.dialog?.isShowing == true }
        saveScreenshot(purchase.dialog!!.window!!, "title_ticket_dialog")
        assertEquals("Rent with points", purchase.binding!!.rentalTicketButton.text.toString())
        // The title's one ticket: the dialog offers only reading with it.
        purchase.binding!!.readFreelyButton.performClick()
        // The ticket used shows as the app's toast.
        AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null && main.toastViewModel.currentToast.value?.type == DialogType.USE_TICKET }
        assertEquals(4, EpisodeApi().getEpisodeStatus(103, 0).episodeStatusInfo.badge)
        assertEquals(0, TitleApi().getTitleTicket(arrayOf(1)).titleTicketList.single().ticketInfo.titleTicketInfo!!.ownTicketNum)
        TitlePages.idleUntil { titles[1] !== cached }
        assertNotSame(cached, titles[1])
        // The title's ticket record on the device counts the ticket used.
        fun storedTickets(): Int? = db.query("SELECT ticket_count FROM TitleTicketStatus WHERE title_id = 1", null).use { if (it.moveToFirst()) it.getInt(0) else null }
        TitlePages.idleUntil { storedTickets() == 0 }
        assertEquals(0, storedTickets())

        // With the title's ticket used, the next paid episode takes the user's premium ticket.
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor(main, TitleDetailFragment::class.java) { it.isResumed }
        ComposeNodes.tap(page.requireView(), "Chapter 4")
        AppStart.waitFor(main, FilterFragment::class.java) { it.dialog?.isShowing == true && it !== purchase }.binding!!.readFreelyButton.performClick()
        AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null && it.isResumed }
        assertEquals(4, EpisodeApi().getEpisodeStatus(104, 0).episodeStatusInfo.badge)
        assertEquals(0, TitleApi().getTitleTicket(arrayOf(1)).titleTicketList.single().ticketInfo.premiumTicketInfo!!.ownTicketNum)
    }
}

/** Reaching the title page from the start, as the app does. */
object TitlePages {
    /** Taps the title [name] in the home tab's ranking and waits for its page to show its data. */
    fun openFromHome(main: com.calvotor.mage2.ui.common.activities.MainActivity, name: String): TitleDetailFragment {
        val home = AppStart.waitFor(main, TopMainFragment::class.java) { (it.recyclerView.adapter?.itemCount ?: 0) > 1 }
        val rows = home.recyclerView
        var row: TopRankingViewCompose? = null
        for (position in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            row = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<TopRankingViewCompose>().firstOrNull()
            if (row != null) break
        }
        // The ranking's titles arrive from the stand-in after its tabs.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (name !in ComposeNodes.texts(row!!) && System.nanoTime() < deadline) idleUntil { name in ComposeNodes.texts(row) }
        ComposeNodes.tap(row, name)
        val page = AppStart.waitFor(main, TitleDetailFragment::class.java) { it.view != null && it.viewModel.primaryData.value != null }
        idleUntil { false }
        return page
    }

    /** The first view of [type] under [view], depth first. */
    /** The title page's volume tab, then its "all volumes" list (the volume list screen). */
    fun openVolumeList(main: com.calvotor.mage2.ui.common.activities.MainActivity, name: String): app.comic.list.TitleDetailFragment {
        val page = openFromHome(main, name)
        ComposeNodes.tap(page.requireView(), "Volumes")
        idleUntil { page.viewModel.pageIndexState.intValue == 1 }
        ComposeNodes.tap(page.requireView(), "All 2 volumes")
        val list = AppStart.waitFor(main, app.comic.list.TitleDetailFragment::class.java) { it.view != null }
        idleUntil { false }
        return list
    }

    fun <T : android.view.View> find(view: android.view.View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Runs the main looper (the stand-in answering meanwhile) until [done], or for a second. */
    fun idleUntil(done: () -> Boolean) {
        repeat(40) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
    }
}
