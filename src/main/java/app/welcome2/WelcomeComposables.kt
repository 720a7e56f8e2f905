/*
 * Draws the onboarding welcome screen: a welcome image above a page of two agreement rows and a
 * start button. WelcomeContent draws anything only for the tutorial step, and then hands the view
 * model and the three navigation callbacks to FirstPageContent. The two checkbox images show the
 * view model's isLoading and isRefreshing values. Clicks on a checkbox or its agree text go to
 * ToggleStateAction with indices 0 to 3. The start button is enabled only when both values are
 * true.
 */
package app.welcome2

import com.calvotor.mage2.R
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.data.history.OnboardingStep
import androidx.compose.material.Text
import app.testtag.TestTagDelegate
import app.ui.unit.nonScaledSp
import app.viewmodel.BaseScreenViewModel

/**
 * Each tag string comes from TestTagDelegate, so UI tests can find these nodes without the tags
 * being written out here.
 */
private val firstPageWelcomeImageTestTag by TestTagDelegate
private val firstPageAnnotationTextTestTag by TestTagDelegate
private val firstPageTermOfUseCheckBoxTestTag by TestTagDelegate
private val firstPageTermOfUseLinkTestTag by TestTagDelegate
private val firstPageTermOfUseTextTestTag by TestTagDelegate
private val firstPagePrivacyPolicyCheckBoxTestTag by TestTagDelegate
private val firstPagePrivacyPolicyLinkTestTag by TestTagDelegate
private val firstPagePrivacyPolicyTextTestTag by TestTagDelegate
private val firstPageStartButtonTestTag by TestTagDelegate

@Composable
fun FirstPageContent(
    viewModel: BaseScreenViewModel,
    onClickedToTermOfUse: () -> Unit,
    onClickedToPrivacyPolicy: () -> Unit,
    onClickedAppStart: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This weighted spacer and the one at the end of the column take equal shares of the
        // leftover height, so the text block sits centred vertically.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.namespace_top),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .testTag(firstPageAnnotationTextTestTag),
            color = colorResource(id = R.color.textColorSecondary),
            fontSize = 16.nonScaledSp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // Padding on an empty Spacer applies to both sides, so 12 dp gives a 24 dp by 24 dp gap.
        Spacer(Modifier.padding(12.dp))

        // The term-of-use checkbox image follows isLoading, so it is picked again each time this
        // content is composed.
        val termCheckBoxPainter =
            if (viewModel.isLoading.value)
                painterResource(id = R.drawable.btn_check_on)
            else
                painterResource(id = R.drawable.btn_check_off)

        // Each row is 335 dp wide: a 30 dp inset, a 20 dp checkbox, a 24 dp gap, then the link
        // text and the agree text.
        Row(
            modifier = Modifier.width(335.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(30.dp))
            Image(
                painter = termCheckBoxPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = remember(viewModel) {
                        // Keyed on viewModel, so the same click handler is kept until a different
                        // view model instance is passed in; index 0 belongs to the term checkbox.
                        ToggleStateAction(viewModel, 0)
                    })
                    .testTag(firstPageTermOfUseCheckBoxTestTag)
            )
            Spacer(Modifier.padding(12.dp))
            // The link text calls the caller's navigation callback and does not touch the checkbox
            // state.
            Text(
                text = stringResource(id = R.string.term_of_use),
                modifier = Modifier
                    .clickable(onClick = { onClickedToTermOfUse() })
                    .testTag(firstPageTermOfUseLinkTestTag),
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = 16.nonScaledSp
            )
            // Remembered so the interaction source lives across recompositions; with indication
            // set to null the agree text takes clicks without a ripple.
            val termInteractionSource = remember { MutableInteractionSource() }
            Text(
                text = stringResource(id = R.string.agree_to_terms_of_use),
                modifier = Modifier
                    .clickable(
                        interactionSource = termInteractionSource,
                        indication = null,
                        onClick = remember(viewModel) {
                            // Index 1 belongs to the term-of-use agree text, which is separate
                            // from index 0 for the checkbox image.
                            ToggleStateAction(viewModel, 1)
                        }
                    )
                    .testTag(firstPageTermOfUseTextTestTag),
                color = colorResource(id = R.color.textColorSecondary),
                fontSize = 16.nonScaledSp
            )
        }

        Spacer(Modifier.padding(12.dp))

        // The privacy-policy checkbox image follows isRefreshing in the same way that the term
        // checkbox follows isLoading.
        val privacyCheckBoxPainter =
            if (viewModel.isRefreshing.value)
                painterResource(id = R.drawable.btn_check_on)
            else
                painterResource(id = R.drawable.btn_check_off)

        Row(
            modifier = Modifier.width(335.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(30.dp))
            Image(
                painter = privacyCheckBoxPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = remember(viewModel) {
                        // Index 2 belongs to the privacy checkbox image.
                        ToggleStateAction(viewModel, 2)
                    })
                    .testTag(firstPagePrivacyPolicyCheckBoxTestTag)
            )
            Spacer(Modifier.padding(12.dp))
            Text(
                text = stringResource(id = R.string.privacy_policy),
                modifier = Modifier
                    .clickable(onClick = { onClickedToPrivacyPolicy() })
                    .testTag(firstPagePrivacyPolicyLinkTestTag),
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = 16.nonScaledSp
            )
            val privacyInteractionSource = remember { MutableInteractionSource() }
            Text(
                text = stringResource(id = R.string.agree_to_privacy_policy),
                modifier = Modifier
                    .clickable(
                        interactionSource = privacyInteractionSource,
                        indication = null,
                        onClick = remember(viewModel) {
                            // Index 3 belongs to the privacy agree text.
                            ToggleStateAction(viewModel, 3)
                        }
                    )
                    .testTag(firstPagePrivacyPolicyTextTestTag),
                color = colorResource(id = R.color.textColorSecondary),
                fontSize = 16.nonScaledSp
            )
        }
        Spacer(Modifier.padding(16.dp))

        // Both values must be true. For example, isLoading true with isRefreshing false gives
        // false, so the button ignores clicks and shows btn_start_dis.
        val enabled =
            viewModel.isLoading.value && viewModel.isRefreshing.value

        val startButtonPainter =
            if (enabled)
                painterResource(id = R.drawable.btn_start)
            else
                painterResource(id = R.drawable.btn_start_dis)
        // RoundedCornerShape(4) sets the corners to 4 percent of the smaller side, about 2.56 dp
        // for this 64 dp tall button.
        Button(
            onClick = remember(onClickedAppStart) {
                // Keyed on onClickedAppStart, so a new wrapper is built only when the caller
                // passes a different callback instance.
                ActionWrapper(0, onClickedAppStart)
            },
            modifier = Modifier
                .width(335.dp)
                .height(64.dp)
                .testTag(firstPageStartButtonTestTag),
            enabled = enabled,
            shape = RoundedCornerShape(4),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The image has the button's exact size, and contentPadding is zero, so the image
            // fills the whole button face.
            Image(
                painter = startButtonPainter,
                contentDescription = null,
                modifier = Modifier
                    .width(335.dp)
                    .height(64.dp),
            )
        }
        Spacer(Modifier.weight(1f))

    }
}


/**
 * Hosts the welcome image and the agreement page; a bitmap, when one is given, takes priority over
 * the drawable resource id.
 */
@Composable
fun WelcomeContent(
    viewModel: BaseScreenViewModel,
    welcomeImageBitmap: Bitmap?,
    welcomeImageResource: Int,
    onClickedToTermOfUse: () -> Unit,
    onClickedToPrivacyPolicy: () -> Unit,
    onClickedAppStart: () -> Unit,
    modifier: Modifier,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // For any other screen status the column stays empty.
        if (viewModel.screenStatus.value == OnboardingStep.TUTORIAL) {
            // fillMaxHeight(0.6f) gives the image 60 percent of the available height, for example
            // 480 dp of 800 dp; the same tag is used on both branches so tests find the image
            // either way.
            if (welcomeImageBitmap != null) {
                Image(
                    bitmap = welcomeImageBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight(0.6f)
                        .fillMaxWidth()
                        .testTag(firstPageWelcomeImageTestTag),
                    alignment = Alignment.Center
                )
            } else {
                Image(
                    painter = painterResource(welcomeImageResource),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight(0.6f)
                        .fillMaxWidth()
                        .testTag(firstPageWelcomeImageTestTag),
                    alignment = Alignment.Center
                )
            }
            // After the named viewModel argument, the rest are passed by position in declaration
            // order: term-of-use, privacy-policy and app-start callbacks, then the modifier.
            FirstPageContent(
                viewModel = viewModel,
                onClickedToTermOfUse,
                onClickedToPrivacyPolicy,
                onClickedAppStart,
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
    }
}
