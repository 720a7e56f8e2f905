package app.bookcase

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import app.util3.AppUtils
import app.viewmodel.BookshelfTab
import kotlin.jvm.internal.Lambda

/**
 * Label for one tab of TabListContent. The text color shows whether this tab counts as selected.
 */
class TabLabelContent(
    private val title: BookshelfTab,
    private val index: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, int: Int) {
        Row(
            modifier = Modifier.size(22.dp),
            horizontalArrangement = Arrangement.e,
            verticalAlignment = Alignment.k
        ) {
            val labelResId = title.labelResId
            val labelText = stringResource(labelResId)
            // Selection is fixed to index 1, as in TabListContent, so only the second tab gets the
            // highlight color.
            val isSelected = 1 == index
            val presetResId = if (isSelected) R.color.bca_blue200 else R.color.gray_9fa0a7

            val textColor = AppUtils.getComposedColor(presetResId)
            val letterSpacing = MaterialTheme.c(composer).k.a.h

            StyledText(
                label = labelText,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.o,
                onClick = letterSpacing,
                textStyle = TextStyle.d
            )
        }
    }
}
