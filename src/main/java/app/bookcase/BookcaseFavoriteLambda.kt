/*
 * Handles favourite, navigation and viewing-history events for the bookcase, picking a branch by
 * caseIndex. Cases 0 and 1 take model objects and open a pin dialog or a title or magazine screen.
 * The later cases take a request key string, which they cast and ignore, and a result Bundle. They
 * pin, unpin or delete a favourite, or delete one or all viewed titles. Each request's LiveData is
 * observed with the fragment's viewLifecycleOwner, and a BookcaseClickHandler or HistoryDeleteDone
 * reacts to the result.
 */
package app.bookcase

import analytics.AnalyticsEvent
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.bookshelf.PurchasedMagazineFragment
import app.dialog.FavoritePinFragment
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import androidx.fragment.app.Fragment
import app.data.history.ViewedTitleEntity
import app.teltera.ui.TelteRaFragment
import app.repository.DeleteAllViewedTitlesCall
import app.repository.DeleteFavorite
import app.repository.DeleteViewedTitleCall
import app.repository.ResponseMapper
import app.repository.SwitchedLambda
import app.util.observeForever
import app.ui.support.observeLiveData
import app.db.persistent.toMediatorLiveData
import app.viewer.FavoriteTitles as FavoriteTitleStore
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine
import kotlin.jvm.internal.Lambda

class BookcaseFavoriteLambda(val fragment: BookcaseFragment, val caseIndex: Int) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (caseIndex) {
            0 -> {
                // The second argument is only cast, as a type check, and is not used after that.
                val title = first as Title
                second as FavoriteTitle
                val favoriteViewModel = fragment.favoriteViewModel
                // No dialog opens until the favourites result has loaded.
                val favorites = favoriteViewModel.resultLiveData.value ?: return
                val titleId = title.titleId
                // The dialog's arguments get whether this title is already in the loaded results,
                // how many results there are, and the pageIndex value as the pin maximum.
                val isSelected = favorites.any { it.titleId == title.titleId }
                val selectedCount = favorites.size
                val maxCount = favoriteViewModel.pageIndex.intValue
                val pinDialog = FavoritePinFragment()
                val bundle = Bundle().apply {
                    putInt("titleId", titleId)
                    putBoolean("isSelectedPin", isSelected)
                    putInt("selectedPinCount", selectedCount)
                    putInt("pinMaxNum", maxCount)
                    putString("resultListenerKey", "request_key_favorite_menu_dialog")
                }
                pinDialog.arguments = bundle
                val toolbarController = fragment.interaction
                // With no interaction, the dialog is built but never shown.
                if (toolbarController != null) {
                    toolbarController.showDialog(pinDialog)
                }
            }

            1 -> {
                val magazine = first as TitleMagazine
                val title = second as Title?
                if (magazine.type == 1) {
                    if (title != null) {
                        val toolbarController = fragment.interaction
                        if (toolbarController != null) {
                            val titleId = title.titleId
                            val contentName = magazine.contentName
                            val authorText = title.authorText
                            val bundle = Bundle().apply {
                                putInt("title_id", titleId)
                                putString("title_name", contentName)
                                putString("author", authorText)
                            }
                            val titleFragment = TelteRaFragment().apply {
                                arguments = bundle
                            }
                            Navigation.showFragment(toolbarController, titleFragment, false, 6)
                        }
                    }
                } else {
                    val magazineCategory = magazine.magazineCategory
                    if (magazineCategory != null) {
                        // magazineCategory is converted with toInt(), so a value that doesn't
                        // parse as a number throws here.
                        val categoryId = magazineCategory.toInt()
                        val toolbarController = fragment.interaction
                        if (toolbarController != null) {
                            val contentName = magazine.contentName
                            val bundle = Bundle().apply {
                                putInt("magazine_category_id", categoryId)
                                putString("magazine_name", contentName)
                            }
                            val magazineFragment = PurchasedMagazineFragment().apply {
                                arguments = bundle
                            }
                            Navigation.showFragment(toolbarController, magazineFragment, false, 6)
                        }
                    }
                }
            }

            // Cases 2 and 3 (the screen in the app's theme) moved out as BookcaseScreen(fragment).

            4 -> {
                first as String
                val extras = second as Bundle
                val context = fragment.context
                if (context != null) {
                    val titleId = extras.getInt("titleId")
                    val favoriteViewModel = fragment.favoriteViewModel
                    val favorites = favoriteViewModel.resultLiveData.value
                    // Only pin when the pin limit has not been reached yet
                    val liveData = if (favorites != null && favoriteViewModel.pageIndex.intValue <= favorites.size) {
                        MutableLiveData()
                    } else {
                        val loadFavorites = favoriteViewModel.titleRepo.loadFavorites(context, titleId, 2)
                        // The same request LiveData is handed to the view model through
                        // observeResult and is also observed by the fragment's handler.
                        favoriteViewModel.observeResult(loadFavorites)
                        loadFavorites
                    }
                    liveData.observeLiveData(fragment.viewLifecycleOwner, BookcaseClickHandler(fragment, 8))
                    fragment.trackEvent(AnalyticsEvent.BOOKS_FAV_REG_PIN, mapOf("title" to titleId))
                }
            }

            5 -> {
                first as String
                val extras = second as Bundle
                val context = fragment.context
                if (context != null) {
                    val titleId = extras.getInt("titleId")
                    val favoriteViewModel = fragment.favoriteViewModel
                    // Unpinning has no limit check and always sends the request with mode 1.
                    val liveData = favoriteViewModel.titleRepo.loadFavorites(context, titleId, 1)
                    favoriteViewModel.observeResult(liveData)
                    liveData.observeLiveData(fragment.viewLifecycleOwner, BookcaseClickHandler(fragment, 9))
                    fragment.trackEvent(AnalyticsEvent.BOOKS_FAV_REG_DELETE_PIN, mapOf("title" to titleId))
                }
            }

            6 -> {
                first as String
                val extras = second as Bundle
                val context = fragment.context
                if (context != null) {
                    val titleId = extras.getInt("titleId")
                    fragment.trackEvent(AnalyticsEvent.BOOKS_FAV_REG_DELETE_TITLE, mapOf("title" to titleId))
                    val favoriteViewModel = fragment.favoriteViewModel
                    val selectedItems = favoriteViewModel.selectedItems
                    // Every selected item is cast to FavoriteTitle. If several share the id, only
                    // the first is removed.
                    val removedItem = selectedItems.firstOrNull { (it as FavoriteTitle).titleId == titleId }
                    selectedItems.remove(removedItem)
                    // Setting initialized here stops the automatic favourite fetch in
                    // BookcaseActionLambda case 2.
                    favoriteViewModel.initialized = true
                    val titleRepo = favoriteViewModel.titleRepo
                    // The delete request is observed with observeForever, so its result is handled
                    // even after the view is gone. The local favourite store is then updated, and
                    // the favourites are reloaded without waiting for the delete.
                    observeForever(
                        NetworkManager.request(DeleteFavorite(titleId, null) as suspend () -> Any?, { it }),
                        SwitchedLambda(favoriteViewModel, 21),
                    )
                    FavoriteTitleStore.removeFavorite(titleId)
                    favoriteViewModel.observeResult(titleRepo.loadFavorites(context, titleId, 1))
                }
            }

            7 -> {
                first as String
                val result = second as Bundle
                val titleId = result.getInt("request_key_viewed_history_title_id")
                val titleViewedHistoryRepository = fragment.titleViewedHistoryViewModel.repository
                val liveData = MutableLiveData<LoadingInfo<Unit>>()
                val dataLive = titleViewedHistoryRepository.dataLive
                // find gives null when the title isn't in the list, so the remove below changes
                // nothing. If no data is loaded yet, the list is null and the shown data becomes
                // null.
                val removedHistory = (dataLive.value?.data as List<ViewedTitleEntity>?)?.find { it.title.titleId == titleId }
                val remainingHistories = (dataLive.value?.data as List<ViewedTitleEntity>?)?.toMutableList()
                remainingHistories?.remove(removedHistory)
                // Update the shown list right away, then delete on the server
                dataLive.value = LoadingInfo(ResultStatus.SUCCESS, remainingHistories, null)
                NetworkManager.request(DeleteViewedTitleCall(titleId, null) as suspend () -> Any?, ResponseMapper.titleViewedDeleteMapper as (Any?) -> Any?, liveData)
                // HistoryDeleteDone gets the titleId, so it can react to the server delete of that
                // one entry.
                liveData.observeLiveData(fragment.viewLifecycleOwner, HistoryDeleteDone(fragment, titleId))
            }

            else -> {
                first as String
                val result = second as Bundle
                // Only Activity.RESULT_OK triggers delete-all. Any other code
                // does nothing.
                if (result.getInt("fragment_result_code") == Activity.RESULT_OK) {
                    val titleViewedHistoryViewModel = fragment.titleViewedHistoryViewModel
                    val titleViewedHistoryRepository = titleViewedHistoryViewModel.repository
                    val liveData = MutableLiveData<LoadingInfo<Unit>>()
                    // The response is mapped by a SwitchedLambda over the history repository. The
                    // result goes to the view model's error handler through a MediatorLiveData and
                    // to handler 0 on the fragment.
                    NetworkManager.request(DeleteAllViewedTitlesCall(1, null) as suspend () -> Any?, SwitchedLambda(titleViewedHistoryRepository, 3), liveData)
                    titleViewedHistoryViewModel.errorHandler.watch(liveData.toMediatorLiveData())
                    liveData.observeLiveData(fragment.viewLifecycleOwner, BookcaseClickHandler(fragment, 0))
                }
            }
        }
    }
}
