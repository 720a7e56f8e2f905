/*
 * Reacts to changes in the title detail screen's data, with kind choosing the branch. Kinds 0 to 3
 * and 12 update the support and favorite state; 4, 8, 9, 10 and 11 start follow-up loads; 5 to 7
 * delegate; any other kind handles the description layout. Each follow-up load gets a LiveData
 * from the repository or ApiRequester, registers its mediator form with loadingTracker, then adds
 * it as a source of the target mediator together with a result handler. Several branches ignore a
 * null value, but 9 treats null as having no comics and 10 requires a non-null Title.
 */
package app.viewmodel

import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.MutableLiveData
import app.api.ResultHandler
import app.api.SupportResult
import app.data.FavoriteStatus
import app.data.SupportStatus
import app.extensions.getComics
import app.extensions.getEpisodes
import app.db.persistent.toMediatorLiveData
import app.network.ApiRequester
import app.network.LoadingInfo as Resource
import app.repository.SupplementRequests
import app.repository.TicketInfoRequest
import app.repository.TicketRequests
import app.repository.TitleSupplementRequest
import app.ui.ResultCallback
import app.util.enumByValue
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.TicketInfo
import com.calvotor.mage2.generated.model.Title

/**
 * タイトル詳細画面の各データの変化を受けて表示用データを更新する
 *
 * @property kind 処理の種類
 */
class TitleDetailObserver(val viewModel: TitleDetailViewModel, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val viewModel = viewModel
        return when (kind) {
            0 -> {
                val result = value as SupportResult?
                if (result != null) {
                    val supportScore = viewModel.supportScore
                    // Adds the reported supportCount to the current score, treating an unset score
                    // as 0; for example, a score of 5 and a supportCount of 3 give 8.
                    supportScore.value = (supportScore.value ?: 0) + result.supportCount
                }
                Unit
            }
            1 -> {
                val title = value as Title?
                if (title != null) {
                    val supportStatus = title.supportStatus
                    val supportScore = title.supportScore
                    // 応援済み(2)の場合は自分の分を加算する
                    viewModel.supportScore.value = if (supportStatus == 2) supportScore + 1 else supportScore
                }
                Unit
            }
            2 -> {
                val title = value as Title?
                if (title != null) {
                    viewModel.supportStatus.value = enumByValue(title.supportStatus, SupportStatus.values())
                }
                Unit
            }
            3 -> {
                val title = value as Title?
                if (title != null) {
                    val favoriteStatus = enumByValue(title.favoriteStatus, FavoriteStatus.values())
                    // As with support, status 2 adds one to the shown count, so a favoriteScore of
                    // 4 becomes 5; both LiveData are set from the same Title.
                    val favoriteScore = title.favoriteScore + (if (title.favoriteStatus == 2) 1 else 0)
                    viewModel.favoriteStatus.value = favoriteStatus
                    viewModel.favoriteScore.value = favoriteScore
                }
                Unit
            }
            4 -> {
                val title = value as Title?
                if (title != null && title.titleTicketEnabled != 0) {
                    val titleId = viewModel.titleId
                    val data = MutableLiveData<Resource<TicketInfo>>()
                    ApiRequester.request(TicketInfoRequest(titleId, null), TicketRequests.ticketInfo, data)
                    viewModel.loadingTracker.add(data.toMediatorLiveData())
                    viewModel.ticketInfo.addSource(data, ObserverAdapter(1, LiveDataResultObserver(viewModel, data, 0)))
                }
                Unit
            }
            5 -> NextEpisodeLabel(viewModel)(value as List<Episode>?)
            6 -> NextComicLabel(viewModel)(value as List<ComicDetail>?)
            7 -> {
                // Ignores the value and returns whatever refreshReadState returns.
                viewModel.refreshReadState()
            }
            8 -> {
                val title = value as Title?
                if (title != null) {
                    val episodeIdList = title.episodeIdList
                    // A title with no episode ids publishes empty lists, the empty flags and a
                    // finished-loading flag without making any request.
                    if (episodeIdList.isEmpty()) {
                        viewModel.isEpisodeListEmpty.postValue(true)
                        viewModel.isEpisodeLoadFinished.postValue(true)
                        viewModel.episodeList.postValue(emptyList())
                        viewModel.episodeDisplayList.postValue(emptyList())
                        viewModel.episodeMediator.postValue(emptyList())
                        viewModel.setEmptyFlags(true)
                    } else {
                        // The rate list is optional; when it is present, maxPointBackRate reduces
                        // it to one value for pointBackRate before episodes are fetched.
                        val pointBackRateList = title.pointBackRateList?.toList()
                        if (pointBackRateList != null) {
                            viewModel.pointBackRate.value = viewModel.maxPointBackRate(pointBackRateList)
                        }
                        val data = viewModel.titleRepository.getEpisodes(episodeIdList.toIntArray())
                        viewModel.loadingTracker.add(data.toMediatorLiveData())
                        viewModel.episodeMediator.addSource(
                            data,
                            ObserverAdapter(1, ResultHandler(viewModel, data, episodeIdList, title, 10))
                        )
                    }
                }
                Unit
            }
            9 -> {
                // Unlike the other branches, this one treats a null Title as a title without
                // comics and sets the empty state.
                val title = value as Title?
                if (title == null) {
                    viewModel.isComicListEmpty.postValue(true)
                    viewModel.isComicLoadFinished.postValue(true)
                    viewModel.comicList.postValue(emptyList())
                    viewModel.comicDisplayList.postValue(emptyList())
                    viewModel.comicMediator.postValue(emptyList())
                    viewModel.setEmptyFlags(hasNoComics = true)
                } else {
                    val data = viewModel.titleRepository.getComics(title.titleId)
                    viewModel.loadingTracker.add(data.toMediatorLiveData())
                    viewModel.comicMediator.addSource(data, ObserverAdapter(1, ResultCallback(viewModel, data, title, 16)))
                }
                Unit
            }
            10 -> {
                // The cast is non-null, so this kind needs a Title and throws on null.
                val titleId = (value as Title).titleId
                val data = ApiRequester.request(TitleSupplementRequest(titleId, null), SupplementRequests.titleSupplement)
                viewModel.loadingTracker.add(data.toMediatorLiveData())
                viewModel.titleSupplement.addSource(data, ObserverAdapter(1, LiveDataResultObserver(viewModel, data, 1)))
                Unit
            }
            11 -> {
                val title = value as Title?
                if (title != null) {
                    val genreIdList = title.genreIdList
                    // A null or empty genre list sets genres to an empty list directly and makes
                    // no request.
                    if (genreIdList != null && genreIdList.isNotEmpty()) {
                        val data = viewModel.titleRepository.getGenres(genreIdList.asList(), false)
                        viewModel.loadingTracker.add(data.toMediatorLiveData())
                        viewModel.genres.addSource(data, ObserverAdapter(1, LiveDataResultObserver(viewModel, data, 2)))
                    } else {
                        viewModel.genres.value = emptyList()
                    }
                }
                Unit
            }
            12 -> {
                // The value is passed through unchanged, including null.
                viewModel.supportStatus.value = value as SupportStatus?
                Unit
            }
            else -> DescriptionLayoutObserver(viewModel, kind)(value as TextLayoutResult)
        }
    }
}
