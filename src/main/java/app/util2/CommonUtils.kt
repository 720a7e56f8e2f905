package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** The app's Compose helpers under one name (callers import app.util2.CommonUtils). */
object CommonUtils {
    /** An image loaded from [url], cropped to the space [modifier] gives it. */
    @Composable
    fun RemoteImage(url: String, modifier: Modifier) {
        AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
    }

    /** A read-only copy of [list] that Compose can tell is unchanged (the grids' item and id lists). */
    fun <T> toTrackedList(list: List<T>): ImmutableList<T> = list.toImmutableList()
}
