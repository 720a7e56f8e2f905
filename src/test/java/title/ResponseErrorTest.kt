package title

import app.dialog.AlertDialogFragment
import app.network.NetworkManager
import com.calvotor.mage2.generated.api.TicketApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.saveScreenshot

/**
 * The app-wide API error handling, its other half: a response the server marks as an error (status
 * "error" in a 200 answer) reaches MainActivity through NetworkManager.responseData, and
 * ErrorDialogHandler shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ResponseErrorTest {
    @Test
    fun aResponseMarkedAsAnErrorShowsItsMessage() {
        val main = AppStart.launch()
        AppStart.start(main)
        // The app's own request: an episode rented with a ticket kind the stand-in doesn't give (3107, status error).
        NetworkManager.request({ TicketApi().execTicketRental(102, 5, 0) }, { it })
        val dialog = AppStart.waitFor(main, AlertDialogFragment::class.java) {
            it.dialog?.isShowing == true && it.message.value == "This ticket has already been used."
        }
        saveScreenshot(dialog.dialog!!.window!!, "response_error")
    }
}
