/*
 * Renders a notice summary row from a list: nothing when the list is empty, one badge-and-text
 * line for a single item, and two stacked lines for two or more, with items past index 1 never
 * shown. Each line overlays badge text on a badge image, then shows the notice text in its own
 * color on one line ending in an ellipsis. Both branches use the same outer padding and trailing
 * arrow image, so only the number of lines differs.
 */
package app.ui.title

import app.ui.unit.nonScaledSp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.compose.StyledText
import app.viewmodel.NoticeListData

// Shows the first one or two notices, each with a badge, followed by a next-page arrow.
@Composable
fun ItemPairList(local: List<NoticeListData>){
    // An empty list emits no layout at all, so the caller's area collapses to zero height.
    if(local.isNotEmpty()){
        // Any size other than 1 lands here, so a list of 5 still shows only local[0] and local[1];
        // this branch is safe to index 1 only because the empty case was excluded above.
        if(local.size != 1){
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives this column all width left after the arrow is measured, which
                // keeps the arrow at the right edge and makes long notice text ellipsize instead
                // of pushing it off.
                Column(modifier = Modifier.weight(1f)) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // Centered Box stacks the badge text on top of the badge image, so the
                        // image size sets the badge size.
                        Box(
                            contentAlignment = Alignment.Center,
                        ){
                            // A null contentDescription marks the image as decorative for
                            // accessibility services; the badge meaning comes from the text drawn
                            // over it.
                            Image(painter = painterResource(local[0].badgeBgResource), contentDescription = null)
                            StyledText(
                                text = stringResource(local[0].badgeTextResource),
                                color = colorResource(R.color.white100),
                                fontSize = 8.nonScaledSp,
                            )
                        }
                        // Padding on an empty Spacer gives a 4dp horizontal gap between badge and
                        // notice text.
                        Spacer(modifier = Modifier.padding(start = 4.dp))
                        StyledText(
                            text = local[0].noticeText,
                            color = colorResource(local[0].noticeTextColor),
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // Top padding on a Spacer inside the Column adds 8dp vertical space between
                    // the two notice lines.
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    // Second line mirrors the first, reading every field from local[1] instead of
                    // local[0].
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            contentAlignment = Alignment.Center,
                        ){
                            Image(painter = painterResource(local[1].badgeBgResource), contentDescription = null)
                            StyledText(
                                text = stringResource(local[1].badgeTextResource),
                                color = colorResource(R.color.white100),
                                fontSize = 8.nonScaledSp,
                            )
                        }
                        Spacer(modifier = Modifier.padding(start = 4.dp))
                        StyledText(
                            text = local[1].noticeText,
                            color = colorResource(local[1].noticeTextColor),
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                // The arrow sits outside the weighted column, so it is laid out at its intrinsic
                // width first.
                Image(painter = painterResource(R.drawable.next_page_arrow), contentDescription = null)
            }
        } else {
            // Single-item branch repeats the outer row of the multi-item branch so both render
            // with identical padding and alignment.
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            contentAlignment = Alignment.Center,
                        ){
                            Image(painter = painterResource(local[0].badgeBgResource), contentDescription = null)
                            StyledText(
                                text = stringResource(local[0].badgeTextResource),
                                color = colorResource(R.color.white100),
                                fontSize = 8.nonScaledSp,
                            )
                        }
                        Spacer(modifier = Modifier.padding(start = 4.dp))
                        StyledText(
                            text = local[0].noticeText,
                            color = colorResource(local[0].noticeTextColor),
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                // Same trailing arrow as the two-item layout, keeping the row shape constant
                // regardless of count.
                Image(painter = painterResource(R.drawable.next_page_arrow), contentDescription = null)
            }
        }
    }

}
