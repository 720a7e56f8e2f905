/*
 * One test walks the account rules end to end, in order: registering through SaveAccountFragment,
 * resetting the password from the login screen, and deleting the account through
 * AccountResignActivity. The helpers share one pattern: find a showing AlertDialogFragment by
 * request key, press its positive button, then idle. login checks each account change directly
 * over HTTP against the server from StandInServer, so the result is verified by a response code
 * rather than by the screen.
 */
package profile

import android.content.DialogInterface
import android.os.Looper
import app.data.history.MainTab
import app.dialog.AlertDialogFragment
import app.dialog.TicketDialogFragment
import app.prefs.AppPreferences
import app.saveaccount.SaveAccountFragment
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.AccountResignActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot

/** The account's rules: the register form's checks, a reset password that logs in, and a deleted account that can't. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class AccountRulesTest {
    /**
     * Posts a form-encoded login with a fixed user_id and a URL-encoded e-mail and password, and
     * returns the HTTP status. The test reads 200 as accepted and 401 as refused. responseCode
     * does not throw on an error status, unlike reading the input stream.
     */
    private fun login(email: String, password: String): Int {
        val connection = URL("${StandInServer.start()}/user/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use {
            it.write("user_id=999&email=${URLEncoder.encode(email, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}".toByteArray())
        }
        return connection.responseCode
    }

    /**
     * Ten rounds of draining the paused main looper, with a 30 ms sleep between them, give
     * background work time to post its results back to the main thread.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    /**
     * Matches on the request key as well as on being shown, so dialogs with other keys are
     * ignored.
     */
    private fun dialog(main: MainActivity, key: String) =
        AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true && it.requestKey() == key }

    private fun pressOk(main: MainActivity, key: String) {
        (dialog(main, key).dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun myPage(main: MainActivity) {
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
    }

    @Test
    fun theFormsCheckTheirInputResetAndDeletionReachTheStandIn() {
        val main = AppStart.launch()
        AppStart.start(main)
        myPage(main)
        ComposeNodes.tap(main.window.decorView, "Create an account")
        val save = AppStart.waitFor(main, SaveAccountFragment::class.java) { it.view != null }
        // Each refused input names its reason: no e-mail, too short, too few kinds, a differing confirmation.
        for ((input, reason) in listOf(
            Triple("", "Harbor-Lights42", "Harbor-Lights42") to R.string.error_email_empty,
            Triple("a@example.com", "Harbor-4", "Harbor-4") to R.string.mypage_setting_validate_min_length,
            Triple("a@example.com", "harborlights", "harborlights") to R.string.mypage_setting_validate_format,
            Triple("a@example.com", "Harbor-Lights42", "Harbor-Lights43") to R.string.error_password_mismatch,
        )) {
            // Each Triple's three strings go into emailState, nameState and phoneState, in that
            // order.
            save.viewModel.emailState.value = input.first
            save.viewModel.nameState.value = input.second
            save.viewModel.phoneState.value = input.third
            ComposeNodes.tap(main.window.decorView, main.getString(R.string.save_settings_action))
            // The refusal reason is read from the dialog's messageResId argument and must equal
            // the expected string resource.
            assertEquals(reason, dialog(main, "request_key_validation_error_dialog").requireArguments().getInt("messageResId"))
            assertEquals("Create an account", shadowOf(dialog(main, "request_key_validation_error_dialog").dialog as android.app.AlertDialog).title.toString())
            // Dismissing here matters: dialog() accepts any showing dialog with the key, so one
            // left open would satisfy the next round's wait before its own tap.
            pressOk(main, "request_key_validation_error_dialog")
        }
        // With the third value now matching the second, every check passes and the save succeeds.
        save.viewModel.phoneState.value = "Harbor-Lights42"
        ComposeNodes.tap(main.window.decorView, main.getString(R.string.save_settings_action))
        pressOk(main, "request_key_save_success_dialog")

        // A forgotten password is reset from the login screen; the new one logs in.
        // (Logged in, My Page shows no login button: its code opens the screen.)
        val page = AppStart.waitFor(main, MyPageFragment::class.java) { it.isResumed }
        MyPageNavigationAction(page, 2).invoke()
        AppStart.waitFor(main, LoginFragment::class.java) { it.view != null }
        ComposeNodes.tap(main.window.decorView, "Forgot your password?")
        val reset = AppStart.waitFor(main, ResetPasswordFragment::class.java) { it.view != null }
        // The requirement box states the password rules the form checks.
        val words = ComposeNodes.texts(reset.requireView())
        assertTrue(words.toString(), words.containsAll(listOf("10 to 64 characters.", "At least three of: capital letters, small letters, numbers, symbols.", "Characters you can use")))
        saveScreenshot(main, "reset-password")
        // This form fills its states differently: nameState takes the address, and both emailState
        // and phoneState take the new value.
        val form = androidx.lifecycle.ViewModelProvider(reset)[app.viewmodel.FormViewModel::class.java]
        form.nameState.value = "a@example.com"
        form.emailState.value = "Ferry-Night77"
        form.phoneState.value = "Ferry-Night77"
        ComposeNodes.tap(main.window.decorView, main.getString(R.string.submit))
        // The confirmation must be accepted before the success dialog appears, so the two presses
        // keep this order.
        pressOk(main, "request_key_reset_password_confirm_dialog")
        pressOk(main, "request_key_reset_password_success_dialog")
        AppStart.waitFor(main, LoginFragment::class.java) { it.isResumed }
        // The old value is now refused and the new one accepted.
        assertEquals(401, login("a@example.com", "Harbor-Lights42"))
        assertEquals(200, login("a@example.com", "Ferry-Night77"))

        // Deleting the account: two confirmations, then the deletion screen; the e-mail can't log in after.
        AppStart.tab(main, MainTab.MY_PAGE)
        val mine = AppStart.waitFor(main, MyPageFragment::class.java) { it.isResumed }
        MyPageNavigationAction(mine, 9).invoke()
        val settings = AppStart.waitFor(main, SettingsFragment::class.java) { it.binding?.noticeView?.visibility == android.view.View.VISIBLE }
        settings.binding!!.noticeView.performClick()
        // The two confirmations come one after the other; each is found by its key_mode argument
        // and accepted before the next is awaited.
        for (mode in listOf("confirmDelete", "lastConfirmDelete")) {
            val confirm = AppStart.waitFor(main, TicketDialogFragment::class.java) { it.dialog?.isShowing == true && it.requireArguments().getString("key_mode") == mode }
            (confirm.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // from the shadow and built into AccountResignActivity by hand.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AccountResignActivity::class.java.name, intent.component!!.className)
        val resign = Robolectric.buildActivity(AccountResignActivity::class.java, intent).setup().get()
        // Each of up to 100 rounds advances the paused looper by 100 ms and sleeps 30 ms. A round
        // does nothing once userId is already 0 and the completeDelete dialog exists.
        repeat(100) {
            if (AppPreferences.userId == 0 && resign.supportFragmentManager.findFragmentByTag("completeDelete") != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(30)
        }
        // If the dialog is still absent, the cast fails here.
        val complete = resign.supportFragmentManager.findFragmentByTag("completeDelete") as TicketDialogFragment
        assertEquals("Account deleted", complete.dialog!!.findViewById<android.widget.TextView>(R.id.title_text)!!.text.toString())
        saveScreenshot(complete.dialog!!.window!!, "account-deleted")
        (complete.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(resign).nextStartedActivity.component!!.className)
        // After deletion even the reset value is refused.
        assertEquals(401, login("a@example.com", "Ferry-Night77"))
    }
}
