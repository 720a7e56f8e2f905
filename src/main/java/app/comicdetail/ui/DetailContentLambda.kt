/*
 * Packs the arguments of one of several composable calls into a single Function2<Composer, Int,
 * Unit>, so one class can serve as the restart or content lambda for many screens. Each secondary
 * constructor fixes a variant number and spreads its arguments over six untyped slots in its own
 * order. invoke switches on that number, casts the slots back and calls the matching composable
 * with the stored flags. The slot order written by a constructor and the casts read in invoke must
 * stay in step, because a mismatch only shows up as a ClassCastException when the lambda runs.
 */
package app.comicdetail.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt
import app.backnumber.MagazineListScreenKt
import com.calvotor.mage2.R
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.collection.persistent.PersistentTrackedList
import app.comic.ui2.PinActionDialogKt
import app.comicstatus.ComicStatusComponents
import app.comment.PostCommentContent
import app.data.history.SortOrder
import profile.MyPageNavigationAction
import app.point.ticket.PointSectionKt
import app.ranking.tabs.TopTabComposables
import subscription.SubscriptionMenuAction
import subscription.SubscriptionScreen
import app.ui.compose.ComicDetailComponents
import app.util5.AppUtil
import app.viewer.ViewerPageCallback
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicStatusResponse
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

/**
 * Shared restart-scope and content lambda of several composables; [variant] selects
 * which composable is invoked with the captured values.
 */
class DetailContentLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Variant 4 stores the pager state in the fifth slot and the modifier in the sixth, so invoke
     * reads fifth before first when it calls renderTopTabPager.
     */
    constructor(
        pagerState: PagerStateImpl,
        firstList: PersistentTrackedList<*>,
        secondList: PersistentTrackedList<*>,
        callback: ViewerPageCallback,
        onPageAction: Function1<*, *>,
        modifier: Modifier,
        flags: Int,
    ) : this(4, firstList, secondList, callback, onPageAction, pagerState, modifier, flags)

    /**
     * Variant 5 puts the three strings in the first three slots and the two actions in the fourth
     * and fifth, the order in which invoke hands them to PostCommentContent; flags stays out of
     * the slots.
     */
    constructor(
        modifier: Modifier,
        text: String,
        flags: Int,
        secondText: String,
        thirdText: String,
        onFirstAction: Function0<*>,
        onSecondAction: Function0<*>,
    ) : this(5, text, secondText, thirdText, onFirstAction, onSecondAction, modifier, flags)

    /**
     * No when branch matches variant 9, so it reaches the else branch of invoke, which expects the
     * title and the comics in the second and sixth slots as State objects rather than plain
     * values.
     */
    constructor(
        comicDetail: ComicDetail,
        onFirstAction: Function1<*, *>,
        onSecondAction: Function1<*, *>,
        onThirdAction: Function1<*, *>,
        flags: Int,
        titleState: MutableState<*>,
        comicsState: MutableState<*>,
    ) : this(9, comicDetail, titleState, onFirstAction, onSecondAction, onThirdAction, comicsState, flags)

    /**
     * Variant 2 holds the same card inputs as variant 9 but as plain values: the title goes in the
     * second slot and the comic list in the sixth.
     */
    constructor(
        comicDetail: ComicDetail,
        title: Title,
        list: List<*>,
        onFirstAction: Function1<*, *>,
        onSecondAction: Function1<*, *>,
        onThirdAction: Function1<*, *>,
        flags: Int,
    ) : this(2, comicDetail, title, onFirstAction, onSecondAction, onThirdAction, list, flags)

    /**
     * Generic form for composables taking five values plus a modifier; the caller passes the
     * variant number last, and the modifier lands in the sixth slot, which every branch except 2
     * and else casts to Modifier.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        modifier: Modifier,
        flags: Int,
        variant: Int,
    ) : this(variant, first, second, third, fourth, fifth, modifier, flags)

    /**
     * Variant 8 stores the item callback in the third slot and the first no-argument action in the
     * fourth, the reverse of the parameter order; invoke undoes the swap when it calls
     * MagazineGrid.
     */
    constructor(
        list: TrackedList<*>,
        sortOrder: SortOrder,
        onFirstAction: Function0<*>,
        onItemAction: Function1<*, *>,
        onSecondAction: Function0<*>,
        modifier: Modifier,
        flags: Int,
    ) : this(8, list, sortOrder, onItemAction, onFirstAction, onSecondAction, modifier, flags)

    /**
     * Only variants 2, 5 and the else branch read changed; every other branch ignores it and
     * passes flags with bit 0 set through RecomposeScopeImplKt.a.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Bit 0 is forced on before the call, e.g. flags 0x30 becomes 0x31, while a value
                // that already has bit 0 set passes unchanged.
                val updatedFlags = RecomposeScopeImplKt.a(flags or 1)
                val onClickIndexWord = fourth as Function1<*, *>
                val fetchTitleIfNeeded = fifth as Function1<*, *>
                IndexWordList(
                    first as TrackedList<*>, second as TrackedList<*>, third as Function1<*, *>,
                    onClickIndexWord, fetchTitleIfNeeded, sixth as Modifier, composer, updatedFlags
                )
            }
            1 -> {
                val updatedFlags = RecomposeScopeImplKt.a(flags or 1)
                val secondAction = third as Function0<*>
                val thirdAction = fourth as Function0<*>
                ComicStatusComponents.comicStatusInfo(
                    first as ComicStatusResponse, second as Function0<*>, secondAction, thirdAction,
                    fifth as Function0<*>, sixth as Modifier, composer, updatedFlags
                )
            }
            2 -> {
                // composer.E() replaces the card only when changed masked with 0xb equals exactly
                // 2 and composer.i() returns true; changed 0x6 masks to 0x2 and qualifies, while
                // 0x3 masks to 0x3 and the card is drawn.
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    val latestComicId = (second as Title).latestComicId
                    val comicDetail = first as ComicDetail
                    val comics = sixth as List<*>
                    // Locked and viewed are both worked out from the comic list captured at
                    // construction, so the card shows that list and not a later one; the viewed
                    // check passes false as its third argument.
                    val locked = AppUtil.isComicLocked(latestComicId, comicDetail, comics)
                    val viewed = AppUtil.isComicViewed(comicDetail, comics, false)
                    // The stored flags are shifted three bits left and only three masked bands of
                    // the result are merged with 0xc08; for example flags 0x2000 shifts to
                    // 0x10000, which survives the 0x70000 mask.
                    val shifted = flags shl 3
                    val secondAction = fourth as Function1<*, *>
                    ComicDetailComponents.ComicDetailCard(
                        first as ComicDetail, locked, viewed, false, null, third as Function1<*, *>,
                        secondAction, fifth as Function1<*, *>, false, composer,
                        (0x70000 and shifted) or 0xc08 or (0x380000 and shifted) or (shifted and 0x1c00000), 272
                    )
                }
            }
            3 -> {
                val updatedFlags = RecomposeScopeImplKt.a(flags or 1)
                val secondAction = third as MyPageNavigationAction
                val thirdAction = fourth as MyPageNavigationAction
                val fourthAction = fifth as MyPageNavigationAction
                PointSectionKt.pointSection(
                    first as Point, second as Ticket, secondAction, thirdAction, fourthAction,
                    sixth as Modifier, composer, updatedFlags
                )
            }
            4 -> {
                val updatedFlags = RecomposeScopeImplKt.a(flags or 1)
                TopTabComposables.renderTopTabPager(
                    fifth as PagerStateImpl, first as PersistentTrackedList<*>, second as PersistentTrackedList<*>,
                    third as ViewerPageCallback, fourth as Function1<*, *>, sixth as Modifier, composer, updatedFlags
                )
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    // The same 4f value is passed to RoundedCornerShapeKt.a both for the surface
                    // shape and for the background, so both come from one radius.
                    val cornerRadius = 4f
                    val shape = RoundedCornerShapeKt.a(cornerRadius)
                    val modifier = BackgroundKt.b(
                        SizeKt.e(sixth as Modifier, 1.0f),
                        ColorResources_androidKt.a(R.color.base_white, composer), RoundedCornerShapeKt.a(cornerRadius)
                    )
                    val onFirstAction = fourth as Function0<*>
                    val onSecondAction = fifth as Function0<*>
                    val text = first as String
                    val currentFlags = flags
                    val secondText = second as String
                    val thirdText = third as String
                    // PostCommentContent captures the texts, the actions and the outer flags and
                    // is passed as the surface content; the other numeric arguments are fixed
                    // constants that do not depend on this instance.
                    SurfaceKt.a(
                        modifier, shape, 0L, 0L, null, 16f,
                        ComposableLambdaKt.b(
                            composer, -1364246024,
                            PostCommentContent(text, currentFlags, secondText, thirdText, onFirstAction, onSecondAction)
                        ),
                        composer, 1769472, 28
                    )
                }
            }
            6 -> {
                val updatedFlags = RecomposeScopeImplKt.a(flags or 1)
                val secondAction = third as Function0<*>
                val thirdAction = fourth as Function0<*>
                PinActionDialogKt.PinActionDialog(
                    first as String, second as Function0<*>, secondAction, thirdAction,
                    fifth as Function0<*>, sixth as Modifier, composer, updatedFlags
                )
            }
            7 -> {
                val updatedFlags = RecomposeScopeImplKt.a(flags or 1)
                SubscriptionScreen.subscriptionInfo(
                    first as SubscriptionMenuAction, second as SubscriptionMenuAction,
                    third as GetSubscriptionInfoResponse, fourth as ScrollState, fifth as String,
                    sixth as Modifier, composer, updatedFlags
                )
            }
            8 -> {
                val updatedFlags = RecomposeScopeImplKt.a(flags or 1)
                val onItemAction = third as Function1<*, *>
                val onSecondAction = fifth as Function0<*>
                MagazineListScreenKt.MagazineGrid(
                    first as TrackedList<*>, second as SortOrder, fourth as Function0<*>, onItemAction,
                    onSecondAction, sixth as Modifier, composer, updatedFlags
                )
            }
            else -> {
                // Same skip test as variant 2: changed masked with 0xb must equal 2 and
                // composer.i() must return true.
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    // The title and comics are read from State at invoke time, so each run sees
                    // their current values; a null title gives a null latest comic id, and a null
                    // comics value is replaced by the empty list for both checks.
                    val title = (second as State<*>).value as Title?
                    val latestComicId = title?.latestComicId
                    val comicsState = sixth as State<*>
                    val comics = comicsState.value as List<*>?
                    val empty = emptyList<Any?>()
                    val list = comics ?: empty
                    val comicDetail = first as ComicDetail
                    val locked = AppUtil.isComicLocked(latestComicId, comicDetail, list)
                    val currentComics = comicsState.value as List<*>?
                    val viewed = AppUtil.isComicViewed(comicDetail, currentComics ?: empty, false)
                    val currentFlags = flags
                    val secondAction = fourth as Function1<*, *>
                    // Unlike variant 2, the flags are masked without the three-bit shift, so flags
                    // 0x10000 keeps its 0x10000 bit through the 0x70000 mask.
                    ComicDetailComponents.ComicDetailCard(
                        first as ComicDetail, locked, viewed, false, null, third as Function1<*, *>,
                        secondAction, fifth as Function1<*, *>, false, composer,
                        (0x70000 and currentFlags) or 0xc08 or (0x380000 and currentFlags) or (currentFlags and 0x1c00000),
                        272
                    )
                }
            }
        }
    }
}
