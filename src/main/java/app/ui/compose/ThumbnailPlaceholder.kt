/*
 * Draws a fixed thumbnail placeholder: an 88 by 48 box with a Color.g rectangle background and the
 * thumbnail_placeholder image at 64 by 48 inside it. It takes no input beyond the composer and
 * flags, so one shared instance serves every caller. The box node is built in a set order: group,
 * measure policy, local map, node creation, hash update, content start, child image and closing
 * call.
 */
package app.ui.compose

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import com.calvotor.mage2.R
import kotlin.jvm.internal.Lambda
import app.ads2.ComposerHelper

class ThumbnailPlaceholder(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    companion object {
        /**
         * The shared instance has arity 2, matching the composer and flags parameters.
         */
        @JvmField
        val instance: ThumbnailPlaceholder = ThumbnailPlaceholder(2)
    }

    override fun invoke(composer: Composer, flags: Int) {
        // When the flag test and composer.i() both hold, composer.E() runs and nothing is drawn.
        if ((flags and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val companion: Modifier.Companion = Modifier.Companion.a
            val background: Modifier = BackgroundKt.b(companion, Color.g, RectangleShapeKt.a)
            val height = 48f
            // The box and the image below both use this height.
            val sized: Modifier = SizeKt.q(background, 88f, height)
            val alignment: BiasAlignment = Alignment.Companion.a
            composer.w(733328855)
            val policy: MeasurePolicy = BoxKt.c(alignment, false, composer)
            composer.w(-1323940314)
            val compositeHash = composer.G()
            val map: PersistentCompositionLocalMap = composer.p()
            val factory = ComposeUiNode.Companion.b
            val content: ComposableLambdaImpl = LayoutKt.d(sized)
            // Building the node needs an Applier. Without one, ComposablesKt.b runs and a
            // NullPointerException is thrown.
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
            Updater.b(composer, ComposeUiNode.Companion.g, policy)
            Updater.b(composer, ComposeUiNode.Companion.f, map)
            val setCompositeHash = ComposeUiNode.Companion.j
            // The hash is written when composer.f() is true or when composer.x() differs from the
            // current hash.
            if (composer.f() || composer.x() != compositeHash) {
                ComposerHelper.updateCompositeHash(compositeHash, composer, compositeHash, setCompositeHash)
            }
            ComposerHelper.startSkippableContent(0, content, SkippableUpdater(composer), composer, 2058660585)
            // The placeholder image gets no content description.
            ImageKt.a(
                PainterResources_androidKt.a(R.drawable.thumbnail_placeholder, composer),
                null,
                SizeKt.q(companion, 64f, height),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            // Runs after the child image. In showThumbnail, ComposerHelper.endBoxNode takes this
            // place.
            androidx.compose.animation.b_2.D(composer)
        }
    }
}
