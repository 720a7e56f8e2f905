package app.mapper

import androidx.arch.core.util.Function
import app.network.LoadingInfo

/**
 * A request's list, the data of its LoadingInfo (null while it loads). Kind 28, the viewed-episode
 * rows of a title's episode list, is the only kind the app makes.
 */
class ListMapper(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = (input as LoadingInfo<*>).data as List<*>?
}
