package app.viewer3

import android.content.Context
import androidx.lifecycle.Observer
import P8.s_2
import app.data.history.ZenteTixData
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.FeatureFlag
import app.data.history.IntPair
import app.data.history.TitleContent
import app.data.history.ViewState
import app.db.persistent.observeOnce
import loader.ComicDetailLoader
import app.network.LoadingInfo
import app.viewmodel.FunctionObserver
import app.viewmodel.ResultHandler
import comic.reservation.dialog.ReservationLambda
import app.util.EnumUtils

/**
 * Handles two kinds of result. Kind 0 expects LoadingInfo carrying ZenteTixData. Any other kind
 * expects LoadingInfo carrying TitleContent. Any other payload makes the cast throw.
 */
class TitleInfoObserver(
    val viewModel: ZenteTixViewModel,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                val info = obj as LoadingInfo<*>

                // A null payload returns before anything is posted, so the earlier LiveData values
                // stay as they were.
                val data = info.data as ZenteTixData? ?: return
                // postValue is delivered later on the main thread, so observers see the `.value`
                // assignments below before this one.
                viewModel.subscriptionState.postValue(data.titleShare?.titleName ?: "")
                viewModel.progress.postValue(data.titleId)

                val e = viewModel.dataSource
                val r0 = viewModel.isFreeContent()
                val d = ComicDetailLoader.fetchComicDetails(e, data.titleId, r0)

                viewModel.comicDetail.addSource(
                    d,
                    FunctionObserver(8, ReservationLambda(viewModel, d, data, 19))
                )

                val d2 = e.api.fetchTitleDetail(data.titleId, viewModel.isFreeContent(), null)

                viewModel.titlesLiveData.addSource(
                    d2,
                    FunctionObserver(8, ViewerPageCallback(viewModel, d2, 0))
                )

                val episodeStatusFocus = viewModel.episodeStatus.getValue() as IntPair?

                val state = EnumUtils.findByCode(data.primaryStateCode, ViewState.values()) as ViewState?
                val state2 = EnumUtils.findByCode(data.secondaryStateCode, ViewState.values()) as ViewState?
                val focus = viewModel.magazineListData
                val r02 =
                    EpisodeAdvertisementInfo(
                        data.primaryId,
                        data.secondaryId,
                        data.advertisements,
                        true,
                        data.viewerFlag == 1,
                        0,
                        0,
                        data.primaryText,
                        data.secondaryText,
                        state,
                        state2,
                        data.secondaryAdvertisements,
                        0,
                        data.extraText,
                        data.firstExtraValue,
                        data.secondExtraValue,
                        data.extraLabel,
                        data.favoriteState
                    )
                // setValue must run on the main thread and notifies observers at once, unlike the
                // postValue calls above.
                focus.value = r02

                val tags = data.tags
                // A null list leaves the previous tags in place instead of clearing them.
                if (tags != null) {
                    viewModel.tags = s_2.g0(tags)
                }

                val recommendations = data.recommendations
                if (recommendations != null) {
                    viewModel.tagList = s_2.g0(recommendations)
                }

                viewModel.titleShare.value = data.titleShare

                return
            }

            else -> {
                val info2 = obj as LoadingInfo<*>

                val title =
                    info2.data as TitleContent?
                        ?: return

                // Episodes of the current title are matched by episodeId against the viewer's own
                // episodeId.
                val titlesList = s_2.w(title.episodes)

                val currentTitle = titlesList.find {
                    it.episodeId == viewModel.episodeId
                }

                if (currentTitle != null) {
                    viewModel.progress.postValue(currentTitle.titleId)
                    viewModel.episodeFocus.postValue(currentTitle.useStatus)
                    viewModel.selectedPage.postValue(currentTitle.singleSaleEnabled)

                    // titleShare is replaced only when singleSaleEnabled resolves to ENABLED.
                    // Otherwise the earlier share info is kept.
                    if (EnumUtils.findByCode(
                            currentTitle.singleSaleEnabled,
                            FeatureFlag.values()
                        ) == FeatureFlag.ENABLED
                    ) {
                        viewModel.titleShare.value = title.titleShare
                    }
                }

                // This is assigned even when no episode matched, which clears any previous
                // selection to null.
                viewModel.selectedEpisode.value = currentTitle
                viewModel.subscriptionState.postValue(title.titleName)

                val titleIds = titlesList.map {
                    it.titleId
                }

                // One id per episode in list order, so repeated titleIds stay repeated in the
                // request.
                val idsArray = titleIds.toIntArray()

                val ids = viewModel.dataSource
                val d3 =
                    ids.api.fetchTitles(
                        idsArray,
                        viewModel.isFreeContent(),
                        null
                    )

                viewModel.episodesLiveData.addSource(
                    d3,
                    FunctionObserver(8, ViewerPageCallback(viewModel, d3, 1))
                )

                // The read time is recorded only while currentIndex is still 0. Storing the
                // matched titleId means later emissions skip this, unless that titleId is itself
                // 0.
                if (currentTitle != null && viewModel.currentIndex == 0) {
                    viewModel.currentIndex = currentTitle.titleId

                    val currentTimeMillis = System.currentTimeMillis()
                    val x0 = viewModel.currentIndex

                    val appContext: Context = viewModel.getAppContext()

                    ids.updateReadTime(
                        viewModel.episodeId,
                        x0,
                        currentTimeMillis,
                        appContext
                    )
                }

                title.selectedEpisodeId?.let {
                    val id = title.selectedEpisodeId

                    (if (id == 0) {
                        null
                    } else {
                        id
                    })?.let { currentId ->
                        val selectedTitle = titlesList.find {
                            it.episodeId == currentId
                        }

                        // An id that is not among this title's episodes is ignored rather than
                        // published.
                        if (selectedTitle != null) {
                            val titleId = selectedTitle.titleId
                            val title2 = selectedTitle.episodeName
                            val thumbnail = selectedTitle.webThumbnailImageUrl

                            viewModel.selectedComicStatus.value =
                                EpisodeReadParams(
                                    currentId,
                                    titleId,
                                    title2,
                                    thumbnail
                                )
                        }
                    }
                }

                title.bookmarkEpisodeId?.let { episodeId ->
                    val id2 = title.bookmarkEpisodeId

                    (if (id2 == 0) {
                        null
                    } else {
                        id2
                    })?.let {
                        val nextEpisode = titlesList.find {
                            it.episodeId == episodeId
                        }

                        // The bookmark is published only when it points at an episode in the
                        // loaded list.
                        if (nextEpisode != null) {
                            viewModel.bookmarkState.value =
                                IntPair(
                                    episodeId,
                                    nextEpisode.titleId
                                )
                        }
                    }
                }

                // Any non-zero flag value counts as true.
                val freeEpisode = title.freeEpisodeFlag != 0
                val freeTitle = title.freeTitleFlag != 0
                val additional = viewModel.episodeStatus.getValue() as IntPair?
                val status = viewModel.comicStatus.getValue() as EpisodeReadParams?
                val status2 = EnumUtils.findByCode(title.primaryStateCode, ViewState.values()) as ViewState?
                val status3 = EnumUtils.findByCode(title.secondaryStateCode, ViewState.values()) as ViewState?
                val data3 = viewModel.magazineListData
                val r07 =
                    EpisodeAdvertisementInfo(
                        status?.episodeId,
                        title.advertisements,
                        freeEpisode,
                        freeTitle,
                        title.primaryCount,
                        title.secondaryCount,
                        title.primaryText,
                        title.secondaryText,
                        status2,
                        status3,
                        title.secondaryAdvertisements,
                        title.extraValue
                    )
                data3.value = r07

                val tags = title.tags
                if (tags != null) {
                    viewModel.tags = s_2.g0(tags)
                }

                // The handler receives titlesList so the filtered result can be related back to
                // these episodes.
                val r09 = viewModel.filterMagazines(title)

                r09.observeOnce(
                    ResultHandler(13, viewModel, titlesList)
                )

                val recommendations = title.recommendations
                if (recommendations != null) {
                    viewModel.tagList = s_2.g0(recommendations)
                }

                return
            }
        }
    }
}
