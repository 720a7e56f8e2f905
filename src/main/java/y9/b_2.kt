/*
 * When invoked, passes source.b to target.f. Any kind other than 0 first stores source.b through
 * d_2.h.set on target.
 */
package y9

import kotlin.jvm.internal.Lambda

class b_2(
    private val target: d_2,
    private val source: c_2,
    private val kind: Int
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        when (kind) {
            0 -> target.f(source.b)
            else -> {
                d_2.h.set(target, source.b)
                target.f(source.b)
            }
        }
    }
}
