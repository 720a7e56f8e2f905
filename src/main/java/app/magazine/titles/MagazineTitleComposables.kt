/*
 * Draws a section heading for the magazine titles list: a 4 dp divider strip above a 40 dp row
 * that shows a string resource in bold 16 sp text.
 */
package app.magazine.titles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R

object MagazineTitleComposables {

    @Composable
    fun TitleRow(title: Int, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
        ) {
            // The 4 dp height and the divider colour come from the modifier rather than from
            // Divider's thickness and color parameters.
            Divider(
                modifier = Modifier
                    .height(4.dp)
                    .background(colorResource(id = R.color.divider), RectangleShape),
            )
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .padding(horizontal = 16.dp),
            ) {
                // The text is centred inside the 40 dp box, which keeps 16 dp of horizontal
                // padding on each side.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(title),
                    color = colorResource(id = R.color.text_normal),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }

}
