package app.action

import android.widget.CheckedTextView
import app.comic.EpisodeSortOrder
import app.comparator.EpisodeComparator
import app.titledetail.TitleDetailEpisodeListFragment
import app.ui.list.EpisodeAdapter

/**
 * A sort button of a title's episode list (kind 7, the only kind the app makes): takes the
 * button's order, checks only that button, re-sorts the rows and stores the order for the title,
 * so that the list opens in it next time.
 */
class FinishListener(
    private val view: CheckedTextView,
    private val fragment: TitleDetailEpisodeListFragment,
    private val adapter: EpisodeAdapter,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val order = view.tag as EpisodeSortOrder
        fragment.viewModel.sortOrder.value = order
        fragment.theInterface.forEach { it.isChecked = it.tag === order }
        adapter.episodes = adapter.episodes.sortedWith(EpisodeComparator(if (order == EpisodeSortOrder.ASC) 5 else 6))
        adapter.notifyDataSetChanged()
        fragment.viewModel.commentRepository.applySort(fragment.titleId, order, fragment.requireContext())
    }
}
