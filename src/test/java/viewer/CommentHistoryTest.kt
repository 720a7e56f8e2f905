package viewer

import android.graphics.Bitmap
import android.graphics.Canvas
import app.comment.EpisodeCommentFragment
import app.data.history.MainTab
import app.sort.CommentHistoryFragment
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.generated.api.EpisodeCommentApi
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import profile.MyPageFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/** J12, the reader's own comments: My Page's comment row lists them, and a row opens its episode's comments. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class CommentHistoryTest {
    @Test
    fun myPageListsTheReadersCommentsWhichOpenTheirEpisode() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        // The reader's comment, posted as the comment form posts it.
        EpisodeCommentApi().getEpisodeCommentPost(302, "Who fed the parrot?")
        main.binding.bottomNavigationView.getChildAt(MainTab.MY_PAGE.ordinal).performClick()
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
        ComposeNodes.tap(main.window.decorView, "Comments")
        val history = AppStart.waitFor(main, CommentHistoryFragment::class.java) {
            it.view != null && "Who fed the parrot?" in drawnTexts(main, it)
        }
        assertTrue(ComposeNodes.texts(history.requireView()).containsAll(listOf("Clockwork Cat", "The Loud Parrot")))
        saveScreenshot(main, "comment_history")

        ComposeNodes.tap(history.requireView(), "Who fed the parrot?")
        val comments = AppStart.waitFor(main, EpisodeCommentFragment::class.java) { it.view != null }
        assertEquals(302, comments.requireArguments().getInt("episode_id"))
    }

    /** The texts a screen shows once drawn: Robolectric draws nothing itself, and a lazy list places its new rows when drawn. */
    private fun drawnTexts(main: MainActivity, screen: CommentHistoryFragment): List<String> {
        val root = main.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        return ComposeNodes.texts(screen.requireView())
    }
}
