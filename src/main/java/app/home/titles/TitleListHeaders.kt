package app.home.titles

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The three fixed items TitleListBuilder kind 0 places ahead of the titles. No caller shows what
 * they draw, so each is an empty item.
 */
object TitleListHeaders {
    val top: @Composable LazyItemScope.() -> Unit = {}
    val middle: @Composable LazyItemScope.() -> Unit = {}
    val bottom: @Composable LazyItemScope.() -> Unit = {}
}
