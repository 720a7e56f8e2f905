/*
 * Lays out a vertically stacked, horizontally centred prompt: two drawable images, then a
 * fixed-size rounded button that calls onClick. The images pass a null contentDescription and
 * instead set their accessibility descriptions through semantics modifiers. The button does the
 * same, and mergeDescendants = false keeps each description on its own node.
 */
package app.comic.notify

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.RoundedTextButton
import com.calvotor.mage2.R

@Composable
fun ReservationColumn(onClick: () -> Unit) {
    Column(horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally, verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top) {
        Image(painter = painterResource(R.drawable.img_push_permission_1), contentDescription = null, modifier = androidx.compose.ui.Modifier.semantics(mergeDescendants = false) { contentDescription = "Push通知許可お願い画像" })
        // Inside a Column only the spacer's height adds space, so each of these square spacers
        // leaves a 24 dp vertical gap.
        Spacer(androidx.compose.ui.Modifier.size(24.dp))
        Image(painter = painterResource(R.drawable.img_push_permission_2), contentDescription = null, modifier = androidx.compose.ui.Modifier.semantics(mergeDescendants = false) { contentDescription = "Push通知許可お願いテキスト画像" })
        Spacer(androidx.compose.ui.Modifier.size(24.dp))
        val text = stringResource(R.string.reservation_allow_notifications)
        // The button is fixed at 280 by 48 dp whatever the length of the resource text.
        val modifier = androidx.compose.ui.Modifier
            .height(48.dp)
            .width(280.dp)
            .semantics(mergeDescendants = false) { contentDescription = "許可設定するボタン" }
        RoundedTextButton(text, onClick, modifier, true)
        // The last spacer keeps 24 dp of space below the button.
        Spacer(androidx.compose.ui.Modifier.size(24.dp))
    }
}
