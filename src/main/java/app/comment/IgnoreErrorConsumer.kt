/*
 * Acts as an RxJava error consumer that discards every Throwable it receives.
 */
package app.comment

import io.reactivex.rxjava3.functions.Consumer as CompletionListener

object IgnoreErrorConsumer : CompletionListener<Throwable> {

    override fun accept(it: Throwable) {
    }
}
