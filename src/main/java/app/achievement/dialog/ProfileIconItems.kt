/*
 * Renders the top of the profile icon picker on a white background: a 112dp circular preview of
 * the chosen icon, its name on one line, and a filter picker row. FilterHeader works out whether
 * the default icon is shown and passes that flag to IconImage, which uses it to decide whether the
 * corner button appears. That button's tap goes straight to the caller's delete callback.
 */
package app.achievement.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ProfileIcon
import app.ui.compose.StyledText
import app.util2.CommonUtils.RemoteImage as AsyncImage
import app.clickable.noRippleClickable

@Composable
fun FilterHeader(
    selectedIcon: ProfileIcon?,
    onClickedDeleteButton: () -> Unit,
    onClickedFilterPicker: () -> Unit,
    onClickedFilterClearButton: () -> Unit,
    modifier: Modifier = Modifier,
    hasFilter: Boolean
) {
    // No icon or icon id 1 counts as the default icon
    val isDefaultIcon =
        if (selectedIcon != null) !(selectedIcon.iconId != 1) else true
    // The label is the localized default name for the default icon, otherwise the icon's own name.
    val iconItemOrNull = if (isDefaultIcon) {
        stringResource(R.string.profile_icon_default)
    } else {
        selectedIcon?.iconName ?: ""
    }
    Column(
        modifier = modifier.background(colorResource(R.color.base_white), RectangleShape)
    ) {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
        // Wrapping the preview in a Box lets it be centred horizontally inside the Column while
        // the preview keeps its own fixed size.
        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            IconImage(
                featuredIcon = selectedIcon,
                onClick = onClickedDeleteButton,
                isDefaultIcon = isDefaultIcon
            )
        }
        // Long names are cut to one line with an ellipsis so the header height stays constant; the
        // second padding call adds 16dp on each side after the 16dp top and 12dp bottom.
        StyledText(
            text = iconItemOrNull,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 12.dp)
                .padding(horizontal = 16.dp),
            color = colorResource(R.color.profile_icon_item_text),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The row shows its selected state whenever a category filter is active, as reported by
        // hasFilter.
        FilterPickerRow(
            onClickedFilterPicker = onClickedFilterPicker,
            onClickedFilterClearButton = onClickedFilterClearButton,
            selected = hasFilter
        )
        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }
}

@Composable
fun IconImage(
    featuredIcon: ProfileIcon?,
    onClick: () -> Unit,
    isDefaultIcon: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.noRippleClickable { }
    ) {
        // The remote image is used only when an icon exists and its URL is non-empty; anything
        // else falls back to the bundled placeholder. Both branches use the same 112dp circle with
        // a 1dp border, so the layout does not shift when the image source changes.
        if (featuredIcon != null && featuredIcon.iconImageUrl.length != 0) {
            AsyncImage(
                featuredIcon.iconImageUrl,
                Modifier
                    .size(112.dp)
                    .clip(CircleShape)
                    .border(1.dp, colorResource(R.color.thumbnail_border), CircleShape)
            )
        } else {
            Image(
                painter = painterResource(R.drawable.img_profile_icon_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .size(112.dp)
                    .clip(CircleShape)
                    .border(1.dp, colorResource(R.color.thumbnail_border), CircleShape)
            )
        }
        // Delete button, only for a non-default icon
        if (!isDefaultIcon) {
            // Drawn after the preview, this 32dp image overlays the top-right corner of the Box.
            // Its tap runs the onClick passed in, which FilterHeader wires to the delete callback.
            Image(
                painter = painterResource(R.drawable.ic_profile_icon_edit),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.TopEnd)
                    .noRippleClickable { onClick() }
            )
        }
    }
}
