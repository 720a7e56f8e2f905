/*
 * Builds the app's buttons as Compose functions. Some are Material Buttons: TextButton and
 * TitledButton fill in defaults and hand off to ConfigurableButton, which resolves the final
 * colors and padding. The rest wrap a Surface with 4.dp rounded corners around a content
 * composable that receives the click handler and the font size. CountBadgeButton, ToggleButton,
 * ConditionalSurfaceButton and StringResourceButton pick that content from an input value on each
 * recomposition. ToggleStateButton also keeps one remembered flag, which its click sets and a
 * LaunchedEffect clears.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialogs.HeaderButtonLambda
import app.ui.unit.fixedFontSize
import java.text.NumberFormat

/**
 * Button with a primary-colored border and text on a resource-colored background
 */
@Composable
fun TextButton(
    action: app.magazine.ui.ActionLambda,
    buttonText: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign? = null,
    border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colors.primary),
    contentColor: Color? = null,
    backgroundColor: Color? = null,
    colors: androidx.compose.material.ButtonColors? = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(R.color.base_white),
        contentColor = MaterialTheme.colors.primary
    ),
    contentPadding: PaddingValues? = null
) {
    // The default colors argument is non-null, so ConfigurableButton ignores backgroundColor and
    // contentColor here unless the caller passes colors = null. With all defaults the result is a
    // base_white background with primary-colored text and a 1.dp primary border.
    ConfigurableButton(
        action = action,
        buttonText = buttonText,
        modifier = modifier,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        colors = colors,
        border = border,
        contentPadding = contentPadding
    )
}

/**
 * Rounded surface wrapping a clickable label
 */
@Composable
fun LabelSurfaceButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = fixedFontSize(14)
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp)
    ) {
        // The Surface is not clickable itself; the click handler reaches the user only through the
        // label content.
        PlainLabel(onClick, text, fontSize)
    }
}

/**
 * Rounded surface with clickable content
 */
@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = fixedFontSize(14)
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp)
    ) {
        // Only the click handler and font size reach the content, so all other inner content is
        // fixed by InfoRowContent.
        InfoRowContent(onClick, fontSize)
    }
}

/**
 * Material button with text; colors default to the given or primary background
 */
@Composable
fun ConfigurableButton(
    action: () -> Unit,
    buttonText: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign? = null,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    colors: androidx.compose.material.ButtonColors? = null,
    border: BorderStroke? = null,
    iconPainter: Painter? = null,
    contentPadding: PaddingValues? = null,
    iconPadding: PaddingValues? = null
) {
    // A non-null colors argument wins outright over the two single colors. With colors,
    // backgroundColor and contentColor all null, the button gets a primary background and
    // base_white content.
    val buttonColors = colors ?: ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor ?: MaterialTheme.colors.primary,
        contentColor = contentColor ?: colorResource(R.color.base_white)
    )
    
    // A null border draws no outline, and a null contentPadding falls back to Material's default
    // button padding.
    Button(
        onClick = action,
        modifier = modifier,
        colors = buttonColors,
        border = border,
        contentPadding = contentPadding ?: ButtonDefaults.ContentPadding
    ) {
        // The icon painter and icon padding are only forwarded to the content composable. This
        // function does not check whether an icon is present.
        ButtonComposableLambda(iconPainter, buttonText, iconPadding, fontSize, fontWeight, textAlign)
    }
}

/**
 * Rounded surface with an icon and a label
 */
@Composable
fun IconLabelButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconResId: Int = R.drawable.ic_button_default,
    fontSize: TextUnit = 14.sp,
    enabled: Boolean = true
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp)
    ) {
        // The enabled flag goes to the content row together with the click handler, because the
        // Surface takes no click or enabled state of its own.
        ButtonContentRow(enabled, onClick, iconResId, text, fontSize)
    }
}

/**
 * Counter surface when a positive badge count is given, else an icon label with the formatted count
 */
@Composable
fun CountBadgeButton(
    count: Int,
    count2: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconResId: Int = R.drawable.ic_button_default,
    fontSize: TextUnit = 14.sp,
    enabled: Boolean = true
) {
    // The counter surface is shown only when count2 is non-null and above zero. Both count2 = null
    // and count2 = 0 take the else branch.
    if (count2 != null && count2 > 0) {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(4.dp)
        ) {
            // Both counts go to the row, with count2 before the icon and count after it.
            StatusCounterRow(enabled, onClick, count2, fontSize, iconResId, count)
        }
    } else {
        // The count is formatted with the default locale's number format. For example, 1234
        // becomes "1,234" in a US English locale, so the label can differ by device.
        IconLabelButton(
            text = NumberFormat.getNumberInstance().format(count),
            onClick = onClick,
            modifier = modifier,
            iconResId = iconResId,
            fontSize = fontSize,
            enabled = enabled
        )
    }
}

/**
 * Rounded surface with icon and text label
 */
@Composable
fun OutlinedSurfaceButton(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    iconResId: Int = R.drawable.ic_badge_label,
    fontSize: TextUnit = 14.sp,
    enabled: Boolean = true
) {
    // The elevation defaults to 0.dp, so the surface stays flat unless a caller raises it.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        elevation = elevation
    ) {
        ButtonWithIconAndLabel(enabled, onClick, iconResId, buttonText, fontSize)
    }
}

/**
 * Surface whose content depends on the selected state
 */
@Composable
fun ToggleButton(
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = fixedFontSize(12)
) {
    // Both branches use the same modifier and shape and differ only in the content composable.
    // Flipping selected therefore swaps just the inner content.
    if (selected) {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(4.dp)
        ) {
            ToggleContent(onClick, fontSize)
        }
    } else {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(4.dp)
        ) {
            ToggleOffContent(onClick, fontSize)
        }
    }
}

/**
 * Configurable button with default styling
 */
@Composable
fun TitledButton(
    action: app.ui.action.TitledButtonAction,
    buttonText: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight = FontWeight.Normal
) {
    // The arguments are positional and bind to action, buttonText, modifier, fontSize and
    // fontWeight in that order, so a change to ConfigurableButton's parameter order would silently
    // rebind them. Everything else stays null, giving a primary background, base_white text, no
    // border and the default padding.
    ConfigurableButton(action, buttonText, modifier, fontSize, fontWeight)
}

/**
 * Button colored by the selected state; enabled only while selected
 */
@Composable
fun ToggleStateButton(
    text: String,
    onClick: app.repository.ActionLambda,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // A selected button gets a light background with primary text, and an unselected one gets the
    // secondary background and content colors.
    val colors = if (selected) {
        ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.button_light_background),
            contentColor = colorResource(R.color.primary_text)
        )
    } else {
        ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.button_secondary_background),
            contentColor = colorResource(R.color.button_secondary_content)
        )
    }
    
    // The flag is remembered across recompositions. It starts as false and becomes true only
    // inside the click handler.
    var showToast by remember { mutableStateOf(false) }
    
    // The effect restarts whenever the flag changes. A click sets it to true, and this run sets it
    // back to false, which restarts the effect once more with nothing left to do.
    LaunchedEffect(showToast) {
        if (showToast) {
            showToast = false
        }
    }
    
    // The flag is set before the caller's action runs, so it is true even if the action throws.
    Button(
        onClick = {
            showToast = true
            onClick.invoke()
        },
        modifier = modifier,
        colors = colors,
        enabled = selected,
        elevation = null
    ) {
        // Because enabled equals selected, an unselected button ignores clicks and draws with
        // Material's disabled colors, not the secondary colors above.
        HeaderButtonLambda(text)
    }
}

/**
 * Surface whose content depends on the enabled state
 */
@Composable
fun ConditionalSurfaceButton(
    action: ConditionalDetailAction,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = fixedFontSize(12)
) {
    // The action object, not a click lambda, goes to both contents, so each content decides how to
    // use it for its state.
    if (enabled) {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(4.dp)
        ) {
            ConditionalContent(action, fontSize)
        }
    } else {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(4.dp)
        ) {
            ConditionalOffContent(action, fontSize)
        }
    }
}

/**
 * Composable button with icon resource
 */
@Composable
fun StringResourceButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    description: String = stringResource(R.string.icon_action),
    iconResId: Int = R.drawable.ic_add,
    fontSize: TextUnit = 14.sp
) {
    // Both branches receive the same five arguments, and only the content composable differs with
    // enabled. The Surface itself is never disabled.
    if (enabled) {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(4.dp)
        ) {
            StringResourceContent(onClick, description, fontSize, iconResId, text)
        }
    } else {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(4.dp)
        ) {
            // The description defaults to a string resource that is resolved in composition, so it
            // follows the current locale.
            StringResourceUpdater(onClick, description, fontSize, iconResId, text)
        }
    }
}
