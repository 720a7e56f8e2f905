/*
 * Checks the profile editor's validation and save. It fills in nickname and birth year and expects
 * the refusal dialog while no gender is chosen. Then it saves with a gender, reads the result back
 * from the StandInServer's account endpoint and waits for My Page to show the nickname. Dialogs
 * are found by their request key and closed through pressOk.
 */
package profile

import android.content.DialogInterface
import android.widget.NumberPicker
import app.data.history.MainTab
import app.dialog.AlertDialogFragment
import app.dialog.NumberPickerDialog
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.net.URL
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
import testsupport.StandInServer
import testsupport.saveScreenshot

/**
 * My Page's profile header opens the profile; without a gender it isn't saved; with nickname,
 * birth year and gender it is saved on the stand-in, and My Page shows the nickname.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileTest {
    /**
     * Clicks the AlertDialog's positive button and drains the main looper so the work posted by
     * the click runs before the next step.
     */
    private fun pressOk(main: MainActivity, dialog: AlertDialogFragment) {
        (dialog.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aProfileIsCheckedSavedAndShown() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.viewModel.pagedLiveData.value != null }
        ComposeNodes.tap(main.window.decorView, main.getString(R.string.label_item_contents))
        val profile = AppStart.waitFor(main, ProfileEditFragment::class.java) { it.binding != null }
        val binding = profile.binding!!
        binding.profileNickNameValue.setText("Harbor reader")
        binding.profileBirthYearValue.performClick()
        val picker = AppStart.waitFor(main, NumberPickerDialog::class.java) { it.dialog?.isShowing == true }
        // The picker's value is an index into getProfileOptions, here the position of 1990. OK
        // then writes that year into the field checked below.
        picker.binding!!.numberPicker.value = profile.getProfileOptions().indexOf("1990")
        pressOk(main, picker)
        assertEquals("1990", binding.profileBirthYearValue.text.toString())

        // No gender chosen: the save is refused with its reason.
        binding.profileSaveButton.performClick()
        val refused = AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true && it.requestKey() == "request_key_validation_error_dialog" }
        // The refusal is identified by the dialog's messageResId argument, which must be the
        // no-gender message.
        assertEquals(R.string.profile_error_no_selected_gender, refused.requireArguments().getInt("messageResId"))
        pressOk(main, refused)

        binding.profileGenderFemale.performClick()
        saveScreenshot(main, "profile")
        binding.profileSaveButton.performClick()
        // The save-done dialog is confirmed by its request key before the account is read.
        pressOk(main, AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true && it.requestKey() == "request_key_profile_save_dialog" })
        val account = URL("${StandInServer.start()}/account?user_id=${AppPreferences.userId}").readText()
        // The female choice is stored as gender 2. The account text serves as the failure message,
        // so a mismatch shows what was saved.
        assertTrue(account, account.contains("\"nickname\": \"Harbor reader\"") && account.contains("\"birthyear\": 1990") && account.contains("\"gender\": 2"))

        // My Page counts as refreshed once it is resumed and the first part of pagedLiveData is
        // the new nickname.
        val page = AppStart.waitFor(main, MyPageFragment::class.java) { it.isResumed && it.viewModel.pagedLiveData.value?.first == "Harbor reader" }
        assertTrue(ComposeNodes.texts(page.requireView()).contains("Harbor reader"))
    }
}
