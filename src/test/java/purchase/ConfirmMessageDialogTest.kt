package purchase

import app.dialog.ConfirmMessageDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.saveScreenshot
import title.TitlePages

/**
 * The title page's support button on a title the stand-in doesn't let the user support (its
 * support status is not applicable) tells so in the message dialog; OK closes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ConfirmMessageDialogTest {
    @Test
    fun supportThatCantBeDoneShowsTheMessageDialog() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Clockwork Cat")
        page.onClickSupportIcon()
        val dialog = AppStart.waitFor(main, ConfirmMessageDialog::class.java) { it.dialog?.isShowing == true }
        val binding = dialog.binding!!
        assertTrue(binding.title.text.toString() == "Notice" && binding.description.text.toString() == "This could not be done right now.")
        // The opener lets the back key close it (key_use_back_cancel).
        assertTrue(dialog.isCancelable)
        saveScreenshot(dialog.dialog!!.window!!, "confirm_message_dialog")
        (dialog.dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TitlePages.idleUntil { dialog.dialog?.isShowing != true }
        assertFalse(dialog.dialog?.isShowing == true)
    }
}
