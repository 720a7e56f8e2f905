/*
 * Turns composable and click calls into ad rendering by kind, with first and second holding
 * whatever each kind needs. Kind 7 draws a square button from an asset bundle and returns the
 * composable's result. Kinds 8, 9 and 10 take a click offset in pixels, convert it to dp and
 * either run a supplied onClick or pass the click to the renderer held in first. Each click kind
 * returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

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
 * app.listeners.ComposeLambdaDispatcher's kinds 7 to 10, moved out: the Moloco SDK's VAST and companion renderers' button
 * content and click handling (their classes stand nowhere in the tree).
*/
class AdComposeDispatcher(val kind: Int, val first: Any?, val second: Any?) {
    /**
     * Calls content directly with the composer and the changed-flags int. A p1 that is not a
     * Composer, or a p2 that is not a Number, throws ClassCastException before anything is drawn.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> runComposable(composer: Any?, changed: Any?, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer as Composer, (changed as Number).toInt())

    @OptIn(ExperimentalFoundationApi::class)
    fun invoke(p1: Any?, p2: Any?): Any? {
        // A kind outside 7 to 10 matches no branch and falls through to return Unit.
        when (kind) {
            // p1 is the composer and p2 the changed flags. The value the button content returns
            // becomes the result of invoke.
            7 -> return runComposable(p1, p2) {
                val assets = first as L_2
                // The button is square, with both sides taken from assets.c.
                val buttonSize = DpSize(assets.c, assets.c)
                // Alignment is built from the two fields assets.d and assets.e.
                val alignment = k_2.b(assets.d, assets.e)
                // One padding value from assets.b is applied to every side.
                val paddings = PaddingValues(assets.b)
                // The font size is half the button side, so a 40dp button gives 20sp.
                val fontSize = assets.c.value.sp / 2
                // The size passed here is 40% of the button, 16dp for a 40dp button, and assets.g
                // is used when it is non-null.
                val iconColors = k_2.c(buttonSize * 0.4f, assets.g ?: k_2.b)
                // second must be an o_2. It is cast here, inside the composable, so a wrong type
                // fails only when the content runs.
                n_2.a(
                    alignment,
                    paddings,
                    assets.f,
                    buttonSize,
                    fontSize,
                    iconColors,
                    second as o_2,
                )
            }

            // Kind 8 handles a click for the companion renderer i_2.
            8 -> {
                val position = p1 as Offset
                // CommonUtils.pixelsToDp converts this position, while kinds 9 and 10 divide by
                // the system density. The float offset is truncated to an int first, so 120.7px is
                // converted as 120px.
                val clickPosition = g(
                    CommonUtils.pixelsToDp(position.x.toInt()),
                    CommonUtils.pixelsToDp(position.y.toInt()),
                )
                val renderer = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2
                // The position is stored before the onClick check, so renderer.h holds the latest
                // click on both paths.
                renderer.h = clickPosition
                // A supplied onClick replaces the default handling entirely; the position is still
                // stored on the renderer first.
                val onClick = second as (() -> Unit)?
                if (onClick != null) {
                    onClick()
                } else {
                    // A second position is built from the same offset by the same conversion, so
                    // it equals the one stored in renderer.h.
                    val lastClickPosition = g(
                        CommonUtils.pixelsToDp(position.x.toInt()),
                        CommonUtils.pixelsToDp(position.y.toInt()),
                    )
                    val clickThroughUrl = renderer.a.d
                    // Without a click-through url nothing further happens beyond the stored
                    // position.
                    if (clickThroughUrl != null) {
                        // The steps run in a fixed order. The position goes to renderer.i, the url
                        // goes to renderer.d, and renderer.a is called with b_2.a last.
                        renderer.i.c(lastClickPosition)
                        renderer.d.a(clickThroughUrl)
                        renderer.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2.a)
                    }
                }
            }

            // Kind 9 handles a click for the renderer c_2 and reports its click tracking urls
            // once.
            9 -> {
                val position = p1 as Offset
                // A supplied onClick replaces the default handling, and no position is computed.
                val onClick = second as (() -> Unit)?
                if (onClick != null) {
                    onClick()
                } else {
                    // Pixels become dp by dividing by the system density: 300px at density 2.0
                    // gives 150dp; the fraction of a pixel is dropped by toInt first.
                    val clickPosition = g(
                        position.x.toInt() / Resources.getSystem().displayMetrics.density,
                        position.y.toInt() / Resources.getSystem().displayMetrics.density,
                    )
                    // first is cast only on the default path, so a supplied onClick works even if
                    // first is not a c_2.
                    val renderer = first as c_2
                    val clickThroughUrl = renderer.a.d
                    if (clickThroughUrl != null) {
                        // The tracker's fields are read and written as untyped values and cast
                        // where they are used. Clearing clickUrls below is the state that makes
                        // later clicks skip reporting.
                        val tracker = renderer.e
                        val clickUrls = tracker.clickUrls as List<*>?
                        if (clickUrls != null) {
                            // The button state passed along with the click urls comes from m_2.c()
                            // at the time of this click.
                            val buttons = (tracker.buttonTracker as m_2).c()
                            // This call needs the url list, the button list, the event reporter
                            // and the click position in dp, such as 150 x 75 for a click at 300 x
                            // 150 px at density 2.0.
                            F_2.h(
                                tracker.vastTracker as L0_2,
                                clickUrls,
                                buttons,
                                tracker.eventReporter as com.moloco.sdk.internal.services.events.c_2,
                                clickPosition,
                            )
                            // The click tracking urls are cleared after they are reported, so only
                            // the first click sends them; later clicks still open the
                            // click-through url.
                            tracker.clickUrls = null
                        }
                        // This call runs whether or not tracking urls were left, so each click
                        // with a click-through url reaches renderer.b.
                        renderer.b.a(clickThroughUrl)
                        // The follow-up work runs as a coroutine in renderer.c with ClickThrough
                        // as its action, so invoke returns without waiting for it.
                        renderer.c.launch(
                            block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2(
                                renderer,
                                a_2.ClickThrough,
                                null,
                            ),
                        )
                    }
                }
            }

            // Kind 10 handles a click for the linear renderer h_2.
            10 -> {
                val position = p1 as Offset
                // A supplied onClick replaces the call on the renderer.
                val onClick = second as (() -> Unit)?
                if (onClick != null) {
                    onClick()
                } else {
                    // The conversion matches kind 9. For example, 300 x 600 px at density 3.0
                    // gives 100 x 200 dp.
                    val clickPosition = g(
                        position.x.toInt() / Resources.getSystem().displayMetrics.density,
                        position.y.toInt() / Resources.getSystem().displayMetrics.density,
                    )
                    (first as h_2).c(true, clickPosition)
                }
            }

        }
        // Kinds 8 to 10 return Unit here, whether onClick ran or the renderer handled the click.
        return Unit
    }
}
