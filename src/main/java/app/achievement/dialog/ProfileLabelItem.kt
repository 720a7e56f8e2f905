/*
 * Section header for a lazy list: it shows the category title in bold 14sp grey, left-aligned
 * across the full width, inset 16dp on both sides, with 20dp of space above and 12dp below so
 * consecutive sections are separated from the items that follow.
 */
package app.achievement.dialog

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import app.viewmodel.CategoryItem

/**
 * Declared on LazyItemScope so it can only be called from inside a lazy list item block.
 */
@Composable
fun LazyItemScope.ProfileLabelItem(label: CategoryItem) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // fillMaxWidth together with TextAlign.Start keeps the title at the left edge even though
        // the column centres its children horizontally.
        StyledText(
            text = label.title,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.color_8a8a8a),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
