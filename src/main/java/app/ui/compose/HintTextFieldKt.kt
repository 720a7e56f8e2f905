/*
 * Draws a single-line text input inside a rounded, bordered box 40 dp high, with an optional
 * masked mode and a hint drawn by TextFieldDecoration. The caller owns the text. The field shows
 * textValue and reports each edit through onTextChanged, so the caller must feed the new value
 * back or the field will not change.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The keyboard type and IME action configure the soft keyboard. Setting isVisible to false masks
 * characters with PasswordVisualTransformation. Only the Done action is wired, so onDone runs just
 * for Done, and nothing runs when it is null.
 */
@Composable
fun TextFieldWithHint(
    textValue: String,
    onTextChanged: (String) -> Unit,
    textHint: String,
    keyboardType: KeyboardType,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Done,
    isVisible: Boolean = true,
    onDone: (() -> Unit)? = null
) {
    // Built once and passed both to the input and to TextFieldDecoration, so both share the
    // primary color, 14 sp size and normal weight.
    val textStyle = TextStyle(
        color = colorResource(id = R.color.primary),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )

    // Clip comes before background, so the fill is cut to the 4 dp rounded corners even though the
    // background itself uses RectangleShape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(1.dp, colorResource(R.color.c40), RoundedCornerShape(4.dp))
            .background(colorResource(R.color.c13), RectangleShape)

    ) {
        // The input fills the box width minus 16 dp padding on each side and sits vertically
        // centred at the start. The decoration is rebuilt from the current textValue on each
        // composition.
        BasicTextField(
            value = textValue,
            onValueChange = onTextChanged,
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
            singleLine = true,
            visualTransformation = if (isVisible) VisualTransformation.None else PasswordVisualTransformation(),
            cursorBrush = SolidColor(colorResource(R.color.c38)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterStart),
            decorationBox = TextFieldDecoration(textValue = textValue, hint = textHint, textStyle = textStyle)
        )
    }
}
