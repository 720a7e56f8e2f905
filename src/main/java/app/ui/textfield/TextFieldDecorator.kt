/*
 * Draws the inside of the search field in one of two layouts, chosen by whether the shared text
 * state is empty. Empty text shows a placeholder and a search icon. Non-empty text puts the
 * editable text beside a clear icon, which empties the state and notifies the caller.
 */
package app.ui.textfield

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import app.ui.compose.StyledText

class TextFieldDecorator(
    private val state: MutableState<String>,
    private val textStyle: TextStyle,
    private val hint: String,
    private val fontSize: TextUnit,
    private val onClear: () -> Unit
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The state is read on each composition, so typing or clearing switches the layout. For
        // example, "" gives the hint branch and "ab" gives the clear-icon branch.
        val empty = state.value.isEmpty()
        val mod = Modifier
        if (empty) {
            Box(
                modifier = mod
            ) {

                StyledText(
                    text = hint,
                    modifier = Modifier.align(Alignment.CenterStart),
                    fontSize = fontSize,
                    maxLines = 1,
                    style = textStyle.copy(
                        color = colorResource(R.color.textGreyPlaceHolder_new)
                    )
                )
                Icon(
                    painter = painterResource(R.drawable.ic_search_new),
                    contentDescription = null,
                    tint = colorResource(R.color.textGrey_new),
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }
            // Each branch calls innerTextField exactly once, as the BasicTextField decoration box
            // requires.
            innerTextField()
        }
        else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weight gives the text all the width left after the 2dp spacer and the icon,
                // so long text cannot push the icon out of the row.
                Box(Modifier.weight(1f)) {
                    innerTextField()
                }
                Spacer(Modifier.size(2.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_clear_text_new),
                    contentDescription = null,
                    tint = colorResource(R.color.textGrey_new),
                    modifier = mod.clickable {
                        // Emptying the shared state switches to the hint layout on the next
                        // composition. Only onClear is called here; the field's onTextChanged is
                        // not.
                        state.value = ""
                        onClear()
                    }
                )
            }
        }
    }
}
