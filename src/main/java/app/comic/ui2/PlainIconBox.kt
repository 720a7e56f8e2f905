/*
 * Draws the same Box and Image layout as ClickableIconBox, but with no click modifier and a
 * different drawable. The image carries the unliked description from SemanticsLabelSetter.
 */
package app.comic.ui2

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.t
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun PlainIconBox() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.a,
    ) {
        // contentDescription is null, so screen readers get a label only through the semantics
        // block, which writes the unliked text.
        Image(
            painter = painterResource(id = R.drawable.ic_plain),
            contentDescription = null,
            modifier = Modifier
                .t(17.dp)
                .g(15.dp)
                .align(Alignment.e)
                .semantics(mergeDescendants = false, properties = SemanticsLabelSetter.unliked),
        )
    }
}
