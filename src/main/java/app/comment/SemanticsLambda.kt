/*
 * Acts as a function object whose kind picks its result. Kinds 0 and 1 return the same IntOffset
 * with x 0. Kind 2 passes the receiver and secondarySemanticsLabel to SemanticsPropertiesKt.t, and
 * any other kind passes primarySemanticsLabel; both return Unit.
 */
package app.comment

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda

class SemanticsLambda(arity: Int, val kind: Int) : Lambda<Any>(arity), Function1<Any?, Any> {
    companion object {
        /**
         * One shared instance per kind, each taking one argument.
         */
        val slideInOffset = SemanticsLambda(1, 0)
        val slideOutOffset = SemanticsLambda(1, 1)
        val secondaryLabelSemantics = SemanticsLambda(1, 2)
        val primaryLabelSemantics = SemanticsLambda(1, 3)
    }
    /**
     * Every kind from 2 up casts obj to SemanticsPropertyReceiver, so any other argument type
     * throws ClassCastException.
     */
    override fun invoke(obj: Any?): Any {
        return when (kind) {
            0, 1 -> IntOffset(
                0,
                com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.d(104, 1).toInt()
            )
            else -> when (kind) {
                2 -> {
                    SemanticsPropertiesKt.t(obj as SemanticsPropertyReceiver, secondarySemanticsLabel)
                    Unit
                }
                else -> {
                    SemanticsPropertiesKt.t(obj as SemanticsPropertyReceiver, primarySemanticsLabel)
                    Unit
                }
            }
        }
    }
}
