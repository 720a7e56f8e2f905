package app.titledetail

import P8.L_2
import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.lifecycle.MutableLiveData
import search.SearchResultFragment
import app.titledetail.compose.PopupDisplayState
import app.ui.title.TitleDetailScreen
import app.ui.theme.AppTheme
import app.viewer.ShopDataHolder
import com.moloco.sdk.internal.publisher.G_2
import com.calvotor.mage2.R
import com.calvotor.mage2.app.SupportPopupData

/**
 * Runs the composable or callback chosen by actionId; what p1 and p2 hold depends on the action.
 */
class TitleDetailComposeLambda(val fragment: TitleDetailFragment, val actionId: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (actionId) {
            0 -> {
                // For action 0, p1 must be a Number (the search id) and p2 a String (the tapped
                // label), or the casts throw.
                val searchId = (p1 as Number).toInt()
                val word = p2 as String

                // The production-company label is not searched as shown; the original-title string
                // is used instead, with search type 4.
                if (word == fragment.getString(R.string.title_detail_productionCompany)) {
                    fragment.interaction?.let {
                        val str = fragment.getString(R.string.original_title_for_search)
                        val tmpBundle = Bundle().apply {
                            putInt("search_type", 4)
                            putString("search_word", str)
                            putInt("search_id", searchId)
                        }
                        val tmpFragment = SearchResultFragment().apply {
                            arguments = tmpBundle
                        }
                        G_2.q(it, tmpFragment, false, 6)
                    }
                } else {
                    // The "other" label is searched as is with type 4. Neither this branch nor the
                    // one above tracks the genre event.
                    if (word == fragment.getString(R.string.title_detail_other)) {
                        fragment.interaction?.let {
                            val tmpBundle = Bundle().apply {
                                putInt("search_type", 4)
                                putString("search_word", word)
                                putInt("search_id", searchId)
                            }
                            val tmpFragment = SearchResultFragment().apply {
                                arguments = tmpBundle
                            }
                            G_2.q(it, tmpFragment, false, 6)
                        }
                    } else {
                        // Any remaining word is treated as a genre: search type 3, with the event
                        // carrying the genre id.
                        fragment.interaction?.let {
                            val tmpBundle = Bundle().apply {
                                putInt("search_type", 3)
                                putString("search_word", word)
                                putInt("search_id", searchId)
                            }
                            val tmpFragment = SearchResultFragment().apply {
                                arguments = tmpBundle
                            }
                            G_2.q(it, tmpFragment, false, 6)
                        }
                        // Tracked even when interaction is null.
                        fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_GENRE,
                            L_2.D("title" to fragment.titleId, "genre" to searchId))
                    }
                }
            }
            1 -> {
                (ShopDataHolder.resultLiveData as MutableLiveData<SupportPopupData>).l(null)
                // The popup state is set after the holder's data has been handled.
                fragment.viewModel.supportPopupState.value = PopupDisplayState.SHOWING
            }
            2 -> {
                // Actions 2 and the default branch are composable bodies: p1 is the Composer and
                // p2 the change flags.
                val composer = p1 as Composer
                // Skips when nothing changed since the last composition
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Arguments are positional; their order must match TitleDetailScreen's
                    // parameter list exactly.
                    TitleDetailScreen(
                        fragment.viewModel,
                        fragment.onClickBack,
                        fragment.onClickShare,
                        fragment.onClickFavorite,
                        fragment.onClickUpvote,
                        fragment.onClickDetail,
                        fragment.onClickBulkPurchase,
                        fragment.onClickPointPresent,
                        fragment.onClickGenre,
                        fragment.onClickAuthor,
                        fragment.onClickReadFirst,
                        fragment.onClickReadLatest,
                        fragment.onClickEpisode,
                        fragment.onClickComic,
                        fragment.onClickTicket,
                        fragment.onClickPremium,
                        fragment.onClickCapped,
                        fragment.onClickCoupon,
                        fragment.onClickSort,
                        fragment.onSelectTab,
                        fragment.onShowBanner,
                        fragment.onShowMovie,
                        fragment.onCloseMovie,
                        fragment.onRefresh,
                        fragment.onScroll,
                        fragment.onCouponExpire,
                        fragment.onClickPurchased,
                        null,
                        composer,
                        8,
                        0,
                        0
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                // Skips when nothing changed since the last composition
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps the screen from action 2 in the app theme.
                    AppTheme(
                        null, false, false, false, false, false,
                        ComposableLambdaKt.b(composer, -782135256, TitleDetailComposeLambda(fragment, 2)),
                        composer,
                        1572864
                    )
                }
            }
        }
    }
}
