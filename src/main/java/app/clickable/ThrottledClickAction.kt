/*
 * Wraps onClick as a plain function, so clickable sends every click through the throttle.
 */
package app.clickable

internal class ThrottledClickAction(
    val throttle: ClickThrottle,
    val intervalMillis: Long,
    val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        throttle.runThrottled(intervalMillis, onClick)
    }
}
