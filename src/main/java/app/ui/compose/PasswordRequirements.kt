/*
 * Draws a fixed panel of password rules from string and colour resources: a bold heading over two
 * bulleted rows, then a second bold heading over one plain line. It holds no state and takes no
 * input besides the modifier, so the wording changes only through the string resources. Every text
 * except the bullet glyphs carries a test tag, and a test looks a node up by that exact string, so
 * renaming a tag breaks such lookups.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The content password requirement requires password,
 * allowed characters and total character count
 */
@Composable
fun PasswordRequirements(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so its own settings apply before these.
    // Background is set before padding, so the sheet colour also fills the 16dp padded border.
    // fillMaxSize(1f) takes all the space the parent offers.
    Column(
        modifier =
            modifier
                .fillMaxSize(1f)
                .background(colorResource(R.color.bottom_sheet_background), shape = RectangleShape)
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.password_requirement_title_label),
            modifier = Modifier.testTag("password_requirement_title_label_tag"),
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Top alignment keeps the bullet level with the first line when a long label wraps onto
        // more lines.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.password_requirement_bullet_label),
                color = colorResource(R.color.text_primary),
                fontSize = 12.sp
            )
            // A 4dp gap separates each bullet from its label. It matches the gap in the second
            // row, so both labels start at the same x.
            Spacer(modifier = Modifier.width(width = 4.dp))
            Text(
                text = stringResource(R.string.password_requirement_limit_label),
                modifier = Modifier.testTag("password_requirement_limit_label_tag"),
                color = colorResource(R.color.text_primary),
                fontSize = 12.sp
            )
        }
        // Rows sit 6dp apart, a little tighter than the 8dp under the heading, so they read as one
        // list.
        Spacer(modifier = Modifier.height(height = 6.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.password_requirement_bullet_label),
                color = colorResource(R.color.text_primary),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(width = 4.dp))
            Text(
                text = stringResource(R.string.password_requirement_type_label),
                modifier = Modifier.testTag("password_requirement_type_label_tag"),
                color = colorResource(R.color.text_primary),
                fontSize = 12.sp
            )
        }
        // The larger 16dp gap marks the start of the second section.
        Spacer(modifier = Modifier.height(height = 16.dp))
        Text(
            text = stringResource(R.string.password_requirement_available_title_label),
            modifier = Modifier.testTag("password_requirement_available_title_label_tag"),
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // This line is shown as a plain paragraph without a bullet, unlike the two rows above.
        Text(
            text = stringResource(R.string.password_requirement_available_character_label),
            modifier = Modifier.testTag("password_requirement_available_character_label_tag"),
            color = colorResource(R.color.text_primary),
            fontSize = 12.sp
        )
    }
}
