/*
 * Turns a loaded result into viewer state on BaseViewerViewModel. Kind 0 reads a volume result of
 * ZenteTixData, and any other kind reads an episode listing of TitleContent. Both paths post the
 * title name and id, start a repository title fetch that feeds titlesLiveData until it stops
 * loading, and publish an EpisodeAdvertisementInfo to magazineListData. The episode path also
 * finds the current, selected and bookmarked episodes in the list by id, and records the read time
 * the first time it finds the current one. Once the magazine filter gives a non-empty list, it
 * rewires directionSource so that ViewerEpisodeUpdater rebuilds the episode items whenever
 * titlesLiveData changes.
 */
package app.viewer3

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.data.history.ZenteTixData
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.NamedValue
import app.data.history.NextVolumeInfo
import app.data.history.FeatureFlag
import app.data.history.IntPair
import app.data.history.TitleContent
import app.data.history.ViewState
import app.db.persistent.observeOnce
import app.network.LoadingInfo
import app.viewmodel.FunctionObserver
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.Title
import app.util.EnumUtils

/**
 * Handles two kinds of result. Kind 0 expects LoadingInfo carrying ZenteTixData. Any other kind
 * expects LoadingInfo carrying TitleContent. Any other payload makes the cast throw.
 */
class TitleInfoObserver(
    val viewModel: BaseViewerViewModel,
    val kind: Int
) : Observer<Any?> {
    /**
     * In either branch, a LoadingInfo whose data is null returns at once and leaves every LiveData
     * untouched.
     */
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                val info = obj as LoadingInfo<*>

                val data = info.data as ZenteTixData? ?: return
                // postValue queues the update for the main thread, so observers may see these
                // values after the synchronous .value assignments further down. An absent
                // titleShare posts an empty name rather than null.
                viewModel.subscriptionState.postValue(data.titleShare?.titleName ?: "")
                viewModel.progress.postValue(data.titleId)

                val repository = viewModel.dataSource
                // The volume's title comes from the title repository.
                val titleSource = repository.titleRepository.fetchById(data.titleId, viewModel.isFreeContent(), null)

                // The mediator keeps listening while the fetch reports LOADING and detaches after
                // the first emission with another status. Any non-null Title, even one carried
                // during loading, replaces the list with a single entry.
                viewModel.titlesLiveData.addSource(titleSource) { loaded ->
                    val result = loaded as LoadingInfo<*>
                    if (result.status != ResultStatus.LOADING) viewModel.titlesLiveData.removeSource(titleSource)
                    (result.data as Title?)?.let { viewModel.titlesLiveData.value = listOf(it) }
                }

                // The previous and next volumes, by id.
                viewModel.selectedComicSync.value = data.previousEpisodeId?.let { NamedValue(it, "") }
                // A null next id sets null, as the previous id does above, so any earlier value is
                // cleared; the name stays empty.
                viewModel.episodeSync.value = data.nextEpisodeId?.let { NextVolumeInfo(it, "") }

                val adInfo = viewModel.magazineListData
                // Only the fields the volume result supplies are filled. The rest are null, zero
                // or fixed true/false arguments, so observers of magazineListData see those
                // placeholders for this kind.
                val advertisementInfo =
                    EpisodeAdvertisementInfo(
                        null,
                        data.nextEpisodeId,
                        data.advertisements,
                        true,
                        false,
                        0,
                        0,
                        data.stillAdvertisementBackgroundPortraitImageUrl,
                        data.stillAdvertisementBackgroundLandscapeImageUrl,
                        null,
                        null,
                        data.videoAdvertisements,
                        0,
                        data.magazineName,
                        null,
                        null,
                        null,
                        data.favoriteState
                    )
                adInfo.value = advertisementInfo

                val tags = data.categoryIds
                // A null categoryIds keeps the tags the view model already had. Only a present
                // array, even an empty one, replaces them.
                if (tags != null) {
                    viewModel.tags = tags.toList()
                }

                val recommendations = data.recommendations
                // The same rule applies here: null recommendations keep the old tagList.
                if (recommendations != null) {
                    viewModel.tagList = recommendations.toList()
                }

                // Unlike the name posted above, a null titleShare is stored here as null.
                viewModel.titleShare.value = data.titleShare

                return
            }

            else -> {
                val info = obj as LoadingInfo<*>

                val title =
                    info.data as TitleContent?
                        ?: return

                // Null entries are dropped once here, so every later lookup and the id array work
                // on the same non-null list.
                val titlesList = title.episodes.filterNotNull()

                // If no episode matches the opened episodeId, the posts below are skipped, but
                // selectedEpisode is still set, to null.
                val currentTitle = titlesList.find {
                    it.episodeId == viewModel.episodeId
                }

                if (currentTitle != null) {
                    viewModel.progress.postValue(currentTitle.titleId)
                    viewModel.episodeFocus.postValue(currentTitle.useStatus)
                    viewModel.selectedPage.postValue(currentTitle.singleSaleEnabled)

                    // titleShare is published only when singleSaleEnabled maps to
                    // FeatureFlag.ENABLED. Any other result leaves it unchanged.
                    if (EnumUtils.findByCode(
                            currentTitle.singleSaleEnabled,
                            FeatureFlag.values()
                        ) == FeatureFlag.ENABLED
                    ) {
                        viewModel.titleShare.value = title.titleShare
                    }
                }

                viewModel.selectedEpisode.value = currentTitle
                viewModel.subscriptionState.postValue(title.titleName)

                // The ids keep list order and duplicates. For example, episodes with title ids 7,
                // 7 and 9 give [7, 7, 9].
                val titleIds = titlesList.map {
                    it.titleId
                }

                val idsArray = titleIds.toIntArray()

                val repository = viewModel.dataSource
                val titlesSource =
                    repository.titleRepository.fetchByIds(
                        idsArray,
                        viewModel.isFreeContent(),
                        null
                    )

                // This uses the same detach-after-loading pattern as kind 0, but here the whole
                // fetched list replaces titlesLiveData.
                viewModel.titlesLiveData.addSource(titlesSource) { loaded ->
                    val result = loaded as LoadingInfo<*>
                    if (result.status != ResultStatus.LOADING) viewModel.titlesLiveData.removeSource(titlesSource)
                    (result.data as List<Title>?)?.let { viewModel.titlesLiveData.value = it }
                }

                // currentIndex == 0 means "not yet set". The first result that finds the current
                // episode stores its title id and records the read time, and later results skip
                // this. If that title id is itself 0, currentIndex stays 0 and the next result
                // records the read time again.
                if (currentTitle != null && viewModel.currentIndex == 0) {
                    viewModel.currentIndex = currentTitle.titleId

                    val currentTimeMillis = System.currentTimeMillis()
                    val titleId = viewModel.currentIndex

                    val appContext: Context = viewModel.appContext

                    repository.updateReadTime(
                        viewModel.episodeId,
                        titleId,
                        currentTimeMillis,
                        appContext
                    )
                }

                // A selected id of 0 counts the same as null. A nonzero id not found among the
                // episodes also leaves selectedComicStatus unchanged.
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

                        if (selectedTitle != null) {
                            val titleId = selectedTitle.titleId
                            val episodeName = selectedTitle.episodeName
                            val thumbnail = selectedTitle.webThumbnailImageUrl

                            viewModel.selectedComicStatus.value =
                                EpisodeReadParams(
                                    currentId,
                                    titleId,
                                    episodeName,
                                    thumbnail
                                )
                        }
                    }
                }

                // The bookmark follows the same rule: a missing id, 0, or an id not in the list
                // leaves bookmarkState as it was. Otherwise the episode id is paired with that
                // episode's title id.
                title.bookmarkEpisodeId?.let { episodeId ->
                    val bookmarkId = title.bookmarkEpisodeId

                    (if (bookmarkId == 0) {
                        null
                    } else {
                        bookmarkId
                    })?.let {
                        val nextEpisode = titlesList.find {
                            it.episodeId == episodeId
                        }

                        if (nextEpisode != null) {
                            viewModel.bookmarkState.value =
                                IntPair(
                                    episodeId,
                                    nextEpisode.titleId
                                )
                        }
                    }
                }

                // Any nonzero flag counts as true; for example, 2 and -1 both give true.
                val freeEpisode = title.freeEpisodeFlag != 0
                val freeTitle = title.freeTitleFlag != 0
                // The episode id for the ad info comes from whatever comicStatus already holds,
                // not from this result, so it is null until comicStatus has a value.
                val status = viewModel.comicStatus.getValue() as EpisodeReadParams?
                val primaryState = EnumUtils.findByCode(title.primaryStateCode, ViewState.values()) as ViewState?
                val secondaryState = EnumUtils.findByCode(title.secondaryStateCode, ViewState.values()) as ViewState?
                val adInfo = viewModel.magazineListData
                // secondaryCount fills two positions. Null entries are dropped from
                // secondaryAdvertisements before it becomes an array, and a null list stays null.
                val advertisementInfo =
                    EpisodeAdvertisementInfo(
                        status?.episodeId,
                        title.advertisements,
                        freeEpisode,
                        freeTitle,
                        title.primaryCount,
                        title.secondaryCount,
                        title.primaryText,
                        title.secondaryText,
                        primaryState,
                        secondaryState,
                        title.secondaryAdvertisements?.filterNotNull()?.toTypedArray(),
                        title.secondaryCount
                    )
                adInfo.value = advertisementInfo

                val tags = title.tags
                if (tags != null) {
                    viewModel.tags = tags.toList()
                }

                // A magazine issue's episodes form the viewer's episode list, each paired with its
                // title once the titles have loaded.
                val magazineList = viewModel.filterMagazines(title)

                // Only the first emission is used. A null or empty list leaves directionSource
                // wired as before.
                magazineList.observeOnce { magazines ->
                    if (!magazines.data.isNullOrEmpty()) {
                        // Episodes the server marks as viewed count as read.
                        val viewed = MutableLiveData<Any?>(LoadingInfo(ResultStatus.SUCCESS, emptyList<Any?>(), null))
                        // The remove must come first: MediatorLiveData.addSource throws when the
                        // same source is added again with a different observer, and each new
                        // result brings a new updater.
                        viewModel.directionSource.removeSource(viewModel.titlesLiveData)
                        viewModel.directionSource.addSource(
                            viewModel.titlesLiveData,
                            FunctionObserver(8, ViewerEpisodeUpdater(viewModel, titlesList, viewed, 0))
                        )
                    }
                }

                val recommendations = title.recommendations
                if (recommendations != null) {
                    viewModel.tagList = recommendations.toList()
                }

                return
            }
        }
    }
}
