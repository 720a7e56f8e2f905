/*
 * Stores the arguments of one of two composables so they can be invoked later without parameters.
 * The two public constructors differ only in parameter order, and that order alone picks the
 * variant. invoke casts the stored values back to the types each target needs.
 */
package app.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ranking.tabs.TopTabComposables
import app.reservation.ComicReservation2

/** Runs the magazine tab row (variant 0) or the top-tab pager effects again with the captured arguments. */
class MagazineTabsWrapper private constructor(
    val variant: Int,
    val pagerState: PagerState,
    val tabs: TrackedList<*>,
    val modifier: Modifier,
    val changed: Int,
) {
    /**
     * Pager state first selects variant 1, the top-tab pager effects.
     */
    constructor(pagerState: PagerStateImpl, tabs: ComicReservation2, modifier: Modifier, changed: Int) : this(
        variant = 1,
        pagerState = pagerState,
        tabs = tabs,
        modifier = modifier,
        changed = changed
    )

    /**
     * Tabs first selects variant 0, the magazine tab row.
     */
    constructor(tabs: ComicReservation2, pagerState: PagerStateImpl, modifier: Modifier, changed: Int) : this(
        variant = 0,
        pagerState = pagerState,
        tabs = tabs,
        modifier = modifier,
        changed = changed
    )

    @Composable
    operator fun invoke() {
        when (this.variant) {
            // Only variant 0 composes the tab row; every other value runs renderPagerEffects.
            0 -> MagazineTabs.TabRow(
                pagerState = this.pagerState as PagerStateImpl,
                modifier = this.modifier,
                tabs = this.tabs as ComicReservation2
            )
            else -> TopTabComposables.renderPagerEffects(
                this.pagerState as PagerStateImpl,
                this.modifier,
                this.tabs as ComicReservation2
            )
        }
    }
}
