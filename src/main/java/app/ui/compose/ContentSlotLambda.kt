/*
 * Holds two composable callbacks in one class, chosen by the variant each constructor sets.
 * Variant 0 emits a bar container of height 56 whose content is a BarContentLambda built from the
 * stored app bar arguments. Variant 1 calls MainAppBar.show again with the same arguments, using
 * flags formed from the stored changed value with its lowest bit set. Both constructors take the
 * same kinds of values in different parameter orders and fill the same fields.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import app.deeplink.ActionDispatcher
import app.ui.event.ActionCallback
import app.ui.tab.TabSelectCallback
import kotlin.jvm.internal.Lambda

class ContentSlotLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    private val variant: Int
    private val modifier: Modifier
    private val currentColor: Boolean
    private val defaultColor: Boolean
    private val onSearchClick: ActionDispatcher
    /**
     * Typed loosely so that either callback type fits, and each branch casts it back to the type
     * its constructor stored there.
     */
    private val tabSelector: Function1<*, *>
    private val selectedIndex: Int
    private val tabCount: Int
    /**
     * Flags from the caller. Variant 0 forwards them unchanged to BarContentLambda, and variant 1
     * derives its call flags from them.
     */
    private val changed: Int
    private val onAction: Function1<*, *>

    constructor(
        modifier: Modifier,
        currentColor: Boolean,
        defaultColor: Boolean,
        onSearchClick: ActionDispatcher,
        tabSelector: TabSelectCallback,
        selectedIndex: Int,
        tabCount: Int,
        changed: Int,
        onAction: ActionCallback
    ) : super(2) {
        this.variant = 0
        this.modifier = modifier
        this.currentColor = currentColor
        this.defaultColor = defaultColor
        this.onSearchClick = onSearchClick
        this.tabSelector = tabSelector
        this.selectedIndex = selectedIndex
        this.tabCount = tabCount
        this.changed = changed
        this.onAction = onAction
    }

    /**
     * Builds variant 1, taking parameters in the order MainAppBar.show takes them.
     */
    constructor(
        onSearchClick: ActionDispatcher,
        currentColor: Boolean,
        defaultColor: Boolean,
        selectedIndex: Int,
        tabCount: Int,
        onAction: ActionCallback,
        tabSelector: TabSelectCallback,
        modifier: Modifier,
        changed: Int
    ) : super(2) {
        this.variant = 1
        this.onSearchClick = onSearchClick
        this.currentColor = currentColor
        this.defaultColor = defaultColor
        this.selectedIndex = selectedIndex
        this.tabCount = tabCount
        // In this variant the fields hold the callbacks in swapped order
        this.tabSelector = onAction
        this.onAction = tabSelector
        this.modifier = modifier
        this.changed = changed
    }

    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                // When the flag test and composer.i() both hold, only composer.E() runs and no bar
                // is emitted.
                if ((flags and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    val height = 56f
                    // The bar content is wrapped by ComposableLambdaKt.b under a fixed key, in a
                    // fresh BarContentLambda that carries every stored value.
                    BarContainer.show(
                        height, null, 0f, null,
                        ComposableLambdaKt.b(
                            composer, 353490705,
                            BarContentLambda(
                                modifier,
                                currentColor,
                                defaultColor,
                                onSearchClick,
                                tabSelector as TabSelectCallback,
                                selectedIndex,
                                tabCount,
                                changed,
                                onAction as ActionCallback
                            )
                        ),
                        composer, 24582
                    )
                }
            }
            else -> {
                val updatedFlags = RecomposeScopeImplKt.a(changed or 1)
                // The casts here undo the swap in the second constructor, so each callback reaches
                // the parameter it was given for.
                MainAppBar.show(
                    onSearchClick,
                    currentColor,
                    defaultColor,
                    selectedIndex,
                    tabCount,
                    tabSelector as ActionCallback,
                    onAction as TabSelectCallback,
                    modifier,
                    composer, updatedFlags
                )
            }
        }
    }
}
