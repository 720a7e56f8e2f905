/*
 * Renders one entry of a user's comment history as a tappable column: the title, the episode name,
 * the full comment text, then a bottom line with the posting time on the left and the like icon
 * and count on the right, and finally a divider. Tapping anywhere in the column passes the whole
 * item to itemClickHandler. The caller's modifier is applied to the outer column. The two tags
 * below let UI tests find the title text and the timestamp text.
 */
package app.comment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.noRippleClickable
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import app.repository.SwitchedLambda
import app.testtag.TestTagDelegate
import app.ui.compose.StyledText
import app.util5.convertDateFormat
import app.util5.formatNumber

/**
 * Both values come from TestTagDelegate through Kotlin property delegation, so the tag strings are
 * whatever that delegate's getValue returns.
 */
val postCommentHistoryItemTitleTestTag: String by TestTagDelegate
val postCommentHistoryItemCreatedTestTag: String by TestTagDelegate

@Composable
fun commentHistoryItem(item: EpisodeCommentHistory, itemClickHandler: SwitchedLambda, modifier: Modifier) {
    // The click is chained onto the caller's modifier, so the whole column, spacers and padding
    // included, is the tap target.
    Column(
        modifier = modifier.noRippleClickable { itemClickHandler(item) }
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        // Title and episode name are clipped to one line with an ellipsis, so long names keep
        // those rows one line high.
        StyledText(text = item.titleName,
            fontSize = 14.sp,
            color = colorResource(R.color.white),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .semantics { testTag = postCommentHistoryItemTitleTestTag }
        )
        Spacer(modifier = Modifier.height(6.dp))

        StyledText(text = item.episodeName,
            fontSize = 10.sp,
            color = colorResource(R.color.black2),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))

        // No maxLines is set here, so the comment text wraps and the entry grows with the length
        // of the comment.
        StyledText(text = item.comment,
            fontSize = 12.sp,
            color = colorResource(R.color.white),
            modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))

        // The two children are aligned to CenterStart and CenterEnd, so the date and the likes
        // share one line at opposite edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            // コメント日時
            val createdTime = convertDateFormat(item.created, indicateDest = "yyyy/MM/dd HH:mm") ?: ""
            // When convertDateFormat returns null, the Elvis fallback shows an empty string
            // instead of failing. Otherwise the text follows the yyyy/MM/dd HH:mm pattern.
            StyledText(text = createdTime,
                 fontSize = 10.sp,
                 color = colorResource(R.color.black2),
                 modifier = Modifier
                     .align(Alignment.CenterStart)
                     .semantics { testTag = postCommentHistoryItemCreatedTestTag }
            )

            //いいね
            Row(modifier = Modifier
                .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // アイコン
                val icon = if (item.likes > 0) R.drawable.comment_button_like else R.drawable.comment_button_like_blank
                // The filled icon is used only when likes is above zero, so a count of zero shows
                // the blank icon. The icon is decorative, so contentDescription is null.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.width(11.dp).height(10.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The count is shown through formatNumber for every value, including zero, after a
                // 4dp gap from the icon.
                StyledText(text = item.likes.formatNumber(),
                    fontSize = 10.sp,
                    color = colorResource(R.color.black2)
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Each entry ends with its own divider after a 12dp gap, so a list of these needs no
        // separate separators.
        Divider()
    }
}
