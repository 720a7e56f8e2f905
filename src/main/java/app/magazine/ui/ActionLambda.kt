/*
 * Packs one of many small deferred actions into a single zero-argument function object, chosen by
 * caseId and fed by three untyped slots: owner, extra and title. invoke() switches on caseId and
 * casts the slots back to the types that case expects. It then forwards them to a stored callback,
 * updates fragment or adapter state, or builds and returns a value. Most cases return Unit, case 9
 * returns a list, and cases 2, 3 and 8 return whatever the delegated object returns. The two
 * secondary constructors fix slot order and caseId for cases 10 and 11.
 */
package app.magazine.ui

import android.app.Application
import android.content.Context
import android.widget.CheckedTextView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import analytics.AnalyticsEvent
import app.data.ViewerDataStore
import app.data.history.CouponStatus
import app.listeners.KeyComparator
import app.titledetail.TitleDetailEpisodeListFragment
import app.tracking.FirebaseLogger
import app.tracking.KarteTracker
import app.ui.list.EpisodeAdapter
import app.titlehistory.ScrollToTopLaunch
import app.ui.compose.ScrollBackCheck
import com.moloco.sdk.F0_2
import com.moloco.sdk.internal.MolocoLogger
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine
import app.comic.EpisodeSortOrder
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda

/**
 * The meaning of owner, extra and title depends entirely on caseId, and no case checks a type
 * before casting. The creator must store exactly the types the chosen case casts to, or invoke
 * throws ClassCastException.
 */
class ActionLambda(
    val owner: Any?,
    val extra: Any?,
    val title: Any?,
    val caseId: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Stores the callback as owner and the favorite as extra, so case 10 calls action(title,
     * favoriteTitle).
     */
    constructor(action: Function2<Title, FavoriteTitle, Unit>, title: Title, favoriteTitle: FavoriteTitle) : this(action, favoriteTitle, title, 10)

    /**
     * For case 11, owner receives titles whose status ordinal is 0, and extra receives those whose
     * ordinal is 1.
     */
    constructor(title: Title, firstStatusAction: Function1<Title, Unit>, secondStatusAction: Function1<Title, Unit>) : this(firstStatusAction, secondStatusAction, title, 11)

    override fun invoke(): Any? {
        val unitResult = Unit
        val extraArg = this.extra
        val ownerArg = owner
        val titleArg = this.title
        // Any caseId outside 0 to 12 falls to the else branch, which expects an Episode in extra
        // and a Title in title.
        when (caseId) {
            0 -> {
                // The callback receives the TitleMagazine from extra first, then the Title.
                val title = titleArg as Title
                (ownerArg as Function2<TitleMagazine, Title, Unit>).invoke(extraArg as TitleMagazine, title)
                return unitResult
            }
            1 -> {
                val state = titleArg as LazyListState
                val scope = extraArg as CoroutineScope
                // The list state is not scrolled here: scope, state and 0 are wrapped in a
                // ScrollToTopLaunch that is handed to the owner callback.
                val launch = ScrollToTopLaunch(scope, state, 0)
                (ownerArg as Function1<ScrollToTopLaunch, Unit>).invoke(launch)
                return unitResult
            }
            // Cases 2 and 3 pass the raw slots and the caseId on to ScrollBackCheck and return its
            // result.
            2, 3 -> return ScrollBackCheck(ownerArg, extraArg, titleArg, caseId)()
            4 -> {
                val grid = titleArg as Grid
                (ownerArg as Function2<Block, Grid, Unit>).invoke(extraArg as Block, grid)
                return unitResult
            }
            5 -> {
                val fragment = ownerArg as MagazineFragment
                // Does nothing when the fragment has no view, so showCategory never runs without a
                // layout.
                if (fragment.view != null) {
                    val pair = extraArg as Pair<*, *>
                    // Only the Magazine in the pair is replaced, by copy(3); the second element
                    // passes through unchanged.
                    val magazine = (pair.first as Magazine).copy(3)
                    val second = pair.second
                    val updatedPair = Pair(magazine, second)
                    fragment.showCategory(titleArg as MagazineCategory, updatedPair)
                }
                return unitResult
            }
            6 -> {
                val logger = FirebaseLogger
                val event = extraArg as AnalyticsEvent
                val map = titleArg as LinkedHashMap<String, Any?>
                // The same event and parameter map go to both trackers, the logger first.
                logger.logFirebaseEvent(event, map)
                KarteTracker.trackEvent(event, map)
                return unitResult
            }
            7 -> {
                val tag = (ownerArg as CheckedTextView).tag
                val sortOrder = tag as EpisodeSortOrder
                val fragment = extraArg as TitleDetailEpisodeListFragment
                // The sort code is stored first. Each sort view is then re-checked, so only the
                // view whose tag equals the chosen order stays checked.
                fragment.sortOrderId = sortOrder.code
                for (view in fragment.getSortOrderViews()) {
                    view.isChecked = view.tag == sortOrder
                }
                val adapter = titleArg as EpisodeAdapter
                // ASC sorts with KeyComparator(7) and any other order with KeyComparator(8). The
                // sorted copy replaces the adapter list, and the range 0 to size is reported
                // changed.
                val comparator = if (sortOrder == EpisodeSortOrder.ASC) KeyComparator(7) else KeyComparator(8)
                adapter.episodes = adapter.episodes.sortedWith(comparator)
                adapter.notifyItemRangeChanged(0, adapter.episodes.size)
                val viewModel = fragment.viewModel
                val titleId = fragment.getTitleId()
                val baseContext: Context = viewModel.getApplication<Application>().baseContext
                // Persists the order for this title using the application's base context, then
                // passes it to favoriteTitleLiveData.l.
                viewModel.episodeRepository2.saveSortOrder(titleId, sortOrder, baseContext)
                viewModel.favoriteTitleLiveData.l(sortOrder)
                return unitResult
            }
            8 -> return SourceDetachAction(ownerArg, extraArg, titleArg)()
            9 -> {
                // Providers are added in a fixed order: the F0_2.MAX entry before the
                // F0_2.LEVEL_PLAY entry. Each is added only if the owner list contains that value,
                // so an empty list yields an empty result.
                val list = ArrayList<Any?>()
                val maxMediation = F0_2.MAX
                val mediators = ownerArg as List<*>
                val contains = mediators.contains(maxMediation)
                val dataStore = titleArg as ViewerDataStore
                val context = extraArg as Context
                if (contains) {
                    MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
                    val scope = dataStore.scope as CoroutineScope
                    // Both providers share the context and the data store's scope, and differ only
                    // in the last argument: 0 here and 1 below.
                    list.add(com.moloco.sdk.internal.ilrd.provider.d_2(context, scope, 0))
                }
                if (mediators.contains(F0_2.LEVEL_PLAY)) {
                    MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
                    val scope = dataStore.scope as CoroutineScope
                    list.add(com.moloco.sdk.internal.ilrd.provider.d_2(context, scope, 1))
                }
                // Returns a read-only copy of the built list.
                return list.toList()
            }
            10 -> {
                val favoriteTitle = extraArg as FavoriteTitle
                (ownerArg as Function2<Title, FavoriteTitle, Unit>).invoke(titleArg as Title, favoriteTitle)
                return unitResult
            }
            11 -> {
                // supportStatus is used as an index into CouponStatus. Because values()[i].ordinal
                // equals i, the ordinal is supportStatus itself, e.g. 1 calls extra. A value
                // outside the enum's range throws ArrayIndexOutOfBoundsException.
                val statuses = CouponStatus.values()
                val title = titleArg as Title
                val ordinal = statuses[title.supportStatus].ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        (extraArg as Function1<Title, Unit>).invoke(title)
                    }
                } else {
                    (ownerArg as Function1<Title, Unit>).invoke(title)
                }
                return unitResult
            }
            12 -> {
                // The magazine from extra and the response are forwarded to the owner callback in
                // that order.
                val response = titleArg as GetSubscriptionInfoResponse
                (ownerArg as Function2<Magazine, GetSubscriptionInfoResponse, Unit>).invoke(extraArg as Magazine, response)
                return unitResult
            }
            else -> {
                val title = titleArg as Title
                (ownerArg as Function2<Episode, Title, Unit>).invoke(extraArg as Episode, title)
                return unitResult
            }
        }
    }
}
