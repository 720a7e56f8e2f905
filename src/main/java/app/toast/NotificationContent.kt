/*
 * Lays out a two-line notification body: a star icon, then a column whose first row wraps the
 * message between two fixed resource strings and whose second line shows the title. All text uses
 * one light primary color at 11 non-scaled sp, and only the first row is bold.
 */
package app.toast

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp

@Composable
fun NotificationContent(title: String, message: String) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is decorative, so it gets no content description.
        Image(
            painter = painterResource(id = R.drawable.compose_ic_star),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(8.dp))

        Column(modifier = Modifier.padding(vertical = 6.dp)) {
            // The three pieces share one row, so the message reads between the two resource
            // strings on a single line.
            Row {
              StyledText(
                  text = stringResource(id = R.string.compose_toast_to),
                  modifier = Modifier,
                  color = colorResource(id = R.color.compose_color_primary_light),
                  fontSize = 11.nonScaledSp,
                  fontWeight = FontWeight.Bold
              )

              // weight(1f, fill = false) limits the message to the width left after the two fixed
              // strings are measured, without stretching it. A long message is cut to one line
              // with an ellipsis, and the trailing string stays visible.
              StyledText(
                  text = message,
                  modifier = Modifier.weight(1f, fill = false),
                  color = colorResource(id = R.color.compose_color_primary_light),
                  fontSize = 11.nonScaledSp,
                  fontWeight = FontWeight.Bold,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1
              )

              StyledText(
                  text = stringResource(id = R.string.compose_toast_popular),
                  modifier = Modifier,
                  color = colorResource(id = R.color.compose_color_primary_light),
                  fontSize = 11.nonScaledSp,
                  fontWeight = FontWeight.Bold
              )
          }

            // This spacer takes any spare height in the column and pushes the title to the bottom.
            // When the column is no taller than its content, it takes nothing.
            Spacer(Modifier.weight(1f))
            StyledText(
                text = title,
                color = colorResource(id = R.color.compose_color_primary_light),
                fontSize = 11.nonScaledSp
            )
        }
    }
}
