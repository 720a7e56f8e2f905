/*
 * Builds the privacy policy prompt as a Compose dialog: a bold heading, a gray description, a
 * green tappable link text, a full-width accept button and, when showLogout is true, an embedded
 * logout section with the mail address. The composable holds no state and decides nothing itself.
 * Each tap goes straight to one of the caller's three callbacks, which decide what happens next.
 */
package app.privacypolicy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.R
import app.ui.compose.LogoutDialog
import app.ui.compose.RoundedTextButton
import app.ui.compose.StyledText
import app.testtag.TestTagDelegate
import app.ui.unit.nonScaledSp


/**
 * Each tag is attached below with testTag, one on each of the heading, description, link text and
 * accept button, so UI tests can find them.
 */
val privacyPolicyMessageTextTestTag: String  by TestTagDelegate
val privacyPolicySubMessageTextTestTag: String  by TestTagDelegate
val privacyPolicyLinkTextTestTag: String  by TestTagDelegate
val privacyPolicyAcceptButtonTestTag: String  by TestTagDelegate

/**
 * The dialog stays on screen for as long as the caller keeps composing it, and mailAddress is used
 * only when showLogout is true.
 */
@Composable
fun ShowPrivacyPolicyDialog(
    mailAddress: String,
    showLogout:Boolean,
    onClickedToPrivacyPolicy: () -> Unit,
    onClickedAccept: () -> Unit,
    onClickedLogout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Dialog(
        onDismissRequest = {},
    ) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(4.dp),
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Padding applies on every side of the zero-size spacer, so 20dp yields 40dp of
                // empty height, and the later spacers likewise take twice their value.
                Spacer(Modifier.padding(20.dp))
                StyledText(
                    text = stringResource(R.string.plain_text_privacy_policy_message),
                    modifier = Modifier.testTag(privacyPolicyMessageTextTestTag),
                    color = colorResource(R.color.text_color),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.padding(16.dp))
                StyledText(
                    text = stringResource(R.string.plain_text_privacy_policy_description),
                    modifier = Modifier.testTag(privacyPolicySubMessageTextTestTag),
                    color = colorResource(R.color.gray_text_light),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.padding(8.dp))
                StyledText(
                    text = stringResource(R.string.plain_text_privacy_policy),
                    modifier = Modifier
                        .clickable { onClickedToPrivacyPolicy() }
                        .testTag(privacyPolicyLinkTextTestTag),
                    color = colorResource(R.color.green),
                    fontSize = 14.sp,
                )
                Spacer(Modifier.padding(16.dp))
                RoundedTextButton(
                    buttonText = stringResource(R.string.plain_text_privacy_policy_accept),
                    onClick = { onClickedAccept() },
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .testTag(privacyPolicyAcceptButtonTestTag),
                    enabled = true,
                    fontSize = 14.nonScaledSp
                )

                // The logout section and the gap above it are added only when the caller passes
                // showLogout as true.
                if (showLogout) {
                    Spacer(Modifier.padding(16.dp))
                    LogoutDialog(
                        mailAddress = mailAddress,
                        onClickedLogout = onClickedLogout
                    )
                }
                Spacer(Modifier.padding(20.dp))
            }
        }
    }
}
