/*
 * Draws a thumbnail loaded from a URL inside a box, with a one-unit border in the thumbnail_border
 * colour and, for comics, a badge. The URL goes to a_2.v, and the state that its result exposes
 * decides the border modifier: in state j_2 the bitmap's proportions set the size, and in any
 * other state the caller's modifier is used. The box is then built as a layout node, the image and
 * any badge are placed in it, and the node is closed. Last, a ThumbnailLambda holding the
 * arguments is attached to the current scope so that this function can run again.
 */
package app.ui.compose

import app.util2.a_2
import android.graphics.Bitmap
import android.util.Size
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.core.graphics.drawable.DrawableKt
import com.calvotor.mage2.R
import i.j_2
import i.k_2
import i.q_2
import app.ads2.ComposerHelper

fun showThumbnail(
    thumbnailSize: Size,
    thumbnailUrlString: String,
    isComic: Boolean,
    modifier: Modifier,
    decodeSize: Int,
    isRecent: Int,
    composer: Composer,
    changed: Int
) {
    val composer4: ComposerImpl = composer.h(-1604190094)
    val thumbnail: q_2 = a_2.v(
        thumbnailUrlString,
        composer4,
        ((changed and 0x70000.inv()) shr 3) and 0xe
    )
    val state = thumbnail.r_3.value as k_2
    // Every border drawn here uses this rectangle shape.
    val shape: Shape = RectangleShapeKt.a
    val companion: Modifier.Companion = Modifier.Companion.a
    val thumbnailModifier: Modifier
    if (state is j_2) {
        composer4.w(-360652007)
        val bitmap: Bitmap = DrawableKt.a(state.b.a)
        // Fit the border to the side that limits the scaled image
        if (thumbnailSize.width.toFloat() / bitmap.getWidth() > thumbnailSize.height.toFloat() / bitmap.getHeight()) {
            composer4.w(-360651675)
            // Starts from the slot height given to SizeKt.g, applies SizeKt.x, then adds the
            // border.
            thumbnailModifier = BorderKt.a(
                SizeKt.x(SizeKt.g(companion, thumbnailSize.height.toFloat())),
                1f,
                ColorResources_androidKt.a(R.color.thumbnail_border, composer4),
                shape
            )
            composer4.W(false)
        } else {
            composer4.w(-360651414)
            // Starts from the slot width given to SizeKt.t, applies SizeKt.v, then adds the
            // border.
            thumbnailModifier = BorderKt.a(
                SizeKt.v(
                    SizeKt.t(companion, thumbnailSize.width.toFloat()),
                    null, 3
                ),
                1f,
                ColorResources_androidKt.a(R.color.thumbnail_border, composer4),
                shape
            )
            composer4.W(false)
        }
        composer4.W(false)
    } else {
        composer4.w(-360651148)
        // Only this branch uses the caller's modifier, while both bitmap branches start from the
        // empty companion modifier.
        thumbnailModifier = BorderKt.a(modifier, 1f, ColorResources_androidKt.a(R.color.thumbnail_border, composer4), shape)
        composer4.W(false)
    }
    composer4.w(733328855)
    val alignment: BiasAlignment = Alignment.Companion.a
    // The box's measure policy comes from BoxKt.c with the same alignment that the badge uses
    // below.
    val policy: MeasurePolicy = BoxKt.c(alignment, false, composer4)
    composer4.w(-1323940314)
    val compositeHash = composer4.P
    val map: PersistentCompositionLocalMap = composer4.R()
    val factory = ComposeUiNode.Companion.b
    val content: ComposableLambdaImpl = LayoutKt.d(companion)
    // Building the node needs an Applier here. Without one, ComposablesKt.b is called and a
    // NullPointerException ends the call.
    if (composer4.a !is Applier<*>) {
        ComposablesKt.b()
        throw NullPointerException()
    }
    composer4.C()
    if (composer4.O) {
        composer4.j(factory)
    } else {
        composer4.q()
    }
    // The measure policy and the local map are written to the node before the composite hash
    // check.
    Updater.b(composer4, ComposeUiNode.Companion.g, policy)
    Updater.b(composer4, ComposeUiNode.Companion.f, map)
    val setCompositeHash = ComposeUiNode.Companion.j
    // The hash is written when composer4.O is set or when composer4.x() differs from the current
    // hash.
    if (composer4.O || composer4.x() != compositeHash) {
        ComposerHelper.updateCompositeHashImpl(compositeHash, composer4, compositeHash, setCompositeHash)
    }
    ComposerHelper.startSkippableContentImpl(0, content, SkippableUpdater(composer4), composer4, 2058660585)
    val boxScope = BoxScopeInstance.a
    // Draws the loaded thumbnail with the border modifier chosen above and no content description.
    ImageKt.a(
        thumbnail,
        null,
        thumbnailModifier,
        null,
        ContentScale.Companion.b,
        0.0f,
        null,
        composer4,
        24624,
        104
    )
    composer4.w(-360650799)
    // Comics get a label_up_small badge of size 32, offset by 1 on each axis.
    if (isComic) {
        val painter: Painter = PainterResources_androidKt.a(R.drawable.label_up_small, composer4)
        val badgeModifier = boxScope.c(SizeKt.p(companion, 32f), alignment)
        val offset = 1f
        ImageKt.a(
            painter,
            null,
            OffsetKt.b(badgeModifier, offset, offset),
            null,
            null,
            0.0f,
            null,
            composer4,
            56,
            120
        )
    }
    // Closes the box node before the outer group and the scope lookup.
    ComposerHelper.endBoxNode(composer4, false, false, true, false)
    composer4.W(false)
    val scope: RecomposeScopeImpl? = composer4.a0()
    // When there is no current scope, nothing is attached.
    if (scope != null) {
        scope.d = ThumbnailLambda(
            thumbnailSize,
            thumbnailUrlString,
            isComic,
            modifier,
            1,
            R.color.thumbnail_border,
            changed
        )
    }
}
