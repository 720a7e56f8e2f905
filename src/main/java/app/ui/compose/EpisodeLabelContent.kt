/*
 * Draws one episode label as a clickable row holding an icon from iconRes, a spacer and the label
 * text, over a background colored from episode_label_background. It runs as composable content
 * that receives a Composer and a flags value. When flags masked with 0xb equal 2 and composer.i()
 * is true, it calls only composer.E(). Otherwise selected picks one of two branches that match
 * step for step except for the number given to their first composer.w call, the ActionLambda kind
 * (7 or 8), and whether ClickModifiers.clickableSelected or clickableUnselected wraps the
 * background. Both branches color the text with row_text and pass AppText the same flags derived
 * from changed.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import app.clickable.ClickModifiers
import ui.LayoutNodes

/**
 * selected is read only to pick the branch, and changed is read only to derive the AppText flags.
 * textSize goes to AppText unchanged, and iconRes goes to PainterResources_androidKt.a.
 */
class EpisodeLabelContent(
    val selected: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
    val iconRes: Int,
    val text: String,
    val textSize: Long
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // With flags 6, 6 and 0xb is 2, so composer.i() decides whether the short path is taken.
        // With flags 3, the masked value is 3 and the row is always emitted.
        if ((flags and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val verticalAlignment = Alignment.Companion.k
            // Keep this branch and the else branch in step: every call, color and argument is
            // duplicated apart from the key 767232888/767233936, the ActionLambda kind and the
            // click modifier.
            if (selected) {
                composer.w(767232888)
                val background = BackgroundKt.b(
                    Modifier,
                    ColorResources_androidKt.a(R.color.episode_label_background, composer),
                    RectangleShape
                )
                // Remembers the click action for the current callback
                composer.w(1157296644)
                val onClickChanged = composer.L(onClick)
                var clickAction = composer.x()
                // A new ActionLambda is built and handed to composer.r only when
                // composer.L(onClick) is true or composer.x() gave Composer.Empty. Otherwise the
                // object read from composer.x() is passed on, so the clickable keeps receiving the
                // same instance while composer.L(onClick) stays false.
                if (onClickChanged || clickAction === Composer.Empty) {
                    clickAction = ActionLambda(7, onClick)
                    composer.r(clickAction)
                }
                composer.K()
                // The cast is needed because clickAction takes its declared type from
                // composer.x(), not from ActionLambda. The 100L, false and 14 arguments are
                // identical in both branches.
                val clickable = ClickModifiers.clickableSelected(background, 100L, false, clickAction as () -> Unit, 14)
                val arrangement = Arrangement.e
                // Emits the row layout node
                composer.w(693286680)
                val policy = RowKt.a(arrangement, verticalAlignment, composer)
                composer.w(-1323940314)
                val keyHash = composer.G()
                val localMap = composer.p()
                val factory = ComposeUiNode.Companion.b
                val content = LayoutKt.d(clickable)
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
                // The icon, spacer and AppText are emitted after invokeContent in this order,
                // which is the order they take inside the row.
                LayoutNodes.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                ImageKt.a(
                    PainterResources_androidKt.a(iconRes, composer),
                    null, null, null, null, 0.0f, null, composer, 56, 124
                )
                SpacerKt.a(composer, SizeKt.t(Modifier, 8f))
                val weight = FontWeight.o
                val textColor = ColorResources_androidKt.a(R.color.row_text, composer)
                // The flags keep bits 1–3 of changed in place, add the constant 0x30000, and move
                // bits 13–15 of changed down three places into bits 10–12. For example, changed =
                // 0x4006 gives 0x6 | 0x30000 | 0x800 = 0x30806, and changed = 0 still yields
                // 0x30000.
                AppText(
                    text, null, textColor, textSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, (changed and 0xe) or 0x30000 or ((changed shr 3) and 0x1c00), 0, 131026
                )
                // Four composer.K calls, with composer.s second, end the branch after the text.
                // The else branch ends with the same sequence, and the earlier composer.K after
                // the click-action block is separate from these.
                composer.K()
                composer.s()
                composer.K()
                composer.K()
                composer.K()
            } else {
                // This branch follows the same steps as the selected one, with key 767233936,
                // ActionLambda kind 8 and clickableUnselected. The background color is
                // episode_label_background here too.
                composer.w(767233936)
                val background = BackgroundKt.b(
                    Modifier,
                    ColorResources_androidKt.a(R.color.episode_label_background, composer),
                    RectangleShape
                )
                // Remembers the click action for the current callback
                composer.w(1157296644)
                val onClickChanged = composer.L(onClick)
                var clickAction = composer.x()
                if (onClickChanged || clickAction === Composer.Empty) {
                    // Kind 8 here versus 7 in the selected branch is the only difference in the
                    // stored action.
                    clickAction = ActionLambda(8, onClick)
                    composer.r(clickAction)
                }
                composer.K()
                val clickable = ClickModifiers.clickableUnselected(background, 100L, false, clickAction as () -> Unit, 14)
                val arrangement = Arrangement.e
                // Emits the row layout node
                composer.w(693286680)
                val policy = RowKt.a(arrangement, verticalAlignment, composer)
                composer.w(-1323940314)
                val keyHash = composer.G()
                val localMap = composer.p()
                val factory = ComposeUiNode.Companion.b
                val content = LayoutKt.d(clickable)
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
                ImageKt.a(
                    PainterResources_androidKt.a(iconRes, composer),
                    null, null, null, null, 0.0f, null, composer, 56, 124
                )
                SpacerKt.a(composer, SizeKt.t(Modifier, 8f))
                val weight = FontWeight.o
                val textColor = ColorResources_androidKt.a(R.color.row_text, composer)
                // This uses the same flag derivation as the selected branch; for example, changed
                // = 0x2 gives 0x30002.
                AppText(
                    text, null, textColor, textSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, (changed and 0xe) or 0x30000 or ((changed shr 3) and 0x1c00), 0, 131026
                )
                composer.K()
                composer.s()
                composer.K()
                composer.K()
                composer.K()
            }
        }
    }
}
