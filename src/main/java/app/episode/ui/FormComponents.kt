/*
 * Builds a centered Compose column with a bold label, a bordered image loaded from a URL, an
 * optional one-line notice, a wide action button and a two-state chip. LabeledInputField lays
 * these out and passes value, count and the two click callbacks down to ActionButton and
 * IconTextChip. Nothing here holds state, so callers must pass new selected, value and count
 * arguments to change what is shown. Sizes are written as multiples of 4, and the vertical gaps
 * shrink in landscape.
 */
package app.episode.ui

import com.calvotor.mage2.R
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleWithIntervalClickable
import app.ui.compose.AsyncImage
import app.ui.compose.NoticeBalloon

@Composable
fun IconTextChip(selected:Boolean, onClick:()->Unit) {
    // The single selected flag picks the background, icon, text and text colour, so all four
    // switch together.
    val backColor = if(selected) R.color.ep_selected else R.color.ep_unselected
    val imageId = if(selected) R.drawable.check else R.drawable.add
    val textId = if(selected) R.string.new_entry_selected else R.string.new_entry_unselected
    val textColor = if(selected) R.color.white else R.color.ep_text
    // Only the unselected chip gets a click handler; a selected chip ignores taps until the caller
    // passes selected = false again. Both branches are 228dp by 48dp.
    val modifier = if(selected) Modifier
        .width(57.dp * 4)
        .height(12.dp * 4)
        .background(colorResource(id = backColor), shape = RoundedCornerShape(4.dp))
    else Modifier
        .width(57.dp * 4)
        .height(12.dp * 4)
        .rippleWithIntervalClickable { onClick() }
        .background(colorResource(id = backColor), shape = RoundedCornerShape(4.dp))
    // The Row centers the 16dp icon, an 8dp gap and the text inside the fixed box.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = Modifier.size(4.dp * 4)
        )
        Spacer(modifier = Modifier.width(2.dp * 4))
        Text(text = stringResource(id = textId), color = colorResource(id = textColor), fontSize = 3.sp * 4)
    }
}

@Composable
fun ActionButton(value:Int, count:Int, onButtonClick:()->Unit) {
    // The button uses the chip's 228dp by 48dp size, so the two line up in the column, and
    // elevation = null removes its shadow.
    Button(
        modifier = Modifier
            .width(57.dp * 4)
            .height(12.dp * 4)
        ,
        onClick = { onButtonClick() },
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.white_dim),
            contentColor = colorResource(id = R.color.white),
        ),
        contentPadding = PaddingValues(horizontal = 4.dp * 4, vertical = 0.dp * 4),
        content = {
            val countText = if(count == 0) "" else "$count"
            val restText = when(value) {
                // value picks the label. 0 shows the unsaved text without a count, while 1 and
                // 0x100000 format countText into their strings: count 3 gives "3", and count 0
                // inserts no digits. Any other value leaves the button blank.
                0 -> stringResource(id = R.string.new_entry_unsaved)
                1 -> stringResource(id = R.string.new_entry_saved, countText)
                0x100000 -> stringResource(id = R.string.new_entry_linked, countText)
                else -> ""
            }
            Text(text = restText, fontSize = 3.sp * 4)
        }
    )
}

@Composable
fun LabeledInputField(imageUrl:String, value:Int, count:Int, noticeText:String, selected:Boolean, onButtonClick:()->Unit, onChipClick:()->Unit, modifier0:Modifier) {
    // These are vars because landscape overwrites them. Portrait uses gaps of 24dp and 16dp.
    var space1 = 6.dp * 4       //  24
    var space2 = 4.dp * 4       //  16
    val configuration = LocalConfiguration.current
    // In landscape both gaps become 8dp, which makes the column 24dp shorter (16 + 8).
    if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        space1 = 2.dp * 4       //  8
        space2 = 2.dp * 4       //  8
    }

    // fillMaxSize is appended to the caller's modifier0, so the children are centered within all
    // the space the caller allows.
    Column(
        modifier = modifier0.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.new_entry_label),
            color = colorResource(id = R.color.ep_text),
            fontSize = 3.5f.sp *4,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(space1))
        AsyncImage(imageUrl, modifier = Modifier
            .width(30.dp * 4)   //  120dp
            .height(45.dp * 4)  //  180dp
            .border(1.dp, colorResource(id = R.color.purple_200), RectangleShape))
        Spacer(modifier = Modifier.height(space2))
        // A notice that is empty or only whitespace is replaced by a 16dp spacer, which still
        // leaves a gap above the button.
        if(!noticeText.isBlank()) {
            // The balloon is at least 126 wide and shows one line, cut off with an ellipsis.
            NoticeBalloon(noticeText, modifier = Modifier.padding(horizontal = 8.dp), minWidth = 126, ellipsis = true, maxLines = 1)
        } else {
            Spacer(modifier = Modifier.height(4.dp * 4))
        }
        // onButtonClick goes only to the button and onChipClick only to the chip.
        ActionButton(value, count, onButtonClick)
        Spacer(modifier = Modifier.height(4.dp * 4))
        IconTextChip(selected, onChipClick)
    }
}
