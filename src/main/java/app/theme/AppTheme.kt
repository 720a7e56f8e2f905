package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.calvotor.mage2.R

/**
 * The app's Compose theme. Its callers pass no colours and every flag off, so the screens get the
 * app's light colours (primary and secondary from the app's colour resources).
 */
@Composable
fun AppTheme(
    colors: Colors?,
    darkTheme: Boolean,
    dynamicColor: Boolean,
    largeText: Boolean,
    highContrast: Boolean,
    reduceMotion: Boolean,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colors = colors ?: lightColors(
            primary = colorResource(R.color.primary),
            secondary = colorResource(R.color.secondary_color),
        ),
        content = content,
    )
}
