/*
 * Semantics lambda that hands its receiver and measurer to ToolingUtilsKt.a; kind chooses a
 * branch, but both branches make the same call, so every kind behaves the same.
 */
package app.point.ticket

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt

class MeasurerSemantics(
    val measurer: Measurer, val kind: Int
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when(kind) {
            0 -> {
                ToolingUtilsKt.a(semantics, measurer)
            }
            else -> {
                ToolingUtilsKt.a(semantics, measurer)
            }
        }
    }

}
