package app.util3

import kotlin.jvm.internal.Intrinsics

object ParamChecks {
    @JvmStatic
    fun checkParam(site: Int, key: String) {
        // A code of 0 stands for a null argument and raises Kotlin's null-parameter exception.
        if (site == 0) {
            Intrinsics.checkNotNullParameter(null, key)
        }
    }

    /**
     * Only codes 1 and 2 are accepted, and they are returned as given.
     */
    @JvmStatic
    fun getOppositeIndex(type: Int): Int = when (type) {
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }
}
