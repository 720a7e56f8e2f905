/*
 * Runs one of many callback behaviours chosen by the integer caseId fixed at construction,
 * applying it to the single argument p1. The receiver and capture fields are untyped, and each
 * branch casts them, and p1, to the types it expects, so caseId must be paired with matching
 * objects or invoke throws at call time. Some branches pass all three values to a dedicated class
 * and return that class's result. The rest update LiveData, views or preferences directly and
 * return Unit. Several branches watch LoadingInfo results and detach their source from a
 * MediatorLiveData once loading ends.
 */
package app.network

import analytics.AnalyticsEvent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.arch.core.util.Function
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.bookcase.BookcaseFragment
import app.comic.LastReadPage
import app.comic.ViewedEpisode
import app.comic.evdanor.EvdaNorFragmentHolder
import app.comic.bulkpurchase.BulkPurchaseFragment
import comic.reservation.dialog.ReservationLambda
import app.data.MultiTypeHolder
import app.data.ViewerDataStore
import app.data.history.AdClick
import app.data.history.BookInfo
import app.data.history.ChargeSettings
import app.data.history.CouponStatus
import app.data.history.DiscoverSection
import app.data.history.PlanTier
import app.data.history.ViewedTitleEntity
import app.repository.LoadingStateHolder
import app.databinding.AdapterItemFavoriteSquareTitleBinding
import app.episode.EpisodeStateMapper
import app.episode.EpisodeStates
import app.favorite.ItemContent
import app.favorite.TitleItemHolder
import app.listeners.ComposeLambdaDispatcher
import app.prefs.AppPreferences
import app.repository.DeleteOfflineDataCallback
import app.repository.DeleteOfflineDataTask
import app.repository.EpisodeCommentLikeHandlers
import app.repository.EpisodeCommentLikeNoticeCall
import app.repository.ViewedTitleHandlers
import app.repository.ViewedTitleHolder
import app.repository.ViewedTitleRequest
import app.session.DataSource
import app.ui.compose.FavoriteCallbacks
import app.ui.support.AppUtils
import app.util.LiveDataObservers
import app.util.LiveDataUtils
import app.viewmodel.Badge
import app.viewmodel.BadgeCombiner
import app.viewmodel.UserInfoLoadedLambda
import app.viewmodel.ComicListViewModel
import app.event.list.EventPageCallback
import app.viewmodel.EventListViewModel
import app.viewmodel.MergedListViewModel
import app.viewmodel.ProfileIconViewModel
import app.viewmodel.PurchaseViewModel
import app.viewmodel.RefreshableListViewModel
import app.viewmodel.ResultViewModel
import app.viewmodel.ResultListForwarder
import app.viewmodel.SingleResultViewModel
import app.viewmodel.TitleCommentViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.EpisodeShareResponse
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse
import com.calvotor.mage2.generated.model.GetGoogleMediahomeContentResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.GetViewedTitleListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MinigameFinishResponse
import com.calvotor.mage2.generated.model.ProfileIcon
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One-argument function whose behaviour is selected by [caseId];
 * [receiver] and [capture] are the values the selected case works on.
 */
class MultiCaseLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val capture: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Takes the same three values in reverse order, with the receiver typed as MediatorLiveData,
     * and only reorders them for the primary constructor, so caseId still chooses the branch.
     */
    constructor(capture: Any?, receiver: MediatorLiveData<*>, caseId: Int) : this(caseId, receiver, capture)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        // Any caseId not listed, including negatives and values above 28, falls to the final else
        // branch.
        when (caseId) {
            0 -> {
                // Only a SUCCESS result is mapped through the captured Function and passed to the
                // receiver's l. Other statuses are dropped, so the mediator gets nothing new until
                // a later success.
                val loadingInfo = p1 as LoadingInfo<*>
                if (loadingInfo.status == ResultStatus.SUCCESS) {
                    val mapped = (capture as Function<Any?, Any?>).apply(loadingInfo.data)
                    (receiver as MediatorLiveData<Any?>).l(mapped)
                }
                return Unit
            }

            1 -> {
                Log.println(Log.INFO, "System.out", "[ok] deleteOfflineDataAll ")
                // The deletion is launched as a coroutine on Dispatchers.IO in the application's
                // appScope, so invoke returns Unit without waiting for the task to finish.
                val application = AppUtils.getMageApplication()
                val callback = capture as DeleteOfflineDataCallback
                val holder = receiver as MultiTypeHolder
                val task = DeleteOfflineDataTask(holder, callback, null)
                application.appScope.launch(Dispatchers.IO, block = task as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            // These cases pass all three values to a delegate and return whatever it returns,
            // unlike most branches, which return Unit.
            2, 3 -> return FetchResultLambda(caseId, receiver, capture).invoke(p1)

            4 -> return ResponseHandler(caseId, receiver, capture).invoke(p1)

            5 -> return MediahomeSectionMapper(capture).invoke(p1)

            // Moved out as ShopListMerger.
            6 -> {
                ShopListMerger(receiver, capture).invoke(p1)
                return Unit
            }

            // Moved out as ViewedTitleListMapper.
            7 -> {
                return ViewedTitleListMapper(receiver as MutableList<ViewedTitleEntity>, capture as LoadingStateHolder).invoke(p1)
            }

            8 -> {
                // The stored minigame session is reset on every call before the response is
                // examined, even when p1 is not a MinigameFinishResponse.
                AppPreferences.minigameSession = ""
                val finishResponse = p1 as? MinigameFinishResponse
                // A null p1, or one of another type, gives false and three null arguments.
                // Otherwise only an isContinue of exactly 1 counts as continuing, so 0 or 2 both
                // report false.
                val isContinue = finishResponse != null && finishResponse.isContinue == 1
                (capture as (Boolean, Int?, Int?, String?) -> Any?).invoke(
                    isContinue,
                    finishResponse?.rewardType,
                    finishResponse?.point,
                    finishResponse?.rewardExpired
                )
                return Unit
            }

            9 -> {
                val isVisible = p1 as Boolean
                val holder = capture as TitleItemHolder
                val content = receiver as ItemContent
                // If the binding is null, the !! in either branch throws NullPointerException.
                val binding = content.binding as AdapterItemFavoriteSquareTitleBinding?
                if (isVisible) {
                    binding!!.label.visibility = View.VISIBLE
                    binding.badgeImage.visibility = View.GONE
                    holder.overlay.visibility = View.VISIBLE
                    binding.icon.visibility = View.VISIBLE
                    val tags = holder.tags as Collection<*>?
                    if (!tags.isNullOrEmpty()) {
                        binding.composeView.setContent(
                            composableLambdaInstance(
                                1263117934, true, ComposeLambdaDispatcher(12, holder, content)
                            )
                        )
                        binding.composeView.visibility = View.VISIBLE
                    } else {
                        binding.composeView.visibility = View.GONE
                    }
                } else {
                    // When p1 is false, the badge gets the ic_deilyfree drawable and is shown. The
                    // label becomes INVISIBLE and keeps its space, while the overlay, icon and
                    // compose view become GONE.
                    binding!!.label.visibility = View.INVISIBLE
                    binding.badgeImage.setImageDrawable(
                        ContextCompat.getDrawable(content.root().context, R.drawable.ic_deilyfree)
                    )
                    binding.badgeImage.visibility = View.VISIBLE
                    holder.overlay.visibility = View.GONE
                    binding.icon.visibility = View.GONE
                    binding.composeView.visibility = View.GONE
                }
                return Unit
            }

            10 -> {
                // p1 is only cast and never used, so removeCallbacks is called on the receiver's b
                // with the captured Runnable whatever the Throwable is.
                p1 as Throwable?
                (receiver as q9.d_2).b.removeCallbacks(capture as Runnable)
                return Unit
            }

            11 -> {
                // The captured flag makes the branch drop exactly one value. A call while element
                // is true only clears the flag, and every later call passes p1 to the receiver's
                // l. Example: with the flag true, values A and then B arrive, and only B is passed
                // on.
                val skipNext = capture as Ref.BooleanRef
                if (skipNext.element) {
                    skipNext.element = false
                } else {
                    (receiver as MediatorLiveData<Any?>).l(p1)
                }
                return Unit
            }

            // Moved out as app.bookcase.FavoriteSupportUpdate.
            12 -> {
                app.bookcase.FavoriteSupportUpdate(receiver as BookcaseFragment, capture as Title).invoke(p1)
                return Unit
            }

            // Moved out as app.bookcase.HistoryReloadScroll.
            13 -> {
                app.bookcase.HistoryReloadScroll(receiver as BookcaseFragment, capture as () -> Unit).invoke(p1)
                return Unit
            }

            14 -> {
                val viewModel = (receiver as BulkPurchaseFragment).viewModel
                val extras = capture as Bundle?
                val selectedIdArray = extras?.getIntArray("select_episode_id_list")
                val store = viewModel.selectionRepository.store
                var selectedList: List<Int>? =
                    if (store.episodeSelectionKey == viewModel.selectionKey) store.episodeSelection.toList() else null
                // A matching key with an empty stored selection still counts as a selection, so an
                // empty list is passed on instead of falling back to the bundle.
                if (selectedList == null && selectedIdArray != null && selectedIdArray.isNotEmpty()) {
                    selectedList = selectedIdArray.toList()
                } else if (selectedList == null) {
                    viewModel.resetSelection()
                    return Unit
                }
                // Ids absent from the loaded episodes are dropped, and if the episodes are not
                // loaded yet the list passes unfiltered. Example: the keys differ, the bundle
                // holds 3, 5 and 9, and episodes 3 and 9 are loaded, so the selection passed on is
                // 3, 9.
                if (selectedList.isNotEmpty()) {
                    val episodes = viewModel.episodes.value as List<Episode>?
                    if (episodes != null) {
                        selectedList = selectedList.filter { id -> episodes.any { it.episodeId == id } }
                    }
                }
                viewModel.selectedEpisodeIds.l(selectedList)
                return Unit
            }

            15, 16 -> {
                app.magazine.titles.MagazineTitlesCallback(caseId, receiver, capture).invoke(p1)
                return Unit
            }

            17 -> {
                val evdaNorData = (receiver as EvdaNorFragmentHolder).viewModel
                val extras = capture as Bundle?
                val selectedIdArray = extras?.getIntArray("select_comic_id_list")
                val store = evdaNorData.selectionRepository.store
                var selectedList: List<Int>? =
                    if (store.comicSelectionKey == evdaNorData.selectionKey) store.comicSelection.toList() else null
                if (selectedList == null && selectedIdArray != null && selectedIdArray.isNotEmpty()) {
                    selectedList = selectedIdArray.toList()
                } else if (selectedList == null) {
                    evdaNorData.resetSelection()
                    return Unit
                }
                if (selectedList.isNotEmpty()) {
                    val expectedList = evdaNorData.comics.value as List<ComicDetail>?
                    if (expectedList != null) {
                        selectedList = selectedList.filter { id -> expectedList.any { it.comicId == id } }
                    }
                }
                evdaNorData.selectedComicIds.l(selectedList)
                return Unit
            }

            18 -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = receiver as ComicListViewModel
                // The captured source is detached on the first non-LOADING status, so it delivers
                // at most one final result. The title is still passed on whenever it is non-null,
                // including during LOADING.
                if (loadingInfo.status != ResultStatus.LOADING) {
                    viewModel.titleDetail.removeSource(capture as LiveData<*>)
                }
                val title = loadingInfo.data as Title?
                if (title != null) {
                    viewModel.titleDetail.l(title)
                }
                return Unit
            }

            // Moved out as app.comment.EpisodeShareObserver.
            19 -> return app.comment.EpisodeShareObserver(receiver as TitleCommentViewModel, capture as () -> Unit).invoke(p1)

            20 -> {
                EventPageCallback(receiver as EventListViewModel, capture as LiveData<*>)(p1)
                return Unit
            }

            21 -> {
                val loadingInfo = p1 as LoadingInfo<*>
                // Unlike case 18, nothing is passed on while LOADING. Once loading ends, the
                // source is detached and the data is passed on even when it is null.
                if (loadingInfo.status != ResultStatus.LOADING) {
                    val viewModel = receiver as SingleResultViewModel
                    viewModel.result.removeSource(capture as LiveData<*>)
                    (viewModel.result as MediatorLiveData<Any?>).l(loadingInfo.data)
                }
                return Unit
            }

            22, 23 -> return app.viewmodel.MultiSourceCallback(caseId, receiver, capture).invoke(p1)

            // Moved out as BadgeCombiner and UserInfoLoadedLambda (MergedListViewModel's pieces).
            24 -> {
                BadgeCombiner(capture as MergedListViewModel, receiver as MediatorLiveData<Badge>).invoke(p1)
                return Unit
            }

            25 -> {
                UserInfoLoadedLambda(receiver as MergedListViewModel, capture as LiveData<*>).invoke(p1)
                return Unit
            }

            // Moved out as ResultListForwarder.
            26 -> {
                ResultListForwarder(receiver as ResultViewModel, capture as LiveData<*>).invoke(p1)
                return Unit
            }

            27 -> {
                CommentHistoryPage(receiver, capture).invoke(p1)
                return Unit
            }

            28 -> {
                val iconHistoryList = p1 as List<LastReadPage>
                // Only the first icon group with groupType 1 receives icons, and if there is no
                // such group the histories are ignored.
                val group = (receiver as ProfileIconViewModel).iconGroups.firstOrNull { it.groupType == 1 }
                if (group != null) {
                    // Each history entry appends the first captured icon with the same iconId, in
                    // history order. Entries without a match are skipped, and a repeated iconId
                    // adds the same icon again.
                    for (history in iconHistoryList) {
                        val icon = (capture as List<ProfileIcon>).firstOrNull { it.iconId == history.iconId }
                        if (icon != null) {
                            group.icons.add(icon)
                        }
                    }
                }
                return Unit
            }

            else -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = receiver as PurchaseViewModel
                // Detaches the source after the first non-LOADING emission, as in case 18.
                if (loadingInfo.status != ResultStatus.LOADING) {
                    viewModel.items.removeSource(capture as LiveData<*>)
                }
                val list = loadingInfo.data as List<*>?
                if (list != null) {
                    // clearOnNextLoad is a one-shot flag. The first non-null list after it is set
                    // empties the page cache's loaded items and ids before the list is passed on,
                    // and clearing the flag keeps later pages from being wiped.
                    if (viewModel.clearOnNextLoad) {
                        viewModel.clearOnNextLoad = false
                        val pageCache = viewModel.pageCache
                        pageCache.loadedItems.clear()
                        pageCache.loadedIds.clear()
                    }
                    (viewModel.items as MediatorLiveData<Any?>).l(list)
                }
                return Unit
            }
        }
    }
}
