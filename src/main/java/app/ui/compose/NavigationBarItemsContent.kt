/*
 * Draws one navigation bar item per MainTab inside a RowScope and marks the tab equal to
 * selectedItem as selected. For each tab it picks padding by position and decides from the tab's
 * ordinal whether the label shows. It resolves item colors from app color resources, falling back
 * to theme defaults, and reuses a stored click lambda bound to that tab. BoxIconContent and
 * TextContent supply the icon and label content. They receive the stored indices, the label flag
 * and onSelectedContent.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.NavigationBarTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.ColorResources_androidKt
import app.deeplink.ActionDispatcher
import app.data.history.MainTab
import app.repository.SwitchedLambda
import app.dialog.DialogActionLambda
import com.calvotor.mage2.R
import kotlin.jvm.internal.Lambda

/**
 * Built by TopShadowBoxContent. The two label flags apply only to ordinals 2 and 3, and the three
 * Int indices are passed on unchanged to BoxIconContent.
 */
class NavigationBarItemsContent(
    @JvmField val showLabelDefault: Boolean,
    @JvmField val showLabelOverride: Boolean,
    @JvmField val selectedItem: MainTab,
    onItemClick: ActionDispatcher,
    @JvmField val textStyleIndex: Int,
    @JvmField val colorIndex: Int,
    @JvmField val layoutIndex: Int,
    onSelectedContent: SwitchedLambda,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    /**
     * Stored as a Function1 and cast back to ActionDispatcher when the click lambda is built.
     */
    @JvmField
    val onItemClick: Function1<*, *> = onItemClick

    /**
     * Stored as a Function1 and cast back to SwitchedLambda when it is passed to BoxIconContent.
     */
    @JvmField
    val onSelectedContent: Function1<*, *> = onSelectedContent

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // When the low bits 0xe of changed are zero, the scope flag is filled in from
        // composer.L(scope): 4 if it returns true, 2 otherwise. A flag the caller already supplied
        // is kept as is.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.L(scope)) 4 else 2) else changed
        // When dirty masked with 0x5b equals 18 and composer.i() is true, only composer.E() runs
        // and no items are emitted.
        if ((dirty and 0x5b) == 18 && composer.i()) {
            composer.E()
        } else {
            // Items follow MainTab declaration order, so index equals each tab's ordinal.
            val tabValues = MainTab.values()
            var index = 0
            for (tab in tabValues) {
                val nextIndex = index + 1
                val base = Modifier.Companion
                // The first and last items get extra padding on their outer edge.
                val horizontalPadding: Modifier
                // With a single tab, index 0 also equals size - 1, but the first branch wins, so
                // that tab gets only the padding in the first slot.
                horizontalPadding = when (index) {
                    0 -> {
                        PaddingKt.j(
                            base,
                            OffsetResult.edgePadding,
                            0.0f,
                            0.0f,
                            0.0f,
                            14,
                        )
                    }
                    tabValues.size - 1 -> {
                        PaddingKt.j(
                            base,
                            0.0f,
                            0.0f,
                            OffsetResult.edgePadding,
                            0.0f,
                            11,
                        )
                    }
                    else -> base
                }
                val showLabel: Boolean
                val ordinal = tab.ordinal
                // Ordinal 2 uses showLabelDefault and ordinal 3 uses showLabelOverride; every
                // other tab, such as ordinal 0 or 4, hides its label.
                showLabel = if (ordinal == 2) {
                    showLabelDefault
                } else if (ordinal != 3) {
                    false
                } else {
                    showLabelOverride
                }
                val selected = selectedItem == tab
                // The selected icon and text share navigation_selected, and the unselected ones
                // share secondary_text. Each value is replaced by the theme default below only if
                // it equals unspecified.
                var selectedIcon = ColorResources_androidKt.a(R.color.navigation_selected, composer)
                var unselectedIcon = ColorResources_androidKt.a(R.color.secondary_text, composer)
                val selectedText = ColorResources_androidKt.a(R.color.navigation_selected, composer)
                val unselectedText = ColorResources_androidKt.a(R.color.secondary_text, composer)
                val indicatorColor = Color.h
                composer.w(-1618564327)
                val unspecified = Color.i
                val colorScheme: ColorScheme = MaterialTheme.a(composer)
                // The defaults are read from colorScheme.M. When that is null they are built once
                // and stored back there, so later tabs and later calls with the same scheme reuse
                // them.
                var defaults = colorScheme.M
                if (defaults == null) {
                    val indicatorToken = NavigationBarTokens.a
                    val defaultSelectedIcon = ColorSchemeKt.c(colorScheme, ColorSchemeKeyTokens.OnSecondaryContainer)
                    val defaultSelectedText = ColorSchemeKt.c(colorScheme, ColorSchemeKeyTokens.OnSurface)
                    val defaultIndicator = ColorSchemeKt.c(colorScheme, ColorSchemeKeyTokens.SecondaryContainer)
                    val iconToken = NavigationBarTokens.f
                    val defaultUnselectedIcon = ColorSchemeKt.c(colorScheme, iconToken)
                    val labelToken = NavigationBarTokens.g
                    val defaultUnselectedText = ColorSchemeKt.c(colorScheme, labelToken)
                    // The disabled defaults are the unselected icon and label token colors passed
                    // through Color.b with 0.38f.
                    val defaultDisabledIcon = Color.b(ColorSchemeKt.c(colorScheme, iconToken), 0.38f)
                    val defaultDisabledText = Color.b(ColorSchemeKt.c(colorScheme, labelToken), 0.38f)
                    defaults = NavigationBarItemColors(
                        defaultSelectedIcon,
                        defaultSelectedText,
                        defaultIndicator,
                        defaultUnselectedIcon,
                        defaultUnselectedText,
                        defaultDisabledIcon,
                        defaultDisabledText,
                    )
                    colorScheme.M = defaults
                }
                if (selectedIcon == unspecified) {
                    selectedIcon = defaults.a
                }
                val resolvedSelectedText = if (selectedText != unspecified) selectedText else defaults.b
                val resolvedIndicator = if (indicatorColor != unspecified) indicatorColor else defaults.c
                if (unselectedIcon == unspecified) {
                    unselectedIcon = defaults.d
                }
                val resolvedUnselectedText = if (unselectedText != unspecified) unselectedText else defaults.e
                // Both disabled entries compare unspecified with itself, so they always take
                // defaults.f and defaults.g.
                val resolvedDisabledIcon = if (unspecified != unspecified) unspecified else defaults.f
                val resolvedDisabledText = if (unspecified != unspecified) unspecified else defaults.g
                val colors = NavigationBarItemColors(
                    selectedIcon,
                    resolvedSelectedText,
                    resolvedIndicator,
                    unselectedIcon,
                    resolvedUnselectedText,
                    resolvedDisabledIcon,
                    resolvedDisabledText,
                )
                composer.K()
                composer.w(511388516)
                val clickHandler = onItemClick
                // The click lambda is rebuilt only when composer.L reports the handler or the tab
                // as changed, or when composer.x() returns Composer.Companion.a. Otherwise the
                // object from composer.x() is reused.
                val invalid = composer.L(clickHandler) or composer.L(tab)
                var cached = composer.x()
                if (invalid || cached == Composer.Companion.a) {
                    // DialogActionLambda gets kind 6, the dispatcher and this tab, so each item's
                    // click carries its own tab.
                    cached = DialogActionLambda(6, clickHandler as ActionDispatcher, tab)
                    composer.r(cached)
                }
                composer.K()
                val onClick = cached as Function0<*>
                // The final flag keeps the 0xe bits of dirty and ORs in 0x180c00; for example, a
                // dirty of 4 gives 0x180c04. The icon content gets showLabel, while the label
                // content gets only the tab.
                NavigationBarKt.b(
                    scope,
                    selected,
                    onClick,
                    ComposableLambdaKt.b(
                        composer,
                        1193314009,
                        BoxIconContent(
                            tab,
                            colorIndex,
                            layoutIndex,
                            onSelectedContent as SwitchedLambda,
                            textStyleIndex,
                            showLabel,
                        ),
                    ),
                    horizontalPadding,
                    false,
                    ComposableLambdaKt.b(composer, -1131972644, TextContent(tab)),
                    false,
                    colors,
                    null,
                    composer,
                    (dirty and 0xe) or 0x180c00,
                )
                // index advances once per tab, which makes the final tab the one at tabValues.size
                // - 1.
                index = nextIndex
            }
        }
    }
}
