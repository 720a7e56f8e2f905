/*
 * Draws the profile header: avatar on the left, a name column in the middle and a navigate label
 * on the right, with a bordered not-logged-in badge above the name when isLogin is false. The
 * caller supplies the outer modifier, which is where any click handling and padding come from. The
 * badge text, the name and the navigate label carry test tags declared at the top so tests can
 * find them.
 */
package app.point.ticket

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.testtag.TestTagDelegate
import app.ui.compose.BorderedImageBox
import app.ui.compose.StyledText
import app.ui.compose.TextWithIcon
import com.calvotor.mage2.R

/**
 * Each tag's text is supplied by TestTagDelegate when the property is read, so the string is
 * whatever that delegate returns for the property.
 */
val profileAvatarTestTag by TestTagDelegate
val profileLabelNotLoginTestTag by TestTagDelegate
val profileUserNameTestTag by TestTagDelegate
val profileButtonNavigateNextTestTag by TestTagDelegate

@Composable
fun ProfileHeader(
    userName: String,
    avatarUrl: String,
    isLogin: Boolean,
    modifier: Modifier
) {
       // The caller's modifier is applied to the outer Column only, so its click handling and
       // padding wrap the whole header.
       Column(
           modifier = modifier
       ) {
           Row(
               verticalAlignment = Alignment.CenterVertically
           ) {
               // The avatar is unweighted, so the Row measures it at its fixed size before the
               // weighted column gets the remaining width.
               BorderedImageBox.drawBorderedImage(
                   avatarUrl,
                   46,
                   null
               )
               Spacer(Modifier.width(12.dp))
               // weight(1f) gives this column all width left after the avatar, spacers and
               // trailing label, so a long name is cut with an ellipsis instead of pushing the
               // label out.
               Column(
                   modifier = Modifier.weight(1f)
               ) {
                   // Label shown only while the user is not logged in
                   if (!isLogin) {
                       // Clip and border use the same 10.dp rounded shape so the outline follows
                       // the clipped corners; padding comes after the border, so it sits inside
                       // the outline.
                       Box(
                           modifier = Modifier
                               .clip(RoundedCornerShape(10.dp))
                               .border(
                                   width = 1.dp,
                                   color = colorResource(R.color.color_mage_yellow),
                                   shape = RoundedCornerShape(10.dp)
                               )
                               .padding(horizontal = 8.dp, vertical = 2.dp)
                       ) {
                           StyledText(
                               text = stringResource(R.string.label_not_login),
                               modifier = Modifier.testTag(profileLabelNotLoginTestTag),
                               color = colorResource(id = R.color.pink),
                               fontSize = 8.sp
                           )
                       }
                       // The 4.dp gap sits inside the if, so a logged-in header puts the name
                       // directly at the top of the column.
                       Spacer(Modifier.height(4.dp))
                   }
                   // maxLines 1 with Ellipsis keeps the name to one line whatever its length; an
                   // empty name still takes one line of height.
                   StyledText(
                       text = userName,
                       modifier = Modifier.testTag(profileUserNameTestTag),
                       color = colorResource(id = R.color.black),
                       fontSize = 16.sp,
                       fontWeight = FontWeight.Bold,
                       overflow = TextOverflow.Ellipsis,
                       maxLines = 1
                   )
               }
               Spacer(Modifier.width(16.dp))
               // This label sets no click handler of its own; any tap handling comes from the
               // modifier passed in by the caller.
               TextWithIcon(
                   text = stringResource(R.string.label_item_contents),
                   modifier = Modifier.testTag(profileButtonNavigateNextTestTag)
               )

           }
       }
}
