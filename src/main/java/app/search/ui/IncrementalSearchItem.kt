package app.search.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.clickable.rippleClickable
import app.comic.IncrementalSearch as JsonAsset

/**
 * One suggestion row: the title name, tapping hands the row to onClick. dpHeight (the part of the
 * window covered, e.g. by the keyboard) is not used by the row itself.
 */
@Composable
fun IncrementalSearchItem(item: JsonAsset, keyword: String, onClick: (JsonAsset) -> Unit, dpHeight: Int) {
    Divider()
    Text(
        text = item.titleName,
        modifier = Modifier.fillMaxWidth().rippleClickable { onClick(item) }
            .padding(horizontal = 16.dp, vertical = 15.dp),
        color = colorResource(R.color.text_regular_color),
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
