package app.comic.bulkpurchase

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText

/** The bulk purchase panel's buy button (InfoCard's content): [title] on it, [action] on a tap. */
@Composable
fun ViewerPageCallback(title: String, enabled: Boolean, action: EvdaNorTrackingAction) {
    Button(onClick = { action() }, enabled = enabled, modifier = Modifier.fillMaxWidth().height(48.dp)) {
        StyledText(title, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
