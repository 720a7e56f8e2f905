/*
 * Emits a Row that holds the bonus label image followed by the episode bonus label text. invoke
 * first sets up the row's layout node from a measure policy and the composer's local map, then
 * emits the two children in that order. The text is 8 sp with 4 in its first padding slot. Its
 * semantics come from the shared DefaultCallbacks.pointPresentText lambda.
 */
package app.ui.compose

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
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.font.FontWeight
import app.ui.helpers.ComposerOutlines
import app.ui.support.FontSizes
import com.calvotor.mage2.R
import kotlin.jvm.internal.Lambda

/** Row with an image followed by a single-line label. */
class TitleRowContent(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    /**
     * A single shared instance with arity 2 serves every caller, since the content reads no state
     * of its own.
     */
    companion object {

        @JvmField
        val instance: TitleRowContent = TitleRowContent(2)
    }

    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0xb equals 2 and composer.i() is true, only composer.E() runs
        // and nothing is emitted.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val verticalAlignment = Alignment.Companion.k
            val horizontalArrangement = Arrangement.e
            composer.w(693286680)
            val modifier = Modifier.Companion
            val measurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer)
            composer.w(-1323940314)
            val compositeKeyHash = composer.G()
            val localMap = composer.p()
            val nodeFactory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(modifier)
            // If composer.k() is not an Applier, ComposablesKt.b() is called and a
            // NullPointerException is thrown, so nothing below runs.
            if (composer.k() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.C()
            // composer.f() chooses between composer.j with the node factory and composer.q(); the
            // same check is used again for the key hash below.
            if (composer.f()) {
                composer.j(nodeFactory)
            } else {
                composer.q()
            }
            // The measure policy from RowKt.a and the local map are written through Updater.b
            // before any child is emitted.
            Updater.b(composer, ComposeUiNode.Companion.g, measurePolicy)
            Updater.b(composer, ComposeUiNode.Companion.f, localMap)
            val setKeyHash = ComposeUiNode.Companion.j
            // The key hash is passed on only when composer.f() is true or composer.x() differs
            // from compositeKeyHash.
            if (composer.f() || composer.x() != compositeKeyHash) {
                ComposerOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            ComposerOutlines.invokeSkippable(
                0,
                content,
                SkippableUpdater<ComposeUiNode>(composer),
                composer,
                2058660585,
            )

            // The image is emitted before the text, so it comes first in the row. Its remaining
            // optional arguments are null or 0.0f.
            ImageKt.a(
                PainterResources_androidKt.a(R.drawable.ic_bonus_label, composer),
                null,
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                124,
            )
            val text = StringResources_androidKt.a(R.string.episode_bonus_label, composer)
            // The label size of 8 is converted through FontSizes.toSp with the current composer.
            val fontSize = FontSizes.toSp(8, composer)
            val fontWeight = FontWeight.o
            StyledText.render(
                text,
                SemanticsModifierKt.b(
                    PaddingKt.j(modifier, 4f, 0.0f, 0.0f, 0.0f, 14),
                    false,
                    DefaultCallbacks.pointPresentText,
                ),
                0L,
                fontSize,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composer,
                196608,
                3072,
                122836,
            )
            androidx.compose.animation.b_2.D(composer)
        }
    }
}
