/*
 * Drives the profile icon screen end to end. It goes from My Page to the profile editor, into the
 * icon list, through a locked icon's condition dialog, the title filter and back, then saves the
 * full profile and checks it on the StandInServer. idle and waitForText supply the progress a
 * paused looper doesn't make by itself. waitForText takes a lambda so the view is fetched again
 * each round, whether it is the icon screen or the latest dialog's window.
 */
package profile

import android.content.DialogInterface
import android.os.Looper
import app.achievement.dialog.AchievementConditionDialogFragment
import app.achievement.dialog.FilterPickerDialog
import app.data.history.MainTab
import app.dialog.AlertDialogFragment
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot

/**
 * The profile's icon opens the icon screen; a locked icon shows how to unlock it, the
 * title filter narrows the list, and the chosen icon is saved with the profile.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileIconTest {
    /**
     * Ten rounds of draining the main looper, with 30 ms real sleeps between them, for work that
     * posts back from other threads.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    private fun waitForText(main: MainActivity, root: () -> android.view.View, text: String) {
        repeat(200) {
            // Drawing lays out what Compose changed (the lazy list's items), as the screen would.
            val view = root()
            // Drawing is skipped while the view has no size, since a bitmap can't be created with
            // zero width or height.
            if (view.width > 0) view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)))
            // Only a text node equal to text counts, not one that merely contains it.
            if (ComposeNodes.texts(view).any { it == text }) return
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10)
        }
        throw AssertionError("no \"$text\" in ${ComposeNodes.texts(root())}")
    }

    @Test
    fun anIconIsChosenAndSaved() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.viewModel.pagedLiveData.value != null }
        ComposeNodes.tap(main.window.decorView, main.getString(R.string.label_item_contents))
        val profile = AppStart.waitFor(main, ProfileEditFragment::class.java) { it.binding != null }
        profile.binding!!.profileIconArea.performClick()
        val icons = AppStart.waitFor(main, ProfileIconFragment::class.java) { it.view != null && it.viewModel.allIcons.value != null }
        val screen = { icons.requireView() }
        waitForText(main, screen, "Originals")
        saveScreenshot(main, "profile_icon")

        // Cells without text, in list order: the chosen icon, then New (3), a title's (3, 4 locked, 5),
        // a magazine's (6), others (1, 2). The locked one shows its unlock conditions.
        ComposeNodes.tapAt(screen(), 3)
        val conditions = AppStart.waitFor(main, AchievementConditionDialogFragment::class.java) { it.isResumed }
        // A lambda, because the condition dialog's window is looked up again through
        // ShadowDialog's latest dialog on every call.
        val dialogView = { ShadowDialog.getLatestDialog().window!!.decorView }
        waitForText(main, dialogView, "Read the first three chapters of Blue Harbor.")
        assertTrue(ComposeNodes.texts(dialogView()).contains("Chapter 3"))
        ComposeNodes.tap(dialogView(), main.getString(R.string.cmn_dialog_icon_achievement_condition_close))
        idle()
        assertFalse(conditions.isAdded)

        // Per the order listed above, index 1 is the New section's icon 3, and its name should
        // show once it is chosen.
        ComposeNodes.tapAt(screen(), 1)
        waitForText(main, screen, "Harbor lighthouse")

        // The title filter: only the chosen title's icons stay.
        ComposeNodes.tap(screen(), main.getString(R.string.mg_res_0x7f120080))
        val picker = AppStart.waitFor(main, FilterPickerDialog::class.java) { it.dialog?.isShowing == true && it.binding != null }
        idle()
        // Sets the picker to the position of Paper Hearts in pickerValues before OK reads it.
        picker.binding!!.valuePicker.value = picker.pickerValues.value.indexOf("Paper Hearts")
        (picker.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForText(main, screen, "Paper Hearts")
        // Originals, shown before filtering, must be gone.
        assertFalse(ComposeNodes.texts(screen()).contains("Originals"))

        // The nickname, birth year and gender are set again before saving; ProfileTest shows that
        // a save without a gender is refused.
        main.onBackPressedDispatcher.onBackPressed()
        val edit = AppStart.waitFor(main, ProfileEditFragment::class.java) { it.isResumed && it.binding != null }
        edit.binding!!.profileNickNameValue.setText("Harbor reader")
        edit.binding!!.profileBirthYearValue.performClick()
        val years = AppStart.waitFor(main, app.dialog.NumberPickerDialog::class.java) { it.dialog?.isShowing == true }
        // getProfileOptions gives the year list, and the picker's value is the index of 1990 in
        // it.
        years.binding!!.numberPicker.value = edit.getProfileOptions().indexOf("1990")
        (years.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        edit.binding!!.profileGenderFemale.performClick()
        edit.binding!!.profileSaveButton.performClick()
        val saved = AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true && it.requestKey() == "request_key_profile_save_dialog" }
        (saved.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val account = "${StandInServer.start()}/account?user_id=${AppPreferences.userId}"
        // Polls the account record up to 100 times, idling between reads, and returns from the
        // test as soon as icon_id 3 appears.
        repeat(100) { if (URL(account).readText().contains("\"icon_id\": 3,")) return; idle() }
        // Reached only when no poll saw icon 3; the comparison then fails and prints the account
        // body.
        assertEquals("icon 3 saved", URL(account).readText())
    }
}
