/*
 * Default value for LocalClickThrottle: a new throttle with a zero last-click time.
 */
package app.clickable

internal val ClickThrottleFactory = { ClickThrottle() }
