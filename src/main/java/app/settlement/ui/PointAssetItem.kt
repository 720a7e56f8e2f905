/*
 * Renders one row in a list of point packages: an image, the total points with any bonus added, an
 * optional bonus label and HTML note, and a yen price button whose font shrinks to fit. The whole
 * Box is one tap target that hands the PointAsset back to onClick. A BonusPoint with a positive
 * purchaseLimit adds a rotated ribbon over the top-left corner. A divider is drawn along the
 * bottom edge. The shrinking font size is held in remembered state that restarts whenever the
 * price text changes.
 */
package app.settlement.ui

import app.ui.unit.nonScaledSp
import com.calvotor.mage2.R
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.clickable.noRippleWithIntervalClickable
import app.ui.compose.StyledText
import coil.compose.AsyncImage as SafeAsyncImage
import com.calvotor.mage2.generated.model.BonusPoint
import com.calvotor.mage2.generated.model.PointAsset
import java.text.NumberFormat

@Composable
fun PointAssetItem(
    pointAsset: PointAsset,
    point: BonusPoint?,
    onClick: (PointAsset) -> Unit,
    modifier: Modifier = Modifier
) {
    // Total points are the base points plus the bonus, with the bonus counted as 0 when point is
    // null. For example, 1000 + 200 is formatted with the default locale's grouping, giving
    // "1,200" where commas are used.
    val pointText = NumberFormat.getNumberInstance().format(pointAsset.point + (point?.bonusPoint ?: 0))
    val jpyText = NumberFormat.getNumberInstance().format(pointAsset.jpy)

    // The remember key is the formatted yen string, so flexSize goes back to 14sp when the price
    // changes. Without this key, a size already shrunk for a longer price would carry over to a
    // shorter one.
    var flexSize by remember(stringResource(id = R.string.yen).format(jpyText)) { mutableStateOf(14.sp) }

    Box(
        modifier = Modifier.noRippleWithIntervalClickable {
            onClick(pointAsset)
        }
    ) {
        // Padding comes before background, so the white background covers only the area inside the
        // 16dp horizontal inset.
        Row(modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .background(
                color = colorResource(id = R.color.c_ffffffff),
                shape = RectangleShape
            ), verticalAlignment = Alignment.Top) {

            // The Row aligns children to the top, but the image overrides this to stay centred
            // vertically against the text column.
            SafeAsyncImage(
                model = pointAsset.imageUrl,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .align(Alignment.CenterVertically),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives the text column all the width left between the 60dp image and the
            // fixed 84dp price button.
            Column(
                modifier = Modifier.wrapContentHeight().weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The point total, not the yen amount, is formatted into the jpy_price string
                // here.
                val price = stringResource(id = R.string.jpy_price).format(pointText)
                StyledText(
                    text = price,
                    color = colorResource(id = R.color.c_ff333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // The bonus label and the HTML note only appear with a BonusPoint, and each is
                // skipped on its own when its text is null.
                if (point != null) {
                    point.displayText1?.let { displayText1 ->
                        Spacer(modifier = Modifier.height(2.dp))
                        Box(
                            modifier = Modifier
                                .background(colorResource(id = R.color.c_fff26aba), RoundedCornerShape(8.dp))
                                .clip(RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Single line with ellipsis, so a long label is cut off rather than
                            // making the pill taller.
                            StyledText(
                                text = displayText1,
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                                color = colorResource(id = R.color.point_bonus_label_text),
                                fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1
                            )
                        }
                    }

                    // factory creates the TextView once, and update runs again on recomposition,
                    // re-parsing the current html in compact mode.
                    point.displayText2?.let { html ->
                        Spacer(modifier = Modifier.height(2.dp))
                        // HTML text is shown through a platform TextView
                        AndroidView(
                            factory = { context -> TextView(context) },
                            modifier = Modifier,
                            update = { textView ->
                                textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
                            }
                        )
                    }
                }
            }

            // The fixed 84x36dp box is the space the price text is measured against, so overflow
            // here is what shrinks the font.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterVertically)
                    .width(84.dp)
                    .height(36.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        color = colorResource(id = R.color.c_ffffd700),
                        shape = RoundedCornerShape(4.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                val yenText = stringResource(id = R.string.yen).format(jpyText)
                StyledText(
                    text = yenText,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .align(Alignment.Center),
                    color = colorResource(id = R.color.c_ff000000),
                    fontSize = flexSize,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    onTextLayout = { textLayoutResult ->
                        // Shrink the font until the price fits in the button
                        if (textLayoutResult.hasVisualOverflow) {
                            // Each overflowing layout multiplies the size by 0.9, which changes
                            // state and lays the text out again: 14 → 12.6 → 11.34 and so on,
                            // stopping at the first size with no overflow.
                            flexSize = flexSize * 0.9f
                        }
                    }
                )
            }
        }

        // 購入回数制限のリボン
        if (point != null && point.purchaseLimit > 0) {
            // A limit of 1 uses a fixed string, and larger limits are formatted into a second
            // string, e.g. 3.
            val chant = if (point.purchaseLimit == 1) {
                stringResource(R.string.bf_beforelimit_1)
            } else {
                stringResource(R.string.bf_beforelimit_2).format(point.purchaseLimit)
            }

            // The ribbon is drawn after the Row inside the Box, so it overlays the row's top-left
            // corner.
            Image(
                painter = painterResource(id = R.drawable.img_ribbon_special),
                contentDescription = null,
                modifier = Modifier.size(56.dp)
            )
            // The text is shifted 14dp down and rotated -45 degrees so it lies along the ribbon's
            // diagonal. Its size uses nonScaledSp rather than sp.
            StyledText(
                modifier = Modifier
                    .padding(start = 4.dp, top = 0.dp)
                    .offset(x = 0.dp, y = 14.dp)
                    .graphicsLayer { rotationZ = -45f },
                text = chant,
                fontSize = 10.nonScaledSp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(id = R.color.point_ribbon_text)
            )
        }

        // BottomStart alignment inside the Box puts the 1dp divider across the bottom edge of the
        // row, over any content there.
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .align(Alignment.BottomStart),
            color = colorResource(R.color.c_ffe5e5e5)
        )
    }
}
