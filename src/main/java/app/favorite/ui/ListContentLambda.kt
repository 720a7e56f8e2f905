/*
 * Puts four unrelated single-argument handlers behind one class. Each secondary constructor picks
 * a mode and stores its arguments in first, second, value and third, and invoke casts them back.
 * Modes 0 and 2 fill a LazyListScope with rows built from item lambdas, mode 1 filters text edits
 * by length, and mode 3 reacts to a LoadingInfo by showing or loading a rewarded ad. Field
 * positions differ per mode, so any change to a constructor must keep invoke's casts in step.
 */
package app.favorite.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ads.reward.RewardedAdCallback
import app.ads.reward.RewardedAdController
import app.core.AppContainer
import app.network.LoadingInfo
import app.network.ResultStatus
import app.pager.ListItemContent
import app.pager.ListItemMapper
import app.pager.PagerItemLambda
import app.ui.dialogs.HeaderButtonLambda
import app.viewer.EmptyMessageHandler
import app.viewer.RewardCompletion
import kotlinx.collections.immutable.ImmutableList

// Single-argument callback; the mode selects which of the list, text input or reward flows runs.
class ListContentLambda private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val value: Int,
    private val third: Any?
) : (Any?) -> Unit {

    /**
     * Mode 2: first holds the items, second the header click and third the item click, while value
     * goes to both the header and the rows.
     */
    constructor(value: Int, onHeaderClick: () -> Unit, onItemClick: Function1<*, *>, items: m9.b_2<*>) :
        this(2, items, onHeaderClick, value, onItemClick)

    constructor(maxLength: Int, onValueChange: (String) -> Unit, text: MutableState<String>, isEdited: MutableState<Boolean>) :
        this(1, onValueChange, text, maxLength, isEdited)

    /**
     * Mode 3 fixes third to EmptyMessageHandler.DEFAULT, which invoke later reads as the failure
     * handler.
     */
    constructor(controller: RewardedAdController, value: Int, onRewarded: RewardCompletion) :
        this(3, controller, onRewarded, value, EmptyMessageHandler.DEFAULT)

    constructor(titleMagazineList: ImmutableList<*>, onClickItem: Function2<*, *, *>, value: Int, titleList: ImmutableList<*>) :
        this(0, titleMagazineList, titleList, value, onClickItem)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val scope = arg as LazyListScope
                val list = first as ImmutableList<*>
                val size = list.size
                val contentType = ListItemMapper(list, 1)
                val onClickItem = third as Function2<*, *, *>
                val titleList = second as ImmutableList<*>
                val value = this.value
                val itemContent = PagerItemLambda(list, onClickItem, value, titleList)
                // The row count equals the list size, and no key function is given, so rows are
                // keyed by position.
                scope.items(
                    size,
                    null,
                    contentType,
                    composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            1 -> {
                val text = arg as String
                // Lengths up to and including value are accepted. With value 10, a 10-character
                // text updates both states and calls onValueChange, while an 11-character text
                // leaves everything unchanged.
                if (text.length <= value) {
                    (second as MutableState<String>).value = text
                    (third as MutableState<Boolean>).value = true
                    (first as (String) -> Unit)(text)
                }
            }
            2 -> {
                val scope = arg as LazyListScope
                val onHeaderClick = second as () -> Unit
                val value = this.value
                // The header is emitted as a single item before the rows, so in this mode it
                // occupies index 0.
                val header = HeaderButtonLambda(onHeaderClick, value, 0)
                scope.item(
                    null,
                    null,
                    composableLambdaInstance(-614017641, true, header) as @Composable LazyItemScope.() -> Unit
                )
                val list = first as m9.b_2<*>
                val size = list.size
                val contentType = ListItemMapper(list, 2)
                val onItemClick = third as Function1<*, *>
                val itemContent = ListItemContent(list, onItemClick, value, 1)
                scope.items(
                    size,
                    null,
                    contentType,
                    composableLambdaInstance(-1091073711, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                val info = arg as LoadingInfo<*>
                val ordinal = info.status.ordinal
                val onFailed = third as ((String) -> Unit)?
                if (ordinal != 1) {
                    if (ordinal == 2 && onFailed != null) {
                        onFailed("")
                    }
                } else {
                    // The reward id and handlers are written to the controller before the listener
                    // is attached and the ad is shown or loaded, so callbacks from that ad read
                    // the current values.
                    val controller = first as RewardedAdController
                    controller.rewardId = value
                    controller.onRewarded = second as () -> Unit
                    controller.onFailed = onFailed
                    val listener = RewardedAdCallback(controller)
                    val adLoader = controller.adLoader
                    // The listener is replaced while holding the loader's monitor, which
                    // serializes it with other code that locks the same loader.
                    synchronized(adLoader) {
                        adLoader.listener = listener
                    }
                    // Show the ad right away when it is ready, otherwise start loading it.
                    if (adLoader.rewardedAd.isReady()) {
                        adLoader.rewardedAd.showAd()
                    } else {
                        // The request flag is set before load(), and LOADING is passed to
                        // loadingState before the repository starts observing it.
                        controller.isLoadRequested = true
                        adLoader.load()
                        val loadingState = controller.loadingState
                        loadingState.l(ResultStatus.LOADING)
                        AppContainer.get().repositories.adRepository.observeLoading(loadingState)
                    }
                }
            }
        }
    }
}
