/*
 * Draws a small speech-balloon label: a rounded, translucent box of centred semibold text with a
 * square tip image. NoticeBalloon draws the tip below the box and NoticeBalloonPreview draws it
 * above. Both share the same colour resources, the 10dp corner radius and the text padding. Each
 * uses a 2dp offset so the tip overlaps the box edge. The text test tag comes from a delegated
 * property at the end of the file.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.testtag.TestTagDelegate as TestTag
import app.ui.unit.nonScaledSp

@Composable
fun NoticeBalloon(
    balloonText: String,
    modifier: Modifier = Modifier,
    minWidth: Int = 110,
    ellipsis: Boolean = false,
    maxLines: Int = Int.MAX_VALUE
) {
    // The whole column is shifted down 2dp. This offsets the tip image below, which is shifted up
    // 2dp.
    Column(
        modifier = modifier.wrapContentSize().offset(y = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // defaultMinSize makes the box at least minWidth dp wide, 110dp by default, unless the
        // parent already imposes a minimum width. Longer text still widens it.
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = minWidth.dp)
                .background(colorResource(R.color.gray_background_transparent_offset), shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            // With ellipsis false, overflowing text is clipped. An ellipsis appears only when
            // ellipsis is true and maxLines is below the text's line count. The default
            // Int.MAX_VALUE never truncates.
            StyledText(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .testTag(noticeBalloonTextTestTag),
                text = balloonText,
                color = colorResource(R.color.transparent_visible_text),
                fontSize = 10.nonScaledSp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = maxLines
            )
        }
        // The -2dp offset is applied after layout, so the tip overlaps the box's bottom edge
        // without changing the column's measured height.
        Image(
            painterResource(R.drawable.balloon_tip_down_square),
            contentDescription = null,
            modifier = Modifier
                .size(10.dp)
                .height(8.dp)
                .offset(y = (-2).dp)
        )
    }
}

// minWidth, ellipsis and maxLines are not applied here; the balloon uses fixed values.
@Composable
fun NoticeBalloonPreview(
    balloonText: String,
    modifier: Modifier,
    minWidth: Int,
    ellipsis: Boolean,
    maxLines: Int
) {
    // This is the mirror layout. The tip comes first so it sits above the box, the box is pulled
    // 2dp up onto it, and the column itself is not offset.
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.balloon_tip_up_square),
            contentDescription = null,
            modifier = Modifier
                .size(10.dp)
                .height(8.dp)
        )
        Box(
            modifier = Modifier
                .offset(y = (-2).dp)
                .defaultMinSize(minWidth = 110.dp)
                .background(colorResource(R.color.gray_background_transparent_offset), shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            // No testTag is set here, so tests that look up noticeBalloonTextTestTag match only
            // NoticeBalloon's text.
            StyledText(
                text = balloonText,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = colorResource(R.color.transparent_visible_text),
                fontSize = 10.nonScaledSp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = Int.MAX_VALUE
            )
        }
    }
}

/**
 * The tag string is produced by the TestTag delegate, imported as an alias of TestTagDelegate, and
 * is not written out in this file.
 */
private val noticeBalloonTextTestTag by TestTag
