/*
 * Shows a terms-of-use prompt as a Compose dialog that the user cannot dismiss on their own,
 * because the dismiss request is ignored. The caller decides what happens next through three
 * callbacks: opening the terms, accepting them, or logging out. The card stacks a message, an
 * optional footer with the mail address and a logout link, a centred underlined terms link, and a
 * full-width accept button.
 */
package app.termsofservice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.testtag.TestTagDelegate
import com.calvotor.mage2.R

/**
 * Test tags let UI tests find the message, sub-message, link and button nodes. Their string values
 * come from TestTagDelegate.
 */
private val termOfUseMessageTextTestTag by TestTagDelegate
private val termOfUseSubMessageTextTestTag by TestTagDelegate
private val termOfUseLinkTextTestTag by TestTagDelegate
private val termOfUseAcceptButtonTestTag by TestTagDelegate

@Composable
fun termOfUseDialog(mailAddress:String, showFooter:Boolean, onClickedToTermOfUse:()->Unit, onClickedAccept:()->Unit, onClickedLogout:()->Unit, modifier:Modifier=Modifier){
    // The empty onDismissRequest means back presses and taps outside do nothing. The dialog stays
    // until the caller stops composing it, usually after one of the callbacks.
    Dialog(onDismissRequest = {}){
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(10),
            elevation = CardDefaults.cardElevation(0.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(id = R.string.lib_term_of_use_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp, 20.dp, 20.dp, 0.dp)
                        .testTag(termOfUseMessageTextTestTag),
                )
                // The footer row with the address and logout link is composed only when showFooter
                // is true. Otherwise the terms link sits directly under the message.
                if (showFooter) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp, 20.dp, 20.dp, 0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) measures the address after the unweighted logout text, so the
                        // logout link always keeps its full width. A long address is cut to one
                        // line with an ellipsis.
                        Text(
                            text = mailAddress,
                            modifier = Modifier
                                .weight(1f)
                                .testTag(termOfUseSubMessageTextTestTag),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = stringResource(id = R.string.logout),
                            modifier = Modifier
                                .clickable { onClickedLogout() },
                            maxLines = 1,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
                // clickable comes after padding, so the 20dp padding is outside the tappable area.
                // Only the text's own bounds invoke onClickedToTermOfUse.
                Text(
                    text = stringResource(id = R.string.lib_term_of_use_menu_title),
                    modifier = Modifier
                        .testTag(termOfUseLinkTextTestTag)
                        .fillMaxWidth()
                        .padding(20.dp, 20.dp, 20.dp, 0.dp)
                        .clickable {
                            onClickedToTermOfUse()
                        },
                    textAlign = TextAlign.Center,
                    textDecoration = TextDecoration.Underline,
                )
                // The padding here sits outside the Button, so it acts as a margin around it
                // rather than enlarging the button's content area.
                Button(
                    onClick = onClickedAccept,
                    modifier = Modifier
                        .testTag(termOfUseAcceptButtonTestTag)
                        .fillMaxWidth()
                        .padding(20.dp, 14.dp, 20.dp, 14.dp)
                ) {
                    Text(text = stringResource(id = R.string.lib_term_of_use_accept_button))
                }
            }
        }
    }
}
