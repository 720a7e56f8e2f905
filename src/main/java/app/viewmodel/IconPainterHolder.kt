package app.viewmodel

import androidx.arch.core.util.Function
import app.network.LoadingInfo
import kotlinx.collections.immutable.toImmutableList

/**
 * The mappers the history and point summaries read their loaded values through (written from
 * their callers, DashboardViewModel and PointTicketViewModel): each takes a LoadingInfo and gives its
 * data, the history lists as an immutable list the Compose lists take; null while nothing has
 * loaded.
 */
object IconPainterHolder {
    private fun list(value: Any?): Any? = ((value as LoadingInfo<*>?)?.data as List<*>?)?.toImmutableList()

    @JvmField val POINTS_MAPPER = Function<Any?, Any?> { list(it) }
    @JvmField val TICKETS_MAPPER = Function<Any?, Any?> { list(it) }
    @JvmField val PURCHASES_MAPPER = Function<Any?, Any?> { list(it) }
    @JvmField val SUBSCRIPTIONS_MAPPER = Function<Any?, Any?> { list(it) }
    @JvmField val RESERVATIONS_MAPPER = Function<Any?, Any?> { list(it) }

    /** The loaded value itself: the point balance, or the ticket holding. */
    @JvmField val DATA_MAPPER = Function<Any?, Any?> { (it as LoadingInfo<*>?)?.data }
}
