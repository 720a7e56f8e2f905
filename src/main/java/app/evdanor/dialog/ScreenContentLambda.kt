@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evdanor.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.data.history.ReceiveStatus
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Holds every argument of showEvdaNorDialog so the dialog can be run again on its own. The changed
 * argument of invoke is ignored; the flags captured here are passed on instead.
 */
class ScreenContentLambda(
    val title: String,
    val subtitle: String,
    val message: String,
    val messageStyle: Int,
    val label: String,
    val primaryCount: Int,
    val secondaryCount: Int,
    val tertiaryCount: Int,
    val hint: String,
    val footer: String,
    val contentState: ReceiveStatus,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onTertiaryClick: () -> Unit,
    val onQuaternaryClick: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Setting bit 0 makes the call forced, so showEvdaNorDialog runs its body instead of skipping.
     * defaultFlags are passed on without that bit.
     */
    override fun invoke(composer: Composer, changed: Int) {
        showEvdaNorDialog(
            title,
            subtitle,
            message,
            messageStyle,
            label,
            primaryCount,
            secondaryCount,
            tertiaryCount,
            hint,
            footer,
            contentState,
            onPrimaryClick,
            onSecondaryClick,
            onTertiaryClick,
            onQuaternaryClick,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(defaultFlags),
        )
    }
}
