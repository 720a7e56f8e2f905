/*
 * Draws a single clickable row on a dark background with the title text, an icon and the subtitle
 * text, centered both ways. Both texts share the same size, white color and font weight. Taps pass
 * through intervalClickable with a 100 ms interval.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.clickable.intervalClickable

/**
 * 제목, 아이콘, 부제목을 한 줄로 표시
 *
 * @param onClick 클릭 처리 (100ms 간격)
 * @param iconRes 아이콘 리소스
 */
@Composable
fun InfoRowContent(
    title: String,
    subtitle: String,
    textSize: TextUnit,
    onClick: () -> Unit,
    iconRes: Int
) {
    // remember(onClick) keeps the same wrapper lambda across recompositions until a different
    // onClick arrives, so the click modifier gets a stable callback.
    Row(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.ad_black2),
                shape = RectangleShape
            )
            .intervalClickable(interval = 100L, onClick = remember(onClick) { { onClick() } }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        CircleText(
            text = title,
            color = colorResource(id = R.color.ad_white),
            fontSize = textSize,
            fontWeight = FontWeight.o
        )
        // Fixed 8.dp gaps on each side of the icon keep the three parts apart whatever the text
        // length.
        Spacer(modifier = Modifier.width(8.dp))
        // A null contentDescription gives the icon no accessibility label, so only the two texts
        // describe the row.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(8.dp))
        CircleText(
            text = subtitle,
            color = colorResource(id = R.color.ad_white),
            fontSize = textSize,
            fontWeight = FontWeight.o
        )
    }
}
