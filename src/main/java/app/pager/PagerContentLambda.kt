/*
 * Holds the arguments of a tab composable so Compose can call it again as a restart lambda. Mode 0
 * re-runs TabsLayout and every other mode re-runs TabsPager, with identical stored inputs in both
 * cases.
 */
package app.pager

import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.handler.ItemSelectHandler
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes [TabsLayout] (mode 0) or [TabsPager] (any other mode) with the stored arguments.
 */
class PagerContentLambda(
    val items: TrackedList<*>,
    val pagerState: PagerStateImpl,
    val tabContents: String,
    val onSortClicked: ItemSelectHandler,
    val modifier: Modifier,
    val flags: Int,
    val mode: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Both branches set bit 1 on the stored flags and pass them through updateChangedFlags, so
     * each re-run uses the flags captured at construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> TabsLayout(
                items,
                pagerState,
                tabContents,
                onSortClicked,
                modifier,
                composer,
                updateChangedFlags(flags or 1)
            )
            else -> TabsPager(
                items,
                pagerState,
                tabContents,
                onSortClicked,
                modifier,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
