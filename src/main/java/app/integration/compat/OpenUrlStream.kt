/*
 * Opens a URL's response body as a stream, with the timeout taken from string setting 2, or 120
 * when that setting is not a number.
 */
package app.integration.compat

import analytics.getStringSetting
import app.network.HttpFetcher
import java.io.IOException
import java.io.InputStream

@Throws(IOException::class)
fun openUrlStream(url: String): InputStream {
    val timeout = getStringSetting(2).toLongOrNull()
    val response = HttpFetcher.fetch(timeout ?: 120L, url)
    // A failed status closes the response before throwing.
    if (!response.isSuccessful) {
        response.close()
        throw IOException("invalid response code " + response.code)
    }
    return response.body?.byteStream() ?: throw IOException("failed to get response body")
}
