/*
 * Holds every argument of one TextButton call so the same button can be composed again later with
 * only a Composer supplied. Invoking it forwards the stored values, in order, to TextButton along
 * with that composer.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.magazine.ui.ActionLambda
import kotlin.jvm.internal.Lambda

class ButtonComposableLambda(
    private val content: ActionLambda,
    private val text: String,
    private val modifier: Modifier,
    private val containerColor: Long,
    private val fontWeight: FontWeight,
    private val textAlign: TextAlign?,
    private val border: BorderStroke,
    private val contentColor: Color?,
    private val disabledContentColor: Color?,
    private val colors: ButtonColors,
    private val contentPadding: PaddingValues,
    private val changed: Int,
    private val changedDefault: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, flags: Int) {
        // The invocation's own flags are ignored. The stored changed mask gets its lowest bit set
        // through or 1, and both masks pass through updateChangedFlags before TextButton receives
        // them.
        TextButton(content, text, modifier, containerColor, fontWeight, textAlign, border, contentColor, disabledContentColor, colors, contentPadding, composer, updateChangedFlags(changed or 1), updateChangedFlags(changedDefault))
    }
}
