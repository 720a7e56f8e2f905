/*
 * Renders a logout panel with a bold message, a masked copy of the given mail address, and a
 * clickable row with a gray label and an arrow image that calls onClickedLogout. The address is
 * masked before layout. If it does not split into exactly two parts on "@", the message and
 * address are left out and only the logout row is shown. Each element gets a test tag from a
 * top-level property delegated to TestTagDelegate, so tests can find it.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.testtag.TestTagDelegate

/**
 * Each tag's string comes from TestTagDelegate, and tests look elements up by these values.
 */
val acceptDialogMessageTextTestTag: String by TestTagDelegate

val acceptDialogEmailAddressTestTag: String by TestTagDelegate

val acceptDialogLogoutAreaTestTag: String by TestTagDelegate

val acceptDialogLogoutTextTestTag: String by TestTagDelegate

val acceptDialogLogoutArrowTestTag: String by TestTagDelegate

@Composable
fun LogoutDialog(
    mailAddress: String,
    onClickedLogout: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Masks the local part and the domain, leaving only a few characters visible
    val maskedMailAddress = mailAddress.split("@").let { splitAddress ->
        if (splitAddress.size != 2) return@let null
        // Reaching here means the address had exactly one "@"; inputs like "a@b@c" or "abc"
        // already produced null.
        val leftRaw = splitAddress[0]
        val rightRaw = splitAddress[1]
        // The local part keeps its first three characters when it is longer than three ("abcdef"
        // becomes "abc***"). At two or three characters it keeps only the first ("ab" becomes
        // "a*"), and at one character or empty it keeps none.
        val leftMasked = when {
            leftRaw.length > 3 -> "${leftRaw.take(3)}${"*".repeat(leftRaw.length - 3)}"
            leftRaw.length <= 1 -> "*".repeat(leftRaw.length)
            else -> "${leftRaw.take(1)}${"*".repeat(leftRaw.length - 1)}"
        }
        // The domain mirrors this from the end: "example.com" becomes "********com", "io" becomes
        // "*o" and "x" becomes "*".
        val rightMasked = when {
            rightRaw.length > 3 -> "${"*".repeat(rightRaw.length - 3)}${rightRaw.takeLast(3)}"
            rightRaw.length <= 1 -> "*".repeat(rightRaw.length)
            else -> "${"*".repeat(rightRaw.length - 1)}${rightRaw.takeLast(1)}"
        }
        return@let "$leftMasked@$rightMasked"
    }
    
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.white_transparent))
    ) {
        // The message and address appear only for a maskable address, while the logout row below
        // is always drawn.
        maskedMailAddress?.let {
            // Padding on every side gives the empty Spacer 16 dp of height here.
            Spacer(modifier = Modifier.padding(8.dp))
            Text(
                text = stringResource(R.string.logout_dialog_message),
                color = colorResource(R.color.black_text),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag(acceptDialogMessageTextTestTag),
            )
            Spacer(modifier = Modifier.padding(8.dp))
            Text(
                text = maskedMailAddress,
                color = colorResource(R.color.black_text),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag(acceptDialogEmailAddressTestTag),
            )
        }
        Spacer(modifier = Modifier.padding(8.dp))
        // clickable comes before padding, so taps on the padded area also trigger onClickedLogout.
        Row(
            modifier = Modifier
                .clickable(onClick = onClickedLogout)
                .padding(horizontal = 16.dp)
                .testTag(acceptDialogLogoutAreaTestTag),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.accept_dialog_logout),
                color = colorResource(R.color.gray_text),
                fontSize = 12.sp,
                modifier = Modifier
                    .testTag(acceptDialogLogoutTextTestTag),
            )
            Spacer(modifier = Modifier.padding(4.dp))
            // A null contentDescription leaves the arrow out of accessibility announcements.
            Image(
                painter = painterResource(R.drawable.ic_arrow_forward),
                contentDescription = null,
                modifier = Modifier
                    .testTag(acceptDialogLogoutArrowTestTag),
            )
        }
        Spacer(modifier = Modifier.padding(8.dp))
    }
}
