/*
 * Builds the account-link area of the history screen. AccountLinkSection stacks a label for the
 * purchase type and, unless hidden, adds LoginLinkText for purchase and subscription types.
 * LoginLinkText marks its first text segment with a "login" annotation. It passes that text and
 * the callback to a LoginLinkClickListener, which ClickableText calls with each tapped character
 * offset, so the callback runs only for taps inside that segment.
 */
package app.history.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.PurchaseType
import androidx.compose.material.Text

object AccountLinkComponents {
    @Composable
    fun LoginLinkText(
        onSaveAccountLinkClicked: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        val annotatedString = buildAnnotatedString {
            // The annotation covers only what is appended before pop(), so just the sky-blue
            // segment can be tapped. Taps on the two segments appended after it fall outside the
            // annotation and do nothing.
            pushStringAnnotation(
                tag = "login",
                annotation = "login"
            )
            withStyle(style = SpanStyle(color = colorResource(id = R.color.sf_sky_blue1))) {
                append(stringResource(id = R.string.history_account_button_pre))
            }
            pop()
            append(stringResource(id = R.string.history_account_button_btw))
            append(stringResource(id = R.string.history_account_button))
        }

        val clickableStyle = TextStyle(
            color = colorResource(id = R.color.header_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Keyed on the text and the callback, so the same listener is reused across recompositions
        // until either changes. A new lambda from the caller creates a new listener.
        val lineClickListener = remember(annotatedString, onSaveAccountLinkClicked) {
            LoginLinkClickListener(annotatedString, onSaveAccountLinkClicked)
        }

        ClickableText(
            text = annotatedString,
            style = clickableStyle,
            onClick = lineClickListener
        )
    }

    @Composable
    fun AccountLinkSection(
        type: PurchaseType,
        modifier: Modifier = Modifier,
        hideButton: Boolean = false,
        onSaveAccountLinkClicked: () -> Unit = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The label comes from the type's own string resource and is shown for every type,
            // whatever hideButton is.
            Spacer(modifier = Modifier.height(48.dp))
            Text(
                text = stringResource(type.labelRes),
                color = colorResource(id = R.color.sf_gray5),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            if (!hideButton) {
                // Only these two types get the link. For any other type, or when hideButton is
                // true, the column ends after the label.
                if (type == PurchaseType.PURCHASE || type == PurchaseType.SUBSCRIPTION) {
                    Spacer(modifier = Modifier.height(48.dp))
                    LoginLinkText(onSaveAccountLinkClicked)
                }
            }
        }
    }
}
