/*
 * Lays out a scrollable SubcomposeLayout and hands its measuring to TabLayoutMeasure. On each full
 * pass, invoke obtains a scroll state, a coroutine scope kept across passes, and a
 * ScrollStateHolder built from those two. It then builds the modifier chain and passes every
 * constructor value, plus the holder, to TabLayoutMeasure. The scope must exist before the holder,
 * because the holder is keyed on both the scroll state and the scope.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.selection.SelectableGroupKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.layout.SubcomposeLayoutKt
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Scrollable subcompose layout content provider.
 */
class ScrollableSubcomposeContent (
    private val paddingDp: Float,
    private val contentLambda: ComposableLambdaImpl,
    private val headerContent: Function2<Composer, Int, Unit>,
    private val itemCount: Int,
    private val footerContent: Function3<Any, Composer, Int, Unit>,
    private val columnCount: Int

) : Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, changed: Int): Unit {
            if ((changed and 0xb) == 2 && composer.i()) {
                composer.E()
            } else {
                val scrollState = ScrollKt.b(composer)

                // Remembered coroutine scope
                composer.w(773894976)
                composer.w(-492369756)
                // If composer.x() returns the same object as Composer.Companion.a, a new scope
                // from EffectsKt.g is wrapped in a CompositionScopedCoroutineScopeCanceller and
                // written back with composer.r, so later passes get that canceller back.
                var scopeCanceller = composer.x()
                val empty = Composer.Companion.a
                if (scopeCanceller === empty) {
                    val scope = EffectsKt.g(EmptyCoroutineContext, composer)
                    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
                    composer.r(canceller)
                    scopeCanceller = canceller
                }
                composer.K()
                // The scope is read from the canceller's a field, whether the canceller was just
                // made or came back from composer.x().
                val coroutineScope: CoroutineScope = (scopeCanceller as CompositionScopedCoroutineScopeCanceller).a
                composer.K()

            // Create scroll state holder
                composer.w(511388516)
                // The non-short-circuit or makes composer.L run for both inputs every time, even
                // when the first one already reports a change.
                val inputsChanged = composer.L(scrollState) or composer.L(coroutineScope)
                var holder = composer.x()
                // A new ScrollStateHolder replaces the stored one when either input changed or
                // nothing was stored yet; otherwise the earlier holder is reused.
                if (inputsChanged || holder === empty) {
                    holder = ScrollStateHolder(scrollState, coroutineScope)
                    composer.r(holder)
                }
                composer.K()
                val scrollStateHolder = holder as ScrollStateHolder

            // SubcomposeLayout
                val modifier = ClipKt.b(
                    SelectableGroupKt.a(
                        ScrollKt.a(SizeKt.w(Modifier.Companion.a, Alignment.Companion.d, 2), scrollState)
                    )
                )
                // The same scrollState drives both the ScrollKt.a modifier and the holder given to
                // TabLayoutMeasure.
                SubcomposeLayoutKt.a(
                modifier,
                TabLayoutMeasure(
                        paddingDp = paddingDp,
                        contentLambda = contentLambda,
                        headerContent = headerContent,
                        scrollStateHolder = scrollStateHolder,
                        itemCount = itemCount,
                        footerContent = footerContent,
                        columnCount = columnCount
                ),
                composer,
                0,
                0
        )
            }
        }
                }
