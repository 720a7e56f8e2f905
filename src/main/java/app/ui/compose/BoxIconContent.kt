/*
 * Draws a tab's icon inside a Box offset by 2f on the y axis, with an optional badge on top. The
 * constructor captures the tab, its index, an icon count, the click action and a flag word. For
 * MainTab.ITEM_ONE, invoke draws an animated icon. Every other tab gets a fixed 24f painter icon
 * from tabType.iconResId. When showBadge is true, a badge follows the icon, aligned to
 * Alignment.Companion.c inside the box and shifted by 16f and -4f.
 */
package app.ui.compose

import androidx.compose.animation.b_2
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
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
import composeutil.LayoutHelpers
import main.TabSelectAction
import app.data.history.MainTab

// Box with tab icon and optional badge

class BoxIconContent(
    private val tabType: MainTab,
    private val tabIndex: Int,
    private val iconCount: Int,
    private val onTabClick: TabSelectAction,
    private val changedFlags: Int,
    private val showBadge: Boolean
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        // When changed masked with 0xb equals 2 and composer.i() returns true, only composer.E()
        // runs and nothing below is drawn; any other flag value takes the full path.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val modifierCompanion = Modifier.Companion.a
            val modifier = OffsetKt.c(modifierCompanion, 0.0f, 2f, 1)
            composer.w(733328855)
            // The Box measure policy is built from Alignment.Companion.a with false as the second
            // argument, and is written into the node by the first Updater.b call below.
            val measurePolicy = BoxKt.c(Alignment.Companion.a, false, composer)
            composer.w(-1323940314)
            val compositeKeyHash = composer.G()
            val localMap = composer.p()
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(modifier)
            // The node set-up below runs only when composer.k() is an Applier; otherwise
            // ComposablesKt.b() is called and a NullPointerException ends the call before any node
            // is made.
            if (composer.k() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.C()
            // composer.f() decides whether the node factory is handed to composer.j or composer.q
            // is called instead; the same test also gates the key hash update further down.
            if (composer.f()) {
                composer.j(factory)
            } else {
                composer.q()
            }
            Updater.b(composer, ComposeUiNode.Companion.g, measurePolicy)
            Updater.b(composer, ComposeUiNode.Companion.f, localMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.j
            // The key hash is written when composer.f() is true or composer.x() differs from the
            // hash read at the start, so an unchanged hash is not written again.
            if (composer.f() || composer.x() != compositeKeyHash) {
                LayoutHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            LayoutHelpers.invokeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = BoxScopeInstance.a

            when (tabType) {
                MainTab.ITEM_ONE -> {
                    composer.w(152625981)
                    // Bits 9 and up of changedFlags are passed on with the lowest remaining bit
                    // cleared by the 1022 mask; for example changedFlags 1536 shifts to 3, and 3
                    // and 1022 gives 2.
                    TabComponents.AnimatedIcon(
                        tabIndex,
                        iconCount,
                        onTabClick,
                        null,
                        composer,
                        (changedFlags shr 9 and 1022)
                    )
                    composer.K()
                }
                else -> {
                    composer.w(152626380)
                    // Other tabs draw a static painter icon, sized 24f and with no content
                    // description.
                    IconKt.a(
                        PainterResources_androidKt.a(tabType.iconResId, composer),
                        null,
                        SizeKt.p(modifierCompanion, 24f),
                        0L,
                        composer,
                        440,
                        8
                    )
                    composer.K()
                }
            }
            // This group key is pushed before the showBadge test, so it is called on both paths,
            // whether or not the badge is drawn.
            composer.w(-1724781445)
            if (showBadge) {
                TabComponents.Badge(
                    OffsetKt.b(boxScope.c(modifierCompanion, Alignment.Companion.c), 16f, -4f),
                    0L,
                    0L,
                    composer,
                    0
                )
            }
            b_2.B(composer)
        }
    }
}
