/*
 * Serves the title-detail page's Compose layer in two roles, chosen by actionId. As a two-argument
 * callback, action 0 turns a clicked tag label and id into a SearchResultFragment, and action 1
 * opens the support popup after clearing the shared popup result. As a composable, id 2 renders
 * TitleDetailScreen wired to the fragment's callback properties and view model, while any other id
 * builds a fresh id-2 instance inside AppTheme.
 */
package app.titledetail

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.compose.runtime.Composable
import titledetail.TitleDetailFragment
import androidx.lifecycle.MutableLiveData
import search.SearchResultFragment
import app.titledetail.compose.PopupDisplayState
import app.ui.title.TitleDetailScreen
import app.theme.AppTheme
import app.viewer.ShopDataHolder
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import app.viewer.SupportPopupData

/**
 * The generic parameters are Any?, so the argument types callers pass are only checked by the
 * casts inside invoke.
 */
class TitleDetailComposeLambda(val fragment: TitleDetailFragment, val actionId: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (actionId) {
            0 -> {
                // p1 must be a Number and p2 a String, otherwise the casts throw
                // ClassCastException.
                val searchId = (p1 as Number).toInt()
                val word = p2 as String

                // Labels are compared with localized resource strings, so matching follows the
                // current locale. The production company label searches with type 4, using the
                // original_title_for_search string as the word instead of the label itself.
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
                        Navigation.showFragment(it, tmpFragment, false, 6)
                    }
                } else {
                    // The other label also uses type 4 but keeps the clicked word, e.g. id 7 gives
                    // search_type 4, that word and search_id 7.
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
                            Navigation.showFragment(it, tmpFragment, false, 6)
                        }
                    } else {
                        // Any remaining label is treated as a genre and searched with type 3.
                        fragment.interaction?.let {
                            val tmpBundle = Bundle().apply {
                                putInt("search_type", 3)
                                putString("search_word", word)
                                putInt("search_id", searchId)
                            }
                            val tmpFragment = SearchResultFragment().apply {
                                arguments = tmpBundle
                            }
                            Navigation.showFragment(it, tmpFragment, false, 6)
                        }
                        // Only this branch sends analytics, with the clicked id as the genre.
                        fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_GENRE,
                            mapOf("title" to fragment.titleId, "genre" to searchId))
                    }
                }
            }
            1 -> {
                (ShopDataHolder.resultLiveData as MutableLiveData<SupportPopupData?>).value = null
                // The shared result is set to null first, so observers see the cleared value
                // before the popup state becomes SHOWING.
                fragment.viewModel.supportPopupState.value = PopupDisplayState.SHOWING
            }
            // Actions 2 and the default branch are the page's composable bodies: see Content.
            else -> {}
        }
    }

    /** Action 2 is the page itself; any other action wraps action 2 in the app theme. */
    @Composable
    fun Content() {
        when (actionId) {
            2 -> {
                // Every click and launch handler is a property read from the fragment, so screen
                // events run fragment code while state comes from the shared viewModel.
                TitleDetailScreen(
                    viewModel = fragment.viewModel,
                    onClickNoticeArea = fragment.onClickNoticeArea,
                    onClickNextContentButton = fragment.onClickNextContentButton,
                    onClickAuthorName = fragment.onClickAuthorName,
                    onClickGenreTag = fragment.onClickGenreTag,
                    onClickDescription = fragment.onClickDescription,
                    onClickFavoriteIcon = fragment.onClickFavoriteIcon,
                    onClickSupportIcon = fragment.onClickSupportIcon,
                    onClickAllContentsButton = fragment.onClickAllContentsButton,
                    onClickEvdaNorButton = fragment.onClickEvdaNorButton,
                    onClickEventBanner = fragment.onClickEventBanner,
                    onClickAuthorTitle = fragment.onClickAuthorTitle,
                    onClickRecommendTitle = fragment.onClickRecommendTitle,
                    onClickEpisode = fragment.onClickEpisode,
                    onClickComic = fragment.onClickComic,
                    onClickTicketHelpButton = fragment.onClickTicketHelpButton,
                    onClickTab = fragment.onClickTab,
                    onClickPointPresentButton = fragment.onClickPointPresentButton,
                    onClickToolbarBackButton = fragment.onClickToolbarBackButton,
                    onClickShareIcon = fragment.onClickShareIcon,
                    onClickTrialButton = fragment.onClickTrialButton,
                    onClickLaunchViewer = fragment.onClickLaunchViewer,
                    onClickReservationButton = fragment.onClickReservationButton,
                    onClickStaticMediaBanner = fragment.onClickStaticMediaBanner,
                    onClickYoutubeBannerCloseButton = fragment.onClickYoutubeBannerCloseButton,
                    onLaunchStaticMediaBanner = fragment.onLaunchStaticMediaBanner,
                    onLaunchYoutubeBanner = fragment.onLaunchYoutubeBanner,
                )
            }
            else -> {
                AppTheme(null, false, false, false, false, false) {
                    // A new instance with id 2 is created each time this branch composes, rather
                    // than reusing this one.
                    TitleDetailComposeLambda(fragment, 2).Content()
                }
            }
        }
    }
}
