/*
 * Replays a PointSummary call from the captured section index and paddings, as a
 * Composer-and-flags function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evdanor.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SectionContentLambda(
    val sectionIndex: Int,
    val paddingStart: Int,
    val paddingEnd: Int,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored, and the stored flags with bit 0 set are passed instead.
        PointSummary(sectionIndex, paddingStart, paddingEnd, composer, updateChangedFlags(changedFlags or 1))
    }
}
