/*
 * Runs one of five bookcase actions, chosen by caseIndex, against the fragment's view models. Case
 * 0 cycles the purchased list to its next sort order or page type, resets paging and reloads. Case
 * 2 fetches more favourites only while fewer titles are held than the favourite count. The other
 * cases start a favourite toggle or a purchased-list reload.
 */
package app.bookcase

import app.data.history.DownloadSortOrder
import mapping.MovieStateMapper
import kotlin.jvm.internal.Lambda

class BookcaseActionLambda(val fragment: BookcaseFragment, val caseIndex: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val purchasedTopViewModel = fragment.purchasedTopViewModel
                // When isFree, the sort order wraps round. With three orders at ordinal 2, (2 + 1)
                // % 3 gives 0, the first order. The loop then takes the first value from values(5)
                // whose purchasedSortName equals the new order's name.
                if (purchasedTopViewModel.isFree) {
                    // Move to the next sort order and pick the page type with the same name
                    purchasedTopViewModel.sortOrder =
                        DownloadSortOrder.values()[(purchasedTopViewModel.sortOrder.ordinal + 1) % DownloadSortOrder.values().size]
                    var matchedPage = 0
                    for (value in MovieStateMapper.values(5)) {
                        if (MovieStateMapper.purchasedSortName(value) == purchasedTopViewModel.sortOrder.name) {
                            matchedPage = value
                            break
                        }
                    }
                    // A match of 0 means no value had that name. The list is reloaded without
                    // changing page, pageSize or the cleared lists.
                    if (matchedPage == 0) {
                        fragment.reloadPurchasedList(true, true)
                        return
                    }
                    purchasedTopViewModel.page = matchedPage
                } else {
                    // Otherwise the page moves to the next entry of values(5) and wraps to the
                    // first after the last.
                    purchasedTopViewModel.page =
                        MovieStateMapper.values(5)[(MovieStateMapper.ordinal(purchasedTopViewModel.page) + 1) % MovieStateMapper.values(5).size]
                }
                // Paging is reset and both lists are emptied before the reload, so it starts from
                // empty lists.
                purchasedTopViewModel.pageSize = 100
                purchasedTopViewModel.comicList.value = emptyList()
                purchasedTopViewModel.episodeList.value = emptyList()
                fragment.reloadPurchasedList(true, true)
            }

            1 -> {
                fragment.observeFavoriteToggle(true, false)
            }

            2 -> {
                val favoriteViewModel = fragment.favoriteViewModel
                // initialized is set to true by a favourite deletion, which stops this fetch.
                // Example: with 20 titles held and a count of 35, more are requested.
                if (!favoriteViewModel.initialized && favoriteViewModel.getFavoriteTitles().size < favoriteViewModel.favoriteCount.intValue) {
                    fragment.observeFavoriteToggle(false, false)
                }
            }

            3 -> {
                fragment.reloadPurchasedList()
            }

            else -> {
                if (!fragment.isPurchasedMode) {
                    fragment.reloadPurchasedList(true, true)
                }
            }
        }
    }
}
