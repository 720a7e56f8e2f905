/*
 * Draws an episode thumbnail as a box with up to three children. First comes the image at
 * episode.thumbnailImageUrl loaded by RemoteImage. When showNewMark is true, the ic_new_label
 * drawable follows, and when showOverlay is true, a Surface colored episode_selling_overlay whose
 * body is EpisodeThumbnailSingletons.overlayContent. Box children draw in emission order, so the
 * mark and overlay sit over the image. It has the same short path as the label content: flags
 * masked with 0xb equal to 2 plus a true composer.i() lead to composer.E() alone. Each child's
 * semantics modifier uses an EpisodeSemanticsLambda member with false.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import com.calvotor.mage2.generated.model.Episode
import ui.LayoutNodes

/**
 * episode supplies only thumbnailImageUrl here. showNewMark and showOverlay each gate one optional
 * child and leave the image untouched.
 */
class EpisodeThumbnailContent(
    val episode: Episode,
    val showNewMark: Boolean,
    val showOverlay: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            // Emits the box layout node
            composer.w(733328855)
            // alignment feeds both the box policy and the new mark's boxScope.c call, so changing
            // it moves the mark as well.
            val alignment = Alignment.Companion.a
            val policy = BoxKt.c(alignment, false, composer)
            composer.w(-1323940314)
            val keyHash = composer.G()
            val localMap = composer.p()
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(Modifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.b()
            }
            composer.C()
            if (composer.f()) {
                composer.j(factory)
            } else {
                composer.q()
            }
            Updater.b(composer, ComposeUiNode.Companion.g, policy)
            Updater.b(composer, ComposeUiNode.Companion.f, localMap)
            val keyHashSetter = ComposeUiNode.Companion.j
            if (composer.f() || composer.x() != keyHash) {
                LayoutNodes.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
            }
            LayoutNodes.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val boxScope = BoxScopeInstance
            val thumbnailImageUrl = episode.thumbnailImageUrl
            // The same 120f goes to SizeKt.t for both the image and the overlay, so editing width
            // changes both. SizeKt.g gets 60f for the image and 16f for the overlay.
            val width = 120f
            RemoteImage(
                thumbnailImageUrl,
                SemanticsModifierKt.b(
                    SizeKt.g(
                        SizeKt.t(Modifier, width),
                        60f
                    ),
                    false,
                    EpisodeSemanticsLambda.thumbnailSemantics
                ),
                null, null, composer, 0, 12
            )

            // composer.w and composer.K bracket the showNewMark test, so both run on every pass
            // whether or not the mark is drawn.
            composer.w(2125148616)
            if (showNewMark) {
                ImageKt.a(
                    PainterResources_androidKt.a(R.drawable.ic_new_label, composer),
                    null,
                    SemanticsModifierKt.b(
                        boxScope.c(
                            SizeKt.w(Modifier, null, 3),
                            alignment
                        ),
                        false,
                        EpisodeSemanticsLambda.newMarkSemantics
                    ),
                    null, null, 0.0f, null, composer, 56, 120
                )
            }
            composer.K()

            composer.w(2089671168)
            // The overlay is placed with Alignment.Companion.h rather than the box's alignment.
            // Its content is read from EpisodeThumbnailSingletons.overlayContent instead of being
            // built here.
            if (showOverlay) {
                SurfaceKt.a(
                    SemanticsModifierKt.b(
                        SizeKt.g(
                            SizeKt.t(
                                boxScope.c(Modifier, Alignment.Companion.h),
                                width
                            ),
                            16f
                        ),
                        false,
                        EpisodeSemanticsLambda.overlaySemantics
                    ),
                    null,
                    ColorResources_androidKt.a(R.color.episode_selling_overlay, composer),
                    0L,
                    null,
                    0.0f,
                    EpisodeThumbnailSingletons.overlayContent,
                    composer,
                    1572864,
                    58
                )
            }
            androidx.compose.animation.b_2.B(composer)
        }
    }
}
