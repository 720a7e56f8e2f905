/*
 * Runs one ordered scenario on a single deadline. It fetches episode 301's viewer response, hands
 * it to ViewerResponseHandler, and polls the parameters DAO until a row for 301 appears. It then
 * reads the episode back through viewerRepository.loadPagedTitles and compares the title, page
 * image URLs and episode ids with the response. Last, it polls deleteLocalData's LiveData until
 * its LoadingInfo reports SUCCESS and checks that the row is gone. Database reads run under
 * runBlocking on Dispatchers.IO, while LiveData results need the paused main looper advanced by
 * hand.
 */
package viewer

import android.os.Looper
import app.data.history.MasterSyncMode
import app.data.history.TitleContent
import app.database.DatabaseProvider
import app.network.LoadingInfo
import app.network.ResultStatus
import app.repository.ViewerResponseHandler
import app.viewmodel.ShareViewModel
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.EpisodeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import java.time.Duration

/**
 * The viewer's offline copy: a viewer response handed to the saver is stored in the parameters
 * database, the viewer's cache path reads the same pages, episodes and title back, and the
 * bookshelf's deletion of the downloads (ShareViewModel) empties it again.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OfflineSaveTest {
    @Test
    fun aSavedEpisodeIsReadBackFromTheCacheUntilTheDownloadsAreDeleted() {
        AppStart.start(AppStart.launch())
        val database = DatabaseProvider.getParametersDatabase(null).first
        val response = runBlocking(Dispatchers.IO) { EpisodeApi().getViewer(301, 0, 0, 1) }

        ViewerResponseHandler(database, 1).invoke(LoadingInfo(ResultStatus.SUCCESS, response, null))
        // One 30 s budget (30_000_000_000 ns) covers all three polling loops, so time spent
        // waiting for the save is taken from the later waits.
        val deadline = System.nanoTime() + 30_000_000_000L
        // The handler's write is not awaited here, so the DAO is polled every 25 ms; on timeout
        // the loop just ends and the assertions below fail instead.
        while (runBlocking(Dispatchers.IO) { database.getParameterValueDao().findById(301) } == null && System.nanoTime() < deadline) {
            Thread.sleep(25)
        }

        val cached = MageApplication.mageApplication.analyticsTracker.viewerRepository
            .loadPagedTitles(301, 0, true, MasterSyncMode.NONE)
        // A null value counts as still loading; with the looper paused, idleFor runs queued
        // main-thread work so the LiveData can receive its result.
        while ((cached.value?.status ?: ResultStatus.LOADING) == ResultStatus.LOADING && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        val content = cached.value!!.data as TitleContent
        assertEquals(response.titleName, content.titleName)
        assertArrayEquals(response.pageList.map { it.imageUrl }.toTypedArray(), content.pageList.map { it!!.imageUrl }.toTypedArray())
        assertEquals(response.episodeList.map { it.episodeId }, content.episodes.map { it!!.episodeId })

        val deletion = ShareViewModel().deleteLocalData(MageApplication.mageApplication)
        deletion.observeForever { }
        while ((deletion.value as LoadingInfo<*>?)?.status != ResultStatus.SUCCESS && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        assertEquals(ResultStatus.SUCCESS, (deletion.value as LoadingInfo<*>).status)
        assertNull(runBlocking(Dispatchers.IO) { database.getParameterValueDao().findById(301) })
    }
}
