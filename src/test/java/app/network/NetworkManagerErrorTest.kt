/*
 * Starts a local HttpServer and points ApiClient's default base path at it, then sends
 * GetTopMainCall twice through NetworkManager.request. A counter shared by the server's handler
 * decides each reply, so the first request gets the 500 and the second gets the cut-off body.
 * topCallStatus runs the paused main looper until the LiveData leaves LOADING.
 */
package app.network

import android.os.Looper
import app.repository.GetTopMainCall
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** An HTTP error and a malformed body each end as FAILURE in NetworkManager's own handling. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NetworkManagerErrorTest {
    @Test
    fun httpErrorAndMalformedBodyEndAsFailure() {
        // getAndIncrement returns 0 only on the first request, so swapping or adding calls changes
        // which reply each assert sees.
        val calls = AtomicInteger()
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            // The first call gets an HTTP error, the next one a body cut off in the middle.
            val (code, body) = if (calls.getAndIncrement() == 0) 500 to "{}" else 200 to "{\"status\": "
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The body is plain ASCII, so its character count equals the byte count sent as the
            // length.
            exchange.sendResponseHeaders(code, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            ApiClient.defaultBasePath = "http://127.0.0.1:${server.address.port}"
            assertEquals(ResultStatus.FAILURE, topCallStatus())
            assertEquals(ResultStatus.FAILURE, topCallStatus())
        } finally {
            // Runs even when an assert fails, so the port is released.
            server.stop(0)
        }
    }

    /**
     * Tries up to 200 times, idling the main looper and then sleeping 25 ms each time, about five
     * seconds in all. It returns the first status that is neither null nor LOADING. Otherwise it
     * returns the last value, which then fails the assert.
     */
    private fun topCallStatus(): ResultStatus? {
        val liveData = NetworkManager.request(GetTopMainCall(1, null) as suspend () -> Any?, { it })
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val status = liveData.value?.status
            if (status != null && status != ResultStatus.LOADING) return status
            Thread.sleep(25)
        }
        return liveData.value?.status
    }
}
