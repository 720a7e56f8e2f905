/*
 * Opens one episode's comment screen from the viewer and checks two round trips with the server: a
 * like on the popular tab's top comment and a newly posted comment. Each check reads the server's
 * list through latest() and waits for it to change, then waits for the screen to match. The
 * Comments object holds the shared steps. popularTab is called again after each change because it
 * finds the shown tab afresh, and row and comments read that tab's bound list.
 */
package viewer

import android.os.Looper
import app.comment.CommentAdapter
import app.comment.CommentListFragment
import app.comment.CommentViewHolder
import app.comment.EpisodeCommentFragment
import app.comment.PostCommentFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.api.EpisodeCommentApi
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import org.junit.Assert.assertEquals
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
import title.TitlePages
import viewer.Comments.comments
import viewer.Comments.latest
import viewer.Comments.openComments
import viewer.Comments.openForm
import viewer.Comments.popularTab
import viewer.Comments.row

/**
 * The viewer's last page opens the episode's comments; a like and a new comment reach the
 * stand-in and show in the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class CommentTest {
    @Test
    fun lastPageOpensTheCommentsWhichTakeALikeAndAComment() {
        val main = AppStart.launch()
        AppStart.start(main)
        val screen = openComments(main)
        var tab = popularTab(screen)
        // The stand-in's comments on the episode, most liked first, as the popular tab lists them.
        val before = latest().sortedByDescending { it.likes }
        // The popular tab must list the server's comments by likes, highest first; ties keep the
        // server's order because the sort is stable.
        assertEquals(before.map { it.comment }, comments(tab))

        val top = before.first()
        // This row button acts as the like: the server marks the comment liked and adds one to its
        // count.
        row(tab, 0).binding.btnEpisodeShare.performClick()
        TitlePages.idleUntil { latest().single { it.commentId == top.commentId }.isLike == 1 }
        assertEquals(top.likes + 1, latest().single { it.commentId == top.commentId }.likes)
        // The row's count view then shows the new total; for example, 4 likes become "5".
        TitlePages.idleUntil { row(tab, 0).binding.tvShareCount.text.toString() == "${top.likes + 1}" }
        assertEquals("${top.likes + 1}", row(tab, 0).binding.tvShareCount.text.toString())

        val form = openForm(main, screen)
        form.binding.postCommentText.setText("The parrot did it.")
        form.binding.postButton.performClick()
        TitlePages.idleUntil { false }
        // The post confirmation's Compose dialog: its two buttons, edit and post.
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!
        assertTrue(ComposeNodes.texts(confirm.decorView).toString(), ComposeNodes.texts(confirm.decorView).containsAll(listOf("Edit", "Post")))
        saveScreenshot(confirm, "comment-post-confirm")
        ComposeNodes.tap(confirm.decorView, "Post")
        TitlePages.idleUntil { latest().size == before.size + 1 }
        // The new comment must come first in the server's latest list.
        assertEquals("The parrot did it.", latest().first().comment)
        TitlePages.idleUntil { comments(popularTab(screen)).size == before.size + 1 }
        // Fetched again so the checks below read the reloaded tab.
        tab = popularTab(screen)
        assertTrue(comments(tab).toString(), "The parrot did it." in comments(tab))
        saveScreenshot(main, "comments")
    }
}

/** The episode's comment screen reached from the viewer, its popular tab and the stand-in's comments. */
object Comments {
    fun openComments(main: MainActivity): EpisodeCommentFragment {
        val viewer = Viewers.openFromTitlePage(main, "Clockwork Cat", "The Missing Key")
        val pager = viewer.binding.fifth as HorizontalViewerViewPager
        pager.currentItem = 1
        TitlePages.idleUntil { false }
        // The entry is matched by prefix, so any text after "Comments" doesn't matter; the pager
        // is first moved to item 1, where this entry is then found.
        ComposeNodes.tap(viewer.requireView(), ComposeNodes.texts(viewer.requireView()).first { it.startsWith("Comments") })
        return AppStart.waitFor(main, EpisodeCommentFragment::class.java) { it.view != null }
    }

    /**
     * Returns the server's comments for 301 and 0 from the generated client; the !! fails the test
     * if the list is null.
     */
    fun latest() = EpisodeCommentApi().getEpisodeCommentLatest(301, 0).commentList!!.toList()

    fun openForm(main: MainActivity, screen: EpisodeCommentFragment): PostCommentFragment {
        // Called only for its wait, so the post button is pressed once the popular tab shows its
        // list.
        popularTab(screen)
        screen.requireView().findViewById<android.view.View>(R.id.commentPostButton)!!.performClick()
        return AppStart.waitFor(main, PostCommentFragment::class.java) { it.view != null }
    }

    /** The popular tab once its list is shown. */
    fun popularTab(screen: EpisodeCommentFragment): CommentListFragment {
        var tab: CommentListFragment? = null
        TitlePages.idleUntil {
            // The tab is the first CommentListFragment whose list has an adapter; a tab without
            // one is still loading.
            tab = screen.childFragmentManager.fragments.filterIsInstance<CommentListFragment>()
                .firstOrNull { it.primaryBinding?.dependency?.adapter != null }
            tab != null
        }
        // Reached only when idleUntil has used up its rounds without finding the tab.
        return tab ?: error("the popular tab shows no list")
    }

    fun comments(tab: CommentListFragment) = (tab.primaryBinding!!.dependency.adapter as CommentAdapter).comments.map { it.comment }

    /** The comments the tab shows: none once it shows its empty text instead of the list. */
    fun shown(tab: CommentListFragment) =
        if (tab.primaryBinding!!.dependency.visibility == android.view.View.VISIBLE) comments(tab) else emptyList()

    /**
     * A row that isn't laid out gives null, and the cast then fails the test instead of returning
     * null.
     */
    fun row(tab: CommentListFragment, position: Int) =
        tab.primaryBinding!!.dependency.findViewHolderForAdapterPosition(position) as CommentViewHolder
}
