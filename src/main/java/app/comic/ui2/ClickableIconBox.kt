/*
 * Draws one fixed drawable inside a Box that accepts taps and labels the image for screen readers
 * with the liked description from SemanticsLabelSetter. Each tap runs the shared EmptyClickAction,
 * so nothing changes when it is pressed.
 */
package app.comic.ui2

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.t
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun ClickableIconBox() {
    Box(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = EmptyClickAction.instance,
        ),
        contentAlignment = Alignment.a,
    ) {
        // contentDescription is null here, so the image's label comes only from the semantics
        // block below.
        Image(
            painter = painterResource(id = R.drawable.ic_clickable),
            contentDescription = null,
            modifier = Modifier
                .t(17.dp)
                .g(15.dp)
                .align(Alignment.e)
                .semantics(mergeDescendants = false, properties = SemanticsLabelSetter.liked),
        )
    }
}
