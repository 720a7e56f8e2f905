/*
 * Stacks up to two gray, single-line, ellipsized captions: the new-episode cycle first, then the
 * free-episode cycle.
 */
package app.comic.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp
import com.calvotor.mage2.R

/** A favourite's update cycles: when new episodes come, then when episodes turn free. */
@Composable
fun EpisodeUpdateCycleText(newEpisodeUpdateCycleText: String, freeEpisodeUpdateCycleText: String) {
    Column {
        for (text in listOf(newEpisodeUpdateCycleText, freeEpisodeUpdateCycleText)) {
            // An empty string skips its line, so when one text is empty the other takes the first
            // line, and when both are empty the column stays empty.
            if (text.isNotEmpty()) {
                StyledText(text, color = colorResource(R.color.gray_b2b2b2), fontSize = 10.nonScaledSp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        }
    }
}
