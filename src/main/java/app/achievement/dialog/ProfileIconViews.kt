/*
 * Composables that render one profile icon cell and report taps back to the caller.
 * ProfileIconItem picks between a locked cell and a selectable cell. The locked cell covers the
 * icon with a lock overlay and reports taps through onClickLockedIcon. The selectable cell reports
 * taps through onClickedItem and draws its circular border through ContentDrawLambda, which calls
 * back into drawSelectionRing once the image is drawn; it can also add a new badge and a check
 * mark. Selection lives with the caller, since these functions only read the selected flag and the
 * collection list.
 */
package app.achievement.dialog

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.comic.ProfileIconSelected as ProfileIconRecord
import app.clickable.noRippleClickable
import app.ui.compose.rememberAsyncPainter
import app.util2.CommonUtils
import com.calvotor.mage2.generated.model.ProfileIcon
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ProfileIconViews {

    @Composable
    fun LockedProfileIcon(
        icon: ProfileIcon,
        onClickLockedIcon: (ProfileIcon) -> Unit,
        modifier: Modifier
    ) {
        // An empty URL is swapped for the default drawable's resource id, so the painter receives
        // either a URL string or an Int resource.
        val painter = rememberAsyncPainter(
            icon.iconImageUrl.ifEmpty { R.drawable.img_profile_icon_default }
        )

        // ContentSizedMeasurePolicy sizes this from the icon image, including its 2dp top padding,
        // and stretches the lock Box to the same bounds so the dimmed circle covers the icon
        // exactly.
        Layout(
            content = {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .clip(CircleShape)
                        .border(1.dp, colorResource(R.color.color_f3d9e5), CircleShape)
                        .aspectRatio(1f)
                        .wrapContentSize()
                )

                Box(
                    modifier = Modifier
                        .border(1.dp, colorResource(R.color.color_f3d9e5), CircleShape)
                        .background(
                            colorResource(R.color.color_33000000),
                            CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.btn_profile_icon_lock),
                        contentDescription = null
                    )
                }
            },
            modifier = modifier.noRippleClickable {
                // The whole cell is the tap target, with no ripple.
                onClickLockedIcon(icon)
            },
            measurePolicy = ContentSizedMeasurePolicy
        )
    }

    @Composable
    fun SelectableProfileIcon(
        icon: ProfileIcon,
        onClickedItem: (ProfileIcon) -> Unit,
        collection: TrackedList<ProfileIconRecord>?,
        selected: Boolean,
        modifier: Modifier
    ) {
        val backgroundColor = colorResource(R.color.color_fff6fa)
        // The border colour is the only visible change from selection until drawSelectionRing adds
        // its fill.
        val borderColor = colorResource(
            if (selected) R.color.color_e92c8d else R.color.color_f3d9e5
        )

        Box(
            modifier = modifier.noRippleClickable {
                onClickedItem(icon)
            }
        ) {
            val iconImageUrl = icon.iconImageUrl
            val kind = if (iconImageUrl.isEmpty()) 0 else 1
            // Converts 4dp when selected, or 1dp otherwise, to pixels with the system display
            // metrics rather than the composition density, and truncates to whole pixels. At
            // density 2.75 this gives 4dp → 11px and 1dp → 2.75 → 2px.
            val strokeWidth = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, if (selected) 4f else 1f, android.content.res.Resources.getSystem().displayMetrics)
                .toInt().toFloat()
            // Builds a new ContentDrawLambda only when one of these keys changes, so
            // recompositions with the same state reuse one instance.
            val drawLambda = remember(selected, backgroundColor, borderColor, strokeWidth) {
                ContentDrawLambda(
                    strokeWidth = strokeWidth,
                    kind = kind,
                    fillColor = backgroundColor,
                    strokeColor = borderColor,
                    selected = selected
                )
            }
            // Clipping comes before drawWithContent, so the ring is clipped to the circle. The
            // aspect ratio keeps the area square at full width, which gives drawSelectionRing an
            // equal minDimension on both axes.
            val imageModifier = Modifier
                .padding(top = 2.dp)
                .clip(CircleShape)
                .drawWithContent(drawLambda)
                .aspectRatio(1f)
                .fillMaxWidth()

            if (iconImageUrl.isEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.img_profile_icon_default),
                    contentDescription = null,
                    modifier = imageModifier
                )
            } else {
                CommonUtils.RemoteImage(
                    iconImageUrl,
                    imageModifier
                )
            }

            // Show the new badge if the icon was obtained (or else published) within the last three weeks
            val publishDateStr = icon.iconGetTime ?: icon.publishTime
            // Parsing uses the device's default time zone, and this pattern must match the
            // incoming text exactly.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
            var isNewBadgeShow = false
            // Any exception from parsing, such as text in another pattern, is swallowed and the
            // badge stays hidden.
            try {
                val date = dateFormat.parse(publishDateStr)
                if (date != null) {
                    val calendar = Calendar.getInstance()
                    // The cutoff is now minus three weeks and the comparison is strict, so an icon
                    // from 20 days ago shows the badge and one from 22 days ago does not.
                    calendar.add(Calendar.WEEK_OF_YEAR, -3)
                    isNewBadgeShow = calendar.time.before(date)
                }
            } catch (_: Exception) { }

            if (isNewBadgeShow) {
                // A null collection means no match, so the badge shows. Any entry with the same
                // iconId hides it, and duplicates make no difference.
                val exists = collection?.find { it.iconId == icon.iconId } != null
                if (!exists) {
                    Image(
                        painter = painterResource(id = R.drawable.stamp_new_s),
                        contentDescription = null,
                        modifier = Modifier
                            .width(29.dp)
                            .height(17.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }

            // The check mark sits at the bottom-end corner, on top of the ring.
            if (selected) {
                Image(
                    painter = painterResource(id = R.drawable.icon_profile_icon_check),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }

    /**
     * Dispatch on lockStatus: only the value 1 routes to the locked cell, which ignores selected
     * and collection, and every other value is selectable.
     */
    @Composable
    fun ProfileIconItem(
        icon: ProfileIcon,
        onClickedItem: (ProfileIcon) -> Unit,
        onClickLockedIcon: (ProfileIcon) -> Unit,
        collection: TrackedList<ProfileIconRecord>?,
        modifier: Modifier,
        selected: Boolean
    ) {
        if (icon.lockStatus == 1) {
            LockedProfileIcon(icon, onClickLockedIcon, modifier)
        } else {
            SelectableProfileIcon(icon, onClickedItem, collection, selected, modifier)
        }
    }

        /**
         * Called from ContentDrawLambda after the image draws, so when selected the fillColor
         * disc, at the default radius of half the shorter side, is painted over the image. The
         * stroke radius is inset by half the stroke width so the ring's outer edge meets the
         * bounds. For a 100px square and an 11px stroke, the radius is 44.5 and the outer edge
         * sits at 50.
         */
        fun drawSelectionRing(
        scope: DrawScope,
        selected: Boolean,
        fillColor: Color,
        strokeColor: Color,
        strokeWidth: Float
        ) {
            if (selected) {
                scope.drawCircle(color = fillColor)
            }
            scope.drawCircle(
                color = strokeColor,
                radius = scope.size.minDimension / 2 - strokeWidth / 2,
                style = Stroke(width = strokeWidth)
            )
        }

}
