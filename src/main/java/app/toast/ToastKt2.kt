package app.toast

import androidx.compose.animation.b_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimatableKt
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import app.compose.ComposeHelpers
import app.data.history.DialogType
import app.toast.dismiss.DismissToastAction
import comic.reservation.dialog.DelegatingComposable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body. `i` is the caller's changed-flag word: bit 0 plus one 3-bit slot per parameter,
 * in the order dialogType, size, onDismissToast, modifier, content.
 */
fun showToast(
    dialogType: DialogType,
    size: Int,
    onDismissToast: () -> Unit,
    modifier: Modifier,
    content: ComposableLambdaImpl,
    composer: Composer,
    i: Int,
) {
    val i2: Int
    val composerImpl: ComposerImpl = composer.h(414728329)
    // When a slot is zero, the caller gave no stability info, so the composer compares against the
    // stored value. 4 means changed and 2 means same for this slot.
    if (i and 14 == 0) {
        i2 = (if (composerImpl.L(dialogType)) 4 else 2) or i
    } else {
        i2 = i
    }
    val i3 = if (i and 112 == 0) {
        i2 or (if (composerImpl.d(size)) 32 else 16)
    } else {
        i2
    }
    // 3072 is always ORed into the modifier slot, so the modifier argument never makes the body
    // run again.
    val i4: Int =
        (if (i and 896 == 0) i3 or (if (composerImpl.z(onDismissToast)) 256 else 128) else i3) or 3072
    val i5 = if (i and 57344 == 0) i4 or (if (composerImpl.z(content)) 16384 else 8192) else i4
    val modifier1: Modifier
    // 46811 masks bit 0 and every slot, and 9362 is the value when all five slots report "same".
    // Only then, and only if the composer allows skipping, is the body skipped.
    if (i5 and 46811 == 9362 && composerImpl.i()) {
        composerImpl.E()
        modifier1 = modifier
    } else {
        composerImpl.w(-492369756)
        var x: Any? = composerImpl.x()
        val offset = dialogType.code
        // Created only on first composition and remembered afterwards. The start value -offset
        // applies once; a later dialogType with a different code does not reset it.
        if (x === Composer.Companion.a) {
            x = AnimatableKt.a((-offset).toFloat())
            composerImpl.r(x)
        }
        composerImpl.W(false)
        val animatable = x as Animatable<Float, AnimationVector1D>
        // Remembered coroutine scope of this composition.
        val x2: Any? = b_2.k(composerImpl, 773894976, -492369756)
        // The scope is created once per composition and reused on recomposition.
        val scopeCanceller: Any? = if (x2 === Composer.Companion.a) {
            b_2.e(EffectsKt.g(EmptyCoroutineContext, composerImpl), composerImpl)
        } else {
            x2
        }
        composerImpl.W(false)
        val childComposeScopedContext: CoroutineScope =
            (scopeCanceller as CompositionScopedCoroutineScopeCanceller).a
        composerImpl.W(false)

        val lambda: Function0<Unit> = DismissToastAction(
            coroutineScope = childComposeScopedContext,
            animatable = animatable,
            dialogType = dialogType,
            size = size,
            onDismissToast = onDismissToast
        )

        // The box side is size plus offset, e.g. size 48 with code 12 gives 60.
        val modifier2: Modifier = SizeKt.g(
            Modifier,
            (size + offset).toFloat()
        )
        composerImpl.w(733328855)

        val mesureLambda: MeasurePolicy = BoxKt.c(Alignment.Companion.a, false, composerImpl)

        composerImpl.w(-1323940314)
        val compositionLocalMapCompositionKey: Int = composerImpl.P
        val map: PersistentCompositionLocalMap = composerImpl.R()
        val getFunction0: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
        val composableLambdaImpl: ComposableLambdaImpl = LayoutKt.d(modifier2)
        // Emitting a layout node needs an Applier. Without one, this throws instead of building
        // the node.
        if (composerImpl.a !is Applier<*>) {
            ComposablesKt.b()
            throw NullPointerException()
        }
        composerImpl.C()
        // O is true while inserting: a new node is created then, otherwise the existing node is
        // reused.
        if (composerImpl.O) {
            composerImpl.j(getFunction0)
        } else {
            composerImpl.q()
        }
        Updater.b(
            composerImpl,
            ComposeUiNode.Companion.g,
            mesureLambda
        )
        Updater.b(
            composerImpl,
            ComposeUiNode.Companion.f,
            map
        )
        val function2: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.j
        // The composite key hash is written only for a new node or when the stored one differs.
        if (composerImpl.O || composerImpl.x() != compositionLocalMapCompositionKey) {
            ComposeHelpers.updateCompositeKeyHash(
                compositionLocalMapCompositionKey,
                composerImpl,
                compositionLocalMapCompositionKey,
                function2
            )
        }
        ComposeHelpers.startNodeContent(
            0,
            composableLambdaImpl,
            SkippableUpdater(composerImpl),
            composerImpl,
            2058660585
        )

        // i5 shr 6 moves the content slot (bits 13-15) into bits 7-9 and the modifier slot (bits
        // 10-12) into bits 4-6. 8 is always set.
        content.invoke(
            animatable,
            Modifier,
            composerImpl,
            Integer.valueOf(i5 shr 6 and 896 or 8 or (i5 shr 6 and 112))
        )
        ComposeHelpers.endNodeGroups(composerImpl, false, true, false, false)
        // Runs every time the body executes, after the content node is closed, not only on first
        // composition.
        lambda()
        // When the body runs, the restart lambda gets a plain Modifier. When skipped, it keeps the
        // one passed in.
        modifier1 = Modifier
    }
    val endRestartGroup: RecomposeScopeImpl? = composerImpl.a0()
    if (endRestartGroup != null) {
        // Recomposition re-invokes with the same arguments and the caller's original flags `i`,
        // not i5.
        endRestartGroup.d =
            DelegatingComposable(
                dialogType = dialogType,
                size = size,
                onDismissToast = onDismissToast,
                modifier = modifier1,
                content = content,
                i = i
            )
    }

}
