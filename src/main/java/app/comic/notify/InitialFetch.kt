package app.comic.notify

import app.util5.AdvertisingIdLoader
import kotlinx.coroutines.withContext
import p9.O_2

/**
 * Runs the load on O_2.a rather than on the caller's context.
 */
suspend fun initialFetch() = withContext(O_2.a) {
    AdvertisingIdLoader.load()
}
