/*
 * Supplies an Executor chosen by kind. d looks the Executor up through c.f under one of four
 * qualifier classes and returns the result of passing it to F_2.q.
 */
package app.dispatch4

import j3.b_2
import j3.d_2
import java.util.concurrent.Executor
import k3.c_2
import k3.p_2
import p9.F_2

// Wraps the executor registered under the qualifier selected by kind.
class ExecutorProvider(
    @JvmField val kind: Int,
) : c_2 {

    /**
     * Kinds 0 to 2 use j3.a_2, j3.c_2 and b_2. Kind 3 and every other value use d_2. The cast
     * fails if the lookup yields null or a non-Executor.
     */
    override fun d(c: w3.c_2): Any {
        return when (kind) {
            0 -> F_2.q(
                c.f(p_2(j3.a_2::class.java, Executor::class.java)) as Executor
            )
            1 -> F_2.q(
                c.f(p_2(j3.c_2::class.java, Executor::class.java)) as Executor
            )
            2 -> F_2.q(
                c.f(p_2(b_2::class.java, Executor::class.java)) as Executor
            )
            else -> F_2.q(
                c.f(p_2(d_2::class.java, Executor::class.java)) as Executor
            )
        }
    }

    /**
     * Each shared instance covers one of the four kinds.
     */
    companion object {
        @JvmField val EXECUTOR_0 = ExecutorProvider(0)
        @JvmField val EXECUTOR_1 = ExecutorProvider(1)
        @JvmField val EXECUTOR_2 = ExecutorProvider(2)
        @JvmField val EXECUTOR_3 = ExecutorProvider(3)
    }
}
