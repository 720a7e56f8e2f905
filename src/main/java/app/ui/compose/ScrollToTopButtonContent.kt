package app.ui.compose

import app.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.IconButtonKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import kotlinx.coroutines.CoroutineScope
import ui.LayoutNodes

/**
 * Animated content for the scroll-to-top control: a box with bottom padding that holds a 32 sized
 * rounded button, which scrolls listState to the top within scope.
 */
class ScrollToTopButtonContent(
    val modifier: Modifier,
    val scope: CoroutineScope,
    val visible: Boolean,
    val listState: LazyListState
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(animatedScope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val fill = SizeKt.c
        // Fill is applied before the padding, so the 10 bottom padding sits inside the filled
        // area. The 7 keeps start, top and end at their defaults.
        val outerModifier = PaddingKt.j(modifier.M0(fill), 0.0f, 0.0f, 0.0f, 10f, 7)
        val alignment = Alignment.Companion.h

        // Emits the box layout node
        composer.w(733328855)
        val policy = BoxKt.c(alignment, false, composer)
        composer.w(-1323940314)
        val keyHash = composer.G()
        val localMap = composer.p()
        val factory = ComposeUiNode.Companion.b
        val content = LayoutKt.d(outerModifier)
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
        // Here content is invoked directly and the 2058660585 group is opened separately; the
        // steps are the same as in the other layouts.
        content.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.w(2058660585)

        // Kind 0 launches ScrollListToTop in scope, with visible passed as its enabled flag.
        IconButtonKt.a(
            ScrollToTopLambda(scope, visible, listState, 0),
            BackgroundKt.b(
                SizeKt.p(
                    ClipKt.a(Modifier, RoundedCornerShapeKt.a),
                    32f
                ),
                ColorResources_androidKt.a(R.color.episode_list_scroll_top_button_background, composer),
                RectangleShape
            ),
            false,
            null,
            ScrollToTopSingletons.iconContent,
            composer,
            24576
        )
        androidx.compose.animation.b_2.D(composer)
    }
}
