package app.network

import java.util.Date

/**
 * The current time as the server sees it, corrected by the samples ServerTimeSync takes.
 */
object Clock2 {
    fun now(): Date = ButtonLambdaHolder.getSnapshot()
}
