package app.network

import java.util.Date
import java.util.concurrent.locks.ReentrantLock

/**
 * The server time samples ServerTimeSync keeps and the one it selected. samples and current are
 * only touched while holding lock.
 */
object ButtonLambdaHolder {
    val lock = ReentrantLock()
    val samples = ArrayList<TimeSample>()
    var current: TimeSample? = null

    /** The server's time now, or the device's time while no sample is selected. */
    fun getSnapshot(): Date {
        lock.lock()
        try {
            val now = System.currentTimeMillis()
            return Date(current?.serverTimeAt(now) ?: now)
        } finally {
            lock.unlock()
        }
    }
}
