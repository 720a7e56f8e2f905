/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, when the object is
 * first used, and exposes it as addSuppressedMethod, which stays null if no match exists.
 */
package app.taldavel

import java.lang.reflect.Method

object SuppressedTaldaVel {
    val addSuppressedMethod: Method?
    init{
        val throwableMethods = Throwable::class.java.methods
        var pos = 0
        var add: Method? = null
        while (pos < throwableMethods.size) {
            val m = throwableMethods[pos]
            if (m.name == "addSuppressed") {
                // Checking for a single Throwable parameter picks the exact overload, and the
                // break keeps the first match.
                if (m.parameterTypes.size==1 && m.parameterTypes[0] == Throwable::class.java) {
                    add = m
                    break
                }
            }
            pos = pos + 1
        }
        addSuppressedMethod = add
        // The lookup of getSuppressed is performed but its result is not kept.
        pos = 0
        while (pos < throwableMethods.size) {
            val m = throwableMethods[pos]
            if (m.name == "getSuppressed") {
                break
            }
            pos = pos + 1
        }
    }
}
