/*
 * Turns a pixel height held in a MutableIntState into a dp-high spacer, so the list reserves that
 * much room.
 */
package app.settlement.ui

import android.content.res.Resources
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.HeightSpacerItem(
	heightPx: MutableIntState
) {
	// System density is used, so with 300px at density 2.625 the result is 114.28, shown as 114dp.
	val metrics = Resources.getSystem().getDisplayMetrics()
	val density = metrics.density
	// Pixel height converted to dp, truncated
	Spacer(modifier = Modifier.height((heightPx.intValue / density).toInt().dp))
}
