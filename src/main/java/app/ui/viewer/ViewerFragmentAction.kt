/*
 * Routes each value an observer delivers to the viewer fragment into one handler, chosen by the
 * index bound when the instance is built. Each handler casts the untyped argument to the type its
 * case expects, then usually stores it in a field of the fragment, adjusts buttons or visibility
 * on the fragment's page controller, and calls the matching on…Changed hook. The handlers share
 * state through the fragment: the next and previous episode and comic fields set by some cases are
 * read later by the navigation button logic and by the menu tracking in case 17. Case 17 handles
 * toolbar menu clicks, and its table-of-contents branch builds a new instance with index 16 to
 * reuse that handler.
 */
package app.ui.viewer

import analytics.AnalyticsEvent
import android.view.View
import app.chapterlist.ChapterListFragment
import app.data.history.CouponStatus
import app.data.history.DialogType
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.FavoriteState
import app.data.history.FeatureFlag
import app.data.history.IntPair
import app.data.history.NamedValue
import app.data.history.PlanTier
import app.data.history.NextVolumeInfo
import app.data.history.Orientation
import app.data.history.TitleFavoriteInfo
import app.data.history.TypedDescriptionEntity
import app.data.history.ViewState
import app.dialog2.ComposeDialogFragment
import app.dialog2.ViewerMenuType
import app.network.LoadingInfo
import app.prefs.AppPreferences
import app.db.persistent.observeOnce
import app.viewer3.MagazineEpisodeData
import app.util.EnumUtils
import app.viewer.ViewerLauncher
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare
import kotlin.jvm.internal.Lambda

// Observer callbacks of the viewer fragment, selected by case index.
class ViewerFragmentAction(val fragment: BaseViewerFragment, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Every branch returns Unit. A value of the wrong runtime type makes the cast at the top of a
     * branch throw ClassCastException before any fragment state changes.
     */
    override fun invoke(p1: Any?): Any? {
        when(caseIndex){

            0 -> {
                // The page handed to previousPage is one more than the delivered number, so a
                // value of 4 passes 5.
                fragment.onPageSwitched(fragment.previousPage(p1 as Int + 1))
                return Unit
            }
            1 -> {
                val p = p1 as Array<ComicPage>
                // The view model opens the start page before the page array is stored and the hook
                // runs. Case 2 keeps the same order for episode pages.
                fragment.viewModel.openComicPage(fragment.startPage)
                fragment.comicPages = p
                fragment.onComicPagesLoaded(p)
                return Unit
            }
            2 -> {
                val p = p1 as Array<EpisodePage>
                fragment.viewModel.openEpisodePage(fragment.startPage)
                fragment.episodePages = p
                fragment.onEpisodePagesLoaded(p)
                return Unit
            }
            // Stores the episode, shifts the stored start page past its ads when opened from a
            // bookmark, sets up the slider and the mode button, and loads banner ads.
            3 -> {
                val value = p1 as EpisodeAdvertisementInfo
                fragment.episode = value
                fragment.viewModel.run {
                    val startPage = fragment.startPage
                    // If the fragment has no arguments, this reads as false and the later putInt
                    // is skipped, so the start page is left unchanged.
                    val fromBookmark = fragment.arguments?.getBoolean("key_from_bookmark") == true
                    // A null advertisement list counts as zero ads.
                    val advertisementCount = value.advertisements?.size ?: 0
                    // Example: with start page 3, two ads and a bookmark launch, "start_page"
                    // becomes 5. Without the bookmark flag it stays 3.
                    var offset = startPage
                    if (fromBookmark) {
                        offset += advertisementCount
                    }
                    fragment.arguments?.putInt("start_page", offset)
                }
                // This runs after the argument is rewritten, so it takes whatever startPage
                // reports at that point.
                fragment.pageController.internalCurrentPage = fragment.startPage
                val isViewerModeEnabled = value.viewerModeEnabled
                // INVISIBLE hides the slider but keeps its layout space, unlike GONE.
                fragment.pageController.pageSliderVisibility = if (isViewerModeEnabled) View.VISIBLE else View.INVISIBLE
                // This can only turn the mode button off. A button that is already disabled stays
                // disabled even when viewer mode is enabled.
                if (fragment.pageController.viewerModeButtonEnabled) {
                    fragment.pageController.viewerModeButtonEnabled = isViewerModeEnabled
                }
                fragment.onEpisodeChanged(value)

                // No banners load in free mode. Otherwise each slot loads on its own when its view
                // state is VIEW.
                if (!BaseViewerFragment.isFreeMode()) {
                    if (value.viewState == ViewState.VIEW) {
                        fragment.maxAdView1.run {
                            BaseViewerFragment.loadBannerAd(fragment, this, fragment.getString(R.string.amazon_slot_uuid_1))
                        }
                    }
                    if (value.secondViewState == ViewState.VIEW) {
                        fragment.maxAdView2.run {
                            BaseViewerFragment.loadBannerAd(fragment, this, fragment.getString(R.string.amazon_slot_uuid_2))
                        }
                    }
                }
                return Unit
            }
            4 -> {
                // Sharing is enabled only when the app is not in free mode and a share object is
                // present.
                val p = p1 as TitleShare?
                fragment.pageController.shareButtonEnabled = BaseViewerFragment.isFreeMode().not() && p != null
                return Unit
            }
            5 -> {
                val supportStatus = p1 as CouponStatus
                // The old status is read before it is overwritten, so the hook receives both the
                // previous and the new value.
                val previousStatus = fragment.supportStatus
                fragment.supportStatus = supportStatus
                fragment.onSupportStatusChanged(previousStatus, supportStatus)
                return Unit
            }
            6 -> {
                val p = p1 as EpisodeReadParams?
                fragment.nextEpisode = p
                // The next button shows when either a next episode or a next comic is known. Case
                // 8 applies the same rule from the other side, so whichever arrives last settles
                // the button's visibility.
                fragment.pageController.nextButtonVisibility = if (p != null || fragment.nextComic != null) View.VISIBLE else View.INVISIBLE
                // A null next episode still updates the field and the button but skips the hook.
                val nextEpisode = p ?: return Unit
                fragment.onNextEpisodeChanged(nextEpisode)
                return Unit
            }
            7 -> {
                val p = p1 as IntPair?
                fragment.prevEpisode = p
                // The previous button follows only this value. Case 10 sets the same button from
                // the previous comic alone, so the later of the two decides its visibility.
                p ?: run {
                    fragment.pageController.prevButtonVisibility = View.INVISIBLE
                    return Unit
                }
                fragment.pageController.prevButtonVisibility = View.VISIBLE
                fragment.onPrevEpisodeChanged(p)
                return Unit
            }
            8 -> {
                val p = p1 as NextVolumeInfo?
                fragment.nextComic = p
                // This mirrors case 6, checking the next episode already stored on the fragment.
                fragment.pageController.nextButtonVisibility =
                    if (p != null || fragment.nextEpisode != null) View.VISIBLE else View.INVISIBLE
                val nextComic = p ?: return Unit
                fragment.onNextComicChanged(nextComic)
                return Unit
            }
            9 -> {
                // A null status is ignored.
                val p = p1 as CouponStatus?
                p ?: return Unit
                // Unlike case 5, the new status is not stored. The hook gets the stored status as
                // the previous value and this one as the new value.
                fragment.onSupportStatusChanged(fragment.supportStatus, p)
                return Unit
            }
            10 -> {
                val p = p1 as NamedValue?
                fragment.prevComic = p
                p ?: run {
                    fragment.pageController.prevButtonVisibility = View.INVISIBLE
                    return Unit
                }
                fragment.pageController.prevButtonVisibility = View.VISIBLE
                fragment.onPrevComicChanged(p)
                return Unit
            }
            11 -> {
                // Null is stored as well and is passed on to the hook.
                val pendingState = p1 as TitleFavoriteInfo?
                fragment.pendingState = pendingState
                fragment.onPendingStateChanged(pendingState)
                return Unit
            }
            12 -> {
                val pageAdInfo = p1 as FavoriteState
                fragment.pageAdInfo = pageAdInfo
                fragment.onCurrentInfoChanged(pageAdInfo)
                return Unit
            }
            13 -> {
                // The stored name is later passed to the page list in case 15.
                val p = p1 as String
                fragment.titleName = p
                return Unit
            }
            14 -> {
                // The toolbar refreshes only when the flag is DISABLED, no secondary id is set,
                // and the app is not in free mode. Any other combination returns without changes.
                val flag = EnumUtils.findByCode(p1 as Int, FeatureFlag.values())
                if (flag !== FeatureFlag.DISABLED) {
                    return Unit
                }
                if (fragment.secondaryId != null) {
                    return Unit
                }
                if (BaseViewerFragment.isFreeMode()) {
                    return Unit
                }
                fragment.refreshToolbar()
                return Unit
            }
            15 -> {
                val p = p1 as List<MagazineEpisodeData>
                // An empty list is ignored.
                if (!p.isNotEmpty()) {
                    return Unit
                }
                // Without a secondary id, the list is neither shown nor stored.
                fragment.secondaryId?.let { subEpisodeId ->
                    val holdOnChangeListener = EpisodeListSelection(fragment, subEpisodeId)
                    // The secondary id and the current episode id go to the page list, and a
                    // selection there is forwarded to EpisodeListSelection.
                    fragment.pageController.showPageList(fragment.titleName, subEpisodeId, fragment.episodeId, p, fragment.viewLifecycleOwner) { holdOnChangeListener.invoke(it) }
                    fragment.episodeList = p
                    fragment.onDataRefresh()
                    return Unit
                }
                return Unit
            }
            16 -> {
                val p = p1 as Array<ComicContents>
                // Opens a chapter list dialog for the delivered contents, positioned at the
                // controller's current page.
                val chapterListFragment = ChapterListFragment()
                val currentPage = fragment.pageController.internalCurrentPage
                // The ad count is 0 when no episode is loaded or it has no ads. It is handed to
                // the chapter list as its index offset.
                val advertisementCount = fragment.episode?.advertisements?.size ?: 0


                chapterListFragment.chapters = p
                chapterListFragment.currentChapter = currentPage
                chapterListFragment.indexOffset = advertisementCount
                chapterListFragment.show(fragment.childFragmentManager, fragment.javaClass.simpleName)

                // The screen is tracked first, then an event tagged with the title id and the
                // current volume tag from case 19.
                BaseToolbarFragment.trackScreen(fragment, 37)
                fragment.trackEvent(
                    AnalyticsEvent.VIEWER_C_TABLE,
                    mapOf(
                        Pair("title", fragment.titleId),
                        Pair("volume", fragment.sourceTag),
                    ),
                )
                return Unit
            }
            17 -> {
                // Handles a toolbar menu selection. Navigation branches move first and then send
                // analytics, and a title id of 0 is treated as absent, which suppresses tracking.
                val it = p1 as ViewerMenuType
                val trackType: AnalyticsEvent
                when (it) {
                    // Navigation happens even when no tracking event is sent.
                    ViewerMenuType.NEXT -> {
                        fragment.viewModel.goToNextPage(fragment.isComic(), fragment.isSeries())
                        val tag = fragment.nextComic?.volume
                        // A comic with a non-empty next volume is tracked as a next-comic click. A
                        // comic without one falls through to the episode branch and, if a next
                        // episode id exists, is tracked as a comic next-episode click.
                        if (fragment.isComic() && tag.isNullOrEmpty().not()) {
                            val volume = fragment.nextComic?.volume
                            val titleId = fragment.titleId.takeIf { it != 0 }
                            if (volume != null && titleId != null) {
                                fragment.trackEvent(
                                    AnalyticsEvent.VIEWER_C_MENU_CLICK_NEXT_COMIC,
                                    mapOf(
                                        Pair("title", titleId),
                                        Pair("volume", volume),
                                    ),
                                )
                            }
                        } else {
                            val episodeId = fragment.nextEpisode?.episodeId
                            val titleId2 = fragment.titleId.takeIf { it != 0 }
                            if (episodeId != null && titleId2 != null) {
                                // This is the only place trackType is assigned, so it is always
                                // set before this event is sent.
                                trackType = if (fragment.isComic()) {
                                    AnalyticsEvent.VIEWER_C_MENU_CLICK_NEXT_EPISODE
                                } else {
                                    AnalyticsEvent.VIEWER_MENU_CLICK_NEXT
                                }
                                fragment.trackEvent(
                                    trackType,
                                    mapOf(
                                        Pair("title", titleId2),
                                        Pair("episode", episodeId),
                                    ),
                                )
                            }
                        }
                    }
                    // Comics are tracked with the previous comic's label as the volume. Episodes
                    // are tracked with the first value of the previous episode pair.
                    ViewerMenuType.PREV -> {
                        fragment.viewModel.goToPreviousPage(fragment.isComic(), fragment.isSeries())

                        if (fragment.isComic()) {
                            val tag = fragment.prevComic?.label
                            val titleId = fragment.titleId.takeIf { it != 0 }
                            if (tag != null && titleId != null) {
                                fragment.trackEvent(
                                    AnalyticsEvent.VIEWER_C_MENU_CLICK_PREV,
                                    mapOf(
                                        Pair("title", titleId),
                                        Pair("volume", tag),
                                    ),
                                )
                            }

                        } else {
                            val episodeId = fragment.prevEpisode?.first
                            val titleId = fragment.titleId.takeIf { it != 0 }
                            if (episodeId != null && titleId != null) {
                                fragment.trackEvent(
                                    AnalyticsEvent.VIEWER_MENU_CLICK_PREV,
                                    mapOf(
                                        Pair("title", titleId),
                                        Pair("episode", episodeId),
                                    ),
                                )
                            }

                        }
                    }
                    // Switches reading direction by relaunching the viewer at the current page,
                    // for a comic or an episode, whichever is loaded.
                    ViewerMenuType.MODE -> {
                        if (fragment.isComic()) {
                            fragment.viewModel.comicDetail.value?.let {
                                val index = fragment.pageController.internalCurrentPage
                                val transitionSource = fragment.sourceType

                                val comicViewType = fragment.comicViewTypeLazy.value as PlanTier
                                // The direction flips only when the loaded detail matches this
                                // fragment's comic id and the current direction is VERTICAL or
                                // HORIZONTAL. Any other case gives null, and nothing happens.
                                val orientation: Orientation? = if (fragment.comicId == it.comicId) {
                                    when (fragment.viewerDirection) {
                                        Orientation.VERTICAL -> Orientation.HORIZONTAL
                                        Orientation.HORIZONTAL -> Orientation.VERTICAL
                                        else -> null
                                    }

                                } else {
                                    null
                                }
                                // The new direction is saved to preferences before the relaunch,
                                // and the relaunch is not dismissed afterwards.
                                if (orientation != null) {
                                    AppPreferences.viewerViewingDirection = orientation.code
                                    ViewerLauncher.postComicLaunch(
                                        comicInfo = it,
                                        startPage = index,
                                        sourceTag = transitionSource,
                                        viewType = comicViewType,
                                        dismissAfterLaunch = false
                                    )
                                    fragment.trackEvent(
                                        AnalyticsEvent.VIEWER_MENU_SWITCH_ORIENTATION,
                                        mapOf(Pair("direction", orientation.code))
                                    )
                                    // The flag is cleared only after a relaunch was posted.
                                    fragment.clearViewModelOnDetach = false
                                }
                            }
                        } else {
                            // Same flow for episodes, matched on the episode id.
                            fragment.viewModel.currentEpisode.value?.let {
                                val startPage = fragment.pageController.internalCurrentPage
                                val transitionSource = fragment.sourceType

                                // The current auto point value is carried into the relaunch, or
                                // false when it is unset.
                                val isViewerModeEnabled = fragment.viewModel.isFirstLoad.value ?: false
                                val orientation: Orientation? = if (fragment.episodeId == it.episodeId) {
                                    when (fragment.viewerDirection) {
                                        Orientation.VERTICAL -> Orientation.HORIZONTAL
                                        Orientation.HORIZONTAL -> Orientation.VERTICAL
                                        else -> null
                                    }
                                } else {
                                    null
                                }
                                if (orientation != null) {
                                    AppPreferences.viewerViewingDirection = orientation.code
                                    ViewerLauncher.postEpisode(
                                        episode = it,
                                        startPage = startPage,
                                        sourceTag = transitionSource,
                                        bookmarkEnabled = false,
                                        autoPointEnabled = isViewerModeEnabled,
                                        forFrontReadingDirection = false,
                                        recommendTitleId = fragment.secondaryId
                                    )
                                    fragment.trackEvent(
                                        AnalyticsEvent.VIEWER_MENU_SWITCH_ORIENTATION,
                                        mapOf(Pair("direction", orientation.code))
                                    )
                                    fragment.clearViewModelOnDetach = false
                                }
                            }
                        }
                    }
                    // Only the toolbar is reset here, and no event is tracked.
                    ViewerMenuType.CLOSE -> fragment.resetToolbar()
                    ViewerMenuType.EPISODE_COMMENT -> {
                        // A missing magazine category is passed as 0. singleSaleEnabled stays null
                        // when no episode is loaded.
                        val commentCount = fragment.viewModel.modelLiveData.value?.data?.magazineCategory ?: 0
                        val singleSaleEnabled = fragment.viewModel.currentEpisode.value?.singleSaleEnabled
                        BaseViewerFragment.showEpisodeDialog(
                            fragment, fragment.titleId, fragment.episodeId, commentCount,
                            fragment.pageController.subTitle, fragment.supportStatus, singleSaleEnabled,
                            AnalyticsEvent.VIEWER_MENU_CLICK_COMMENT,
                        )
                    }
                    // The share request is made even when the title id is 0. Only tracking is
                    // skipped in that case.
                    ViewerMenuType.SHARE -> {
                        fragment.viewModel.shareTitle()

                        // Comics report the volume tag, and episodes report the episode id.
                        fragment.titleId.takeIf { it != 0 }?.let {
                            if (fragment.isComic()) {
                                fragment.trackEvent(
                                    AnalyticsEvent.VIEWER_C_TOP_CLICK_SHARE,
                                    mapOf(
                                        Pair("title", it),
                                        Pair("volume", fragment.sourceTag),
                                    ),
                                )
                            } else {
                                fragment.trackEvent(
                                    AnalyticsEvent.VIEWER_TOP_CLICK_SHARE,
                                    mapOf(
                                        Pair("title", it),
                                        Pair("episode", fragment.episodeId),
                                    ),
                                )
                            }
                        }
                    }
                    ViewerMenuType.TABLE_OF_CONTENTS -> {
                        // Waits for one emission of the page map and passes its contents to case
                        // 16. Null contents open nothing.
                        fragment.viewModel.comicPageMap.observeOnce(fragment.viewLifecycleOwner) { data ->
                            data.contents?.let { ViewerFragmentAction(fragment, 16).invoke(it) }
                        }
                    }
                    ViewerMenuType.AUTO_POINT -> {
                        // While auto point is on, the button turns it off and queues a notice
                        // instead of opening the menu. The menu opens only when the value is false
                        // or unset.
                        if (fragment.viewModel.isFirstLoad.value == true) {
                            fragment.viewModel.isFirstLoad.value = false
                            fragment.activityViewModel.enqueue(
                                TypedDescriptionEntity(
                                    fragment.getString(R.string.auto_point_switch_message),
                                    DialogType.AUTO_POINT_SWITCH,
                                    null,
                                ),
                            )
                        } else {
                            ComposeDialogFragment().show(fragment.childFragmentManager, fragment.javaClass.simpleName)
                        }
                    }
                    else -> {}
                }
                return Unit
            }
            // Opens the episode at the start page and shows the episode name as the subtitle.
            18 -> {
                val p = p1 as Episode
                fragment.viewModel.openEpisodePage(fragment.startPage)
                fragment.pageController.subTitle = p.episodeName

                return Unit
            }
            19 -> {
                val p = p1 as ComicDetail
                fragment.viewModel.openComicPage(fragment.startPage)
                // The subtitle comes from the volume-suffix format string filled with the volume.
                fragment.pageController.subTitle = String.format(fragment.getString(R.string.comic_volume_suffix), p.volume)

                // The volume is stored as the source tag, which later tagged events and the
                // orientation relaunch report.
                fragment.sourceTag = p.volume

                // This reads the view model's current detail, not the delivered one. A missing
                // detail gives a null direction, so the button is disabled.
                fragment.pageController.viewerModeButtonEnabled =
                    fragment.viewModel.comicDetail.value?.viewingDirection == 0

                return Unit
            }
            20 -> {
                // A title id of 0 makes the analytics branches in case 17 skip tracking.
                fragment.titleId = p1 as Int
                return Unit
            }
            21 -> {
                val p = p1 as String
                fragment.pageController.title = p
                return Unit
            }
            // The title may be null. The page reset runs after it is stored.
            22 -> {
                fragment.title = p1 as Title?
                fragment.onPageReset()
                return Unit
            }
            23 -> {
                p1 as Int
                return Unit
            }
            24 -> {
                p1 as String
                return Unit
            }
            25 -> {
                // Mirrors the auto point value onto the controller's checkbox state.
                val p = p1 as Boolean
                fragment.pageController.checkedAutoPointButton = p
                return Unit
            }
            26 -> {
                // Each entity is enqueued as a new copy with the same description, type and extra,
                // in list order.
                val p = p1 as List<TypedDescriptionEntity>
                p.forEach {fragment.activityViewModel.enqueue(TypedDescriptionEntity(it.description, it.type, it.extra)) }
                return Unit
            }
            27 -> {
                // Cases 27 and 28 both log the loaded data as a nullable Int array.
                val p = p1 as LoadingInfo<*>
                BaseViewerFragment.logPages(p.data as Array<Int>?)
                return Unit
            }
            28 -> {
                val p = p1 as LoadingInfo<*>
                BaseViewerFragment.logPages(p.data as Array<Int>?)
                return Unit
            }
            else -> {
                // Any index not listed above sends the VIEWER_C_TOP event, using the delivered
                // value as its parameter map.
                fragment.trackEvent(AnalyticsEvent.VIEWER_C_TOP, p1 as LinkedHashMap<String, Any?>)
                return Unit
            }
        }
    }
}
