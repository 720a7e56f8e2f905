/*
 * A one-argument function object whose behaviour is chosen by mode when it is invoked. Several
 * modes hand sortOrder and target on to another function class. Modes 0, 8, 9 and the default
 * branch do their work inline. Each branch casts target and the argument to the types it expects,
 * so a wrong pairing fails with ClassCastException only at call time. Branches that only have side
 * effects return Unit.
 */
package app.ui.compose

import app.calnedor.EpisodeSortAction
import app.ui.viewer.EpisodeListSelection
import android.app.Application
import android.database.Cursor
import android.widget.ImageView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutCoordinatesKt
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import app.argmap.JsonMapper
import app.argmap.JsonParseException
import app.argmap.JsonTypeAdapters
import app.argmap.NullSafeAdapterFactory
import app.argmap.UrlEncodedBody
import app.barcode.BarcodeWriterBase
import app.bookcase.BookcaseFragment
import app.comic.ComicDetail2
import app.episode.EpisodeCacheLoader
import app.comic.EpisodeSortOrder
import app.comic.LastReadPage
import app.comic.Magazine2
import app.comic.SortOrder
import app.comic.Title2
import app.core.MageApplicationHolder
import app.data.EnumSwitchMaps
import app.data.PinStateSwitchMap
import app.database.DatabaseProvider
import app.listeners.KeyComparator
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.minigame.MovieStateMapper
import app.repository.ActionLambda
import app.repository.BrowseHistoryInsertTask
import app.repository.EnumOrdinalMap
import app.repository.EpisodeRepository
import app.repository.UserRepository
import app.viewer3.MagazineEpisodeData
import app.titledetail2.TitleDetailHolder
import app.tracking.NavGraph
import app.ui.viewer.BaseViewerFragment
import app.util4.toTitle
import app.viewer.MagazineCategoryHandler
import app.viewer.PopupManager
import app.viewer.ViewerLauncher
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.ComicListViewModel
import app.viewmodel.ProfileEditViewModel
import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.TitleMagazine
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The meaning of sortOrder depends on mode. In mode 0 it is subtracted from the computed y, in
 * mode 8 it is passed to saveSortOrder, in mode 9 it goes into LastReadPage, and in the default
 * branch it is compared with the argument.
 */
class ViewerLambda(
    val sortOrder: Int,
    val target: Any,
    val mode: Int,
) : Lambda<Any>(1), (Any) -> Any {
    /**
     * Takes the same three values with target first and forwards them to the primary constructor,
     * so both orders build an identical object.
     */
    constructor(target: Any, sortOrder: Int, mode: Int) : this(sortOrder, target, mode)

    /**
     * Checks isNull before reading, so a NULL column becomes Kotlin null instead of whatever the
     * cursor getter would return.
     */
    private fun Cursor.stringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

    private fun Cursor.intOrNull(index: Int): Int? = if (isNull(index)) null else getInt(index)

    // loadTitleAndMagazines (case 3) moved out as app.bookcase.DownloadedTitlesQuery.

    override fun invoke(p1: Any): Any {
        // The shared Unit returned by every branch that runs only for its side effects.
        val result = Unit
        val instance = target
        val sectionData = sortOrder
        when (mode) {
            0 -> {
                // The x value is Offset.d of the converted coordinates plus half the high 32 bits
                // of a(). The y value is sortOrder minus Offset.e plus half the low 32 bits. For
                // example, with d = 10, e = 20, high half 100, low half 40 and sortOrder 300, the
                // callback receives (60, 260).
                val coordinates = p1 as LayoutCoordinates
                (instance as (Offset) -> Unit).invoke(
                    Offset(
                        OffsetKt.a(
                            Offset.d(LayoutCoordinatesKt.d(coordinates)) + (coordinates.a() shr 32).toInt() / 2.0f,
                            sectionData - (Offset.e(LayoutCoordinatesKt.d(coordinates)) + (coordinates.a() and 0xFFFFFFFFL).toInt() / 2.0f),
                        )
                    )
                )
                return result
            }
            // Modes 1 and 2 pass all three fields on unchanged, and the argument stays untyped.
            1 -> return app.magazine.MagazineCategoryObserver(sectionData, instance, mode).invoke(p1)
            2 -> return EpisodeCacheLoader(sortOrder, target, mode).invoke(p1)
            3 -> {
                // Only sortOrder is forwarded here, and the argument must be a ParametersDatabase.
                return app.bookcase.DownloadedTitlesQuery(sortOrder).invoke(p1 as ParametersDatabase)
            }
            // Moved out as app.viewmodel2.DownloadedComicsQuery.
            4 -> return app.viewmodel2.DownloadedComicsQuery(sortOrder, instance as Comparator<*>).invoke(p1 as ParametersDatabase)
            5 -> {
                // The target must be a BaseViewerFragment and the argument a MagazineEpisodeData;
                // any value returned by the delegate is discarded.
                EpisodeListSelection(instance as BaseViewerFragment, sortOrder).invoke(p1 as MagazineEpisodeData)
                return result
            }
            // Moved out as app.bookcase.HistoryDeleteDone.
            6 -> {
                app.bookcase.HistoryDeleteDone(instance as BookcaseFragment, sortOrder).invoke(p1)
                return result
            }
            // Moved out as app.calnedor.EpisodeSortAction.
            7 -> {
                EpisodeSortAction(instance as EvdaNorViewModel, sortOrder).invoke(p1)
                return result
            }
            8 -> {
                // The page index is reset first, then the new SortOrder is pushed into
                // updateLiveData. Finally it is saved through bookRepository with sortOrder and
                // the view model's context.
                val area = p1 as SortOrder
                val comicListViewModel = instance as ComicListViewModel
                comicListViewModel.resetPageIndex()
                comicListViewModel.updateLiveData.l(area)
                comicListViewModel.bookRepository.saveSortOrder(
                    sortOrder,
                    area,
                    comicListViewModel.context,
                )
                return result
            }
            9 -> {
                // A sortOrder of 1 exits before anything is read or written.
                if (sortOrder == 1) {
                    return result
                }
                val profileEditViewModel = instance as ProfileEditViewModel
                val context = profileEditViewModel.getApplication<Application>().baseContext
                if (sortOrder != 1) {
                    // The record is built with 0, sortOrder and the current wall-clock time in
                    // milliseconds.
                    val lastReadPage = LastReadPage(0, sortOrder, System.currentTimeMillis())
                    val persistentDatabase = DatabaseProvider.getInstance(context).database as PersistentDatabase
                    val application = MageApplicationHolder.get()
                    // The insert runs on Dispatchers.IO in the application scope, and invoke
                    // returns Unit without waiting for it.
                    application.applicationScope.launch(
                        Dispatchers.IO,
                        block = BrowseHistoryInsertTask(persistentDatabase, lastReadPage, null)
                            as suspend CoroutineScope.() -> Unit,
                    )
                }
                return result
            }
            else -> {
                // The argument must be a Number. When it equals sortOrder the image is fully
                // opaque, otherwise its alpha is 0.5. With sortOrder 2, an index of 2 gives 1.0
                // and an index of 3 gives 0.5.
                val index = (p1 as Number).toInt()
                val holder = instance as TitleDetailHolder
                if (index == sectionData) {
                    (holder.binding.image as ImageView).setAlpha(1.0f)
                } else {
                    (holder.binding.image as ImageView).setAlpha(0.5f)
                }
                return result
            }
        }
    }
}
