/*
 * Draws an elevated card with a title, an info section, a switch for the personalized-ads flag and
 * a confirm strip at the bottom. The switch is backed by remembered state seeded from
 * NPrefs.enablePersonalizeOnadsAdsOn, so flipping it changes only that local state. The preference
 * is written only when the bottom 54 dp strip is tapped, right after onToggle receives the same
 * value. The middle section reads the current orientation and lays out an image, info text and a
 * tappable link either side by side or stacked. Both layouts send link taps to onInfoClick.
 */
package app.dialog2

import com.calvotor.mage2.R
import android.content.res.Configuration
import app.clickable.rippleClickable as rippleClickableHolder
import app.ui.compose.StyledText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

/**
 * The width parameter is a plain Float turned into dp on the Surface, so the default 320f gives a
 * 320 dp wide card. The caller's modifier comes first in that chain. onToggle is called only from
 * the confirm strip, never from the switch itself.
 */
@Composable
fun SettingsCard(
    modifier: Modifier = Modifier,
    width: Float = 320f,
    onToggle: (Boolean) -> Unit,
    onInfoClick: () -> Unit,

) {
    // remember has no key, so NPrefs is read once, when the card enters composition. Writes to
    // NPrefs from elsewhere while the card is shown are not picked up. For example, with the pref
    // false, the user turns the switch on and leaves without tapping the confirm strip. NPrefs
    // stays false and the next card starts with the switch off.
    val enablePersonalizeOnadsAdsOn = remember {
        mutableStateOf(NPrefs.enablePersonalizeOnadsAdsOn)
    }

    Surface(
        modifier = modifier
            .width(width.dp)
            .wrapContentHeight()
            .background(
                color = colorResource(id = R.color.mUnsnapAccent),
                shape = RoundedCornerShape(4.dp)
            ),
        shape = RoundedCornerShape(4.dp),
        elevation = 4.dp,
    ) {

        // Children are centered horizontally, so the title lines up on the card's center. The
        // switch row and the divider fill the full width instead.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.wrapContentHeight().widthIn(min = 432.dp),
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            StyledText(
                text = stringResource(id = R.string.personalize_on_adas),
                color = colorResource(id = R.color.mUnsnapBlack),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(20.dp))
            // Side-by-side layout in landscape, stacked otherwise
            when (LocalConfiguration.current.orientation) {
                Configuration.ORIENTATION_LANDSCAPE ->{
                // In landscape, a tinted strip inset 24 dp on each side holds the image on the
                // left, centered vertically against the taller text column beside it.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .background(
                            color = colorResource(id = R.color.mUnsnapIcon),
                            shape = RectangleShape,
                        ),
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painterResource(id = R.drawable.nonpersonalized_ads),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            ,
                        alignment = Alignment.Center,

                        )
                    // This column has no weight, but as the last child of the Row it gets the
                    // width left after the 16 dp spacer and the image, with 16 dp padding all
                    // round.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(16.dp),
                    ) {
                        StyledText(

                            text = stringResource(id = R.string.personalize_on_adas_info),
                            color = colorResource(id = R.color.mUnsnapBlack),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // A full-width Box with CenterEnd pushes the link row to the right edge of
                        // the text column while the text above stays start-aligned.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentAlignment = Alignment.CenterEnd,

                            ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                                modifier = Modifier.rippleClickableHolder {
                                    // The link row only forwards to onInfoClick. The labeled
                                    // return just ends the click lambda after that call. No local
                                    // state is touched, so a switch change made before tapping the
                                    // link is kept.
                                    onInfoClick().also {
                                        return@rippleClickableHolder
                                    }
                                }
                            ) {
                                StyledText(
                                    text = stringResource(R.string.personalize_on_adas_info_link),
                                    color = colorResource(id = R.color.mUnsnapLink),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Image(
                                    painterResource(
                                        id = R.drawable.ic_arrow_right
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(6.dp, 10.dp),
                                    alignment = Alignment.Center,


                                )
                            }
                        }
                    }

                }
            }
            else ->{
                // In portrait, the same tinted strip stacks the full-width image, the centered
                // info text and the link. Spacers of 16 dp at the top and bottom stand in for the
                // landscape column's padding.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .background(
                            color = colorResource(id = R.color.mUnsnapIcon),
                            shape = RectangleShape,
                        ),
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Image(
                        painterResource(id = R.drawable.nonpersonalized_ads),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(),
                        alignment = Alignment.Center,

                    )
                    StyledText(
                        modifier = Modifier
                            .padding(16.dp),
                        text = stringResource(id = R.string.personalize_on_adas_info),
                        color = colorResource(id = R.color.mUnsnapBlack),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                    // The end padding of 16 dp keeps the right-aligned link inset from the strip's
                    // edge by the same amount as the text's padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 16.dp),
                        contentAlignment = Alignment.CenterEnd,

                        ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier.rippleClickableHolder {
                                // This works like the landscape link: it forwards to onInfoClick
                                // and leaves the switch state as it is.
                                onInfoClick().also {
                                    return@rippleClickableHolder
                                }
                            }
                        ) {
                            StyledText(
                                text = stringResource(R.string.personalize_on_adas_info_link),
                                color = colorResource(id = R.color.mUnsnapLink),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Image(
                                painterResource(
                                    id = R.drawable.ic_arrow_right
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(6.dp, 10.dp),
                                alignment = Alignment.Center,


                                )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                }
            }}
            // The switch row sits outside the orientation branch, so it and everything below it
            // are laid out the same in both orientations.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                        vertical = 8.dp
                    ),
            ){
                Image(
                    painterResource(id = R.drawable.information),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the text all the width not used by the icon, the spacer and the
                // switch. This pins the switch to the row's end.
                StyledText(
                    text = stringResource(R.string.enable_personalize_on_adas_tap_here),
                    modifier = Modifier
                        .weight(1f),
                    color = colorResource(id = R.color.mUnsnapBlack),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                )
            // onCheckedChange only updates the remembered state; nothing is saved and onToggle is
            // not called here. Thumb and track share one color per state: accent light when on,
            // red light when off.
            Switch(
                    checked = enablePersonalizeOnadsAdsOn.value,
                    onCheckedChange = { enablePersonalizeOnadsAdsOn.value = it },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(id = R.color.mUnsnapAccentLight),
                        checkedTrackColor = colorResource(id = R.color.mUnsnapAccentLight),
                        uncheckedThumbColor = colorResource(id = R.color.mUnsnapRedLight),
                        uncheckedTrackColor = colorResource(id = R.color.mUnsnapRedLight),
                    )

                    )
            }
            Divider(
                color = colorResource(id = R.color.mUnsnapShadowLight),
            )

            // The whole 54 dp full-width strip is the tap target that confirms the current switch
            // value.
            Box(
                modifier = Modifier
                    .height(54.dp)
                    .fillMaxWidth()
                    .rippleClickableHolder {
                        // Order matters here. onToggle runs first with the switch value, and the
                        // also block writes NPrefs only after it returns. Code inside onToggle
                        // that reads NPrefs therefore still sees the previous value, and if
                        // onToggle throws, the preference is not written. For example, with the
                        // pref false and the switch turned on, a tap calls onToggle(true) and then
                        // sets NPrefs.enablePersonalizeOnadsAdsOn to true. A second tap without
                        // changing the switch calls onToggle(true) again and rewrites the same
                        // value.
                        onToggle(enablePersonalizeOnadsAdsOn.value).also {
                            NPrefs.enablePersonalizeOnadsAdsOn =
                                enablePersonalizeOnadsAdsOn.value
                        } },

            ) {
                // align(Alignment.Center) keeps the label in the middle of the strip whatever the
                // card width.
                StyledText(
                    text = stringResource(R.string.ress_39631),

                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.mUnsnapGreenDark),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,

                )
            }
        }

    }
}
