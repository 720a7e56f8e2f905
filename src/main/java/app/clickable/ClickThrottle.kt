/*
 * Runs a click only after more than the interval since the last run, and only while no pointer is
 * held.
 */
package app.clickable

internal class ClickThrottle {
    private var lastClickTime = 0L

    fun runThrottled(intervalMillis: Long, call: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > intervalMillis &&
            activePointerId < 0
        ) {
            call()
            lastClickTime = now
        }
    }
}
