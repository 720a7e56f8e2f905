package app.viewmodel

import androidx.lifecycle.MediatorLiveData

/**
 * MultiCaseLambda's case 24, moved out for MergedListViewModel: once both the unread notice count
 * and the comment-like pair have a value, publishes them together as the My Page badge.
 */
class BadgeCombiner(
    @JvmField val viewModel: MergedListViewModel,
    @JvmField val receiver: MediatorLiveData<Badge>
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val viewModel = viewModel
        val pointBadge = viewModel.sortedLiveData.value as Pair<*, *>?
        if (pointBadge != null) {
            val commentBadgeCount = viewModel.mergedLiveData.value as Int?
            if (commentBadgeCount != null) {
                // No like yet leaves the time null.
                val badge = Badge(commentBadgeCount, pointBadge.second as String?)
                receiver.setValue(badge)
            }
        }
    }
}
