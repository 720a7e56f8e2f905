/*
 * Supplies the composable body for many screens through one two-argument function object.
 * invoke(composer, changed) switches on caseId and casts the four stored slots back to the types
 * that case needs. It then calls one composable with them, the Composer and a flags value derived
 * from the stored flags. Most cases pass RecomposeScopeImplKt.a(flags or 1), while cases 12 to 14
 * pass flags or 1 directly. Cases 16 and 18 build their own arguments and are the only ones that
 * read changed.
 */
package app.magazine.ui

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.unit.Dp
import app.achievement.dialog.AchievementConditionComponents
import app.achievement.dialog.AchievementDialogAction
import app.actions.EventListAction
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.comic.ComicDetailChecks
import app.data.history.DialogType
import app.data.history.ViewedTitleEntity
import app.dialog.DialogSpec
import app.episode.detail.EpisodeTitleRowKt
import app.episode.ui.EpisodeCardKt
import app.event.compose.EventListScreen
import app.history.ui.PagerTabs
import app.settlement.ui.PointAssetItemKt
import app.titlehistory.TitleViewedItemKt
import app.toast.NotificationToast
import app.toast.TitleBanner
import app.ui.compose.ComicDetailComponents
import app.ui.dialog.DialogSurfaceContent
import app.ui.dialogs.SearchHistorySection
import app.ui.items.ItemListKt
import app.ui.list.TitleInfoKt
import app.ui.title.GenreTags
import app.ui.title.GenreTagsKt
import app.viewmodel.BaseDateViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.ScrollStateViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.C_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v_2
import com.calvotor.mage2.generated.model.BonusPoint
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine
import com.calvotor.mage2.model.entity.IconAchievementConditionDialogData
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/**
 * Slot order does not always match the composable's parameter order. Case 2 passes modifier as an
 * end action, case 18 passes modifier as a click function, and case 17 swaps data and secondary.
 * The constructor used must therefore fit the caseId.
 */
class ContentBlock(
    val data: Any?,
    val secondary: Any?,
    val callback: Any?,
    val modifier: Any?,
    val flags: Int,
    val caseId: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Maps the dialog spec to data, the secondary action to secondary and the callback action to
     * callback, for case 16, which sizes the dialog surface.
     */
    constructor(modifier: Modifier, dialogSpec: DialogSpec, secondaryAction: () -> Unit, flags: Int, callbackAction: () -> Unit) : this(dialogSpec, secondaryAction, callbackAction, modifier, flags, 16)

    /**
     * Stores episode as data and title as secondary; case 17 swaps them back when calling
     * EpisodeTitleRow.
     */
    constructor(title: Title, episode: Episode, action: () -> Unit, modifier: Modifier, flags: Int) : this(episode, title, action, modifier, flags, 17)

    /**
     * Puts the action into callback and the value into secondary, so case 9 calls TagList(list,
     * action, value); the caller chooses caseId.
     */
    constructor(list: List<*>, action: Function2<*, *, *>, value: Any?, modifier: Modifier, flags: Int, caseId: Int) : this(list, value, action, modifier, flags, caseId)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (caseId) {
            0 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                // In this and most later cases changed is converted and discarded. The composable
                // receives RecomposeScopeImplKt.a applied to flags with bit 0 forced on.
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                PurchasedMagazineItem.Content(data as TitleMagazine, secondary as Title, callback as Function2<TitleMagazine, Title, Unit>, modifier as Modifier, c, changedFlags)
                return Unit
            }
            1 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                SearchHistorySection.SearchHistory(data as LibraryViewModel, secondary as (String) -> Unit, callback as () -> Unit, modifier as Modifier, c, changedFlags)
                return Unit
            }
            2 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                val itemAction = callback as (Title) -> Unit
                val endAction = modifier as () -> Unit
                // Here modifier carries the end action and callback carries the per-item action;
                // no Modifier reaches TitleViewedList.
                TitleViewedItemKt.TitleViewedList(data as LazyListState, secondary as TrackedList, itemAction, endAction, c, changedFlags)
                return Unit
            }
            3 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                GenreTagsKt.GenreTagRow(data as ViewedTitleEntity, secondary as (Any?) -> Unit, callback as (Any?) -> Unit, modifier as Modifier, c, changedFlags)
                return Unit
            }
            4 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                // The Animatable held in callback is passed straight through to the toast, as case
                // 5 does for the banner.
                NotificationToast.Toast(data as String, secondary as DialogType, callback as Animatable<Float, *>, modifier as Modifier, c, changedFlags)
                return Unit
            }
            5 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                TitleBanner.Banner(data as String, secondary as String, callback as Animatable<Float, *>, modifier as Modifier, c, changedFlags)
                return Unit
            }
            6 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                val itemAction = callback as Function2<Any?, Any?, Unit>
                val listAction = secondary as EventListAction
                // callback is passed before secondary here, because EventList takes the item
                // action before the list action.
                EventListScreen.EventList(data as TrackedList, itemAction, listAction, modifier as Modifier, c, changedFlags)
                return Unit
            }
            7 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                EpisodeCardKt.EpisodeCard(data as String, secondary as String, callback as Function1<Any?, Unit>, modifier as Modifier, c, changedFlags)
                return Unit
            }
            8 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                val dialogAction = secondary as AchievementDialogAction
                AchievementConditionComponents.ConditionDialog(data as IconAchievementConditionDialogData, dialogAction, callback as () -> Unit, modifier as Modifier, c, changedFlags)
                return Unit
            }
            9 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                val tagAction = callback as Function2<String, Title, Unit>
                // TagList takes the callback before the Title, matching the list-first
                // constructor's slot layout.
                GenreTags.TagList(data as ArrayList<String>, tagAction, secondary as Title, modifier as Modifier, c, changedFlags)
                return Unit
            }
            10 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                TitleInfoKt.TitleInfo(data as BaseDateViewModel, secondary as () -> Unit, callback as Function2<Any?, Any?, Unit>, modifier as Modifier, c, changedFlags)
                return Unit
            }
            11 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                PointAssetItemKt.PointAssetItem(data as PointAsset, secondary as BonusPoint, callback as Function1<Any?, Unit>, modifier as Modifier, c, changedFlags)
                return Unit
            }
            12 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val updatedFlags = flags or 1
                // Cases 12 to 14 pass flags or 1 as is, without RecomposeScopeImplKt.a.
                F_2.j(data as Activity, secondary as o_2, callback as Function2<Any?, Any?, Unit>, modifier as v_2, c, updatedFlags)
                return Unit
            }
            13 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val updatedFlags = flags or 1
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2.a(data as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2, secondary as () -> Unit, callback as c9.t_2, modifier as Modifier, c, updatedFlags)
                return Unit
            }
            14 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val updatedFlags = flags or 1
                C_2.a(data as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2, secondary as () -> Unit, callback as () -> Unit, modifier as Modifier, c, updatedFlags)
                return Unit
            }
            15 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                val listState = secondary as LazyListState
                // secondary holds a LazyListState that is passed alongside the pager state.
                PagerTabs.Tabs(data as PagerStateImpl, listState, callback as Function1<String, Unit>, modifier as Modifier, c, changedFlags)
                return Unit
            }
            16 -> {
                val c = composer as Composer
                // Calls c.E() and draws nothing only when changed masked with 0xb equals 2 and
                // c.i() returns true. For example, changed 2 or 6 qualifies, but 3 does not.
                if (((changed as Number).toInt() and 0xb) == 2 && c.i()) {
                    c.E()
                } else {
                    val configurationLocal = AndroidCompositionLocals_androidKt.a
                    // Both screen dimensions are read, in dp, from the Configuration obtained
                    // through the composition local.
                    val screenWidthDp = (c.l(configurationLocal) as Configuration).screenWidthDp
                    val screenHeightDp = (c.l(configurationLocal) as Configuration).screenHeightDp
                    // The surface counts as tall when screen height exceeds width by more than 76
                    // dp. In either branch the surface ends up exactly 76 dp taller than wide.
                    val isTall = screenHeightDp - screenWidthDp > 76
                    val width: Int
                    val height: Int
                    if (isTall) {
                        // Width is 360 unless that would leave less than 48 dp spare, in which
                        // case it is the screen width minus 48. For example, a 400 dp screen gives
                        // 352 wide and 428 high, and a 420 dp screen gives 360 and 436.
                        width = if (screenWidthDp - 360 < 48) screenWidthDp - 48 else 360
                        height = width + 76
                    } else {
                        // Mirrors the tall branch on height with a cap of 436. For example, a 400
                        // dp high screen gives 352 high and 276 wide, and a 500 dp screen gives
                        // 436 and 360.
                        height = if (screenHeightDp - 436 < 48) screenHeightDp - 48 else 436
                        width = height - 76
                    }
                    val widthDp = Dp(width.toFloat())
                    // The stored modifier is wrapped with widthDp, then with the height in dp,
                    // then with RoundedCornerShapeKt.a(8).
                    val clippedModifier = ClipKt.a(SizeKt.g(SizeKt.t(this.modifier as Modifier, widthDp), Dp(height.toFloat())), RoundedCornerShapeKt.a(8))
                    val currentFlags = flags
                    val callbackAction = callback as () -> Unit
                    val dialogSpec = data as DialogSpec
                    val secondaryAction = secondary as () -> Unit
                    // isTall is forwarded to DialogSurfaceContent together with the spec, both
                    // actions and the unchanged flags, so the content can tell which branch chose
                    // the size.
                    SurfaceKt.a(clippedModifier, null, 0L, 0L, null, 0.0F, ComposableLambdaKt.b(c, 1550891085, DialogSurfaceContent(isTall, dialogSpec, secondaryAction, currentFlags, callbackAction)), c, 1572864, 62)
                }
                return Unit
            }
            17 -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                EpisodeTitleRowKt.EpisodeTitleRow(secondary as Title, data as Episode, callback as () -> Unit, modifier as Modifier, c, changedFlags)
                return Unit
            }
            18 -> {
                val c = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && c.i()) {
                    c.E()
                } else {
                    // In this case secondary holds the id array, callback holds the string list
                    // and modifier holds the click function. Selection is computed from all three,
                    // and availability from detail and items with false.
                    val ids = secondary as Array<Int?>
                    val detail = data as ComicDetail
                    val items = callback as List<String>
                    val selectable = ComicDetailChecks.checkSelection(ids, detail, items)
                    val available = ComicDetailChecks.checkAvailability(detail, items, false)
                    // Shifting left by 12 and masking with 0x380000 keeps only bits 7 to 9 of
                    // flags before 0x6000c08 is added. For example, flags 0x100 becomes 0x100000,
                    // which survives the mask.
                    val changedFlags = flags shl 12 and 0x380000 or 0x6000c08
                    // Fixed values fill the remaining parameters: true, two nulls, the click
                    // function, another null, false and finally 176.
                    ComicDetailComponents.ComicDetailItem(detail, selectable, available, true, null, null, modifier as (Any?) -> Unit, null, false, c, changedFlags, 176)
                }
                return Unit
            }
            else -> {
                val c = composer as Composer
                (changed as Number).toInt()
                val changedFlags = RecomposeScopeImplKt.a(flags or 1)
                // Any caseId not matched above, including 19 or a negative id, lands here and
                // expects a ScrollStateViewModel in data.
                ItemListKt.ItemList(data as ScrollStateViewModel, secondary as Function1<Any?, Unit>, callback as () -> Unit, modifier as Modifier, c, changedFlags)
                return Unit
            }
        }
    }
}
