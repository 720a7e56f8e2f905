/*
 * Renders a dialog body with two screenshot-detection choices shown as cards, then a divider and a
 * full-width done button that calls the supplied onClick. The layout branches on the current
 * configuration's orientation: landscape puts the cards side by side with equal weight, portrait
 * stacks them. In landscape the cards share state through widthPx: the second card writes its
 * measured pixel height into it after layout, and the first card reads it during composition as
 * its fixed height, so the two line up. Because the value only exists after a layout pass, the
 * first card's height follows any change in the second card's height one frame later.
 */
package app.dialog2

import com.calvotor.mage2.R
import app.ui.compose.StyledText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleClickable
import android.content.res.Configuration

/**
 * The caller creates widthPx and passes it in, and the class holds no other state, so the value
 * lasts as long as the caller keeps the same MutableIntState. The only value written into it here
 * is a height in pixels, and only from the landscape branch, so in portrait it keeps whatever it
 * last held.
 */
class OrientationAwareContent(
    private val onClick: () -> Unit,
    private val widthPx: MutableIntState,
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(), inside the dialog's composition. Each recomposition reads the orientation and
     * widthPx again, so a rotation or a new measured height rebuilds the whole column.
     */
    @Composable
    operator fun invoke() {
        // This density is the composition's LocalDensity. The first
        // card's height depends on it.
        val density = LocalDensity.current.density
        // Children are placed top to bottom and centred horizontally: title, card area, spacer,
        // divider and button, in that order in both orientations.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is held to one line, and heightIn comes before padding, so its 60 dp limit
            // includes the 16 dp top and 12 dp bottom padding. That leaves at most 32 dp for the
            // text, so a long translation cannot push the cards down.
            StyledText(
                text = stringResource(R.string.screenshot_detection_setting_title),
                modifier = Modifier
                    .heightIn(max = 60.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                color = colorResource(R.color.oui_text_secondary_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                textAlign = TextAlign.Center
            )
            // Reading LocalConfiguration here means a rotation recomposes into the other branch.
            // Only the landscape branch attaches the measuring callback that keeps widthPx
            // current.
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Matches the measured height of the second card
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height((widthPx.intValue / density).toInt().dp)
                            .background(
                                color = colorResource(R.color.dialog_item_background),
                                shape = RoundedCornerShape(4.dp)
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each card is written out twice, once per orientation, and the copies
                        // differ only in padding: this header has an 8 dp bottom, while the
                        // portrait copy uses 12 dp. Content changes have to be made in both
                        // branches.
                        Row(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // contentDescription is null, so accessibility services skip the icon,
                            // and the label beside it carries the meaning.
                            Image(
                                painter = painterResource(R.drawable.dialog2_set_not_detection),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp, 40.dp),
                                alignment = Alignment.Center
                            )
                            // Fixed 8 dp gap between the 40 dp icon and the label.
                            Spacer(modifier = Modifier.width(8.dp))
                            // Without maxLines, the label can wrap inside the card's weighted
                            // width.
                            StyledText(
                                text = stringResource(R.string.screenshot_detection_mode_0),
                                color = colorResource(R.color.oui_text_secondary_color),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        // 说明
                        StyledText(
                            text = stringResource(R.string.screenshot_detection_mode_0_description),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            color = colorResource(R.color.oui_text_secondary_color),
                            fontSize = 10.sp,
                        )
                    }
                    // With both cards weighted 1f, each gets half of the width left after the 24
                    // dp side padding and this gap. For a 600 dp row that is 600 − 48 − 12 = 540
                    // dp, or 270 dp per card.
                    Spacer(modifier = Modifier.width(12.dp))
                    // This card has no fixed height and sizes to its three texts. After each
                    // layout, onGloballyPositioned reports its size in pixels, and the height is
                    // stored in widthPx. For example, 330 px at density 2.75 gives 120.0 and so
                    // 120 dp for the first card. A height of 331 px gives 120.36, which toInt
                    // truncates to 120 dp, so the first card can be up to just under 1 dp shorter.
                    // This card's height depends only on its own width and content, never on the
                    // first card, so the exchange settles after one round.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                color = colorResource(R.color.dialog_item_background),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .onGloballyPositioned { widthPx.intValue = it.size.height },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The same header layout as the first card, with the detection icon and
                        // label, and the same 8 dp landscape bottom padding.
                        Row(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Decorative like the first card's icon; only the painter differs
                            // between the two cards.
                            Image(
                                painter = painterResource(R.drawable.dialog2_set_detection),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp, 40.dp),
                                alignment = Alignment.Center
                            )
                            // The same 8 dp gap as in the first card, so both labels start at the
                            // same offset within their cards.
                            Spacer(modifier = Modifier.width(8.dp))
                            // This label has the same style as the first card's, so the two cards
                            // look alike apart from their text.
                            StyledText(
                                text = stringResource(R.string.screenshot_detection_mode_1),
                                color = colorResource(R.color.oui_text_secondary_color),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        // 说明
                        StyledText(
                            text = stringResource(R.string.screenshot_detection_mode_1_description_0),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                            color = colorResource(R.color.oui_text_secondary_color),
                            fontSize = 10.sp,
                        )
                        // 提醒
                        StyledText(
                            text = stringResource(R.string.screenshot_detection_mode_1_description_1),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            color = colorResource(R.color.oui_text_secondary_color),
                            fontSize = 10.sp,
                        )
                    }
                }
            } else {
                // 竖屏
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // In portrait there is no weight and no fixed height: each card wraps its
                    // content, so the two cards may differ in width and height, and widthPx is
                    // neither read nor written.
                    Column(
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.dialog_item_background),
                                shape = RoundedCornerShape(4.dp)
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The portrait header keeps a 12 dp bottom padding, compared with 8 dp in
                        // the landscape copy.
                        Row(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 12.dp
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Same decorative icon as the landscape copy of this card.
                            Image(
                                painter = painterResource(R.drawable.dialog2_set_not_detection),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp, 40.dp),
                                alignment = Alignment.Center
                            )
                            // Same 8 dp icon-to-label gap as in landscape.
                            Spacer(modifier = Modifier.width(8.dp))
                            // Same label text and style as the landscape copy of this card.
                            StyledText(
                                text = stringResource(R.string.screenshot_detection_mode_0),
                                color = colorResource(R.color.oui_text_secondary_color),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        // 说明
                        StyledText(
                            text = stringResource(R.string.screenshot_detection_mode_0_description),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            color = colorResource(R.color.oui_text_secondary_color),
                            fontSize = 10.sp,
                        )
                    }
                    // The 12 dp vertical gap matches the 12 dp horizontal gap between the cards in
                    // landscape.
                    Spacer(modifier = Modifier.height(12.dp))
                    // This card also only wraps its content; with no measuring callback here,
                    // rotating to portrait leaves widthPx unchanged.
                    Column(
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.dialog_item_background),
                                shape = RoundedCornerShape(4.dp)
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Same header layout as the other portrait card, also with a 12 dp bottom
                        // padding.
                        Row(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 12.dp
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Decorative detection icon, the same as in the landscape copy.
                            Image(
                                painter = painterResource(R.drawable.dialog2_set_detection),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp, 40.dp),
                                alignment = Alignment.Center
                            )
                            // Same fixed gap between the icon and the label.
                            Spacer(modifier = Modifier.width(8.dp))
                            // Same label as the landscape copy of the detection card.
                            StyledText(
                                text = stringResource(R.string.screenshot_detection_mode_1),
                                color = colorResource(R.color.oui_text_secondary_color),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        // 说明
                        StyledText(
                            text = stringResource(R.string.screenshot_detection_mode_1_description_0),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                            color = colorResource(R.color.oui_text_secondary_color),
                            fontSize = 10.sp,
                        )
                        // 提醒
                        StyledText(
                            text = stringResource(R.string.screenshot_detection_mode_1_description_1),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            color = colorResource(R.color.oui_text_secondary_color),
                            fontSize = 10.sp,
                        )
                    }
                }
            }
            // heightIn keeps this spacer between 12 and 24 dp before the divider.
            Spacer(modifier = Modifier.heightIn(12.dp, 24.dp))
            // The divider separates the cards from the button strip and is coloured from the
            // theme's divider resource.
            Divider(color = colorResource(R.color.oui_divider_color))
            // The box is 54 dp tall and as wide as the column, so the whole strip is the tap
            // target. The lambda passed to rippleClickable calls onClick on each tap, and nothing
            // here blocks repeated taps.
            Box(
                modifier = Modifier
                    .height(54.dp)
                    .fillMaxWidth()
                    .rippleClickable { onClick() },
            ) {
                // align(Alignment.Center) centres the label both ways inside the 54 dp box, and
                // TextAlign.Center also centres its lines if the text wraps.
                StyledText(
                    text = stringResource(R.string.done),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.oui_text_btn_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
