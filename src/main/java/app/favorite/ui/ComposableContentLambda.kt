/*
 * Stores the arguments of one of two composable calls in shared untyped fields and replays that
 * call on invoke. Each secondary constructor fixes mode and packs its arguments into state, first,
 * second, flag, otherFlag, callback, action and extra. invoke unpacks them with casts and passes
 * them on in the order the target expects.
 */
package app.favorite.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.B_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.A_2

// Composable content that re-runs either the purchased title list or the ad renderer with the captured arguments.
class ComposableContentLambda private constructor(
    private val mode: Int,
    private val state: Any?,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val otherFlag: Boolean,
    private val callback: Function<*>,
    private val action: () -> Unit,
    private val extra: Any?
) {

    /**
     * Mode 0: the fields hold the lazy list state, both lists and the two loading flags, with the
     * click handler in callback, onRefresh in action and the modifier in extra.
     */
    constructor(
        lazyListState: LazyListState,
        titleMagazineList: n9.b_2<*>,
        titleList: n9.b_2<*>,
        isLoading: Boolean,
        isLoadingTitles: Boolean,
        onClickPurchasedItem: Function2<*, *, *>,
        onRefresh: () -> Unit,
        modifier: Modifier
    ) : this(0, lazyListState, titleMagazineList, titleList, isLoading, isLoadingTitles, onClickPurchasedItem, onRefresh, modifier)

    /**
     * Mode 1 leaves state null, stores onSecondAction in second and onFirstAction in action.
     * invoke passes them back in the original argument order to B_2.a.
     */
    constructor(
        ad: A_2,
        isEnabled: Boolean,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onEvent: Function1<*, *>,
        content: c9.b_2,
        isVisible: Boolean
    ) : this(1, null, ad, onSecondAction, isEnabled, isVisible, onEvent, onFirstAction, content)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any mode other than 0 takes the second call.
        when (mode) {
            0 -> TelteRaList.showTitleList(
                state as LazyListState,
                first as n9.b_2<*>,
                second as n9.b_2<*>,
                flag,
                otherFlag,
                callback as Function2<*, *, *>,
                action,
                extra as Modifier
            )
            else -> B_2.a(
                first as A_2,
                flag,
                action,
                second as () -> Unit,
                callback as Function1<*, *>,
                extra as c9.b_2,
                otherFlag
            )
        }
    }
}
