/*
 * One test posts a comment for the current user straight to the server from StandInServer, then
 * opens My Page's comment history and follows the row to its episode. The post happens before the
 * tab is opened, so the history's first load already includes it.
 */
package profile

import app.comment.EpisodeCommentFragment
import app.data.history.MainTab
import app.prefs.AppPreferences
import app.sort.CommentHistoryFragment
import app.ui.toppage.TopMainFragment
import app.viewmodel.KeyedViewModelFactory
import app.viewmodel.RefreshableListViewModel
import androidx.lifecycle.ViewModelProvider
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot

/** My Page's comment history lists the user's own comments; a row opens its episode's comments. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class CommentHistoryTest {
    @Test
    fun ownCommentsAreListedAndOpenTheirEpisode() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        // The user's comment, posted as the comment form posts it.
        val post = URL("${StandInServer.start()}/episode/comment/post").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // The user_id comes from AppPreferences, so the comment belongs to this device's user. In
        // form encoding the plus signs are spaces, giving the text the later taps look for, and
        // episode_id 101 is what the last assertion expects.
        post.outputStream.use { it.write("user_id=${AppPreferences.userId}&episode_id=101&comment=My+own+comment".toByteArray()) }
        assertEquals(200, post.responseCode)

        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
        ComposeNodes.tap(main.window.decorView, "Comments")
        // The view model is fetched with KeyedViewModelFactory(0, null), and the wait holds until
        // its list has exactly one item, the posted comment.
        val history = AppStart.waitFor(main, CommentHistoryFragment::class.java) {
            it.view != null && (ViewModelProvider(it, KeyedViewModelFactory(0, null))[RefreshableListViewModel::class.java].listLiveData.value as List<*>?)?.size == 1
        }
        saveScreenshot(main, "comment_history")
        assertTrue("My own comment" in ComposeNodes.texts(main.window.decorView))
        // One page shorter than 100 was the last: no more requests.
        assertEquals(false, ViewModelProvider(history)[RefreshableListViewModel::class.java].active)

        ComposeNodes.tap(main.window.decorView, "My own comment")
        val comments = AppStart.waitFor(main, EpisodeCommentFragment::class.java)
        // The episode id in the fragment's arguments ties the row back to the posted comment.
        assertEquals(101, comments.requireArguments().getInt("episode_id"))
    }
}
