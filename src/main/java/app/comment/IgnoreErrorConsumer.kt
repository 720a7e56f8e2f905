package app.comment

import app.network.CompletionListener

/**
 * Swallows every error, so a failed request has no visible effect.
 */
object IgnoreErrorConsumer : CompletionListener<Throwable> {

    override fun accept(it: Throwable) {
    }
}
