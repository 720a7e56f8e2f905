/*
 * Replays one title composable chosen by kind: 0 draws a TitleCard, 1 a TitleItem, and any other
 * value a TitleItemView.
 */
package app.comicdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comic.ui2.TitleItemView
import app.home.titles.TitleItem
import com.calvotor.mage2.generated.model.Title

class TitleContentLambda(
    val kind: Int,
    val title: Title,
    val onAction: (Title) -> Unit,
    val modifier: Modifier,
    val composer: Int,

    ) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 bind the title into a no-argument click lambda, while the default
                // passes onAction through for the view to call with a title.
                TitleCard(title, { onAction(title) }, modifier)
            }

            1 -> {
                TitleItem(title, { onAction(title) }, modifier)
            }

            else -> {
                TitleItemView(title, onAction, modifier)
            }
        }
    }
}
