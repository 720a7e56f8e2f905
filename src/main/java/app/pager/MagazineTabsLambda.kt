/*
 * Composes one of several unrelated UI blocks, picked by the integer variant, and casts the three
 * untyped captured values to whatever that branch needs. Variant 0 emits one Tab per item of an
 * immutable list. Variant 2 draws an episode row, 3 and 4 hand ad activity values to renderers,
 * and 5 wraps a bottom navigation bar in SearchScaffold. Any other value builds a MagazineTabs
 * layout from a fragment's state. If a captured value has the wrong type for the chosen variant,
 * the cast throws ClassCastException.
 */
package app.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.home.BottomNavigationBar
import app.home.BottomNavigationState
import app.repository.SwitchedLambda
import app.sort.CommentHistoryFragment
import app.ui.compose.EpisodeListItem
import app.compose.SearchScaffold
import app.util.CollectionConverters
import app.util5.AppUtil
import app.viewmodel.StateFlowViewModel
import c9.w_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import kotlinx.coroutines.CoroutineScope
import s9.m0_2

/**
 * Composable content blocks of several screens; [variant] picks the block and
 * [primary], [pagerState] and [owner] hold the values it captured.
 */
class MagazineTabsLambda(
    val primary: Any?,
    val pagerState: Any?,
    val owner: Any?,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            // The list index doubles as the pager page number, so tab order must match page order.
            0 -> (primary as TrackedList<*>).forEachIndexed { index, item ->
                val tab = item as TabItem
                val state = pagerState as PagerState
                // A tab is selected only when its index equals the pager's current page, for
                // example index 1 while page 1 is shown.
                val selected = state.currentPage == index
                val selectedColor = MaterialTheme.colors.f()
                val unselectedColor = MaterialTheme.colors.d()
                // Each click handler gets the scope, the pager state and this tab's index, with
                // variant 0.
                Tab(
                    selected = selected,
                    onClick = EpisodeActionLambda(owner as CoroutineScope, state as PagerStateImpl, index, 0),
                    text = { TitleTextLambda(tab)() },
                    selectedContentColor = selectedColor,
                    unselectedContentColor = unselectedColor,
                )
            }
            // All three captured values are passed through uncast to MagazineDetailLambda.
            1 -> MagazineDetailLambda(primary, pagerState, owner)()
            2 -> {
                val episode = primary as Episode
                val list = pagerState as List<*>
                // The viewed flag is computed from the episode and the captured list.
                val isViewed = AppUtil.isEpisodeViewed(episode, list)
                val title = owner as Title
                // The free check uses the title's latest paid and latest free episode ids. The
                // bonus flag is true only for a positive bonusPoint, so 0 gives false. The last
                // argument is always true.
                EpisodeListItem.EpisodeItem(
                    episode,
                    isViewed,
                    AppUtil.isEpisodeFree(title.latestPaidEpisodeId, title.latestFreeEpisodeId, episode, list),
                    episode.bonusPoint > 0,
                    true,
                )
            }
            3 -> {
                val activity = primary as StaticAdActivity
                // The close delay defaults to 0 when the intent has no CLOSE_DELAY_SECONDS extra.
                val closeDelaySeconds = activity.intent.getIntExtra("CLOSE_DELAY_SECONDS", 0)
                // The static member b supplies the button-rendered and dismiss callbacks as method
                // references.
                val staticAd = StaticAdActivity.b
                m_2.a(
                    activity,
                    pagerState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.g,
                    closeDelaySeconds,
                    staticAd::onButtonRendered,
                    staticAd::dismiss,
                    owner as w_2,
                    StaticAdActivity.h,
                )
            }
            // Passes the activity, a render object, a two-argument function and the static field
            // j.
            4 -> F_2.j(
                primary as VastActivity,
                pagerState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2,
                owner as Function2<*, *, *>,
                VastActivity.j,
            )
            5 -> {
                val viewModel = pagerState as StateFlowViewModel
                val stateFlow = primary as m0_2
                val navigationState = owner as BottomNavigationState
                // SearchScaffold gets null and five false flags, and its content lambda composes
                // the bottom navigation bar.
                SearchScaffold.contents(null, false, false, false, false, false) {
                    BottomNavigationBar(stateFlow, viewModel, navigationState)()
                }
            }
            else -> {
                // The raw list is converted into the ComicReservation2 type that TabsLayout
                // expects.
                val tabs = CollectionConverters.toComicReservation2(primary as List<*>)
                val fragment = owner as CommentHistoryFragment
                // The selected tab key is read from the fragment's composeHost value; a non-String
                // value fails the cast.
                val selectedTabKey = fragment.composeHost.value as String
                // Selector 29 makes this SwitchedLambda the fragment's tab-change callback.
                val onTabChanged = SwitchedLambda(fragment, 29)
                MagazineTabs.TabsLayout(tabs, pagerState as PagerStateImpl, selectedTabKey, onTabChanged)
            }
        }
    }
}
