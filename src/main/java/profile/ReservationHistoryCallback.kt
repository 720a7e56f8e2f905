/*
 * Single callback class for the history screen, where kind selects what happens with the received
 * value. Kind 0 takes a tab index and asks that tab's repository for more items. Kind 1 opens the
 * title screen for a tapped reservation. Kind 2 switches the tab and refreshes. Kinds 3 to 6, and
 * any other kind, store a non-null list in the matching tab state. Every branch works on the
 * owner's useHistoryViewModel, whose per-tab counts hold the size at which the last request was
 * made.
 */
package profile

import app.title.TitleFragmentBuilder
import app.util.createIntBundle
import app.data.history.ReservationStatus
import app.util.EnumUtils
import app.util.AppUtils
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.generated.model.ReservationFlow

class ReservationHistoryCallback(
    private val owner: UseHistoryFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Loads more once a tab holds at least 100 items and has grown since the last request
                val kind = (value as Number).toInt()
                // Tab indices 0 to 4 map to points, tickets, purchases, subscriptions and
                // reservations; any other index does nothing. Example: tab 0 with 120 items and
                // pointsCount 100 stores 120 and requests from 120. A second call at 120 items
                // does nothing until the list grows. A null value throws on the Number cast.
                when (kind) {
                    0 -> {
                        val state = owner.useHistoryViewModel
                        // A missing list counts as 0 items, which never reaches the 100 threshold.
                        val minCount = state.pointsLive.value?.size ?: 0
                        if (minCount >= 100 &&
                            state.pointsCount < minCount
                        ) {
                            // The count is saved before the request, so repeated calls at the same
                            // size do not ask again.
                            state.pointsCount = minCount
                            state.userRepository.loadMoreMagazines(minCount)
                        }
                    }

                    1 -> {
                        val state = owner.useHistoryViewModel
                        val minCount = state.ticketsLive.value?.size ?: 0
                        if (minCount >= 100 &&
                            state.ticketsCount < minCount
                        ) {
                            state.ticketsCount = minCount
                            state.userRepository.loadMoreNotices(minCount)
                        }
                    }

                    2 -> {
                        val state = owner.useHistoryViewModel
                        val minCount = state.purchasesLive.value?.size ?: 0
                        if (minCount >= 100 &&
                            state.purchasesCount < minCount
                        ) {
                            state.purchasesCount = minCount
                            // Unlike tabs 0, 1 and 4, this tab requests through ticketRepository.
                            state.ticketRepository.prependNewerItems(minCount)
                        }
                    }

                    3 -> {
                        val state = owner.useHistoryViewModel
                        val minCount = state.subscriptionsLive.value?.size ?: 0
                        if (minCount >= 100 &&
                            state.subscriptionsCount < minCount
                        ) {
                            state.subscriptionsCount = minCount
                            // This tab requests through pointRepository.
                            state.pointRepository.prependOlderItems(minCount)
                        }
                    }

                    4 -> {
                        val state = owner.useHistoryViewModel
                        val minCount = state.reservationsLive.value?.size ?: 0
                        if (minCount >= 100 &&
                            state.reservationsCount < minCount
                        ) {
                            state.reservationsCount = minCount
                            state.userRepository.loadMoreCategories(minCount)
                        }
                    }
                }
            }

            1 -> {
                // A tapped reservation opens its title unless its comic is among the
                // system-canceled reservations.
                val item = value as ReservationFlow
                val state = owner.useHistoryViewModel
                val targetId = item.comicId
                @Suppress("UNCHECKED_CAST")
                val historyStrings =
                    state.reservationsLive.value as List<ReservationFlow>?
                if (historyStrings != null) {
                    // Only reservations whose type code maps to SYSTEM_CANCELED are compared by
                    // comicId, and any match stops the navigation. A null reservations list skips
                    // this check, so navigation goes ahead.
                    val alreadyReserved =
                        historyStrings.filter {
                            EnumUtils.findByCode(
                                value = it.type,
                                enumValues = ReservationStatus.values(),
                            ) == ReservationStatus.SYSTEM_CANCELED
                        }.any {
                            it.comicId == targetId
                        }
                    if (alreadyReserved) return
                }
                // Without an interaction, nothing is opened.
                owner.interaction?.let { interaction ->
                    val titleId = item.titleId
                    val comicId = item.comicId
                    // Builds arguments holding the title id and -1 under episode_id_to_jump_first.
                    // Fixed values for the ticket notice, transition source, tab and point-present
                    // flag follow.
                    val params = createIntBundle(
                        titleId,
                        -1,
                        "title_id",
                        "episode_id_to_jump_first",
                    )
                    params.putInt("ticket_notice", 0)
                    params.putInt("transition_source", 0)
                    params.putInt("tab_id", 1)
                    params.putBoolean("is_point_present_episode_on_top", false)
                    // Adds the comic to jump to first and the reservation push flag.
                    val fragment = TitleFragmentBuilder.createArgs(
                        params,
                        "comic_id_to_jump_first",
                        comicId,
                        "transition_from_reservation_push_notification",
                        false,
                    )
                    // The returned fragment takes params as its arguments, replacing any arguments
                    // it already held.
                    fragment.arguments = params
                    Navigation.showFragment(interaction, fragment, false, 6)
                }
            }

            2 -> {
                // The chosen tab index is stored as pageSize before that tab's history is loaded,
                // and the refresh runs last.
                val pageIndex = (value as Number).toInt()
                val state = owner.useHistoryViewModel
                state.pageSize = pageIndex
                owner.loadHistoryForTab(pageIndex)
                owner.useHistoryViewModel.refresh()
            }

            3 -> {
                // Kinds 3 to 6 and the else branch write the received list into the points,
                // tickets, purchases, subscriptions and reservations states. A null list leaves
                // the state unchanged, and a non-list value throws ClassCastException.
                val list = value as List<*>?
                if (list != null) {
                    val state = owner.useHistoryViewModel
                    state.pointsState.value = list
                }
            }

            4 -> {
                val list = value as List<*>?
                if (list != null) {
                    val state = owner.useHistoryViewModel
                    state.ticketsState.value = list
                }
            }

            5 -> {
                val list = value as List<*>?
                if (list != null) {
                    val state = owner.useHistoryViewModel
                    state.purchasesState.value = list
                }
            }

            6 -> {
                val list = value as List<*>?
                if (list != null) {
                    val state = owner.useHistoryViewModel
                    state.subscriptionsState.value = list
                }
            }

            else -> {
                val list = value as List<*>?
                if (list != null) {
                    val state = owner.useHistoryViewModel
                    state.reservationsState.value = list
                }
            }
        }
    }
}
