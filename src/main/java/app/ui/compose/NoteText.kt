package app.ui.compose

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

/** A small note line in one colour resource. */
@Composable
fun NoteText(text: String, @ColorRes color: Int, modifier: Modifier = Modifier) {
    StyledText(text, modifier, color = colorResource(color), fontSize = 10.sp)
}
