/*
 * A callable reference to System.currentTimeMillis, kept as one shared instance; invoking it
 * returns the current wall-clock time in milliseconds, boxed as Any?.
 */
package app.support2

import kotlin.jvm.internal.FunctionReferenceImpl

class CurrentTimeMillisFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Any?> {
    companion object {
        val CURRENT_TIME_MILLIS = CurrentTimeMillisFunction(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }

    override fun invoke(): Any? {
        return System.currentTimeMillis()
    }
}
