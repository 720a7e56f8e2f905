/*
 * Two header item lambdas for lazy lists; both draw HeaderTitle(null), so they render the same.
 */
package app.teltera.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.toolbar.HeaderTitle

val firstTabHeaderItem: @Composable LazyItemScope.() -> Unit = {
    HeaderTitle(null)
}

val secondTabHeaderItem: @Composable LazyItemScope.() -> Unit = {
    HeaderTitle(null)
}
