/*
 * Renders one comic list entry by passing every parameter unchanged to TitleInfoPanel, adding no
 * layout or state of its own.
 */
package app.comic.bulkpurchase

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.history.ReceiveStatus

@Composable
fun ComicItemContent(
    title: String,
    item: ReceiveStatus,
    subtitle: String,
    description: String,
    highlightColor: Int,
    listIndex: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    TitleInfoPanel(
        title = title,
        item = item,
        subtitle = subtitle,
        description = description,
        highlightColor = highlightColor,
        listIndex = listIndex,
        isSelected = isSelected,
        onClick = onClick,
        modifier = modifier
    )
}
