package app.coroutine

import comic.reservation.dialog.ReservationLambda

/**
 * A coroutine channel's undelivered-element callback under shrunk names (kotlinx.coroutines
 * internals): app.deeplink.DeepLinkCallback's kind 4, moved out; nothing here creates it.
 */
class UndeliveredElementCallback(private val owner: Any?) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                val te = p1 as x9.f

                // The only branch that returns a value instead of Unit; p2 is not used.
                return ReservationLambda(
                    p3, owner as r9.f, te, 8
                )
    }
}
