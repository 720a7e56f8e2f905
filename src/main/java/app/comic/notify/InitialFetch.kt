package app.comic.notify

import app.util5.AdvertisingIdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the blocking load on the IO dispatcher rather than on the caller's context.
 */
suspend fun initialFetch() = withContext(Dispatchers.IO) {
    AdvertisingIdLoader.load()
}
