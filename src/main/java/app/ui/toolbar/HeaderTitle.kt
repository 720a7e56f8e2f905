/*
 * Shows one centered heading, a gray 14sp string resource, inside a column that fills all the
 * space it is given.
 */
package app.ui.toolbar

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.compose.StyledText

object HeaderTitle {
    @Composable
    fun Title(modifier: Modifier = Modifier) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 48dp top and 62dp bottom padding set the empty space above and below the heading
            // inside the full-size column.
            StyledText(
                text = stringResource(R.string.title_choose_header),
                color = colorResource(R.color.color_gray),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(top = 48.dp, bottom = 62.dp),
            )
        }
    }
}
