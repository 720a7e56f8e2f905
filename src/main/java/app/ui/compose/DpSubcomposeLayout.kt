package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lays its children out in rows that wrap at the available width, [spacing] dp apart both ways. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DpSubcomposeLayout(spacing: Number, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing.toFloat().dp),
        verticalArrangement = Arrangement.spacedBy(spacing.toFloat().dp),
    ) {
        content()
    }
}
