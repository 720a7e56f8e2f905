/*
 * Stores the arguments of one TextBlock call and replays them on invoke, ignoring the incoming
 * flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restarts TextBlock when its recompose scope is invalidated
class TextBlockLambda2(
    val textLayoutResult: String,
    val textLayoutResult1: Float,
    val text: Float,
    val modifier: Modifier,
    val textTransformFunction: Float,
    val labelStartPadding: Float,
    val prefix: Long,
    val fontFamily: Long,
    val lineHeight: String,
    val isFloatingLabelShow: Int,
    val maxLines: Int
) : Lambda<Unit>(2),Function2<Composer, Int, Unit>{
    override fun invoke(composer: Composer, flags: Int) {
        // Fields are passed in declaration order. isFloatingLabelShow, with bit 0 set and run
        // through updateChangedFlags, acts as the changed mask. maxLines follows it unchanged.
        TextBlock(textLayoutResult, textLayoutResult1, text, modifier, textTransformFunction, labelStartPadding, prefix,
            fontFamily, lineHeight, composer,updateChangedFlags(isFloatingLabelShow or 1),maxLines)
    }
}
