package y9

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A function-reference object for createSegment on j_2. Invoking it with a Long id and a previous
 * k_2 builds a new k_2 from them with 0 as the third argument; b holds the shared instance.
 */
class g(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, k_2?) -> k_2 {

    override fun invoke(id: Long, prev: k_2?): k_2 = k_2(id, prev, 0)

    companion object {
        @JvmField
        val b = g(
            2, j_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
