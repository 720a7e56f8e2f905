/*
 * Draws one cell of the back-number grid: a cover image sized from the screen width, an optional
 * label over the image's bottom-right corner, and a one-line issue text below it. The image width
 * assumes the padding and spacing that MagazineGrid gives its three columns, so the two files must
 * change together. Tapping anywhere in the cell hands the whole Magazine back through onClickItem.
 */
package app.backnumber

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.clickable.rippleClickable
import coil.compose.AsyncImage as SafeAsyncImage
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp
import com.calvotor.mage2.generated.model.Magazine

/**
 * 雑誌一覧アイテム1件。表紙・号数（・付録アイコン）
 */
@Composable
fun MagazineItem(magazine: Magazine, onClickItem: (Magazine) -> Unit, modifier: Modifier = Modifier) {
    // Only badge values 3 and 4 show the label; any other value, including unknown ones, shows the
    // bare cover.
    val showAnnex = magazine.badge == 3 || magazine.badge == 4

    // 画面幅から3列グリッド1列分の画像幅を算出（左右余白16dp×2・列間24dp×2を除く）
    val imageWidth = (LocalConfiguration.current.screenWidthDp - 80f) / 3

    // The white background and 1dp border frame both the cover and the issue text, and the click
    // covers the whole cell.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .border(1.dp, colorResource(id = R.color.border_color))
            .rippleClickable { onClickItem(magazine) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image comes first and fixes the box size, so the label is drawn on top of the cover
        // rather than beside it.
        Box(contentAlignment = Alignment.TopStart) {
            // For a 360dp-wide screen the width is (360 - 80) / 3 ≈ 93.3dp and the height is 93.3
            // × 1.4375 ≈ 134.2dp. The dark background fills that area until a picture is drawn
            // over it.
            SafeAsyncImage(
                model = magazine.coverImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(imageWidth.dp)
                    .height((imageWidth * 1.4375f).dp)
                    .background(colorResource(id = R.color.cardview_dark_background)),
            )
            if (showAnnex) {
                // The 56×18dp pill sits 4dp in from the cover's bottom and right edges. A 31dp
                // corner radius is more than half the 18dp height, so both ends come out fully
                // round. The border is given the same shape so its outline follows the clip.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp)
                        .width(56.dp)
                        .height(18.dp)
                        .clip(RoundedCornerShape(31.dp))
                        .background(colorResource(id = R.color.white))
                        .border(1.dp, colorResource(id = R.color.mg2_purple), RoundedCornerShape(31.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // Turning off font padding keeps the 10sp bold text centred inside the 18dp
                    // pill instead of being pushed down by extra line spacing.
                    Text(
                        text = stringResource(R.string.book_appendix),
                        color = colorResource(id = R.color.mg2_purple),
                        fontSize = 10.nonScaledSp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }
        }
        // A single line keeps every cell the same height, so the rows of the grid stay aligned.
        StyledText(
            text = magazine.issueText,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
            color = colorResource(id = R.color.color_333333),
            fontSize = 10.nonScaledSp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}
