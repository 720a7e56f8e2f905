/*
 * Acts as one two-argument function object for several different callbacks, picking its body by
 * the integer kind and reading the two captured values. Composable kinds treat the call's
 * arguments as the Composer and the change flags and pass them straight to the composable body.
 * The other kinds read them as plain values: a loaded bitmap, a coroutine context element, a
 * measure scope with constraints, or a key with a bitmap. Captures are cast unchecked, so a kind
 * paired with captures of the wrong types throws ClassCastException only when invoked.
 */
package app.listeners

import app.imagecache.TaggedBitmapTarget
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.data.history.TitleHistoryEvent
import app.chapterlist.ChapterListContent
import app.chapterlist.ChapterListFragment
import app.event.compose.NoticeBar
import app.home.OffsetOverlay
import app.home.OverlayController
import app.theme.AppTheme
import app.toast.AnimatedLabel
import app.ui.compose.DragState
import app.ui.compose.PagedItemProvider
import app.ui.compose.PagerMeasurePolicy
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Two-argument lambda whose body is selected by [kind]; [first] and [second] are the captured values.
 */
class ComposeLambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the primary constructor and discards flag.
     */
    constructor(second: Any?, flag: Boolean, first: Any?, kind: Int) : this(kind, first, second)

    // Runs a composable body with the composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun <T> runComposable(composer: Any?, changed: Any?, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer as Composer, (changed as Number).toInt())

    /**
     * The opt-in is needed because kind 5 takes a LazyLayoutMeasureScope from the experimental
     * foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind not listed below, including 7 to 14 and negative values, falls to the overlay
        // branch. Kind 5 returns the measure result; every other branch ends with Unit.
        when (kind) {

            0 -> runComposable(p1, p2) {
                // first supplies the text and second the callback the bar receives.
                NoticeBar(first as String, second as () -> Unit)
            }

            1 -> runComposable(p1, p2) {
                // first = (message, type), second = MainActivity.
                ReservationToast(first as Pair<String, TitleHistoryEvent>, second as MainActivity)
            }

            2 -> runComposable(p1, p2) {
                val self = second as MainActivity
                // Converts the banner container's height from pixels to dp, truncating: 160 px at
                // density 3.0 gives 53.3, stored as 53.
                val heightDp = (self.binding.bannerContainer.layoutParams.height / Resources.getSystem().displayMetrics.density).toInt()
                AnimatedLabel(first as String, heightDp)
            }

            3 -> runComposable(p1, p2) {
                // Top padding: 80dp in portrait, 64dp otherwise.
                val topPadding = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) 80 else 64
                // Order matters: padding comes before fillMaxSize so the fill covers only the
                // space below the padding, and clip comes before background so the plain rectangle
                // fill is cut to the rounded top corners.
                val modifier = (first as Modifier)
                    .padding(top = topPadding.dp)
                    .fillMaxSize()
                    .clip(
                        RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp,
                        ),
                    )
                    .background(
                        color = colorResource(R.color.base_white),
                        shape = RectangleShape,
                    )
                val fragment = second as ChapterListFragment
                // The Surface takes the clipped, padded modifier, and the chapter list draws
                // inside it.
                Surface(modifier = modifier) {
                    ChapterListContent(fragment)
                }
            }

            // Runs without a composer, and p1 is ignored. The image is published before the
            // loading flag is cleared, so readers never see loading end without an image.
            4 -> {
                // p2 = loaded bitmap; first = image state, second = loading flag.
                val bitmap = p2 as Bitmap
                (first as MutableState<ImageBitmap?>).value = bitmap.asImageBitmap()
                (second as MutableState<Boolean>).value = false
            }

            // Moved out as app.ui.compose.PagerMeasurePolicy.
            5 -> return PagerMeasurePolicy(first as DragState, second as PagedItemProvider).invoke(p1 as LazyLayoutMeasureScope, p2 as Constraints)

            // The IntRef is a counter shared across calls, so the array must have room for every
            // element delivered. Three elements fill indices 0, 1 and 2 and leave the counter at
            // 3.
            6 -> {
                // Stores a context element at the next index of the preallocated array.
                val element = p2 as CoroutineContext.Element
                // Post-increment hands out the old value as this element's slot.
                val index = (second as Ref.IntRef).element++
                (first as Array<CoroutineContext?>)[index] = element
            }

            // Kinds 7 to 10, the Moloco SDK's ad renderers, are com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.AdComposeDispatcher;
            // kinds 11 to 14, another version's home sections, are app.home.HomeSectionDispatcher.
            15 -> TaggedBitmapTarget(second as ImageView, first as String).invoke(p1 as String, p2 as Bitmap)

            else -> runComposable(p1, p2) {
                val controller = second as OverlayController
                val state = first as MutableStateFlow<*>
                // The theme gets null and five false flags, and the overlay renders inside it.
                AppTheme(null, false, false, false, false, false) {
                    // OffsetOverlay returns a composable, which is invoked immediately within the
                    // theme.
                    OffsetOverlay(state as MutableStateFlow<Int>, controller)()
                }
            }
        }
        return Unit
    }
}
