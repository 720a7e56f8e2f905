/*
 * Runs blocking GET requests through one shared OkHttp client, giving each call its own read
 * timeout.
 */
package app.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

object HttpFetcher {
    @JvmField
    val client: OkHttpClient = OkHttpClient()

    @JvmStatic
    fun fetch(timeout: Long, url: String): Response {
        val request = Request.Builder()
            .url(url)
            .build()
        // Derives a client with the timeout in seconds and executes it synchronously under
        // Firebase Performance tracing.
        return FirebasePerfOkHttpClient.execute(
            client.newBuilder()
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build()
                .newCall(request)
        )
    }
}
