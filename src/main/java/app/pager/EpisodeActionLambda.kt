/*
 * Packs several unrelated click, scroll and state-sync actions into one zero-argument function
 * object, choosing the body by mode and casting id, source and payload to whatever that body
 * needs. Callers build it through one of three constructors that differ only in argument order,
 * then invoke it. Nothing is kept between calls, so each invocation re-reads the current state of
 * the objects it was given. A mismatch between mode and the runtime types of source or payload
 * shows up as a ClassCastException only when invoke runs.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerStateImpl

import analytics.AnalyticsEvent
import ui.extensions.AppUtils as AppContextHolder
import app.network.ResultStatus
import app.prefs.AppPreferences
import app.titledetail2.CarouselAdapter
import app.toast.OffsetAnimator
import app.tracking.EventDispatcher
import app.tracking.KarteTracker
import app.ui.compose.SwipeAnchorState
import app.util.AppUtils
import app.viewmodel.BookshelfViewModel
import app.viewmodel.WeeklyUpdateViewModel
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import io.karte.android.tracking.Tracker
import java.util.Objects
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import profile.PointShopFragment

/**
 * Zero-argument lambda whose body is selected by [mode]; each mode reads [id], [source] and
 * [payload] as its own types. Modes 3, 4 and 7 return a value, the others return [Unit].
 */
class EpisodeActionLambda(
    val id: Int,
    val source: Any?,
    val payload: Any?,
    val mode: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Same fields as the primary constructor with source first; only the parameter order differs.
     */
    constructor(source: Any?, id: Int, payload: Any?, mode: Int) : this(id, source, payload, mode)

    /**
     * Takes source, payload, then id, and passes them to the primary constructor unchanged.
     */
    constructor(source: Any?, payload: Any?, id: Int, mode: Int) : this(id, source, payload, mode)

    override fun invoke(): Any? =
        when (mode) {
            0 -> {
                val pagerState = payload as PagerStateImpl
                val coroutineScope = source as CoroutineScope
                // The scroll runs in a new coroutine, so invoke returns Unit before the pager has
                // moved to page id.
                coroutineScope.launch {
                    PagerScrollCoroutine(pagerState, id).invoke()
                }
                Unit
            }
            1 -> {
                val richHandler = source as (((Int, ComicDetail) -> Unit)?)
                val richPayload = payload
                // With a null handler the safe call skips evaluating its arguments, so payload is
                // neither cast nor checked. With a handler present, a null or non-ComicDetail
                // payload throws.
                richHandler?.invoke(id, richPayload as ComicDetail)
                Unit
            }
            2 -> {
                val episodeHandler = source as (((Int, Episode) -> Unit)?)
                val episodePayload = payload
                // Same rule as mode 1: the Episode cast happens only when a handler was supplied.
                episodeHandler?.invoke(id, episodePayload as Episode)
                Unit
            }
            // Builds id descriptors. Element i is named by source, a dot and entry i of payload's
            // e, so source "Kind" with entries "A" and "B" and id 2 gives "Kind.A" and "Kind.B".
            // An id larger than the number of entries throws on indexing.
            3 -> Array<SerialDescriptor>(id) { i ->
                i0.i_2.m(
                    (source as String) + "." + (payload as E9.t_2).e[i],
                    C9.l_2.h,
                    arrayOf<SerialDescriptor>(),
                    C9.j_2.e
                )
            }
            4 -> {
                val vm = source as WeeklyUpdateViewModel
                val anchors = payload as SwipeAnchorState
                // Kotlin's mod keeps the result between 0 and id minus 1 for a positive id, so
                // position 7 with id 3 selects 1 and position -1 selects 2. An id of 0 throws
                // ArithmeticException.
                vm.selectedIndex = anchors.currentPosition().mod(id)
                // The position is read a second time for the return value, so it equals the stored
                // index only if currentPosition() returns the same value on both calls.
                anchors.currentPosition().mod(id)
            }
            5 -> {
                val tip = payload as Animatable<*, *>?
                val scope = source as CoroutineScope
                val directionToUse = id
                // The animator gets id as its first argument and the payload Animatable, which may
                // be null, as its third; it runs after invoke returns.
                val animatable = OffsetAnimator(directionToUse, null, tip)
                scope.launch(block = animatable)
                Unit
            }
            6 -> {
                val owner = source as PointShopFragment
                val pointBalance = payload as Int?
                val vm = owner.viewModel
                // Reloads the fragment's view model for the fragment's current asset type before
                // any logging.
                vm.load(owner.getAssetType())

                val shopVM = AppContextHolder.get().shopViewModel
                // Marks the shared shop view model's purchase as SUCCESS. When no shop view model
                // is held this step is skipped and the rest still runs.
                if (shopVM != null) {
                    shopVM.purchaseState.status.update(ResultStatus.SUCCESS)
                }

                // Here id is logged as the point amount and payload as the current balance, which
                // may be null.
                EventDispatcher.logEvent(
                    AnalyticsEvent.POINTSHOP_TOP_PURCHASE_POINT,
                    mapOf(
                        Pair("point", id),
                        Pair("currentpoint", pointBalance)
                    )
                )

                Tracker.track(
                    "buy", mapOf(
                        Pair(
                            "point", id
                        )
                    )
                )

                Objects.toString(KarteTracker.attributes)
                // Only the stored value "non_charger" flips user property 1 to "charger". A
                // missing value, a non-string value or any other string leaves it untouched.
                val chargerStatus = KarteTracker.attributes.get(AppUtils.attributeKey(1))
                if ((chargerStatus as? String) == "non_charger") {
                    EventDispatcher.setUserProperty(
                        1,
                        "charger"
                    )
                    EventDispatcher.commit()
                }
                Unit
            }
            7 -> {
                val vm = source as BookshelfViewModel
                val anchors = payload as SwipeAnchorState
                // Same wrap as mode 4: position 5 with id 2 gives page 1. That page is pushed to
                // the view model and written to AppPreferences before being returned.
                val page = anchors.currentPosition().mod(id)
                vm.tabIndex.update(page)
                AppPreferences.bookshelfTabIndex = page
                anchors.currentPosition().mod(id)
            }
            else -> {
                val carouselAdapter = source as CarouselAdapter
                // This branch covers every mode outside 0 to 7. The cover click fires only for the
                // carousel page whose index equals id, and a null current page fires nothing.
                val currentPageIndex = carouselAdapter.viewModel.currentPage.get() as Int?
                if (currentPageIndex != null && id == currentPageIndex) {
                    val coverImageClickListener = carouselAdapter.onCoverImageClick
                    coverImageClickListener?.invoke((payload as ComicDetail).coverImageUrl)
                }
                Unit
            }
        }
}
