/*
 * Packs the arguments of four different composable calls into one object and replays the matching
 * call when invoked. Each public constructor fixes a mode number and stores its arguments in the
 * untyped primary, secondary and state slots. invoke reads mode, casts the slots back to the types
 * that constructor stored, and passes changedFlags with its low bit set through
 * RecomposeScopeImplKt.a. The slot order differs between modes, so a cast only lines up with the
 * constructor that wrote it.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.ProfileIcon
import items.ProfileIconItemsSource
import app.data.history.ContentType
import profile.ProfileIconDefaults
import app.achievement.dialog.ProfileIconItems
import app.achievement.dialog.ProfileIconViews
import tabs.TabRow

// Deferred composable renderer
// Diverging by `mode`:
//   0 -> YoutubeBannerKt.ControlRow
//   1 -> ProfileIconViews.SelectableProfileIcon
//   2 -> ProfileIconItems.IconImage
//   default -> TabRow

class DeferredComposableContent private constructor(
    private val mode: Int,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val state: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Mode 3 has no case of its own in invoke and is served by the else branch; its slots hold
     * contentType, onItem and listState.
     */
    constructor(
        contentType: ContentType,
        enabled: Boolean,
        onItem: Function3<Any?, Any?, Any?, Unit>,
        listState: LazyListState,
        modifier: Modifier,
        changedFlags: Int
    ) : this(3, enabled, modifier, changedFlags, contentType, onItem, listState)

    /**
     * Unlike mode 1, mode 2 stores the callback in primary and the icon in secondary, and fills
     * state with ProfileIconDefaults.instance, which invoke never reads for this mode.
     */
    constructor(
        icon: ProfileIcon,
        onClick: Function0<Unit>,
        enabled: Boolean,
        modifier: Modifier,
        changedFlags: Int
    ) : this(2, enabled, modifier, changedFlags, onClick, icon, ProfileIconDefaults.instance)

    /**
     * Mode 1 keeps the icon in primary, onSelect in secondary and the items source in state.
     */
    constructor(
        icon: ProfileIcon,
        onSelect: Function1<Int, Unit>,
        items: ProfileIconItemsSource,
        enabled: Boolean,
        modifier: Modifier,
        changedFlags: Int
    ) : this(1, enabled, modifier, changedFlags, icon, onSelect, items)

    /**
     * Mode 0 keeps the two callbacks in primary and secondary, in that order, and params in state.
     */
    constructor(
        enabled: Boolean,
        onFirst: Function0<Unit>,
        onSecond: Function0<Unit>,
        params: YoutubePlayerModifierParams,
        modifier: Modifier,
        changedFlags: Int
    ) : this(0, enabled, modifier, changedFlags, onFirst, onSecond, params)

    override fun invoke(composer: Composer, changed: Int): Unit {
        val composeChanged = RecomposeScopeImplKt.a(changedFlags or 1)
        // Because the main constructor is private, mode is always 0 to 3, and each case casts the
        // slots in the order its constructor wrote them.
        when (mode) {
            0 -> YoutubeBannerKt.ControlRow(
                enabled,
                primary as Function0<Unit>,
                secondary as Function0<Unit>,
                state as YoutubePlayerModifierParams,
                modifier,
                composer,
                composeChanged
            )
            1 -> ProfileIconViews.SelectableProfileIcon(
                primary as ProfileIcon,
                secondary as Function1<Int, Unit>,
                state as ProfileIconItemsSource,
                enabled,
                modifier,
                composer,
                composeChanged
            )
            2 -> ProfileIconItems.IconImage(
                secondary as ProfileIcon,
                primary as Function0<Unit>,
                enabled,
                modifier,
                composer,
                composeChanged
            )
            else -> TabRow(
                primary as ContentType,
                enabled,
                secondary as Function3<Any?, Any?, Any?, Unit>,
                state as LazyListState,
                modifier,
                composer,
                composeChanged
            )
        }
    }
}
