package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.calvotor.mage2.R

/**
 * A text field's decoration box (TextFieldDecorationLambda's kind 0, moved out of it): [hint] in
 * [textStyle], greyed, while [textValue] is empty, then the field itself.
 */
fun TextFieldDecoration(
    textValue: String,
    hint: String,
    textStyle: TextStyle,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        // value must be a String. The placeholder appears only while it is empty, and
        // innerTextField is emitted in every case.
        if (textValue.isEmpty()) {
            Text(
                text = hint,
                style = textStyle.copy(color = colorResource(R.color.secondary_text))
            )
        }
        innerTextField()
    }
