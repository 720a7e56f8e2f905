/*
 * Lays out the comment confirmation as a column centred horizontally. It shows a title, the user's
 * icon and name, the comment text, and a row of two buttons. The first button calls onClickFix and
 * the second calls onClickPost. Their contents come from TextButtonFirstLambda and
 * TextButtonSecondLambda.
 */
package app.comment

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.BorderedImageBox
import app.ui.compose.StyledText

@Composable
fun PostCommentContent(
    iconUrl: String?,
    userName: String,
    comment: String,
    onClickFix: () -> Unit,
    onClickPost: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledText(
            text = stringResource(R.string.post_comment_title),
            modifier = Modifier.padding(24.dp),
            color = colorResource(R.color.comment_title),
            fontSize = 16.sp,
            nFontWeight = FontWeight.Bold,
            nTextAlign = TextAlign.Center
        )
        // align(Alignment.Start) overrides the column's centre alignment, so the icon and name sit
        // at the left with 24dp side padding.
        Row(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = 24.dp, end = 24.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // iconUrl may be null here. It is passed to BorderedImageBox with size 32.
            BorderedImageBox.drawBorderedImage(iconUrl, 32, null)
            StyledText(
                text = userName,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp),
                color = colorResource(R.color.comment_text),
                nFontWeight = FontWeight.Bold,
                nTextAlign = TextAlign.Center
            )
        }
        // weight(1f, false) limits the text to the height left over by the other children without
        // forcing it to fill that height. verticalScroll then lets a long comment scroll instead
        // of pushing the buttons out. Padding comes after the scroll modifier, so it sits inside
        // the scrolled content.
        StyledText(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f, false)
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, end = 24.dp),
            text = comment,
            color = colorResource(R.color.comment_text),
            fontSize = 12.sp,
            nFontWeight = FontWeight.Bold,
            nTextAlign = TextAlign.Start
        )
        Spacer(Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(1f)
                .height(52.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons use weight(1f, true), so they split the full-width 52dp row into two
            // equal halves.
            Button(
                onClick = onClickFix, modifier = Modifier
                    .weight(1f, true),
                content = TextButtonFirstLambda.content
            )
            Button(
                onClick = onClickPost, modifier = Modifier
                    .weight(1f, true),
                content = TextButtonSecondLambda.content
            )
        }
    }
}
