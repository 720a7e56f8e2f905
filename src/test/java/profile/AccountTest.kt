package profile

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.history.MainTab
import app.dialog.AlertDialogFragment
import app.prefs.AppPreferences
import app.saveaccount.SaveAccountFragment
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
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
 * From My Page an e-mail and password are registered (a mismatched confirmation is refused
 * first), the device is logged out in the settings, and the account logs in again (a wrong
 * password is refused by the stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class AccountTest {
    private fun userInfo() = URL("${StandInServer.start()}/user?user_id=${AppPreferences.userId}").readText()

    private fun myPage(main: MainActivity) {
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
    }

    private fun pressOk(main: MainActivity, key: String) {
        val dialog = AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true && it.requestKey() == key }
        (dialog.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun registerLogOutAndLogInAgain() {
        val main = AppStart.launch()
        AppStart.start(main)
        myPage(main)
        ComposeNodes.tap(main.window.decorView, "Create an account")
        val save = AppStart.waitFor(main, SaveAccountFragment::class.java) { it.view != null }
        save.viewModel.emailState.value = "reader@example.com"
        save.viewModel.nameState.value = "Harbor-Lights42"
        save.viewModel.phoneState.value = "Harbor-Lights24"
        ComposeNodes.tap(main.window.decorView, main.getString(R.string.save_settings_action))
        pressOk(main, "request_key_validation_error_dialog")
        save.viewModel.phoneState.value = "Harbor-Lights42"
        ComposeNodes.tap(main.window.decorView, main.getString(R.string.save_settings_action))
        saveScreenshot(main, "save_account")
        pressOk(main, "request_key_save_success_dialog")
        // The save opens a new My Page; the old one's view may still be going, so the tap is made in the new one's.
        val page = AppStart.waitFor(main, MyPageFragment::class.java) { it.isResumed && "Settings" in ComposeNodes.texts(it.requireView()) }
        assertTrue(userInfo().contains("\"login_status\": 2"))

        // Settings: this device logs out and the app starts again.
        ComposeNodes.tap(page.requireView(), "Settings")
        val settings = AppStart.waitFor(main, SettingsFragment::class.java) { it.binding?.layout?.visibility == android.view.View.VISIBLE }
        settings.binding!!.layout.performClick()
        val logout = AppStart.waitFor(main, LogoutFragment::class.java) {
            (it.view?.findViewById<RecyclerView>(R.id.loginDeviceRecyclerView)?.adapter?.itemCount ?: 0) > 0
        }
        saveScreenshot(main, "logout")
        val list = logout.requireView().findViewById<RecyclerView>(R.id.loginDeviceRecyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.logout_button)!!.performClick()
        pressOk(main, "request_key_logout_confirm_dialog")
        pressOk(main, "request_key_logout_success_dialog")
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(userInfo().contains("\"login_status\": 1"))
        AppStart.destroy(main)

        // Logging in again: the wrong password is refused, the right one accepted.
        val again = AppStart.launch()
        myPage(again)
        ComposeNodes.tap(again.window.decorView, "Log in")
        val login = AppStart.waitFor(again, LoginFragment::class.java) { it.view != null }
        login.getLoginViewModel().emailText.value = "reader@example.com"
        login.getLoginViewModel().passwordText.value = "Harbor-Lights24"
        saveScreenshot(again, "login")
        ComposeNodes.tap(again.window.decorView, again.getString(R.string.login_button))
        pressOk(again, "request_key_login_caution_dialog")
        // The refusal (an HTTP error: the request throws) shows the network error dialog (ResponseErrorHandler).
        pressOk(again, "request_key_network_error_dialog")
        saveScreenshot(again, "network_error")
        assertTrue(userInfo().contains("\"login_status\": 1"))
        login.getLoginViewModel().passwordText.value = "Harbor-Lights42"
        ComposeNodes.tap(again.window.decorView, again.getString(R.string.login_button))
        pressOk(again, "request_key_login_caution_dialog")
        pressOk(again, "request_key_login_success_dialog")
        assertTrue(userInfo().contains("\"login_status\": 2"))

        // The e-mail change screen (nothing in the app opens it: it is pushed as its siblings push their pages).
        com.moloco.sdk.internal.publisher.Navigation.showFragment(again, SaveEmailFragment())
        val email = AppStart.waitFor(again, SaveEmailFragment::class.java) { it.view != null }
        email.requireView().findViewById<android.widget.EditText>(R.id.emailInput)!!.setText("harbor@example.com")
        email.requireView().findViewById<android.widget.EditText>(R.id.passwordInput)!!.setText("Harbor-Lights42")
        email.requireView().findViewById<android.view.View>(R.id.confirmButton)!!.performClick()
        pressOk(again, "request_key_save_email_address_confirm_dialog")
        saveScreenshot(again, "save_email")
        // The save's success is headed as a notice, not with the screen's error heading.
        val saved = AppStart.waitFor(again, AlertDialogFragment::class.java) { it.dialog?.isShowing == true && it.requestKey() == "request_key_save_email_address_success_dialog" }
        assertEquals(again.getString(R.string.dialog_title_notice), shadowOf(saved.dialog as android.app.AlertDialog).title.toString())
        pressOk(again, "request_key_save_email_address_success_dialog")
        AppStart.waitFor(again, MyPageFragment::class.java) { it.isResumed }
        assertTrue(URL("${StandInServer.start()}/account?user_id=${AppPreferences.userId}").readText().contains("harbor@example.com"))
    }
}
