/*
 * Either skips or calls measurer.d(8, composer) and then the stored content; kind selects one of
 * two branches that are written identically, so every kind behaves the same.
 */
package app.point.ticket

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.constraintlayout.compose.Measurer

class MeasurerContent(
    val measurer: Measurer,
    content: ComposableLambdaImpl,
    val changed: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    val content: Function2<Composer, Int, Any?> = content

    override fun invoke(composer: Composer, changed: Int) {
        when(kind) {
            0 -> {
                // composer.i() is asked only when changed and 11 is exactly 2: changed 2 gives 0
                // and may lead to composer.E(), while changed 3 gives 1 and runs the else branch.
                if ((changed and 11) xor 2 == 0 && composer.i()) {
                    composer.E()
                } else {
                    measurer.d(8, composer)
                    // Shifts the captured value right by 18 and keeps bits 1 to 3, so 7 shl 18
                    // becomes 7 and then 6.
                    this.content.invoke(composer, this.changed shr 18 and 14)
                }
            }
            else -> {
                if ((changed and 11) xor 2 == 0 && composer.i()) {
                    composer.E()
                } else {
                    measurer.d(8, composer)
                    this.content.invoke(composer, this.changed shr 18 and 14)
                }
            }
        }
    }

}
