/*
 * Runs when the viewed-episode data arrives. It sorts the episodes by the view model's current
 * sort order, installs an EpisodeAdapter, and jumps once to a requested episode. It then stores
 * the first bonus-point episode id in the view model and wires the episode, sort-toggle and scroll
 * listeners. It expects p1 to be a List<ViewedEpisode> and needs fragment.binding to be non-null,
 * so it must run while the fragment's view exists.
 */
package app.titledetail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.FinishListener
import app.comic.EpisodeSortOrder
import app.comic.ViewedEpisode
import app.comparator.EpisodeComparator
import app.deeplink.CallbackAction
import app.ui.list.EpisodeAdapter as EpisodeListRecyclerViewAdapter
import app.view.ClickListener as SeekEventListener
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Lambda

class EpisodeListBinder(private val fragment: TitleDetailEpisodeListFragment, private val episodeList: List<Episode>) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val viewedEpisodeList = p1 as List<ViewedEpisode>
        val binding = fragment.binding!!
        // The two toggles are tagged with the order each one stands for, and the check below uses
        // these tags.
        binding.btnTopMenu.tag = EpisodeSortOrder.ASC
        binding.searchToolbar.tag = EpisodeSortOrder.DESC
        val currentSortOrder = fragment.viewModel.sortOrder.value ?: EpisodeSortOrder.ASC
        // Identity comparison works here because enum constants are singletons; only the toggle
        // whose tag matches the current order ends up checked.
        fragment.theInterface.forEach { it.isChecked = it.tag === currentSortOrder }
        val comparator = if (currentSortOrder == EpisodeSortOrder.ASC) EpisodeComparator(5) else EpisodeComparator(6)
        // sortedWith returns a new list, so episodeList keeps its original order for the badge
        // check at the end.
        val sortedEpisodeList = episodeList.sortedWith(comparator)

        binding.episodeRecyclerView.layoutManager = LinearLayoutManager(fragment.context)
        val modifiedEpisodes = EpisodeListRecyclerViewAdapter(
            fragment.viewLifecycleOwner,
            sortedEpisodeList,
            fragment.latestPaidEpisodeIdList?.toTypedArray(),
            fragment.latestFreeEpisodeId,
            viewedEpisodeList
        )

        binding.episodeRecyclerView.adapter = modifiedEpisodes

        // -1 means no pending jump, which is what EpisodeListScreen stores when none is wanted.
        val scrollToEpisodeId = fragment.arguments?.getInt("episode_id_to_jump_first") ?: -1
        if (scrollToEpisodeId != -1) {
            TitleDetailEpisodeListFragment.scrollToEpisode(
                fragment,
                fragment.arguments?.getInt("episode_id_to_jump_first") ?: -1,
                false,
                modifiedEpisodes
            )
            // The arguments bundle outlives the view, so the jump target is reset here; otherwise
            // every later rebind would jump to the same episode again.
            fragment.arguments?.putInt("episode_id_to_jump_first", -1)
        }
        // The point panel composable draws only once this action is set.
        fragment.pointPanelAction = CallbackAction(16, fragment, modifiedEpisodes)

        val viewModel = fragment.viewModel
        // The search runs in view-model order, not sorted order: bonusPoint values [0, 5, 3] for
        // ids [10, 11, 12] give 11, and no match gives -1.
        val targetEpisode = viewModel.episodes.firstOrNull { it.bonusPoint > 0 }
        val indexOfFirst = targetEpisode?.episodeId ?: -1
        viewModel.bonusEpisodeId.value = indexOfFirst

        // Read back from the recycler view; this is the same instance as modifiedEpisodes.
        val episodeAdapter = binding.episodeRecyclerView.adapter as EpisodeListRecyclerViewAdapter
        episodeAdapter.onEpisodeClick = EpisodeListObserver(fragment, 0)

        // Each toggle gets its own FinishListener, built with that toggle and this adapter, and
        // wrapped as its click listener.
        fragment.theInterface.forEach { cvDate ->
            val eventFlow = FinishListener(cvDate, fragment, episodeAdapter, 7)
            cvDate.setOnClickListener(
                SeekEventListener(eventFlow, 8)
            )
        }

        // Clearing first keeps repeated binds from stacking more than one scroll listener on the
        // same recycler view.
        binding.episodeRecyclerView.clearOnScrollListeners()
        binding.episodeRecyclerView.addOnScrollListener(EpisodeListScrollListener(fragment))

        // INVISIBLE rather than GONE keeps the overlay's space in the layout when no episode has
        // badge 1.
        val badgeVisibility = if (episodeList.any { it.badge == 1 }) View.VISIBLE else View.INVISIBLE
        binding.imageChangeOverlay.visibility = badgeVisibility
    }
}
