/*
 * Draws a fixed row: the detail_flag image, followed by the library string in 8sp text with
 * FontWeight.o and a 4f padding value. The row node is set up by hand in the same order as the Box
 * in BoxIconContent: first the measure policy, then node creation, updates and the key hash, and
 * last the content.
 */
package app.ui.compose

import androidx.compose.animation.b_2
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import com.calvotor.mage2.R
import composeutil.LayoutHelpers
import units.TextUnits

// Icon + text label row
class IconLabelRow : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, comparator: Int): Unit {
        // The parameter named comparator is the change mask; when it is masked with 0xb and equals
        // 2, and composer.i() returns true, only composer.E() runs.
        if ((comparator and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            // Row with icon
            val verticalAlignment = Alignment.Companion.k
            val arrangement = Arrangement.e
            composer.w(693286680)
            val modifier = Modifier.Companion.a
            // The measure policy comes from Arrangement.e and Alignment.Companion.k and is written
            // into the row node by the first Updater.b call.
            val measurePolicy = RowKt.a(arrangement, verticalAlignment, composer)
            composer.w(-1323940314)
            val compositeKeyHash = composer.G()
            val localMap = composer.p()
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(modifier)
            // If composer.k() is not an Applier, ComposablesKt.b() runs and a NullPointerException
            // is thrown before any node is made.
            if (composer.k() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.C()
            if (composer.f()) {
                composer.j(factory)
            } else {
                composer.q()
            }
            Updater.b(composer, ComposeUiNode.Companion.g, measurePolicy)
            Updater.b(composer, ComposeUiNode.Companion.f, localMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.j
            // The key hash is rewritten only when composer.f() is true or composer.x() no longer
            // matches the hash read above.
            if (composer.f() || composer.x() != compositeKeyHash) {
                LayoutHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            LayoutHelpers.invokeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
            // Icon
            ImageKt.a(
                PainterResources_androidKt.a(R.drawable.detail_flag, composer), null, null, null, null, 0.0f, null,
                composer, 56, 124
            )
            // Label text
            TextComponents.StyledText(
                StringResources_androidKt.a(R.string.library, composer),
                PaddingKt.j(modifier, 4f, 0.0f, 0.0f, 0.0f, 14),
                0L, TextUnits.sp(8, composer), null, FontWeight.o, null, 0L, null, null, 0L, 0, false, 1,
                0, null, null, composer, 196656, 3072, 122836
            )
            b_2.D(composer)
        }
    }

    companion object {
        /**
         * One shared instance is enough here, because the class has no constructor parameters and
         * invoke reads only its arguments.
         */
        val Instance = IconLabelRow()
    }
}
