/*
 * Wraps one of two composable calls behind a single Composer-and-int function, chosen by an
 * integer kind fixed at construction. The kind-0 constructor stores a click callback for
 * ClickableSurface, and the kind-1 constructor stores a label string for
 * NoticeDetailContent.showDescription.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import notice.ui.NoticeDetailContent
import kotlin.jvm.internal.Lambda

class ContentLambda private constructor(
    private val kind: Int,
    private val payload: Any,
    private val tint: Long,
    private val modifier: Modifier,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    constructor(
        onClickPointPresentButton: () -> Unit,
        modifier1: Modifier,
        color: Long,
        changed: Int
    ) : this(
        0, // TYPE_ONCLICK
        onClickPointPresentButton,
        color,
        modifier1,
        changed
    )

    constructor(label: String, color: Long, modifier1: Modifier, changed: Int) : this(
        1, // TYPE_LABEL
        label,
        color,
        modifier1,
        changed
    )

    override fun invoke(p1: Composer, p2: Int): Unit {
        // The unchecked payload casts hold because the primary constructor is private: kind 0 is
        // only built with a function and kind 1 with a string. Any kind other than 0 takes the
        // else branch.
        when (kind) {
            0 -> ClickableSurface(payload as () -> Unit, modifier, tint, p1, updateChangedFlags(changed or 1))
            else -> NoticeDetailContent.showDescription(
                payload as String,
                tint,
                modifier,
                p1,
                updateChangedFlags(changed or 1)
            )
        }
        return Unit
    }
}
