/*
 * Emits one disabled Material Tab per BookshelfTab value, in declaration order, each full-width on
 * white, with only the second one marked selected.
 */
package app.bookcase

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.clickable.pointerInputClickable
import app.viewmodel.BookshelfTab

class TabListContent(arity: Int) {
    @Composable
    operator fun invoke() {
        // A counter kept beside the loop and passed to TabLabelContent, so both the selected flag
        // and the label color depend on enum position.
        var index = 0
        val tabs = BookshelfTab.values()

        for (tabItem in tabs) {
            val isSelected = index == 1

            val modifier = Modifier
                .fillMaxWidth(1.0f)
                .background(colorResource(R.color.white), RectangleShape)

            val finalModifier = modifier.pointerInputClickable()

            // With enabled false and the empty EmptyLambda handler, Tab itself reacts to no
            // clicks. Any input handling comes only from pointerInputClickable.
            Tab(
                selected = isSelected,
                onClick = EmptyLambda.instance,
                modifier = finalModifier,
                enabled = false,
                text = { TabLabelContent(tabItem, index)() }
            )
            index++
        }
    }
}
