/*
 * Draws one list row in Compose: a tappable row with a cropped image and a text column, then a
 * divider under it. The caller passes in the entry, its optional title, an optional tap handler
 * and an optional modifier. Nothing is kept between compositions.
 */
package app.magazine.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.noRippleWithIntervalClickable
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine

object PurchasedMagazineItem {
    /**
     * One row of the bookcase's purchased list: an entry's thumbnail and name, with the author of
     * the title it stands for (type 1; other types are a magazine's issues). A tap hands on the
     * entry with its title.
     */
    @Composable
    fun Content(magazine: TitleMagazine, title: Title?, onClick: ((TitleMagazine, Title?) -> Unit)?, modifier: Modifier?) {
        // A null modifier falls back to the empty Modifier. The caller's modifier wraps both the
        // row and its divider.
        Column(modifier ?: Modifier) {
            // Only the row takes taps, not the divider. Padding comes after the clickable in the
            // chain, so the padded area is tappable too. With a null onClick a tap still registers
            // but calls nothing.
            Row(
                Modifier.fillMaxWidth().noRippleWithIntervalClickable { onClick?.invoke(magazine, title) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Crop fills the fixed 120 by 80 dp box and cuts off whatever part of the image
                // falls outside that aspect ratio.
                AsyncImage(
                    model = magazine.thumbnailRectImageUrl, contentDescription = null,
                    modifier = Modifier.size(120.dp, 80.dp), contentScale = ContentScale.Crop
                )
                Column(Modifier.padding(start = 8.dp)) {
                    StyledText(
                        magazine.contentName, color = colorResource(R.color.gray_333333), fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1
                    )
                    // Without a title the author line is left out, so the column holds only the
                    // name.
                    if (title != null) {
                        StyledText(title.authorText, color = colorResource(R.color.gray_b2b2b2), fontSize = 12.sp, maxLines = 1)
                    }
                }
            }
            Divider(color = colorResource(R.color.gray_light))
        }
    }
}
