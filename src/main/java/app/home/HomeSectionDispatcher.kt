/*
 * Renders one of four home-screen sections, chosen by kind, from the two values given at
 * construction. invoke receives the composer and the changed flags, and runComposable calls the
 * chosen composable with them. Before a section is drawn, first and second are cast to that kind's
 * item, slot or dialog types. Click handlers come from the slot's or dialog's listener, so each
 * kind expects its own pair of types. Any kind outside 11 to 14 draws nothing, and invoke returns
 * Unit.
 */
package app.home

import app.imagecache.TaggedBitmapTarget
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.history.TitleHistoryEvent
import app.chapterlist.ChapterListContent
import app.chapterlist.ChapterListFragment
import app.dialog.MessageDialogContent
import app.dialog.MessageDialogFragment
import app.event.compose.NoticeBar
import app.home.OffsetOverlay
import app.home.OverlayController
import app.home.actions.HomeActions
import app.home.banner.DefaultBannerAdView
import app.home.event.WorkoutEventSection
import app.home.items.BannerItem
import app.home.items.EventSectionItem
import app.home.items.RecommendSectionItem
import app.home.recommend.RecommendTitleSectionCustom
import app.shape.ClickableSurfaceSlot
import app.shape.EventSectionSlot
import app.shape.RecommendSectionSlot
import app.theme.AppTheme
import app.toast.OffsetText
import app.ui.compose.AnchorsConfigLambda
import app.ui.compose.DragState
import app.ui.compose.LayoutItemPlacer
import app.ui.compose.PagedItemProvider
import app.ui.compose.PagerMeasurePolicy
import app.util2.CommonUtils
import com.moloco.sdk.internal.k_2
import com.moloco.sdk.internal.ortb.model.L_2
import com.moloco.sdk.internal.ortb.model.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.L0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * app.listeners.ComposeLambdaDispatcher's kinds 11 to 14, moved out: another version's home sections (banner ad,
 * event and recommended-title sections, a message dialog) whose composables, items and slots stand nowhere.
*/
class HomeSectionDispatcher(val kind: Int, val first: Any?, val second: Any?) {
    /**
     * Casts the composable lambda to a function of (Composer, Int) and calls it with the given
     * composer and the flags as an Int. A composer that is not a Composer, or flags that are not a
     * Number, throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> runComposable(composer: Any?, changed: Any?, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer as Composer, (changed as Number).toInt())

    @OptIn(ExperimentalFoundationApi::class)
    fun invoke(p1: Any?, p2: Any?): Any? {
        // Each case reads first and second differently. A kind paired with the wrong types fails
        // on its first cast, not later.
        when (kind) {
            // Kind 11 has first as a ClickableSurfaceSlot, whose listener must be HomeActions, and
            // second as the BannerItem to show.
            11 -> runComposable(p1, p2) {
                val slot = first as ClickableSurfaceSlot
                val isVisible = slot.isVisible
                // The five handlers are read up front so each can be passed as its own argument.
                // The retry handler is passed before the settings handler, unlike the order in
                // which they are read.
                val actions = slot.listener as HomeActions
                val onBannerClick = actions.onBannerClick
                val onCloseClick = actions.onCloseClick
                val onMoreClick = actions.onMoreClick
                val onSettingsClick = actions.onSettingsClick
                val onRetryClick = actions.onRetryClick
                DefaultBannerAdView(
                    isVisible,
                    second as BannerItem,
                    onBannerClick,
                    onCloseClick,
                    onMoreClick,
                    onRetryClick,
                    onSettingsClick,
                )
            }

            // Kind 12 reverses the roles: first is the EventSectionItem and second the
            // EventSectionSlot. Its events are copied into an immutable list before drawing.
            12 -> runComposable(p1, p2) {
                WorkoutEventSection(
                    CommonUtils.toImmutableList((first as EventSectionItem).events),
                    ((second as EventSectionSlot).listener as HomeActions).onEventClick,
                    null,
                )
            }

            // Kind 13 has first as a RecommendSectionItem and second as a RecommendSectionSlot.
            // Title clicks go to the slot's HomeActions.
            13 -> runComposable(p1, p2) {
                val titles = (first as RecommendSectionItem).titles
                // A null titles list is passed on as null and is not turned into an empty list.
                RecommendTitleSectionCustom(
                    if (titles != null) CommonUtils.toImmutableList(titles) else null,
                    ((second as RecommendSectionSlot).listener as HomeActions).onTitleClick,
                    null,
                )
            }

            // Kind 14 has first as the message String and second as the MessageDialogFragment that
            // supplies the style and both button handlers.
            14 -> runComposable(p1, p2) {
                val dialog = second as MessageDialogFragment
                MessageDialogContent(
                    first as String,
                    dialog.style,
                    dialog.onPositiveClick,
                    dialog.onNegativeClick,
                    null,
                )
            }

        }
        // Unit is returned whatever the kind, so callers get no value from the section itself.
        return Unit
    }
}
