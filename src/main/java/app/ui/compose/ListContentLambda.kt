/*
 * Composable lambda that hands its stored list to listContent, unless Compose reports unchanged
 * inputs and allows skipping.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ListContentLambda(
    val listContent: Function3<List<Any>, Composer, Int, Unit>,
    isEnabled: ArrayList<Any>,
    val height: Int
) : Lambda<Unit>(2),Function2<Composer, Int, Unit>{
    val isEnabled: List<Any> = isEnabled

    override fun invoke(composer: Composer, flags: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Bits 16–18 of height become bits 4–6 of the changed mask, plus bit 3. For example,
            // height 0x10000 gives 0x10 or 8 = 0x18.
            listContent(isEnabled, composer, ((height shr 12) and 0x70) or 8)
        }
    }
}
