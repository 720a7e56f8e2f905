/*
 * Captures every argument of one ConfigurableButton call so the call can be replayed later as a
 * function of a Composer and an int. The first changed value goes through updateChangedFlags with
 * its lowest bit set, the second goes through updateChangedFlags as stored, and defaults is passed
 * unchanged.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import kotlin.jvm.internal.Lambda

class ButtonContentLambda(
    private val onClick: () -> Unit,
    private val text: String,
    private val modifier: Modifier,
    private val textSize: Long,
    private val fontWeight: FontWeight?,
    private val textAlign: TextAlign?,
    private val contentColor: Color?,
    private val backgroundColor: Color?,
    private val colors: ButtonColors?,
    private val border: BorderStroke?,
    private val icon: Painter?,
    private val padding: PaddingValues?,
    private val contentPadding: PaddingValues?,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int): Unit {
        // The incoming int is ignored; only the composer comes from the caller, and every other
        // argument is a captured field, passed in declaration order, so the field order must match
        // the callee's parameters.
        ConfigurableButton(
            onClick,
            text,
            modifier,
            textSize,
            fontWeight,
            textAlign,
            contentColor,
            backgroundColor,
            colors,
            border,
            icon,
            padding,
            contentPadding,
            p1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
        return Unit
    }
}
