/*
 * Drives one episode's comment screen through three rules, each against the server's data. Posting
 * blank text must open no confirmation, and cancelling a draft must raise exactly one leave
 * question, whose title and message are checked. Finally, the popular tab's top row is hidden
 * through its menu, and both the tab and the server's list must then lack that comment.
 */
package viewer

import android.app.AlertDialog
import android.content.DialogInterface
import app.comment.CommentComposeFragment
import app.dialog.BackConfirmDialogFragment
import app.dialog.CommentConfirmDialog
import app.dialog.CommentActionDialog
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
import testsupport.saveScreenshot
import title.TitlePages
import viewer.Comments.latest
import viewer.Comments.openComments
import viewer.Comments.openForm
import viewer.Comments.popularTab
import viewer.Comments.row
import viewer.Comments.shown

/** The comment rules: blank text never reaches the post confirmation; a draft asks before the form is left; a comment hidden from the menu leaves the reader's list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class CommentRulesTest {
    @Test
    fun blankTextIsNotPostedAndAHiddenCommentLeavesTheList() {
        val main = AppStart.launch()
        AppStart.start(main)
        val screen = openComments(main)
        // Taken before any change and sorted most liked first, like the popular tab, so its first
        // entry is row 0, the comment hidden below.
        val before = latest().sortedByDescending { it.likes }
        val form = openForm(main, screen)
        form.binding.postCommentText.setText("   ")
        form.binding.postButton.performClick()
        TitlePages.idleUntil { false }
        // Blank text must not open the post confirmation, which would be a child fragment of the
        // form.
        assertTrue(form.childFragmentManager.fragments.none { it is CommentComposeFragment })
        // A draft asks before the form is left, and the question names the form, not another screen.
        form.binding.postCommentText.setText("A draft")
        form.binding.cancelButton.performClick()
        TitlePages.idleUntil { false }
        val leave = form.childFragmentManager.fragments.filterIsInstance<BackConfirmDialogFragment>().single()
        // Read through the Robolectric shadow, which exposes the dialog's title and message.
        assertEquals(listOf("Write a comment", "Leave without posting your comment?"), shadowOf(leave.dialog as AlertDialog).run { listOf(title.toString(), message.toString()) })
        (leave.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TitlePages.idleUntil { false }
        // After the dialog closes through its negative button, this leaves the form directly, so
        // the comment screen is shown for the steps below.
        form.interaction!!.navigateBack()
        TitlePages.idleUntil { false }

        val tab = popularTab(screen)
        // This row button opens the comment's action menu as a child fragment of the tab.
        row(tab, 0).binding.btnComment.performClick()
        TitlePages.idleUntil { false }
        val menu = tab.childFragmentManager.fragments.filterIsInstance<CommentActionDialog>().single()
        assertEquals(listOf("Hide comment", "Report comment", "Cancel"), menu.binding!!.run { listOf(tvInvisibleComment, tvReportComment, tvCancel) }.map { it.text.toString() })
        saveScreenshot(menu.dialog!!.window!!, "comment-menu")
        menu.binding!!.tvInvisibleComment.performClick()
        TitlePages.idleUntil { false }
        val confirm = tab.childFragmentManager.fragments.filterIsInstance<CommentConfirmDialog>().single()
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Hiding reloads the list, so the tab is looked up again on each check.
        TitlePages.idleUntil { shown(popularTab(screen)) == before.drop(1).map { it.comment } }
        assertEquals(before.drop(1).map { it.comment }, shown(popularTab(screen)))
        // The server's list must also lack the hidden comment's id; ids are sorted because the
        // server lists comments in its own order.
        assertEquals(before.drop(1).map { it.commentId }.sorted(), latest().map { it.commentId }.sorted())
    }
}
