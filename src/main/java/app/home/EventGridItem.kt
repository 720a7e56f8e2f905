package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clickable.noRippleWithIntervalClickable
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp
import coil.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.EventInfo
import kotlinx.collections.immutable.ImmutableList

/**
 * One event tile of the top screen's event grid: a 90x90 thumbnail, an 8dp gap and the event name
 * in at most two lines. A tap, without ripple, passes the event and its position.
 */
@Composable
fun EventGridItem(events: ImmutableList<EventInfo>, onItemClick: (EventInfo, Int) -> Unit, index: Int) {
    val item = events[index]
    Column(Modifier.width(90.dp).noRippleWithIntervalClickable { onItemClick(item, index) }) {
        AsyncImage(item.thumbnailImageUrl, null, Modifier.size(90.dp), contentScale = ContentScale.Crop)
        Spacer(Modifier.height(8.dp))
        StyledText(
            text = item.name,
            color = colorResource(R.color.primary_text),
            fontSize = 12.nonScaledSp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
